/*
 * Reads an InputStream fully into a byte array, appends zero padding, and keeps the result as
 * data. All six getters return that same array, or null when no stream was given. The constructor
 * always clears the entry's ready flag and frees a slot on the RemoteSource, with or without a
 * stream. The statics are script and UI helpers: a bounds-checked array load, a push from a
 * per-instruction table, popping an optional int array for signatures ending in 'Y', cache
 * eviction, entity menu refresh and a name tag.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ScriptArgParser {
    /**
     * Stays null when the constructor got no stream.
     */
    byte[] data;
    final RemoteSource owner;

    byte[] getBytes() {
        return this.data;
    }

    byte[] getPayload() {
        return this.data;
    }

    byte[] getSizedData(int guard) {
        try {
            return this.data;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "mt.m(" + ')');
        }
    }

    byte[] getContent() {
        return this.data;
    }

    byte[] getRawData() {
        return this.data;
    }

    byte[] getBuffer() {
        return this.data;
    }

    ScriptArgParser(RemoteSource source, InputStream stream, RemoteEntry entry, URL url) {
        try {
            this.data = null;
            this.owner = source;
            if (stream != null) {
                // Bytes gather in a 10240-byte PacketBuffer and arrive through a pooled 1024-byte
                // chunk.
                PacketBuffer packet = new PacketBuffer(10240, true);
                int read = 0;
                byte[] chunk = ByteArrays.obtainSized(1024, -981517287);

                // The loop stops at end of stream (-1). An IOException is printed and treated as
                // end of stream, so data keeps what was read before it.
                while (read >= 0) {
                    try {
                        read = stream.read(chunk);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        read = -1;
                    }

                    if (read > 0) {
                        // Grows by 10240 when the next chunk would reach the end. For example,
                        // 10000 written plus 1024 read gives 11024 ≥ 10240, so a 20480-byte buffer
                        // replaces it and the old one returns to the pool.
                        if (packet.offset * -1227117707 + read >= packet.buffer.length) {
                            byte[] grown = ByteArrays.takeBuffer(10240 + packet.buffer.length, true, 645090931);
                            System.arraycopy(packet.buffer, 0, grown, 0, packet.offset * -1227117707);
                            ByteArrays.releaseBuffer(packet.buffer, -2080659668);
                            packet.buffer = grown;
                        }

                        packet.writeBytesRange(chunk, 0, read, -1935288130);
                    }
                }

                // Appends seed zero bytes (seed is read through a multiplier); a seed of zero or
                // less adds none.
                for (int i = 0; i < entry.seed * -822794389; ++i) {
                    packet.writeByte(0, -984118027);
                }

                // Trims to exactly the bytes written, then gives both working buffers back.
                byte[] bytes = new byte[packet.offset * -1227117707];
                System.arraycopy(packet.buffer, 0, bytes, 0, -1227117707 * packet.offset);
                packet.release(-814371096);
                Object discardedBuffer = null;
                ByteArrays.releaseBuffer(chunk, 521409295);
                Object discardedChunk = null;
                this.data = bytes;

                // A failure on close is only printed; data is already set.
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // Runs even when stream was null.
            entry.ready = false;
            source.releaseSlot(-1789545680);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "mt.<init>(" + ')');
        }
    }

    static final void opArrayLoad(ScriptState state, int guard) {
        try {
            // Pops an index and pushes data[arrayId][index] for the array named by the instruction
            // argument. Indices outside 0 to sizes[arrayId]-1 throw; for example, size 5 accepts 0
            // to 4.
            int arrayId = state.argStack[state.magic * 709154445];
            int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
            if (index >= 0 && index < state.sizes[arrayId]) {
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = state.data[arrayId][index];
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "mt.av(" + ')');
        }
    }

    static final void pushStringConstant(ScriptState state, byte guard) {
        try {
            // readIndex is raised before the slot is computed, hence the -1.
            state.stamps[(state.readIndex += 1239583623) * -238466505 - 1] = state.times[state.argStack[state.magic * 709154445]];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "mt.af(" + ')');
        }
    }

    static void flushSessionState(int guard) {
        try {
            // Evicts every entry from the definition cache.
            DefinitionLoader.cache.evictAll(-349686095);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "mt.z(" + ')');
        }
    }

    /**
     * Pops only when the signature's last char is 'Y': first a count, then that many ints filled
     * from the end, so the int pushed last lands at values[count-1]. An empty signature, or a
     * count of zero or less, returns null; in the second case the count is still popped.
     */
    static final int[] popIntArrayIfFlagged(String signature, ScriptState state, int guard) {
        try {
            int[] values = null;
            if (signature.length() > 0 && signature.charAt(signature.length() - 1) == 'Y') {
                if (guard != -257851831) {
                    throw new IllegalStateException();
                }

                int count = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
                if (count > 0) {
                    values = new int[count];

                    while (count-- > 0) {
                        if (guard != -257851831) {
                            throw new IllegalStateException();
                        }

                        values[count] = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
                    }
                }
            }

            return values;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "mt.kp(" + ')');
        }
    }

    static void refreshEntityDisplay(RenderState entity, int guard) {
        try {
            // NPCs with a definition get menu options and players get chat handling. otherPlane is
            // true when their layerIndex differs from the local player's, and other entity types
            // are ignored. A guard of 16711935 or more skips players and throws for NPCs on
            // another plane.
            if (entity instanceof NpcEntity) {
                NpcEntity npc = (NpcEntity) entity;
                if (null != npc.definition) {
                    boolean otherPlane;
                    if (npc.layerIndex != GameContext2.localPlayer.layerIndex) {
                        if (guard >= 16711935) {
                            throw new IllegalStateException();
                        }

                        otherPlane = true;
                    } else {
                        otherPlane = false;
                    }

                    DrawMode.addMenuOptions(npc, otherPlane, (byte) 51);
                }
            } else if (entity instanceof Player2) {
                if (guard >= 16711935) {
                    return;
                }

                Player2 player = (Player2) entity;
                boolean otherPlane;
                if (player.layerIndex != GameContext2.localPlayer.layerIndex) {
                    if (guard >= 16711935) {
                        return;
                    }

                    otherPlane = true;
                } else {
                    otherPlane = false;
                }

                ClientStateSync.sendChatMessage(player, otherPlane, -152596346);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "mt.e(" + ')');
        }
    }

    static String formatNameTag(CacheSlot slot, int guard) {
        try {
            // Joins key4, a colour tag built from 16777215, and " >".
            return slot.key4 + ResourceRequester.colourTag(16777215, -899296864) + " >";
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "mt.bl(" + ')');
        }
    }
}
