package unnamed;

/**
 * The view refresh the console's camera-setting commands run after saving the preferences
 * (DevConsole.applyCameraSetting). Its body stands in no file (README, "Known gaps").
 * Its twin WeakIdentityCache.initClientState calls Scene.clear at this step (no body either).
 */
public class ViewRefresh {

	static void refresh(int guard) {
		// Every call throws, so a camera command fails after the preferences are already saved.
		throw new IllegalStateException("ViewRefresh.refresh: its body stands in no file");
	}
}
