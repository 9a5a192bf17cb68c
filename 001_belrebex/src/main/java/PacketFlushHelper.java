/*
 * Groups static client helpers: a periodic flush of the outgoing packet contexts, a paired
 * key/value sort, two script ops that work on a ScriptState's int stack, and a helper that adds
 * context to a WrappedException. The class cannot be instantiated, and archive is its only field.
 */
package unnamed;
import java.io.IOException;

public class PacketFlushHelper {

    public static Archive archive;

    public static void flushPackets(boolean force) {
        MusicPlayer.lock.toggleLock(-50720117);
        // Nothing is flushed unless the current game state passes isSupportedType.
        if (IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1)) {
            PacketSendContext[] contexts = client.packetContexts;
            for (int i = 0; i < contexts.length; i++) {
                PacketSendContext context = contexts[i];
                context.idleTicks += 171588797;
                // Unless force is set, a context idle for fewer than 50 ticks ends the whole
                // method, so the contexts after it are not visited on this call.
                if (32939669 * context.idleTicks < 50 && !force) {
                    return;
                }
                context.idleTicks = 0;
                if (!context.failed && context.getSocket() != null) {
                    OutgoingPacketContext packetContext = VarpBitDefinitions.
                            writeOutgoingPacket(OutgoingPacket.packetType, context.destination, 2019729971);
                    context.preparePacket(packetContext, -280988855);
                    try {
                        context.flushPacket((byte) -6);
                    } catch (IOException exception) {
                        // A failed flush marks the context, and the check above skips failed
                        // contexts on later calls.
                        context.failed = true;
                    }
                }
            }
            MusicPlayer.lock.toggleLock(-1674233302);
        }
    }

    PacketFlushHelper() throws Throwable {
        throw new Error();
    }

    public static void sortStringsByKeys(String[] keys, short[] values, int unused) {
        // keys and values are reordered together over the full range; an empty array gives the
        // range 0 to -1.
        ArraySorter.quickSortPairs(keys, values, 0, keys.length - 1, (byte) -65);
    }

    static final void pushSlotByte(ScriptState state, int ignored) {
        state.intStack[(state.intStackPointer += 499135371) * 1861835811 - 1] = state.byteNode.byteValue;
    }

    static final void pushObjectSize(ScriptState state, short ignored) {
        // Pops a slot index and pushes that saved scale's objectId, so the stack size ends where
        // it started.
        int slot = state.intStack[(state.intStackPointer -= 499135371) * 1861835811];
        state.intStack[(state.intStackPointer += 499135371) * 1861835811 - 1] = client.savedScales[slot].objectId * 589773661;
    }

    public static WrappedException wrapException(Throwable throwable, String message) {
        WrappedException wrapped;
        // An existing WrappedException is reused and gets the new message appended after a space,
        // so "load" and then "init" gives "load init"; any other throwable is wrapped fresh.
        if (throwable instanceof WrappedException) {
            wrapped = (WrappedException) throwable;
            StringBuilder builder = new StringBuilder();
            WrappedException target = wrapped;
            target.message = builder.append(target.message).append(' ').append(message).toString();
        } else {
            wrapped = new WrappedException(throwable, message);
        }
        return wrapped;
    }

}
