/*
 * Keeps one audio backend in a static field and routes sound lookups, playback and stream creation
 * through it. The two init methods choose AlternateObjectFactory or DefaultObjectFactory from the
 * LimitTable's backendType. Each shutdown method clears the backend's buffers and nulls the field.
 * While the field is null, lookups return null, playback does nothing and stream creation returns
 * null, until an init method runs again. The remaining methods are script handlers that move ints
 * between the ScriptState's int stack and the client preferences or the current context.
 */
package unnamed;
public class ResourceHolder {
    /**
     * The field stays null until an init method runs, and every accessor below checks it before
     * use.
     */
    static NativeObjectFactory backend = null;
    static int activeTrackId;
    public static TextRenderer glyphRenderer;

    public static NpcMask getSoundEffect(int id) {
        // The id goes to get on the backend's NpcMasks; with no backend the method returns null
        // rather than failing.
        return (backend != null
                ? ((backend.getNpcMasks(1645270524)).get
                   (id, (byte) 87))
                : null);
    }

    public static void initAudioBackend(LimitTable limitTable) {
        // ALTERNATE is tested first; any other type that is not DEFAULT, including a null
        // backendType, throws RuntimeException before the assignment, so the previous backend
        // stays in place.
        if (AudioBackendType.ALTERNATE
                == limitTable.backendType) {
            backend = new AlternateObjectFactory(limitTable);
        } else {
            if (limitTable.backendType != AudioBackendType.DEFAULT) {
                throw new RuntimeException();
            }
            backend = new DefaultObjectFactory(limitTable);
        }
    }

    public static void initAudioBackendAlt(LimitTable limitTable) {
        // It makes the same choice between the two factories and throws on the same types as
        // initAudioBackend.
        if (AudioBackendType.ALTERNATE
                == limitTable.backendType) {
            backend = new AlternateObjectFactory(limitTable);
        } else {
            if (limitTable.backendType != AudioBackendType.DEFAULT) {
                throw new RuntimeException();
            }
            backend = new DefaultObjectFactory(limitTable);
        }
    }

    public static void shutdownAudio() {
        // clearBuffers runs before the field is nulled, and the null check makes a second shutdown
        // call a no-op.
        if (backend != null) {
            backend.clearBuffers((byte) 21);
            backend = null;
        }
    }

    public static void shutdownAudioAlt() {
        if (backend != null) {
            backend.clearBuffers((byte) -82);
            backend = null;
        }
    }

    public static void shutdownAudioFinal() {
        if (backend != null) {
            backend.clearBuffers((byte) -14);
            backend = null;
        }
    }

    public static void flushAudio() {
        // Unlike the shutdown methods, this keeps the backend installed and only resets its state.
        if (backend != null) {
            backend.resetState((byte) -85);
        }
    }

    public static NpcMask getMusicTrack(int id) {
        return (backend != null
                ? ((backend.getNpcMasks(819249212)).get
                   (id, (byte) 43))
                : null);
    }

    /**
     * useSimple picks AudioStreamSimple, which takes no update loop. Otherwise a ResourceCache2 is
     * built with updateLoop. Returns null when there is no backend.
     */
    public static AudioStream createAudioStream
            (Archive archive, int index, StreamListener listener,
             boolean useSimple, ObjectCache updateLoop) {
        if (backend != null) {
            return (useSimple
                    ? new AudioStreamSimple(archive, index, backend,
                                            listener)
                    : (new ResourceCache2(archive, index, backend, listener,
                                      updateLoop)));
        }
        return null;
    }

    public static AudioStream createAudioStreamAlt
            (Archive archive, int index, StreamListener listener,
             boolean useSimple, ObjectCache updateLoop) {
        if (backend != null) {
            return (useSimple
                    ? new AudioStreamSimple(archive, index, backend,
                                            listener)
                    : (new ResourceCache2(archive, index, backend, listener,
                                      updateLoop)));
        }
        return null;
    }

    public static void playSound(int id, int loops, float volume,
                                 SoundCallback callback) {
        // With no backend the request is silently dropped, and no callback is passed on.
        if (backend != null) {
            backend.getNpcMasks
             (-575402183).play(id, loops, volume, callback, (byte) -23);
        }
    }

