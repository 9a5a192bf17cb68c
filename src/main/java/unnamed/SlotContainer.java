/*
 * A typed source that SlotKind3 binds after matching typeFor against its own ConfigTable.
 */
package unnamed;

public interface SlotContainer {

    ConfigTable getType();

    ConfigTable typeFor(int i);

    int getValueForLevel(int i);

    int fetchLevel();

    int fetchCount();
}
