/*
 * An Animator bound to one MapLayer that forwards every frame change and sequence start to
 * RenderDevice2.defaultStore.spawnForEntity for that layer.
 */
package unnamed;
public class PathMover extends Animator {
	MapLayer sceneObject;

	PathMover(MapLayer sceneObject, boolean flag) {
		super(flag);
		this.sceneObject = sceneObject;
	}

	@Override
	void onFrameChanged(ObjectDefinition2 sequence, int i, int unused) {
		RenderDevice2.defaultStore.spawnForEntity(sequence, i, this.sceneObject, (byte) 95);
	}

	@Override
	void onSequenceSet(ObjectDefinition2 sequence, int i) {
		RenderDevice2.defaultStore.spawnForEntity(sequence, i, this.sceneObject, (byte) 41);
	}
}