    public static void playSoundAlt(int id, int loops, float volume,
                                    SoundCallback callback) {
        if (backend != null) {
            backend.getNpcMasks
             (-1690917953).play(id, loops, volume, callback, (byte) -53);
        }
    }

    public static void playSoundFinal(int id, int loops, float volume,
                                      SoundCallback callback) {
        if (backend != null) {
            backend.getNpcMasks
             (309877858).play(id, loops, volume, callback, (byte) -2);
        }
    }

    public static NpcMask getTrack(int id) {
        return (backend != null
                ? ((backend.getNpcMasks(146622697)).get
                   (id, (byte) 30))
                : null);
    }

    /**
     * The constructor throws an Error, so this holder is used only through its static members.
     */
    ResourceHolder() throws Throwable {
        throw new Error();
    }

    public static AudioStream createAudioStreamFinal
            (Archive archive, int index, StreamListener listener,
             boolean useSimple, ObjectCache updateLoop) {
        if (backend != null) {
            return (useSimple
                    ? new AudioStreamSimple(archive, index, backend,
                                            listener)
                    : (new ResourceCache2(archive, index, backend, listener,
                                      updateLoop)));
        }
        return null;
    }

    static final void triggerSoundEffect(ScriptState scriptState, int dummy)
    {
        // The handler runs only when the active config's state reports ready; otherwise
        // RuntimeException is thrown before getCurrent is called.
        if (!ClientSpriteConfig.activeConfig.getState(-59633859)
            .isReady(1773235629)) {
            throw new RuntimeException();
        }
        // The cast requires getCurrent to return an EffectHandler; any other type throws
        // ClassCastException.
        EffectHandler handler
                = ((EffectHandler)
                   ClientSpriteConfig.activeConfig.getCurrent((byte) 119));
        handler.apply((EffectSettings.defaultEffect), -1, 0.0F,
                                  (byte) -41);
    }

    static final void pushAudioReady(ScriptState scriptState, byte dummy)
    {
        // Pushes 1 when the audio setting's mode equals 1 and 0 for any other mode.
        scriptState.intStack[(scriptState.intStackSize += 499135371)
                * 1861835811 - 1]
                = (GameContext.preferences
                .audioSetting.getMode((short) 18058) == 1
                   ? 1 : 0);
    }

    static final void pushSmallerInt(ScriptState scriptState, short dummy)
    {
        // intStackSize is moved back by 998270742, which is twice the 499135371 that the push
        // below adds, and two ints are read at the resulting position and the one after it.
        int ifaceCfg
                = scriptState.intStack
                [(scriptState.intStackSize -= 998270742) * 1861835811];
        int scale
                = scriptState.intStack
                [scriptState.intStackSize * 1861835811 + 1];
        // The smaller of the two values is pushed back; for 7 and 3 the result is 3, and equal
        // values push that value.
        scriptState.intStack[(scriptState.intStackSize += 499135371)
                * 1861835811 - 1]
                = ifaceCfg < scale ? ifaceCfg : scale;
    }

    static final void runAudioOp(ScriptState scriptState, byte dummy)
    {
        // useSecondaryContext decides which context supplies the component and flags passed to
        // setStringOperand.
        TileCursor movementData = (scriptState.useSecondaryContext
                ? scriptState.secondaryContext
                : scriptState.primaryContext);
        InterfaceComponent interfaceComponent = movementData.component;
        ClientFlags clientFlags = movementData.clientFlags;
        GraphicsEffects.setStringOperand
                (interfaceComponent, clientFlags, scriptState, (byte) 1);
    }

    static final void pushSelectedSlot(ScriptState scriptState, int dummy)
    {
        // Pushes the current selected-slot setting, the value that syncSelectedSlot compares
        // against.
        scriptState.intStack[(scriptState.intStackSize += 499135371)
                * 1861835811 - 1]
                = GameContext.preferences.selectedSlotSetting
                .getValue(-1385093995);
    }
}
