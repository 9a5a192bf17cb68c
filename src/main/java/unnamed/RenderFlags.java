/*
 * Holds single-bit int constants and three static helpers that act on shared client state.
 * setRegionPoint pops three ints from a script stack and passes them to
 * RenderDevice2.defaultStore.playLinkedSafe. resetState stops threads, clears world state,
 * reconnects to the given world, reloads audio, fonts, sprites and strings, then sets a client
 * state chosen from the current game state. setCredentials closes the connection, clears the login
 * fields, stores a username and password, then sets client state 1, unless a length or interface
 * check rejects the call first.
 */
package unnamed;

/**
 * Single-bit flags meant to be combined with |. Each _B constant has the same value as its
 * unsuffixed twin, so the two can never be told apart once set.
 */
public class RenderFlags {

    /**
     * Bits 0 through 26 each have a constant here, and the highest is FLAG_67108864, which is 1 <<
     * 26. Combining every flag with | gives 134217727, so a full mask stays positive.
     */
    public static final int FLAG_16 = 16;

    public static final int FLAG_1 = 1;

    public static final int FLAG_4 = 4;

    public static final int FLAG_33554432 = 33554432;

    public static final int FLAG_2048 = 2048;

    public static final int FLAG_8 = 8;

    public static final int FLAG_64 = 64;

    public static final int FLAG_128 = 128;

    public static final int FLAG_2 = 2;

    public static final int FLAG_4_B = 4;

    public static final int FLAG_8192 = 8192;

    public static final int FLAG_32768 = 32768;

    public static final int FLAG_512 = 512;

    public static final int FLAG_131072 = 131072;

    public static final int FLAG_128_B = 128;

    public static final int FLAG_131072_B = 131072;

    public static final int FLAG_4194304 = 4194304;

    public static final int FLAG_524288 = 524288;

    public static final int FLAG_67108864 = 67108864;

    public static final int FLAG_65536 = 65536;

    public static final int FLAG_262144 = 262144;

    public static final int FLAG_1048576 = 1048576;

    public static final int FLAG_1024 = 1024;

    public static final int FLAG_2_B = 2;

    public static final int FLAG_64_B = 64;

    public static final int FLAG_2048_B = 2048;

    public static final int FLAG_262144_B = 262144;

    public static final int FLAG_32 = 32;

    public static final int FLAG_16_B = 16;

    public static final int FLAG_8_B = 8;

    public static final int FLAG_16777216 = 16777216;

    public static final int FLAG_16384 = 16384;

    public static final int FLAG_1024_B = 1024;

    public static final int FLAG_8192_B = 8192;

    public static final int FLAG_16384_B = 16384;

    public static final int FLAG_256 = 256;

    public static final int FLAG_4096 = 4096;

    public static final int FLAG_256_B = 256;

    public static final int FLAG_4096_B = 4096;

    public static final int FLAG_4194304_B = 4194304;

    public static final int FLAG_2097152 = 2097152;

    public static final int FLAG_8388608 = 8388608;

    public static final int FLAG_1048576_B = 1048576;

    public static final int FLAG_524288_B = 524288;

    public static final int FLAG_65536_B = 65536;

    public static final int FLAG_2097152_B = 2097152;

    public static final int FLAG_1_B = 1;

    public static final int FLAG_32_B = 32;

