/*
 * Names callbacks by a numeric id and invokes them by reflection on ClassRegistry.applet: getName
 * builds a method name from the stored id, and Reflection calls that method with or without an
 * argument array. The invoke variants differ only in how they handle failure. invoke and
 * invokeNoArgs wrap RuntimeExceptions through ErrorWrapper. The Checked forms let every Throwable
 * through unchanged. The Quietly, Quiet, Safe, Discard, Later and Ignore forms drop every
 * Throwable. The fixed instances are built once during static initialisation. The static methods
 * are script operations on a ScriptState's int and string stacks, plus a parent-chain test over
 * NpcMask nodes.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class CallbackType {

    public static final CallbackType CALLBACK_6;

    public static final CallbackType CALLBACK_8;

    public static final CallbackType CALLBACK_15;

    public static final CallbackType CALLBACK_13;

    public static final CallbackType CALLBACK_2;

    public static final CallbackType CALLBACK_3;

    public static final CallbackType CALLBACK_16;

    public static final CallbackType CALLBACK_7 = new CallbackType(7);

    public static final CallbackType CALLBACK_14;

    public static final CallbackType CALLBACK_11;

    public static final CallbackType CALLBACK_1;

    public static final CallbackType CALLBACK_9;

    public static final CallbackType CALLBACK_12;

    public static final CallbackType CALLBACK_10;

    public static final CallbackType CALLBACK_17;

    static final CallbackType CALLBACK_4;

    static final CallbackType CALLBACK_5;

    /**
     * Holds the constructor argument multiplied by a constant. getName multiplies it again by a
     * second constant before turning it into text, so the reflective name comes only from getName
     * and its twins.
     */
    final int id;

    public static ClassRegistry registry;

    /**
     * Calls the method named by getName on ClassRegistry.applet with no arguments. Exceptions
     * from the call propagate.
     */
    public Object invokeNoArgs(int i) throws Throwable {
        try {
            return Reflection
                    .invokeMethod(
                            ClassRegistry.applet, getName(467671567),
                            (short) 6124);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.d(").concat(")"));
        }
    }

    public String getName(int i) {
        try {
            // the method looked up reflectively is named "_" plus this id
            return "_" + (id * 1063835601);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.m(").concat(")"));
        }
    }

    /**
     * Makes the same call as invoke, but any Throwable is dropped, so the caller gets neither a
     * result nor any sign of failure.
     */
    public void invokeQuietly(Object[] aobj) {
        try {
            invoke(aobj, 1105639785);
        } catch (Throwable throwable) { /* empty */
        }
    }

    /**
     * Passes the array to the method that getName names on ClassRegistry.applet and returns that
     * method's result. A RuntimeException comes back wrapped by ErrorWrapper; any other Throwable
     * comes back unchanged.
     */
    public Object invoke(Object[] aobj, int i) throws Throwable {
        try {
            return Reflection
                    .invokeMethodWithArgs(
                            ClassRegistry.applet, getName(-1054650715),
                            aobj, -625675572);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.b(").concat(")"));
        }
    }

    /**
     * Throws away both the result and any Throwable from invoke.
     */
    public void invokeSafe(Object[] aobj, int i) {
        try {
            try {
                invoke(aobj, -1556791230);
            } catch (Throwable throwable) { /* empty */
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.y(").concat(")"));
        }
    }

    /**
     * Throws away both the result and any Throwable from invokeNoArgs.
     */
    public void invokeNoArgsSafe(int i) {
        try {
            try {
                invokeNoArgs(1627038952);
            } catch (Throwable throwable) { /* empty */
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.z(").concat(")"));
        }
    }

    /**
     * Builds the same string as getName, without the RuntimeException wrapper; getNameCopy is
     * identical.
     */
    public String getNameAlt() {
        return "_" + (id * 1063835601);
    }

    public void invokeDiscard(Object[] aobj) {
        try {
            invoke(aobj, 215172509);
        } catch (Throwable throwable) { /* empty */
        }
    }

    /**
     * Same call as invoke with no ErrorWrapper step, so every Throwable, RuntimeExceptions
     * included, reaches the caller as thrown.
     */
    public Object invokeChecked(Object[] aobj) throws Throwable {
        return Reflection
                .invokeMethodWithArgs(ClassRegistry.applet, getName(-1739052401), aobj, -646802930);
    }

    /**
     * The no-argument counterpart of invokeChecked, with the same unwrapped failures.
     */
    public Object invokeNoArgsChecked() throws Throwable {
        return Reflection
                .invokeMethod(ClassRegistry.applet, getName(1296194190),
                        (short) 4184);
    }

    public void invokeNoArgsQuiet() {
        try {
            invokeNoArgs(1627038952);
        } catch (Throwable throwable) { /* empty */
        }
    }

    public void invokeAndIgnore(Object[] aobj) {
        try {
            invoke(aobj, -688193585);
        } catch (Throwable throwable) { /* empty */
        }
    }

    /**
     * Package-private, so only code in this package can create further callbacks.
     */
    CallbackType(int i) {
        try {
            id = i * 1396760881;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.<init>(").concat(")"));
        }
    }

    public String getNameCopy() {
        return "_" + (id * 1063835601);
    }

    public void invokeLater(Object[] aobj) {
        try {
            invoke(aobj, -632705593);
        } catch (Throwable throwable) { /* empty */
        }
    }

    /**
     * Lowers intStackSize, then reads the int at the scaled position and the int after it. It adds
     * a smaller step back and stores Comparer.countAmount(first, second, false) just below the new
     * scaled top. The net change to intStackSize is -499135371, the negation of the step added
     * back.
     */
    static final void popAdd(ScriptState context, int i) {
        try {
            context.intStackSize -= 998270742;
            int first = context.intStack[1861835811 * context.intStackSize];
            int second = context.intStack[1861835811 * context.intStackSize + 1];
            context.intStackSize += 499135371;
            context.intStack[context.intStackSize * 1861835811 - 1] = Comparer
                    .countAmount(first, second, false, -634474481);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.uh(").concat(")"));
        }
    }

    /**
     * Same stack steps as popAdd, storing first - second instead, with the usual int overflow
     * wrapping. Example: first 5 and second 8 store -3.
     */
    static final void subtractStack(ScriptState context, int i) {
        try {
            context.intStackSize -= 998270742;
            int first = context.intStack[1861835811 * context.intStackSize];
            int second = context.intStack[1861835811 * context.intStackSize + 1];
            context.intStackSize += 499135371;
            context.intStack[context.intStackSize * 1861835811 - 1] = first - second;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.aan(").concat(")"));
        }
    }

    static final void readClipboard(ScriptState context, int i) {
        try {
            // The empty string is what gets pushed when there is no clipboard, no contents,
            // contents that are not text, or null text.
            String string = "";
            if (null != SettingsPacketSender.clipboard) {
                if (i <= 1745832833) return;
                Transferable transferable = SettingsPacketSender.clipboard.getContents(null);
                if (transferable != null) {
                    if (i <= 1745832833) throw new IllegalStateException();
                    try {
                        // An exception from getTransferData, such as for contents with no string
                        // flavour, is swallowed and leaves the empty string in place.
                        string = (String) transferable
                                .getTransferData(DataFlavor.stringFlavor);
                        if (string == null) string = "";
                    } catch (Exception exception) { /* empty */
                    }
                }
            }
            // Raises count first, then writes into the slot just below the new scaled count.
            context.values[801282085 * (context.count += 1287635885) - 1] = string;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.ahu(").concat(")"));
        }
    }

    /**
     * Returns true when the ids are equal, or when either node's parent chain reaches the other
     * node. Callers therefore cannot tell which node is the ancestor. Returns false when the
     * backend or its mask table is null. Example: if A's parent is B and B's parent is C, both (A,
     * C) and (C, A) return true. The second call finds A only in the reverse walk.
     */
    public static boolean isAncestor(int child, int ancestor, int i) {
        try {
            if (null != ServiceLocator2.backend && ServiceLocator2.backend.getNpcMasks(1306904251)
                    != null) {
                if (child == ancestor) {
                    if (i >= 631165744) throw new IllegalStateException();
                    return true;
                }
                NpcMask childNode = ServiceLocator2.backend.getNpcMasks(565098452)
                        .getMask(child, (byte) 74);
                NpcMask ancestorNode = ServiceLocator2.backend.getNpcMasks(1132009423)
                        .getMask(ancestor, (byte) 89);
                NpcMask current = childNode;
                // each walk stops when it comes back to its starting node
                while (null != current) {
                    current = current.getParent(-2064313190);
                    if (current == ancestorNode) {
                        if (i >= 631165744) throw new IllegalStateException();
                        return true;
                    }
                    // A cycle back to the child ends the test with false; the reverse walk is not
                    // tried.
                    if (current == childNode) return false;
                }
                // Reached when the child's chain ended at null without meeting ancestorNode, so
                // the opposite direction is checked next.
                current = ancestorNode;
                while (null != current) {
                    if (i >= 631165744) throw new IllegalStateException();
                    current = current.getParent(1254180498);
                    if (current == childNode) return true;
                    if (current == ancestorNode) return false;
                }
                return false;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.g(").concat(")"));
        }
    }

    static final void drawOverlay(ScriptState context, byte i) {
        try {
            // context.secondary chooses which queue's cursor supplies current and level to
            // ScriptOps4.popStringArg.
            TileCursor cursor = context.secondary ? context.secondaryQueue : context.primaryQueue;
            ScriptOps4.popStringArg(cursor.current, cursor.level, context, (byte) 117);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.nq(").concat(")"));
        }
    }

    static final void setCameraPosition(ScriptState context, int i)
            throws GenericLoadException {
        try {
            // Lowers intStackSize and pushes nothing back; the two operands are read from the
            // scaled position and the slot after it.
            context.intStackSize -= 998270742;
            int value = context.intStack[context.intStackSize * 1861835811];
            int millis = context.intStack[context.intStackSize * 1861835811 + 1];
            // The same value fills all three components, so a value of -1 makes every limit
            // infinite. Example: 300 gives (300, 300, 300).
            Vector3 vector3 = Vector3.create(value, value, value);
            // -1 stands for no limit
            if (vector3.x == -1.0F) vector3.x = (1.0F / 0.0F);
            if (vector3.y == -1.0F) vector3.y = (1.0F / 0.0F);
            if (vector3.z == -1.0F) {
                if (i == 833234921) throw new IllegalStateException();
                vector3.z = (1.0F / 0.0F);
            }
            CameraManager.sceneLoader.setLowerLimit(vector3, 2015480946);
            // Converts milliseconds to seconds with float division. Example: 2500 becomes 2.5F.
            CameraManager.sceneLoader.checkZoomAllowed((float) millis / 1000.0F, (byte) 49);
            // Released only after both sceneLoader calls, so the vector must not be used after
            // this line.
            vector3.release();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.aji(").concat(")"));
        }
    }

    static final void pushKeyDown(ScriptState context, int i) {
        try {
            int[] is = context.intStack;
            // Raises intStackSize, then writes 1 or 0 into the slot just below the new scaled top,
            // according to the option's isEnabled.
            context.intStackSize += 499135371;
            int index = context.intStackSize * 1861835811 - 1;
            boolean enabled = SettingsHolder.settingsStore.option.isEnabled((byte) 28);
            if (enabled && i != 1845547063) throw new IllegalStateException();
            is[index] = (enabled
                    ? 1 : 0);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, ("ly.atq(").concat(")"));
        }
    }

    static {
        // CALLBACK_7 was already built by its field initializer. The rest are built here in this
        // order, and the fields declared after this block are initialised after it. All ids, from
        // 1 to 17 and the later ones, are distinct.
        CALLBACK_8 = new CallbackType(8);
        CALLBACK_6 = new CallbackType(6);
        CALLBACK_13 = new CallbackType(13);
        CALLBACK_2 = new CallbackType(2);
        CALLBACK_16 = new CallbackType(16);
        CALLBACK_11 = new CallbackType(11);
        CALLBACK_17 = new CallbackType(17);
        CALLBACK_14 = new CallbackType(14);
        CALLBACK_1 = new CallbackType(1);
        CALLBACK_3 = new CallbackType(3);
        CALLBACK_9 = new CallbackType(9);
        CALLBACK_12 = new CallbackType(12);
        CALLBACK_10 = new CallbackType(10);
        CALLBACK_15 = new CallbackType(15);
        CALLBACK_4 = new CallbackType(4);
        CALLBACK_5 = new CallbackType(5);
    }


    /**
     * The callback ClientStatusTask reports the canvas size, render mode and CPU-usage setting
     * through. No line gives its id, so it takes one apart from the others.
     */
    public static final CallbackType bridge = new CallbackType(50);
    /**
     * The callbacks the login (IntFormatter: the browser opened on the cache folder, the call made
     * in the reply for DeploymentMode.kind) and FileCache invoke. No line gives their ids, so each
     * takes one apart from the seventeen above.
     */
    public static final CallbackType defaultKind = new CallbackType(41);
    public static final CallbackType altKind = new CallbackType(42);
    public static final CallbackType kindJ = new CallbackType(43);

    /**
     * invokeNoArgsSafe under the name IndexedArchive.checkPlatformFlush calls it by (the same
     * dummy, 189073469, and the same deployment-mode test as IntFormatter's altKind call).
     */
    public void flush(int i) {
        invokeNoArgsSafe(i);
    }

	/**
	 * The callbacks ExpiryComparator (callbackInstance) and ClientUtil (kindY) invoke. No line says
	 * which of the numbered callbacks they are, so each takes a number apart from the others'.
	 */
	public static final CallbackType callbackInstance = new CallbackType(18);
	public static final CallbackType kindY = new CallbackType(19);

    /**
     * invokeNoArgsSafe under the name ClientStateMachine calls it by (the same dummy, 189073469, as
     * IntFormatter's twin altKind call).
     */
    public void pulse(int i) {
        invokeNoArgsSafe(i);
    }

    /**
     * RenderInfo's name for the callback its twins call altKind (the same dummy, 189073469, and the
     * same invokeNoArgsSafe call).
     */
    public static final CallbackType kindX = altKind;
}
