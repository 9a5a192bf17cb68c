/*
 * Static helper that sets a component's actions to null; the constructor always throws.
 */
package unnamed;
public class PlayerIndexes {
    PlayerIndexes() throws Throwable {
        throw new Error();
    }

    static final void clearStringArray(ComponentState component, ClientFlags flags, ScriptState state, byte dummy) {
        component.actions = null;
    }
}
