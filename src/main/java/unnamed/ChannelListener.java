/*
 * Implements Controller3 for a LoadState2 owner. When their flag is true, applyAll, applyVertical
 * and applyHorizontal each fill a canvas-sized rectangle from the origin through the shared
 * renderer, passing the owner's value. The remaining interface methods either return true or do
 * nothing. The static methods are script operations that pop from or push onto a ScriptState's int
 * and value stacks, or adjust global state. Each of them rethrows a RuntimeException through
 * ErrorWrapper with its own tag.
 */
package unnamed;

public class ChannelListener implements Controller3 {

    /**
     * Set once by the constructor; its value is read again on every fill, so a change to it shows
     * up on the next call.
     */
    final LoadState2 owner;
    static short mode;
    static int cachedCount;

    /**
     * Unlike the other two fill methods, a value2 equal to the compared constant returns before
     * drawing even when focus is true.
     */
    @Override
    public void applyAll(boolean focus, int value2) {
        try {
            if (focus) {
                if (value2 == -1698415896) {
                    return;
                }

                ScriptConstants.renderer.fillRect(0, 0, 1466617077 * DisplayInfo.canvasWidth, client.viewportHeight * -2099024843, -696141711 * this.owner.value, 0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.b(").append(')').toString());
        }
    }

    @Override
    public void applyVertical(boolean hide) {
        if (hide) {
            ScriptConstants.renderer.fillRect(0, 0, 1466617077 * DisplayInfo.canvasWidth, client.viewportHeight * -2099024843, -696141711 * this.owner.value, 0);
        }
    }

    /**
     * isActive, isEnabled and isPressed return true unconditionally, while reset, refresh and
     * setStep have no effect.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setStep(int value1) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.m(").append(')').toString());
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void applyHorizontal(boolean show) {
        if (show) {
            ScriptConstants.renderer.fillRect(0, 0, 1466617077 * DisplayInfo.canvasWidth, client.viewportHeight * -2099024843, -696141711 * this.owner.value, 0);
        }
    }

    @Override
    public boolean isPressed(int value1) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.d(").append(')').toString());
        }
    }

    ChannelListener(LoadState2 owner_arg) {
        try {
            this.owner = owner_arg;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.<init>(").append(')').toString());
        }
    }

    /**
     * The secondary queue is used only when state.secondary is set and loadLevel is 3; a secondary
     * state with any other level returns without touching the stacks. Otherwise the primary
     * queue's current entry and level go to popStringOperand.
     */
    static final void opLoadVar(ScriptState state, byte loadLevel) {
        try {
            TileCursor cursor;
            if (state.secondary) {
                if (loadLevel != 3) {
                    return;
                }

                cursor = state.secondaryQueue;
            } else {
                cursor = state.primaryQueue;
            }

            CacheFile.popStringOperand(cursor.current, cursor.level, state, 2122310271);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.mv(").append(')').toString());
        }
    }

    /**
     * Pops a param type index from the int stack and a value from the value stack, then pushes 1
     * if the type's containsKeyChecked accepts the value as a string, else 0. Both pops happen
     * before validation. An index of -1, or a type whose keyChar is not 's', therefore leaves both
     * stacks one shorter with nothing pushed when direction is 0, and throws otherwise.
     */
    static final void opCompareString(ScriptState state, byte direction) {
        try {
            int typeIndex = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            String compare = (String) state.values[(state.count -= 1287635885) * 801282085];
            if (typeIndex == -1) {
                if (direction == 0) {
                    return;
                }

                throw new RuntimeException();
            }

            ParamTable type = TickLoops.pendingLoader.lookup(typeIndex, -568095274);
            if (type.keyChar != 's') {
                if (direction == 0) {
                    return;
                }

                throw new RuntimeException();
            }

            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = type.containsKeyChecked(compare, 843269599) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.wx(").append(')').toString());
        }
    }

    /**
     * Clears the backend's buffers only when a backend exists and value1 is below the compared
     * constant; with no backend it does nothing.
     */
    public static void flushPending(int value1) {
        try {
            if (null != ServiceLocator2.backend) {
                if (value1 >= 1979078112) {
                    return;
                }

                ServiceLocator2.backend.clearBuffers((byte) -122);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.d(").append(')').toString());
        }
    }

    /**
     * Calls ClientFlags.set with false; neither argument changes what it does.
     */
    static final void opSetFlag(ScriptState state, int value2) {
        try {
            ClientFlags.set(false, -208708492);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.alp(").append(')').toString());
        }
    }

    /**
     * Pushes the client's elapsed time shifted right by three bits, so an elapsedTime of 800
     * pushes 100. The cast binds before the shift, so the value is narrowed to int first.
     */
    static final void opLoadScreenWidth(ScriptState state, int value1) {
        try {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = (int) client.elapsedTime >> 3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("hz.aiu(").append(')').toString());
        }
    }
}
