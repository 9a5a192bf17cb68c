package unnamed;

/**
 * What a toolkit reports of the graphics adapter it runs on: the vendor id, the toolkit's name and
 * version, and the adapter's own description and driver version (RenderDevice builds it from the
 * Direct3D adapter identifier).
 */
public class AdapterInfo {

	final int vendorId;
	final String toolkitName;
	final int toolkitVersion;
	final String description;
	final long driverVersion;

	AdapterInfo(int vendorId, String toolkitName, int toolkitVersion, String description, long driverVersion) {
		this.vendorId = vendorId;
		this.toolkitName = toolkitName;
		this.toolkitVersion = toolkitVersion;
		this.description = description;
		this.driverVersion = driverVersion;
	}

}
