/*
 * A RecordKind whose value is read from the lookup's model, returning -1 when the model is
 * SessionUtils.unresolved, plus a helper that removes one entity's sprite from
 * SceneSprite.actorSprites.
 */
package unnamed;

final class NpcAnimator extends RecordKind {
    @Override
    Object resolveRaw(StringLookup lookup) {
        if (lookup.model == SessionUtils.unresolved) return -1;
        return lookup.model.getValue(-1336639400);
    }

    NpcAnimator(BitMask indices, int i, boolean bool, boolean flag) {
        super(indices, i, bool, flag, null);
    }

    @Override
    Object resolveOrDefault(StringLookup lookup, short i) {
        try {
            if (lookup.model != SessionUtils.unresolved) return lookup.model.getValue(1958154987);
            // In the unresolved case i decides: ~i <= -16385 holds for i of 16384 or more, so
            // 20000 gives -20001 and throws, while smaller values return -1.
            if ((i ^ 0xffffffff) <= -16385) throw new IllegalStateException();
            return -1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aeb.g(" + ')');
        }
    }

    public static void removeFromList(NpcEntity entity, int i) {
        try {
            // Stops at the first sprite whose player is entity, stopping and releasing its primary
            // animation before unlinking it; an i at or below -703066093 ends the walk before
            // anything is removed.
            for (SceneSprite npcSprite = (SceneSprite) SceneSprite.actorSprites.first(-943655812); npcSprite != null; npcSprite = (SceneSprite) SceneSprite.actorSprites.next(905855174)) {
                if (i <= -703066093) return;
                if (entity == npcSprite.player) {
                    if (npcSprite.primaryAnim != null) {
                        npcSprite.primaryAnim.stopAll(100, 1574706962);
                        RenderDevice2.defaultStore.release(npcSprite.primaryAnim, (byte) 112);
                        npcSprite.primaryAnim = null;
                    }
                    npcSprite.unlink(1705992512);
                    break;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aeb.j(" + ')');
        }
    }
}
