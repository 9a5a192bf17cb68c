/*
 * Provides static handlers that work on a ScriptState: they take operands from its int or object
 * stacks, read or push values, and pass results to other parts of the client. updateMenuState
 * moves the client to a new state chosen from the current game state and whether the connection
 * has a stream. Each method rethrows runtime failures through ErrorWrapper with its own tag.
 */
package unnamed;

public abstract class ScriptHandler2 implements Loader2 {

    protected int index;

    /**
     * Stores index multiplied by a constant. The type and settings arguments are not kept.
     */
    ScriptHandler2(VariantType type, ClientSettings settings, int index) {
        try {
            this.index = -1225415979 * index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "an.<init>(" + ')');
        }
    }

    /**
     * Takes an id from intStack and passes three things to setComponentParams: the id's config
     * entry, the script block picked by the id's upper bits (id >> 16), and the state.
     */
    static final void executeIntOp(ScriptState state, int guard) {
        try {
            int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            ClientUpdater.setComponentParams(ConfigStateLogin.getConfigEntry(id,
                    856683792), ScriptHandler.scriptBlocks[id >> 16], state, (short) 12132);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "an.me(" + ')');
        }
    }

    static final void pushWidgetField(ScriptState state, int guard) {
        try {
            // Reads from the secondary queue when state.secondary is set and from the primary
            // queue otherwise. The current component's texture value, multiplied by a constant, is
            // pushed onto intStack.
            ComponentState component = (state.secondary ? state.secondaryQueue : state.primaryQueue).current;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.textureId * -1123262883;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "an.pl(" + ')');
        }
    }

    static final void printMessage(ScriptState state, int guard) {
        try {
            // The value taken from state.values is cast to String, so a slot holding anything else
            // fails with ClassCastException, which is then wrapped.
            ClientStateSync.sendStringPacket((String) state.values[(state.count -= 1287635885) * 801282085], 215266896);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "an.alz(" + ')');
        }
    }

    /**
     * Reads a slot id, then pushes the key and then the value, so the value ends on top.
     * state.connection must be an NpcEntity.
     */
    static final void pushStorageCounts(ScriptState state, int guard) {
        try {
            int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            NpcEntity entity = (NpcEntity) state.connection;
            int key = entity.getSlotKey(id, -1305737117);
            int value = entity.getSlotValue(id, -1946543214);
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = key;
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "an.auz(" + ')');
        }
    }

    /**
     * When isSpecialType accepts the game state, moves to state 9 if the connection has a stream
     * and to state 1 otherwise. Otherwise, game states 1, 6 and 11 all move to state 15, and any
     * other game state changes nothing.
     */
    static void updateMenuState(int guard) {
        try {
            if(SpriteLoader3.isSpecialType(1169669643 * client.gameState, 1686677060)) {
                if(guard != 1668927807) {
                    throw new IllegalStateException();
                }

                if(client.connection.getStream(-1688746991) == null) {
                    if(guard != 1668927807) {
                        return;
                    }

                    ChatSender.setClientState(1, 485500307);
                } else {
                    ChatSender.setClientState(9, -1472831206);
                }
            } else {
                if(client.gameState * 1169669643 != 1) {
                    if(6 != client.gameState * 1169669643) {
                        if(11 == 1169669643 * client.gameState) {
                            if(guard != 1668927807) {
                                throw new IllegalStateException();
                            }

                            ChatSender.setClientState(15, 557484434);
                        }

                        return;
                    }

                    if(guard != 1668927807) {
                        return;
                    }
                }

                ChatSender.setClientState(15, -1946742378);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "an.i(" + ')');
        }
    }
}
