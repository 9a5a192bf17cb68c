/*
 * Steps through a CameraConfig array via the Iterator interface, using an index field that starts
 * at zero and changes on each next call. hasNext and hasMore perform the same bound check, next
 * and takeNext return the same element, and remove and the two reject methods always throw
 * UnsupportedOperationException. Static script helpers alongside push a component id, set the
 * camera perspective and show an overlay, and another static method flips a registry entry's
 * visibility.
 */
package unnamed;
import java.util.Iterator;

public class ObjectArrayIterator implements Iterator {
    CameraConfig[] cameraConfigs;
    int index;
    public Object takeNext() {
        return this.cameraConfigs[(this.index -= 444428247) * -1823601639 - 1];
    }

    public void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
    @Override
    public Object next() {
        return this.cameraConfigs[(this.index -= 444428247) * -1823601639 - 1];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        // True while the decoded index is below the array length, so an empty array gives false at
        // once.
        if (this.index * -1823601639 < this.cameraConfigs.length) {
            return true;
        }

        return false;
    }

    public boolean hasMore() {
        if (this.index * -1823601639 < this.cameraConfigs.length) {
            return true;
        }

        return false;
    }

    ObjectArrayIterator(CameraConfig[] cameraConfigs) {
        this.cameraConfigs = cameraConfigs;
    }
    public void rejectInsert() {
        throw new UnsupportedOperationException();
    }

    public void rejectReplace() {
        throw new UnsupportedOperationException();
    }
    /**
     * Pushes the component id of the interface component from the chosen movement data onto the
     * int stack, using the alternate data when useAlternate is set.
     */
    static final void pushLocalCount(ScriptState state, int dummy) {
        MovementData data = state.useAlternate ? state.movementDataAlt : state.movementData;
        InterfaceComponent component = data.interfaceComponent;
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 174415915 * component.componentId;
    }
    /**
     * Takes three ints from the stack and turns each size into a full view angle in radians, 2 *
     * atan(size / 2 / scale). For width 512 and scale 256 this gives 2 * atan(1.0), about 1.571.
     * The division is done in float, so a scale of 0 gives π for a positive size and NaN for a
     * size of 0, rather than throwing.
     */
    static final void setPerspective(ScriptState state, byte dummy) throws ClientScriptException {
        state.intStackSize -= 1497406113;
        int width = state.intStack[1861835811 * state.intStackSize];
        int height = state.intStack[1 + state.intStackSize * 1861835811];
        int widthScale = state.intStack[2 + 1861835811 * state.intStackSize];
        float windowWidthScaleFactor = (float) (2.0D * Math.atan(width / 2.0F / widthScale));
        float windowHeightScaleFactor = (float) (2.0D * Math.atan(height / 2.0F / widthScale));
        ClientSpriteConfig.perspectiveCamera.applyPerspective(windowWidthScaleFactor, windowHeightScaleFactor, 10069012);
    }
/**
 * Does nothing when the key is absent. Otherwise it flips the stored toggle and passes the new
 * value to the renderable, so the two stay in step.
 */
public static void toggleVisibility(int key, int dummy) {
    ToggleEntry entry = (ToggleEntry) GroundItemRegistry.registry.get(key);
    if (entry != null) {
      entry.toggled = !entry.toggled;
      entry.renderable.setVisible(entry.toggled, (byte) 1);
    }
  }
    /**
     * Takes one int from the stack as the camera target and passes -1, -1 and false for the other
     * arguments.
     */
    static final void showOverlay(ScriptState state, int dummy) {
        CameraControl.setCameraTarget(state.intStack[(state.intStackSize -= 499135371) * 1861835811], -1, -1, false, -1047553974);
    }
}
