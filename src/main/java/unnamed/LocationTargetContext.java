/*
 * Targets a location object found through a LocationObjectFinder. isActive, isReady and isEnabled
 * each look the object up and, when one is found, start a LOCATION_TARGET scene with it and the
 * scaled x value before returning true. With no match they return false and start nothing.
 */
package unnamed;
public class LocationTargetContext extends RenderTask {

	LocationObjectFinder locationFinder;

	/**
	 * The finder must be non-null, since every check calls it first.
	 */
	public LocationTargetContext(int widgetId, int index, LocationObjectFinder finder) {
		super(widgetId, index);
		locationFinder = finder;
	}

	@Override
	public boolean isActive() {
		Drawable2 locationObject = locationFinder.getMatchingObject(543624732);
		if (locationObject != null) {
			ClientSetup.startScene(RenderConstants2.LOCATION_TARGET, scaledX * 294889953, -1, locationObject,
					(short) -22064);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isReady() {
		Drawable2 locationObject = locationFinder.getMatchingObject(1618265221);
		if (locationObject != null) {
			ClientSetup.startScene(RenderConstants2.LOCATION_TARGET, scaledX * 294889953, -1, locationObject,
					(short) -28983);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isEnabled(byte dummy) {
		Drawable2 locationObject = locationFinder.getMatchingObject(560336567);
		if (locationObject != null) {
			ClientSetup.startScene(RenderConstants2.LOCATION_TARGET, scaledX * 294889953, -1, locationObject,
					(short) -4854);
			return true;
		} else {
			return false;
		}
	}

}
