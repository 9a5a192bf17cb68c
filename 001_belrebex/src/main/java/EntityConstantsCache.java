/*
 * Loads CommandRouter definitions by id from one Archive group and keeps them in a primary
 * ObjectCache built with 64, next to a secondary ObjectCache(20) that the code here only ever
 * clears or evicts. getDefinition checks the primary cache under its lock, reads the file from the
 * archive under the archive's lock on a miss, then builds and caches the result. Each eviction and
 * clearing method locks the primary cache, releases it, then locks the secondary one, so no method
 * holds two of these locks at once. Static helpers for private messages, sprites and the selected
 * target sit alongside.
 */
package unnamed;
import java.applet.Applet;

public class EntityConstantsCache {

    Archive archive;
    Archive fallbackArchive;
    /**
     * Assigned only in the constructor; getDefinition never reads or fills it, so the clearing and
     * eviction methods are its only users here.
     */
    ObjectCache secondaryCache;
    ObjectCache primaryCache = new ObjectCache(64);
    public static Applet applet;

    /**
     * Removes one id from both caches, primary first; removeEntry, evictEntry and discardEntry
     * have the same body. Between the two blocks another thread can see the id gone from the
     * primary cache but still in the secondary one.
     */
    public void removeCacheEntry(int id) {
        synchronized (primaryCache) {
            primaryCache.evictStale(id, -478760569);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictStale(id, 1078123138);
        }
    }

    /**
     * A miss always yields and caches a CommandRouter, even when the archive has no file for the
     * id, so while that entry stays cached later calls for the id never reach the archive.
     */
    public CommandRouter getDefinition(int id, int unused) {
        CommandRouter definition;
        synchronized (primaryCache) {
            definition = (CommandRouter) primaryCache.fetch(id);
        }

        if (definition != null) {
            return definition;
        } else {
            byte[] data;
            synchronized (archive) {
                // Reads from the same group, derived from BitMask.bitMask.id, that the constructor
                // passes to setCapacity.
                data = archive.getFile(-730095121 * BitMask.bitMask.id,
                        id, 1511170736);
            }

            definition = new CommandRouter();
            definition.definitionCache = this;

            // With no data the router keeps its constructor defaults but is still cached below.
            if (data != null) {
                definition.readParameters(new PacketBuffer(data), -1657142457);
            }

            synchronized (primaryCache) {
                primaryCache.add(definition, id);
            }

            return definition;
        }
    }

    /**
     * Resets both caches through reset; flushCaches, purgeCaches, emptyCaches and invalidateCaches
     * have exactly this body.
     */
    public void clearCaches() {
        synchronized (primaryCache) {
            primaryCache.reset((byte) 1);
        }

        synchronized (secondaryCache) {
            secondaryCache.reset((byte) 1);
        }
    }

    public void flushCaches() {
        synchronized (primaryCache) {
            primaryCache.reset((byte) 1);
        }

        synchronized (secondaryCache) {
            secondaryCache.reset((byte) 1);
        }
    }

    /**
     * Differs from the reset-based methods only in calling evictAll; dropCaches, trimCaches,
     * cleanCaches and releaseCaches share this body.
     */
    public void resetCaches(int unused) {
        synchronized (primaryCache) {
            primaryCache.evictAll(1104497736);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictAll(700415823);
        }
    }

    public void evictEntry(int id, int unused) {
        synchronized (primaryCache) {
            primaryCache.evictStale(id, -635973756);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictStale(id, -788340508);
        }
    }

    public void purgeCaches() {
        synchronized (primaryCache) {
            primaryCache.reset((byte) 1);
        }

        synchronized (secondaryCache) {
            secondaryCache.reset((byte) 1);
        }
    }

    /**
     * connectionState and language are not kept. The field initializer has already built
     * primaryCache when this body runs, but secondaryCache exists only after the assignment here;
     * synchronizing on it while null would throw NullPointerException.
     */
    public EntityConstantsCache(VariantType connectionState, Language language,
            Archive archive, Archive fallbackArchive) {
        secondaryCache = new ObjectCache(20);
        this.fallbackArchive = fallbackArchive;
        this.archive = archive;
        this.archive.setCapacity(-730095121 * BitMask.bitMask.id, -706113507);
    }

