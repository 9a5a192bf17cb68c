package unnamed;

/**
 * What a toolkit reports of the graphics adapter it runs on: the vendor id, the toolkit's name and
 * version, and the adapter's own description and driver version (RenderDevice builds it from the
 * Direct3D adapter identifier). The ints and the long are stored with the multipliers their
 * readers use (vendorId read * -520475909, versionNumber * -978249035, driverVersion *
 * 1005510818499277673L).
 */
public class AdapterInfo {

	final int vendorId;
	final String name;
	final int versionNumber;
	final String device;
	final long driverVersion;

	AdapterInfo(int vendorId, String name, int versionNumber, String device, long driverVersion) {
		// Each stored value is the argument times a constant that pairs with the reader's
		// multiplier in the class comment, so change the two together.
		this.vendorId = vendorId * -1790881741;
		this.name = name;
		this.versionNumber = versionNumber * -707230819;
		this.device = device;
		this.driverVersion = driverVersion * 9104887408893725913L;
	}

}
