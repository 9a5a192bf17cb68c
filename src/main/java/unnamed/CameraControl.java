package unnamed;

/**
 * The camera setter that SimpleInterfaceChangeRecord.dispatchEvent calls with two popped
 * values. Its body stands in no file (README, "Known gaps").
 */
public class CameraControl {

	static void setCameraPosition(int first, int second, int third, int guard) {
		throw new IllegalStateException("CameraControl.setCameraPosition: its body stands in no file");
	}
}