    public void emptyCaches() {
        synchronized (primaryCache) {
            primaryCache.reset((byte) 1);
        }

        synchronized (secondaryCache) {
            secondaryCache.reset((byte) 1);
        }
    }

    public void removeEntry(int id) {
        synchronized (primaryCache) {
            primaryCache.evictStale(id, -200832409);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictStale(id, -1250705636);
        }
    }

    public void dropCaches() {
        synchronized (primaryCache) {
            primaryCache.evictAll(2065646800);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictAll(-852180355);
        }
    }

    public void discardEntry(int id) {
        synchronized (primaryCache) {
            primaryCache.evictStale(id, -2017975784);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictStale(id, -1195977001);
        }
    }

    public void trimCaches() {
        synchronized (primaryCache) {
            primaryCache.evictAll(595119189);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictAll(67550765);
        }
    }

    public void cleanCaches() {
        synchronized (primaryCache) {
            primaryCache.evictAll(-757213483);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictAll(-839136624);
        }
    }

    public void releaseCaches() {
        synchronized (primaryCache) {
            primaryCache.evictAll(949389151);
        }

        synchronized (secondaryCache) {
            secondaryCache.evictAll(1609383517);
        }
    }

    public void invalidateCaches(int unused) {
        synchronized (primaryCache) {
            primaryCache.reset((byte) 1);
        }

        synchronized (secondaryCache) {
            secondaryCache.reset((byte) 1);
        }
    }

    /**
     * Pops two strings from the object stack (target name, then message) and two ints from the int
     * stack, then queues a PRIVATE_MESSAGE packet. 998270742 is twice the one-slot step 499135371
     * used by the single pushes and pops, so exactly two ints come off. The payload holds target
     * name, lowSec minus 1, highSec, then the message.
     */
    static final void sendPrivateMessage(ScriptState state, int unused) {
        state.objectStackSize -= -1719695526;
        String targetName = (String) state.values[state.count * 801282085];
        String message = (String) state.values[801282085 * state.count + 1];
        state.intStackSize -= 998270742;
        int lowSec = state.intStack[1861835811 * state.intStackSize];
        int highSec = state.intStack[1 + 1861835811 * state.intStackSize];
        // A null message is sent as an empty string instead of failing at length().
        if (message == null) {
            message = "";
        }

        // the message is capped at 80 characters
        if (message.length() > 80) {
            message = message.substring(0, 80);
        }

        PacketSendContext packetSendContext = DisplayManager.getActiveTarget(-1789856976);
        OutgoingPacketContext writerContext = PacketFactory.createBuffer(
                OutgoingPacket.PRIVATE_MESSAGE,
                packetSendContext.channel,
                2060271564
        );
        // The leading size byte adds 2, one for each single-byte field, to what utf8Length reports
        // for each string.
        writerContext.stream.writeByte(
                2
                + ThreadRunner.utf8Length(targetName, -1035723301)
                + ThreadRunner.utf8Length(message, 1449841953),
                651282734
        );
        writerContext.stream.writeString(targetName, 359775343);
        writerContext.stream.writeByte(lowSec - 1, -535476509);
        writerContext.stream.writeByte(highSec, 259981816);
        writerContext.stream.writeString(message, -1562176404);
        packetSendContext.preparePacket(writerContext, -1672096002);
    }

    public static Sprite getCurrentSprite(int streamState) {
        return Renderer.getSprite(EntryRegistry.holder.entryId * 1101985059, 599959347);
    }

    /**
     * Does nothing when no target is selected; otherwise clears the selection and passes the
     * rectangle made from the four overlay globals to flagOverlappingRects.
     */
    static void clearSelectedTarget(short unused) {
        if (Config.selectedTarget != null) {
            Config.selectedTarget = null;
            OverlapFlagger.flagOverlappingRects(
                    OverlayX.value * -488426303,
                    -433271145 * AudioBufferPool.counter,
                    1348272679 * OverlayWidth.value,
                    -99592927 * SceneUtil.pendingCount,
                    (byte) -67
            );
        }
    }
}
