/*
 * Orders Loader objects for an ExpiringCache by accessTime multiplied by a fixed long. compare and
 * three public wrappers pass guard values above the limit in compareEntries, so none of them
 * reaches its IllegalStateException. Static helpers pop ints from a ScriptState stack to apply
 * config entries or set flags, push a component's model id, map a code to a CameraType, and store
 * a login pair before switching client state.
 */
package unnamed;

import java.util.Comparator;

class ExpiryComparator implements Comparator {

    @Override
    public boolean equals(Object object) {
        try {
            return super.equals(object);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.equals()");
        }
    }

    ExpiryComparator(ExpiringCache cache) {
        this.cache = cache;
    }

    /**
     * Orders ascending by accessTime multiplied by -8058156529554744129L, not by the raw field; equal
     * times give 0. c must exceed -1461128858, or a later time throws IllegalStateException.
     */
    int compareEntries(Loader a, Loader b, int c) {
        try {
            // For example, compare passes c = 66443162, which is above -1461128858, so when a has
            // the larger product the method returns 1 instead of throwing.
            if (-8058156529554744129L * a.accessTime > -8058156529554744129L * b.accessTime) {
                if (c <= -1461128858) throw new IllegalStateException();
                return 1;
            }
            return -8058156529554744129L * a.accessTime < -8058156529554744129L * b.accessTime ? -1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.m()");
        }
    }

    /**
     * Gives the same order as compareEntries but has no guard parameter, so it has no
     * IllegalStateException path.
     */
    int compareByKey(Loader a, Loader b) {
        return -8058156529554744129L * a.accessTime > -8058156529554744129L * b.accessTime ? 1 : (-8058156529554744129L * a.accessTime < -8058156529554744129L * b.accessTime ? -1 : 0);
    }

    int compareByKeyAlt(Loader a, Loader b) {
        return -8058156529554744129L * a.accessTime > -8058156529554744129L * b.accessTime ? 1 : (-8058156529554744129L * a.accessTime < -8058156529554744129L * b.accessTime ? -1 : 0);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        try {
            return this.compareEntries((Loader) obj1, (Loader) obj2, 66443162);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.compare()");
        }
    }

    public boolean equalsDefault(Object object) {
        return super.equals(object);
    }

    public int compareSafe(Object obj1, Object obj2) {
        return this.compareEntries((Loader) obj1, (Loader) obj2, 1283663401);
    }

    public int compareAsc(Object obj1, Object obj2) {
        return this.compareEntries((Loader) obj1, (Loader) obj2, -583900483);
    }

    public int compareDesc(Object obj1, Object obj2) {
        return this.compareEntries((Loader) obj1, (Loader) obj2, 1327431427);
    }

    public static void storeCredentials(String login, String password, int a) {
        try {
            // A login longer than 320 characters, or a failed canOpenInterface check, returns with
            // nothing changed. Otherwise the old login fields are cleared before the new pair is
            // stored, and client state 6 is set last.
            if (login.length() > 320) return;
            if (!Priority2.canOpenInterface(-307399494)) return;
            LoginFields.clear(1149818136);
            IntFormatter.username = login;
            IntFormatter.password = password;
            ChatSender.setClientState(6, 1939061025);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.x()");
        }
    }

    public static Viewport viewport;
    public static IndexedArchive archive;
    final ExpiringCache cache;

    static final void applyLocsFromStack(ScriptState frame, int b) {
        try {
            int[] ids = frame.intStack;
            // Three adjacent int slots are read, at j, j+1 and j+2. The first two are cut to their
            // low byte and wrapped in one-byte arrays, so 300 becomes 44. The third selects the
            // config entry.
            int j = (frame.intStackSize -= 1497406113) * 1861835811;
            int baseX = ids[j];
            byte[] offsetX = new byte[]{(byte) baseX};
            int[] ids2 = frame.intStack;
            int i = 1 + (frame.intStackSize * 1861835811);
            int baseOffset = ids2[i];
            byte[] offsetYZ = new byte[]{(byte) baseOffset};
            int localId = frame.intStack[2 + 1861835811 * frame.intStackSize];
            SceneCache.applyByteArgs(ConfigStateLogin.getConfigEntry(localId, 1133901773), offsetX, offsetYZ, frame, -1907653544);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.ji()");
        }
    }

    static final void pushFlagModel(ScriptState frame, int b) {
        try {
            TileCursor fb;
            // On the secondary queue, any b other than -777867603 returns without pushing
            // anything.
            if (frame.secondary) {
                if (b == -777867603) fb = frame.secondaryQueue;
                else return;
            } else {
                fb = frame.primaryQueue;
            }
            TileCursor flagbackup = fb;
            ComponentState state = flagbackup.current;
            // The push raises the counter first and writes one slot below the new top.
            frame.intStack[(frame.intStackSize += 499135371) * 1861835811 - 1] = state.modelFileIdB * 980566539;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.pw()");
        }
    }

    static final void checkClientFlag(ScriptState frame, int b) {
        try {
            // The callback runs only while client.clientReady is set; otherwise the call does
            // nothing.
            if (client.clientReady)
                CallbackType.callbackInstance.invokeNoArgsSafe(189073469);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.ask()");
        }
    }

    static final void setFlagFromStack(ScriptState frame, int b) {
        try {
            int id = frame.intStack[(frame.intStackSize -= 499135371) * 1861835811];
            // The high 16 bits of id pick the script block, so id 0x50003 uses scriptBlocks[5],
            // while the full id selects the config entry.
            OpCode.setFlagFromStack(ConfigStateLogin.getConfigEntry(id, 682942745), ScriptHandler.scriptBlocks[id >> 16], frame, (byte) 29);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.er()");
        }
    }

    public static CameraType cameraTypeFor(int code, int b) {
        try {
            // Each CameraType value times 710089691 is tested in this order, and the first match
            // is returned, or null if none matches. DEFAULT, MINIMAL and ON_HOLD also need b below
            // -601904288, or they throw IllegalStateException.
            if (code == 710089691 * CameraType.DEFAULT.value) {
                if (b >= -601904288) throw new IllegalStateException();
                return CameraType.DEFAULT;
            }
            else if (CameraType.ALT.value * 710089691 == code)
                return CameraType.ALT;
            else if (CameraType.MINIMAL.value * 710089691 == code) {
                if (b >= -601904288) throw new IllegalStateException();
                return CameraType.MINIMAL;
            }
            else if (code == 710089691 * CameraType.FULL.value)
                return CameraType.FULL;
            else if (CameraType.LOCKED.value * 710089691 == code)
                return CameraType.LOCKED;
            else if (CameraType.ON_HOLD.value * 710089691 == code) {
                if (b >= -601904288) throw new IllegalStateException();
                return CameraType.ON_HOLD;
            }
            else if (710089691 * CameraType.HIDDEN.value == code)
                return CameraType.HIDDEN;
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "nr.m()");
        }
    }
}