    /**
     * Never instantiable: the constructor always throws Error.
     */
    RenderFlags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("la.<init>(").append(')').toString());
        }
    }

    static final void setRegionPoint(ScriptState context, byte idx) {
        try {
            // 1497406113 is 3 × 499135371, the single-push step used elsewhere here, so this pops
            // three entries. X sits in the lowest slot, then Y and Z.
            context.intStackSize -= 1497406113;
            // The slot index is the stored size times 1861835811. With five values in slots 0 to
            // 4, popping three leaves depth 2, so X comes from slot 2, Y from slot 3 and Z from
            // slot 4.
            int regionX = context.intStack[context.intStackSize * 1861835811];
            int regionY = context.intStack[1861835811 * context.intStackSize + 1];
            int regionZ = context.intStack[context.intStackSize * 1861835811 + 2];
            // The three values stay in the array but count as popped, so the next push overwrites
            // slot 2.
            RenderDevice2.defaultStore.playLinkedSafe(regionX, regionY, regionZ, 163900856);
        } catch (RuntimeException e) {
            // With fewer than three entries on the stack the index goes negative, and the
            // resulting ArrayIndexOutOfBoundsException is rewrapped here with the tag la.ty.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("la.ty(").append(')').toString());
        }
    }

    /**
     * Threads are stopped and world state cleared before connecting to the new world. The audio
     * loader is reset before it loads.
     */
    static void resetState(int world, String host, boolean membersOnly, int pad) {
        try {
            LoginState.shutdownThreads((byte) 122);
            ScriptDecoder.clearWorldState((byte) -78);
            Scroller.initWindow(1332069647);
            LocDefinition.connectToWorld(world, host, membersOnly, (short) -12104);
            Audio.loader.clearEntries((byte) 8);
            Audio.loader.loadAll(client.cacheTarget, (byte) -16);
            // Fonts and sprites are loaded only after the audio loader has been cleared and
            // reloaded, and both use ScriptConstants.renderer.
            GlyphRenderer_Sub3.loadFonts(ScriptConstants.renderer, -1192778832);
            StateCodes.loadSprites(ScriptConstants.renderer, Priority2.pendingTarget);
            SpriteCache.clearCaches((byte) -66);
            Strings.init(Hitmark.source, (byte) -106);
            ConstantKind.markAllSlotsDirty(1141364203);
            TimedValueStore.flushPreferenceFlags(-1694921548);
            // Stage is read as Client.stage × 1169669643. Stages 17 and 18 start the scene, 0
            // flushes caches, and unlisted stages change nothing more. pad -1103159571 returns or
            // throws on several branches.
            if (15 == 1169669643 * client.gameState) {
                if (pad == -1103159571) {
                    return;
                }
                // The other direct mappings are stage 9 to state 3, stage 2 to state 19, stage 12
                // to state 0 and stage 16 to state 10.
                ChatSender.setClientState(7, -1800481172);
            } else if (client.gameState * 1169669643 == 9) {
                ChatSender.setClientState(3, 699916793);
            } else if (1169669643 * client.gameState == 2) {
                if (pad == -1103159571) {
                    throw new IllegalStateException();
                }
                ChatSender.setClientState(19, 858158488);
            } else if (1169669643 * client.gameState == 12) {
                ChatSender.setClientState(0, -1824158562);
            } else {
                if (1169669643 * client.gameState != 18) {
                    // This check runs before stages 17, 16 and 0 are tested, so with that pad
                    // every stage other than 18 ends the call here, and only stage 18 still starts
                    // the scene.
                    if (pad == -1103159571) {
                        return;
                    }
                    if (17 != client.gameState * 1169669643) {
                        if (16 == 1169669643 * client.gameState) {
                            if (pad == -1103159571) {
                                throw new IllegalStateException();
                            }
                            ChatSender.setClientState(10, 172772119);
                            return;
                        }
                        if (client.gameState * 1169669643 == 0) {
                            // Stage 0 is the only stage that sets no client state. It releases
                            // cache entries and then returns.
                            ArchiveCache.releaseAllEntries(false, (byte) -82);
                        }
                        return;
                    }
                    if (pad == -1103159571) {
                        throw new IllegalStateException();
                    }
                }
                // Stage 18 reaches this line directly, and stage 17 reaches it only after its pad
                // check passes.
                Scene.start(-2071956401);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("la.fo(").append(')').toString());
        }
    }

    public static void setCredentials(String username, String password, int pad) {
        try {
            // Usernames over 320 characters are dropped without any error, and nothing is stored.
            if (username.length() > 320) {
                // The pad only decides between throwing and returning. When pad is above
                // -1227117707 the call simply returns, and the same holds for the check below.
                if (pad <= -1227117707) {
                    throw new IllegalStateException();
                }
                return;
            }
            // When canOpenInterface returns false, the connection stays open and the login fields
            // keep their old values.
            if (!Priority2.canOpenInterface(-495217117)) {
                if (pad <= -1227117707) {
                    throw new IllegalStateException();
                }
                return;
            }
            // The connection is closed and the fields cleared before the credentials are stored and state
            // 1 is set.
            client.connection.close(-2145917011);
            LoginFields.clear(1149818136);
            IntFormatter.username = username;
            IntFormatter.password = password;
            // The client state is set only after both fields hold the new values, so state 1 never
            // sees credentials from an earlier call.
            ChatSender.setClientState(1, 953704151);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("la.o(").append(')').toString());
        }
    }

}
