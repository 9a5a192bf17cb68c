package unnamed;

/**
 * Resolves a ClientState from a slot kind and an id.
 */
public interface ContextState {
    ClientState resolveByType(SlotKind2 kind, int id);

    ClientState resolveByKind(SlotKind2 kind, int id);

    ClientState resolveWithRange(SlotKind2 kind, int id, int option);

    ClientState resolveDefault(SlotKind2 kind, int id);
}
