/*
 * Lookups that map a SlotKind2 and an int id to a ClientStateSource, or create one with an extra
 * option.
 */
package unnamed;

public interface ContextState {
    ClientStateSource resolveByType(SlotKind2 kind, int id);

    ClientStateSource resolveByKind(SlotKind2 kind, int id);

    ClientStateSource create(SlotKind2 kind, int id, int option);

    ClientStateSource resolveDefault(SlotKind2 kind, int id);
}
