/*
 * A RecordKind like NpcAnimator's but also treating SessionUtils.none as absent: none and
 * unresolved models give -1, and any other model gives its getValue result.
 */
package unnamed;

final class ResolvingNodeCheck extends RecordKind {
    @Override
    Object resolveRaw(StringLookup lookup) {
         if (SessionUtils.none == lookup.model) return -1;
         if (lookup.model == SessionUtils.unresolved) return -1;
         return lookup.model.getValue(1563402099);
    }

    ResolvingNodeCheck(BitMask indices, int i, boolean bool, boolean flag) {
        super(indices, i, bool, flag, null);
    }

    @Override
    Object resolveOrDefault(StringLookup lookup, short i) {
        try {
            if (SessionUtils.none == lookup.model) return -1;
            if (lookup.model == SessionUtils.unresolved) {
                // Only here does i matter: 16384 or more throws, and the catch wraps that
                // exception.
                if ((i ^ 0xffffffff) <= -16385) throw new IllegalStateException();
                return -1;
            }
            return lookup.model.getValue(754361787);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aea.g(" + ')');
        }
    }
}
