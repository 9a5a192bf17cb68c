package unnamed;

/**
 * The view refresh the console's camera-setting commands run after saving the preferences
 * (DevConsole.applyCameraSetting). Its body stands in no file (README, "Known gaps").
 */
public class ViewRefresh {

	static void refresh(int guard) {
		throw new IllegalStateException("ViewRefresh.refresh: its body stands in no file");
	}
}
