/*
 * Targets a scene item found through an ObjectTarget. isActive, isReady and isEnabled each ask the
 * target for an item and, when one exists, pass both the target and the item to
 * CalendarHolder.applyTarget under OBJECT_TARGET before returning true. With no item nothing is
 * applied and they return false.
 */
package unnamed;
public class ObjectTargetContext extends RenderTask {

	ObjectTarget objectTarget;

	/**
	 * The target must be non-null, since each check calls it first.
	 */
	public ObjectTargetContext(int widgetId, int index, ObjectTarget target) {
		super(widgetId, index);
		objectTarget = target;
	}

	@Override
	public boolean isActive() {
		Npc sceneItem = objectTarget.findItemModelAt(-1245479645);
		if (sceneItem != null) {
			CalendarHolder.applyTarget(RenderConstants2.OBJECT_TARGET, scaledX * 294889953, -1, objectTarget, sceneItem,
					1724995580);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isReady() {
		Npc sceneItem = objectTarget.findItemModelAt(-1245479645);
		if (sceneItem != null) {
			CalendarHolder.applyTarget(RenderConstants2.OBJECT_TARGET, scaledX * 294889953, -1, objectTarget, sceneItem,
					997058798);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isEnabled(byte dummy) {
		Npc sceneItem = objectTarget.findItemModelAt(-1245479645);
		if (sceneItem != null) {
			CalendarHolder.applyTarget(RenderConstants2.OBJECT_TARGET, scaledX * 294889953, -1, objectTarget, sceneItem,
					1337570839);
			return true;
		} else {
			return false;
		}
	}

}
