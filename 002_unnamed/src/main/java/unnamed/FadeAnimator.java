/*
 * Computes a fade factor between 0 and 1 from how far a TaskSnapshot's position lies from the
 * EffectManager's anchor, and writes it into both slots of the caller's pair array.
 * processIndexed, processBatch and process run the same calculation; process also rethrows runtime
 * errors through ErrorWrapper. The static helpers act on a ScriptState: each lowers state.top
 * before reading state.ids, so the id used is the one at the lowered position.
 */
package unnamed;

class FadeAnimator implements VertexProcessor {

    /**
     * Supplies the anchor that every fade distance is measured from; set once in the constructor.
     */
    final EffectManager manager;

    @Override
    public void processIndexed(final Object snapshot, final float[] pair, Object[] data) {
        final TaskSnapshot task = (TaskSnapshot) snapshot;
        final Vector3 pos = task.getPosition(-551243735);
        final float total = task.getMinDistance(-2137835040);
        final float visible = task.getMaxDistance(509523241);
        final Vector3 transform = Vector3.subtract(pos, this.manager.getAnchor(1637570001));
        float dist = transform.length();
        float fade;
        if (dist >= visible) {
            fade = 0.0f;
        }
        // The value written is decided here: a dist at or below total gives 1, and anything above
        // it goes through the ramp, so points past the max distance reach 0 through the clamp.
        if (dist <= total) {
            fade = 1.0f;
        } else {
            // If visible equals total, 1/(visible - total) is float infinity, so any dist beyond
            // total yields negative infinity and the clamp turns it into 0.
            fade = 1.0f - (dist - total) * (1.0f / (visible - total));
            if (fade < 0.0 || fade > 1.0) {
                fade = Math.min(Math.max(fade, 0.0f), 1.0f);
            }
        }
        pair[0] = pair[1] = fade;
    }

    @Override
    public void processBatch(final Object snapshot, final float[] pair, Object[] data) {
        final TaskSnapshot task = (TaskSnapshot) snapshot;
        final Vector3 pos = task.getPosition(1109823488);
        final float total = task.getMinDistance(-2144009541);
        final float visible = task.getMaxDistance(-975930696);
        final Vector3 transform = Vector3.subtract(pos, this.manager.getAnchor(-57747788));
        float dist = transform.length();
        float fade;
        if (dist >= visible) {
            fade = 0.0f;
        }
        if (dist <= total) {
            fade = 1.0f;
        } else {
            fade = 1.0f - (dist - total) * (1.0f / (visible - total));
            if (fade < 0.0 || fade > 1.0) {
                fade = Math.min(Math.max(fade, 0.0f), 1.0f);
            }
        }
        pair[0] = pair[1] = fade;
    }

    FadeAnimator(final EffectManager manager) {
        this.manager = manager;
    }

    @Override
    public void process(final Object snapshot, final float[] pair, Object[] data, short guard) {
        try {
            final TaskSnapshot task = (TaskSnapshot) snapshot;
            final Vector3 pos = task.getPosition(-1291002773);
            final float total = task.getMinDistance(-2120492169);
            final float visible = task.getMaxDistance(-525811108);
            final Vector3 transform = Vector3.subtract(pos, this.manager.getAnchor(-1190696826));
            float dist = transform.length();
            float fade;
            if (dist >= visible) {
                fade = 0.0f;
            }
            if (dist <= total) {
                fade = 1.0f;
            } else {
                fade = 1.0f - (dist - total) * (1.0f / (visible - total));
                if (fade < 0.0) {
                    fade = Math.min(Math.max(fade, 0.0f), 1.0f);
                } else if (guard == 255) {
                    throw new IllegalStateException();
                } else if (fade > 1.0) {
                    fade = Math.min(Math.max(fade, 0.0f), 1.0f);
                }
            }
            pair[0] = pair[1] = fade;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.m(" + (')'));
        }
    }

    /**
     * Lowers state.top and passes the id at that position to NodeMatcher.setActiveIndex.
     */
    static final void discardStackTop(ScriptState state, byte flags) {
        try {
            NodeMatcher.setActiveIndex(state.ids[(state.top -= 499135371) * 1861835811], -2077323767);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.amw(" + (')'));
        }
    }

    /**
     * Only lowers state.top, so the top entry is dropped without being read.
     */
    static final void popInt(ScriptState state, int flags) {
        try {
            state.top -= 499135371;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.anq(" + (')'));
        }
    }

    static final void dispatchEventA(ScriptState state, int flags) {
        try {
            int id = state.ids[1861835811 * (state.top -= 499135371)];
            // The id's high 16 bits pick the ScriptHandler.scriptBlocks entry, so an id of
            // 0x00030005 uses block 3, while Bits.findVisibleFrame receives the whole id.
            Utf8Writer.handleComponentOp(Bits.findVisibleFrame(id, 1860850585), ScriptHandler.scriptBlocks[id >> 16], state, 2111913243);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.ep(" + (')'));
        }
    }

    static final void dispatchEventB(ScriptState state, int flags) {
        try {
            int id = state.ids[(state.top -= 499135371) * 1861835811];
            // Same pop and lookup as dispatchEventA, but the frame and block go to
            // handleComponentQuery instead.
            Utf8Writer.handleComponentQuery(Bits.findVisibleFrame(id, 1517548479), ScriptHandler.scriptBlocks[id >> 16], state, -1825407334);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ev.on(" + (')'));
        }
    }

}
