/*
 * Holds a TypedEntry with an added id read from a packet, and gathers static client helpers:
 * resizing the game canvas to its container, two script operations on ScriptState, a fixed
 * OrthoRenderer answer and a counter-based id. Stored numbers such as id, the frame size and the
 * stack size are written and read through fixed multipliers, so any new access has to use the same
 * multiplier pairs as the existing accesses.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class ObjectDefinitionEntry extends TypedEntry {
    public final int id;

    ObjectDefinitionEntry(int interId, Alignment alignment, Alignment2 kind, int scaleX, int scaleY, int i) {
        super(interId, alignment, kind, scaleX, scaleY);

        try {
            // id keeps i times the multiplier, not i itself.
            id = -159166821 * i;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.<init>(" + ')');
        }
    }

    public static TypedEntry readEntry(PacketBuffer buffer) {
        // The keyed base entry is read before the signed medium id, matching the order of the
        // packet; the base entry's fields are multiplied again on the way into the new entry.
        TypedEntry typedEntry = BitUtils.decodeKeyedEntry(buffer, -2014247134);
        int id = buffer.readMediumSigned(-1703562076);
        return new ObjectDefinitionEntry(-235930029 * typedEntry.tag, typedEntry.shape, typedEntry.kind, typedEntry.scaleX * 1750515049, typedEntry.scaleY * -1638764319, id);
    }

    public static TypedEntry readEntryAlt(PacketBuffer buffer) {
        TypedEntry typedEntry = BitUtils.decodeKeyedEntry(buffer, -2014247134);
        // Reads in the same order as readEntry.
        int id = buffer.readMediumSigned(-1590147433);
        return new ObjectDefinitionEntry(-235930029 * typedEntry.tag, typedEntry.shape, typedEntry.kind, typedEntry.scaleX * 1750515049, typedEntry.scaleY * -1638764319, id);
    }

    public static void resizeCanvas(int i) {
        try {
            // Runs under WindowSync.lock and does nothing while MathUtils.frame is set or no game
            // container exists.
            synchronized (WindowSync.lock) {
                if (MathUtils.frame != null) return;

                Container container = StateCodes.getGameContainer(-1044380048);
                if (container == null) return;

                // The container's size, minus its insets when it is Utf8Encoder.frame, becomes the
                // frame size; a non-positive result is replaced with a fixed stored value.
                ChaseController.frameWidth = container.getSize().width * 790759925;
                Clock.pendingCount = container.getSize().height * 851810565;
                if (Utf8Encoder.frame == container) {
                    Insets insets = Utf8Encoder.frame.getInsets();
                    ChaseController.frameWidth -= (insets.right + insets.left) * 790759925;
                    Clock.pendingCount -= 851810565 * (insets.bottom + insets.top);
                }

                if (ChaseController.frameWidth * -1947100579 <= 0) ChaseController.frameWidth = 790759925;

                if (Clock.pendingCount * 657476557 <= 0) Clock.pendingCount = 851810565;

                // In render mode 1 the canvas keeps client.canvasWidth and is centred horizontally
                // at the top: a 1000-wide frame and a 765-wide canvas give x = (1000 - 765) / 2 =
                // 117 by integer division. Other modes call updateViewport instead.
                if (LocDefinition.getRenderMode(161335036) != 1) {
                    SceneObjectCache.updateViewport((byte) -9);
                } else {
                    DisplayInfo.canvasWidth = client.canvasWidth * 1767318773;
                    client.canvasX = 1487843767 * ((-1947100579 * ChaseController.frameWidth - client.canvasWidth * -766797191) / 2);
                    client.viewportHeight = client.canvasHeight * -59866087;
                    client.canvasY = 0;
                }

                if (DeploymentMode.selected != SceneTileRefresher.cache && 1466617077 * DisplayInfo.canvasWidth < 1024 && client.viewportHeight * -2099024843 < 768) {
                }
                // Canvas size, renderer size and canvas location all come from the same values;
                // the frame's left and top insets are added to the location when the container is
                // the frame.
                ModeValue.canvas.setSize(DisplayInfo.canvasWidth * 1466617077, client.viewportHeight * -2099024843);

                if (null != ScriptConstants.renderer)
                    ScriptConstants.renderer.resize(ModeValue.canvas, DisplayInfo.canvasWidth * 1466617077, -2099024843 * client.viewportHeight, (byte) 9);

                if (container == Utf8Encoder.frame) {
                    Insets insets = Utf8Encoder.frame.getInsets();
                    ModeValue.canvas.setLocation(client.canvasX * 570424327 + insets.left, 1447097233 * client.canvasY + insets.top);
                } else ModeValue.canvas.setLocation(client.canvasX * 570424327, 1447097233 * client.canvasY);

                // After resizing, the client status is sent, the client state is refreshed when a
                // root interface id other than -1 is set, and the letterbox is drawn.
                ClientStatusTask.sendClientStatus(-959980664);
                if (client.rootInterfaceId * -1365515457 != -1) MenuState.updateClientState(true, 1138397715);

                DisplayManager.drawLetterbox(-1643277123);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.gv(" + ')');
        }
    }

    static final void runScriptA(ScriptState state, int i) {
        try {
            TileCursor cursor;
            // The secondary flag chooses which queue's current entry and level go to
            // setFlagFromStack.
            if (state.secondary) cursor = state.secondaryQueue;
            else cursor = state.primaryQueue;

            EntryTable3.setFlagFromStack(cursor.current, cursor.level, state, (byte) 72);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.dz(" + ')');
        }
    }

    static final void pushStackInt(ScriptState state, short i) {
        try {
            // intStackSize is lowered before the read, so value is the top entry and is taken off
            // the stack; it selects the config entry and, through its upper 16 bits, the script
            // block, so 0x00030005 picks scriptBlocks[3].
            state.intStackSize -= 499135371;
            int value = state.intStack[1861835811 * state.intStackSize];
            BitUtils.setBooleanFlag(ConfigStateLogin.getConfigEntry(value, 826086191), ScriptHandler.scriptBlocks[value >> 16], state, 6291456);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.ct(" + ')');
        }
    }

    @Override
    public OrthoRenderer primary() {
        // primary, secondary, tertiary and lookup all return MODE_THREE whatever the argument.
        return OrthoRenderer.MODE_THREE;
    }

    @Override
    public OrthoRenderer secondary() {
        return OrthoRenderer.MODE_THREE;
    }

    @Override
    public OrthoRenderer lookup(int i) {
        try {
            return OrthoRenderer.MODE_THREE;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.b(" + ')');
        }
    }

    @Override
    public OrthoRenderer tertiary() {
        return OrthoRenderer.MODE_THREE;
    }

    static final long nextCounterId(byte seed) {
        try {
            // The counter advances one stored step per call; if it then reads n through its
            // multiplier, the result has n - 1 in its upper 32 bits and all lower 32 bits set. The
            // subtraction happens in int before the cast, so it wraps as an int.
            return (long) ((ClientTimer.counter += 261042857) * 1989251481 - 1) << 32 | 0xffffffffL;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.qq(" + ')');
        }
    }
}
