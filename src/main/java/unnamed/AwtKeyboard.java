/*
 * Turns AWT key and focus events on one component into queued key events and a per-frame list of
 * press, release and typed entries, keeping which keys are held. The AWT listener methods map each
 * virtual key code through keyCodeMap and push raw events onto eventQueue with enqueueKey. Once
 * per update, sync, reset, setMode or flush drains that queue in the same way. They rebuild
 * keyStates, update keyDown and stamp each event with the Shift, Control and Alt bits. Callers
 * then take entries from keyStates one by one with getSlot, getFront, getBack or getState. The
 * listener side and the draining side run under the same object lock.
 */
package unnamed;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public final class AwtKeyboard extends ClientState2 implements KeyListener, FocusListener {

    /**
     * Raw events appended by enqueueKey from the AWT thread; emptied by each drain pass and by
     * detach.
     */
    ListHandle eventQueue;

    static final int MAX_KEY_CODE = 128;

    /**
     * Entries produced by the latest drain pass, read front-first by the poll methods; every drain
     * pass empties it first, so entries not taken before the next pass are dropped.
     */
    ListHandle keyStates;

    /**
     * The component whose listeners are registered, or null when detached; the detach methods use
     * null to mean there is nothing to undo.
     */
    Component component;

    /**
     * Held state indexed by internal key code; a drain pass sets an entry on a press and clears it
     * on a release or on focus loss.
     */
    boolean[] keyDown;
    /**
     * Size of keyDown and the bound checked by isKeyDown, isEnabled and hasFlag. Every keyCodeMap
     * value, after masking with 127, is below 112, so drain passes index keyDown in range.
     */
    static final int KEY_STATE_COUNT = 112;

    /**
     * Maps AWT virtual key codes 0 to 520 to internal codes; 0 means unmapped, and bit 0x80 marks
     * keys reported only on release.
     */
    static int[] keyCodeMap;

    /**
     * Treats the event as a key release, the same as keyReleased.
     */
    public synchronized void handleKeyRelease(final KeyEvent evt) {
        dispatchKey(evt, 1, 1090375286);
    }

    /**
     * Moves listening to another component; calling detach first removes the old component's
     * listeners and clears held keys and both queues.
     */
    void attach(final Component comp, final byte b) {
        detach(-1322480953);
        component = comp;
        component.addKeyListener(this);
        component.addFocusListener(this);
    }

    /**
     * Detaches only when a component is attached. A second call, or a call before attach, returns
     * without touching the key state.
     */
    void detach(final int i) {
        if (component == null) {
            return;
        }
        component.removeKeyListener(this);
        component.removeFocusListener(this);
        component = null;
        // Clears held keys so that none stays down after listening stops, because no later release
        // can arrive.
        for (int index = 0; index < KEY_STATE_COUNT; index++) {
            keyDown[index] = false;
        }
        keyStates.unlinkAll(-1281763792);
        eventQueue.unlinkAll(-2127797935);
    }

    /**
     * Adds punctuation and bracket keys to the table on top of the static initializer. It writes
     * the same values each time, so repeated construction is harmless.
     */
    static void initKeyMapExtra() {
        keyCodeMap[44] = 71;
        keyCodeMap[45] = 26;
        keyCodeMap[46] = 72;
        keyCodeMap[47] = 73;
        keyCodeMap[59] = 57;
        keyCodeMap[61] = 27;
        keyCodeMap[91] = 42;
        keyCodeMap[92] = 74;
        keyCodeMap[93] = 43;
        keyCodeMap[192] = 28;
        keyCodeMap[222] = 58;
        // Index 520 is the highest one the 521-entry table can hold.
        keyCodeMap[520] = 59;
    }

    /**
     * Writes exactly the same twelve entries as initKeyMapExtra.
     */
    static void applyKeyMapExtra() {
        keyCodeMap[44] = 71;
        keyCodeMap[45] = 26;
        keyCodeMap[46] = 72;
        keyCodeMap[47] = 73;
        keyCodeMap[59] = 57;
        keyCodeMap[61] = 27;
        keyCodeMap[91] = 42;
        keyCodeMap[92] = 74;
        keyCodeMap[93] = 43;
        keyCodeMap[192] = 28;
        keyCodeMap[222] = 58;
        keyCodeMap[520] = 59;
    }

    /**
     * Builds both queues and the held-key array before attach registers listeners, because an AWT
     * event may reach enqueueKey as soon as addKeyListener returns.
     */
    AwtKeyboard(Component comp) {
        eventQueue = new ListHandle();
        keyStates = new ListHandle();
        keyDown = new boolean[KEY_STATE_COUNT];
        initKeyMapExtra();
        attach(comp, (byte) 23);
    }

    @Override
    public synchronized void focusLost(FocusEvent focusevent) {
        // Queues kind -1 with no key, so that the next drain pass releases every held key.
        enqueueKey(-1, '\000', 0, 1510405081);
    }

    @Override
    public synchronized void keyReleased(KeyEvent keyevent) {
        dispatchKey(keyevent, 1, 1767157734);
    }

    @Override
    public synchronized void keyTyped(KeyEvent keyevent) {
        // Characters equal to 65535, the AWT undefined-character value, and characters that
        // ScriptOpcodeHandlers does not accept as printable are left unconsumed for other
        // listeners.
        char c = keyevent.getKeyChar();
        if (c != 65535 && ScriptOpcodeHandlers.isPrintableCharacter(c, 1090908504)) {
            // A typed entry carries the character with key code -1, because it stands for text
            // rather than a physical key.
            enqueueKey(3, c, -1, 1510405081);
            keyevent.consume();
        }
    }

    @Override
    public MatchEntry getSlot(int i) {
        // Removes and returns the oldest entry of the last drain pass, or whatever pollFirst gives
        // when none remain; getFront, getBack and getState do the same.
        return (MatchEntry) keyStates.pollFirst(-621053928);
    }

    @Override
    public boolean isKeyDown(int i, int unused) {
        // Codes outside 0..111 report not held instead of throwing.
        if (i < 0 || i >= KEY_STATE_COUNT) {
            return false;
        }
        return keyDown[i];
    }

    @Override
    public MatchEntry getFront() {
        return (MatchEntry) keyStates.pollFirst(-123904819);
    }

    /**
     * Builds a modifier mask from internal codes 81, 82 and 86, which the table assigns to AWT
     * Shift (16), Control (17) and Alt (18). Shift gives 0x1, Alt gives 0x2 and Control gives 0x4;
     * for example, Shift and Control held give 5.
     */
    int getModifierBits() {
        int i = 0;
        if (keyDown[81]) {
            i |= 0x1;
        }
        if (keyDown[82]) {
            i |= 0x4;
        }
        if (keyDown[86]) {
            i |= 0x2;
        }
        return i;
    }

    /**
     * Maps one AWT key event to an internal code and queues it as kind i, where keyPressed passes
     * 0 and the release handlers pass 1.
     */
    void dispatchKey(KeyEvent keyevent, int i, int unused) {
        int code = keyevent.getKeyCode();
        if (code == 0) {
            code = 0;
        } else if (code < 0 || code >= keyCodeMap.length) {
            code = 0;
        } else {
            code = keyCodeMap[code];
            // entries flagged with 0x80 are only reported on release
            if (i == 0 && (code & 0x80) != 0) {
                // For example, AWT code 110 maps to 229; a press is dropped here, while a release
                // keeps 229 & 127 = 101.
                code = 0;
            } else {
                code &= 127;
            }
        }
        // Unmapped keys are neither queued nor consumed, so they still reach other listeners.
        if (code != 0) {
            enqueueKey(i, (char) 65535, code, 1510405081);
            keyevent.consume();
        }
    }

    @Override
    public MatchEntry getBack() {
        return (MatchEntry) keyStates.pollFirst(751110628);
    }

    public synchronized void handleKeyRelease2(KeyEvent keyevent) {
        dispatchKey(keyevent, 1, -345516883);
    }

    @Override
    public synchronized void keyPressed(KeyEvent keyevent) {
        // Pressing a key queues kind 0; auto-repeat presses are queued too and are filtered in the
        // drain pass.
        dispatchKey(keyevent, 0, 1369525769);
    }

    @Override
    public void focusGained(FocusEvent focusevent) {
        /* empty */
    }

    public void ignoreFocusGainedEvent(FocusEvent focusevent) {
        /* empty */
    }

    /**
     * Records kind, character and code with the current monotonic time; callers hold the object
     * lock, so the queue is appended under the same lock that drain passes use.
     */
    void enqueueKey(int i, char c, int code, int unused) {
        KeyInputEvent event = new KeyInputEvent();
        event.type = (-1128193225 * i);
        event.keyChar = c;
        event.keyCode = (-1918930825 * code);
        event.time = (4932867591678917019L * Clock.monotonicTimeChecked((byte) 1));
        eventQueue.linkLast(event, -1364105110);
    }

    @Override
    public boolean isEnabled(int i) {
        if (i < 0 || i >= KEY_STATE_COUNT) {
            return false;
        }
        return keyDown[i];
    }

    @Override
    public boolean hasFlag(int i) {
        if (i < 0 || i >= KEY_STATE_COUNT) {
            return false;
        }
        return keyDown[i];
    }

    /**
     * Drains eventQueue into keyStates. It branches on the scaled type of each event equalling 0,
     * 1, -1 or 3, the same kinds that keyPressed, keyReleased, focusLost and keyTyped pass to
     * enqueueKey.
     */
    @Override
    public synchronized void sync() {
        keyStates.unlinkAll(984935212);
        for (KeyInputEvent event = ((KeyInputEvent)
                                    eventQueue.pollFirst(351840024));
             event != null;
             event = ((KeyInputEvent)
                      eventQueue.pollFirst(947002638))) {
            // Modifiers are read before this event updates keyDown, so pressing Shift alone
            // carries no Shift bit, while its release still carries 0x1.
            event.modifiers
                = (getModifierFlags(-42374269) * -209608797);
            if (1528824455 * event.type == 0) {
                // Only the first press of a key that is not already held adds an extra press
                // entry; repeats while it is held skip this.
                if (!keyDown[-1303287481 * event.keyCode]) {
                    KeyInputEvent pressEvent
                        = new KeyInputEvent();
                    pressEvent.type = 0;
                    pressEvent.keyChar = (char) 65535;
                    pressEvent.keyCode
                        = 1 * event.keyCode;
                    pressEvent.time = event.time * 1L;
                    pressEvent.modifiers
                        = 1 * event.modifiers;
                    keyStates.linkLast(pressEvent, -1364105110);
                    keyDown[event.keyCode * -1303287481] = true;
                }
                // The original event is relinked with a different type constant. A first press
                // therefore gives two entries, and each repeat gives one.
                event.type = 2038580846;
                keyStates.linkLast(event, -1364105110);
            } else if (1 == event.type * 1528824455) {
                // A release of a key not held, such as one after focus loss already released it,
                // is dropped.
                if (keyDown[-1303287481 * event.keyCode]) {
                    keyStates.linkLast(event, -1364105110);
                    keyDown[event.keyCode * -1303287481] = false;
                }
            } else if (-1 == event.type * 1528824455) {
                // focus lost: release every held key
                for (int i = 0; i < KEY_STATE_COUNT; i++) {
                    if (keyDown[i]) {
                        KeyInputEvent releaseEvent
                            = new KeyInputEvent();
                        // Each synthesized release takes the focus event's time and modifiers, so
                        // they all share one timestamp.
                        releaseEvent.type = -1128193225;
                        releaseEvent.keyChar = (char) 65535;
                        releaseEvent.keyCode = -1918930825 * i;
                        releaseEvent.time
                            = event.time * 1L;
                        releaseEvent.modifiers
                            = event.modifiers * 1;
                        keyStates.linkLast(releaseEvent, -1364105110);
                        keyDown[i] = false;
                    }
                }
            } else if (3 == event.type * 1528824455) {
                // Typed characters pass straight through without touching keyDown.
                keyStates.linkLast(event, -1364105110);
            }
        }
    }

    /**
     * Same mask as getModifierBits; drain passes store it, scaled, in each event.
     */
    int getModifierFlags(int i) {
        int flags = 0;
        if (keyDown[81]) {
            flags |= 0x1;
        }
        if (keyDown[82]) {
            flags |= 0x4;
        }
        if (keyDown[86]) {
            flags |= 0x2;
        }
        return flags;
    }

    /**
     * Grows the script integer stack and writes the scaled inputHandler count into the slot just
     * below the new top.
     */
    static final void pushConfigValue(ScriptState scriptstate, short i) {
        scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1]
            = scriptstate.inputHandler.count * 1842711405;
    }

    /**
     * Same drain pass as sync, with the same order and the same effects on keyDown and keyStates.
     */
    @Override
    public synchronized void reset() {
        keyStates.unlinkAll(1017512758);
        for (KeyInputEvent event = ((KeyInputEvent)
                                    eventQueue.pollFirst(-363159753));
             event != null;
             event = ((KeyInputEvent)
                      eventQueue.pollFirst(-560227002))) {
            event.modifiers
                = (getModifierFlags(-1289165688) * -209608797);
            if (1528824455 * event.type == 0) {
                if (!keyDown[-1303287481 * event.keyCode]) {
                    KeyInputEvent pressEvent
                        = new KeyInputEvent();
                    pressEvent.type = 0;
                    pressEvent.keyChar = (char) 65535;
                    pressEvent.keyCode
                        = 1 * event.keyCode;
                    pressEvent.time = event.time * 1L;
                    pressEvent.modifiers
                        = 1 * event.modifiers;
                    keyStates.linkLast(pressEvent, -1364105110);
                    keyDown[event.keyCode * -1303287481] = true;
                }
                event.type = 2038580846;
                keyStates.linkLast(event, -1364105110);
            } else if (1 == event.type * 1528824455) {
                if (keyDown[-1303287481 * event.keyCode]) {
                    keyStates.linkLast(event, -1364105110);
                    keyDown[event.keyCode * -1303287481] = false;
                }
            } else if (-1 == event.type * 1528824455) {
                for (int i = 0; i < KEY_STATE_COUNT; i++) {
                    if (keyDown[i]) {
                        KeyInputEvent releaseEvent
                            = new KeyInputEvent();
                        releaseEvent.type = -1128193225;
                        releaseEvent.keyChar = (char) 65535;
                        releaseEvent.keyCode = -1918930825 * i;
                        releaseEvent.time
                            = event.time * 1L;
                        releaseEvent.modifiers
                            = event.modifiers * 1;
                        keyStates.linkLast(releaseEvent, -1364105110);
                        keyDown[i] = false;
                    }
                }
            } else if (3 == event.type * 1528824455) {
                keyStates.linkLast(event, -1364105110);
            }
        }
    }

    /**
     * A third copy of the Shift, Control and Alt mask logic.
     */
    int getModifierMask() {
        int i = 0;
        if (keyDown[81]) {
            i |= 0x1;
        }
        if (keyDown[82]) {
            i |= 0x4;
        }
        if (keyDown[86]) {
            i |= 0x2;
        }
        return i;
    }

    /**
     * Ignores i and runs the same drain pass as sync.
     */
    @Override
    public synchronized void setMode(int i) {
        keyStates.unlinkAll(-553358894);
        for (KeyInputEvent event = ((KeyInputEvent)
                                    eventQueue.pollFirst(-418792811));
             event != null;
             event = ((KeyInputEvent)
                      eventQueue.pollFirst(1859245131))) {
            event.modifiers
                = (getModifierFlags(-1650717389) * -209608797);
            if (1528824455 * event.type == 0) {
                if (!keyDown[-1303287481 * event.keyCode]) {
                    KeyInputEvent pressEvent
                        = new KeyInputEvent();
                    pressEvent.type = 0;
                    pressEvent.keyChar = (char) 65535;
                    pressEvent.keyCode
                        = 1 * event.keyCode;
                    pressEvent.time = event.time * 1L;
                    pressEvent.modifiers
                        = 1 * event.modifiers;
                    keyStates.linkLast(pressEvent, -1364105110);
                    keyDown[event.keyCode * -1303287481] = true;
                }
                event.type = 2038580846;
                keyStates.linkLast(event, -1364105110);
            } else if (1 == event.type * 1528824455) {
                if (keyDown[-1303287481 * event.keyCode]) {
                    keyStates.linkLast(event, -1364105110);
                    keyDown[event.keyCode * -1303287481] = false;
                }
            } else if (-1 == event.type * 1528824455) {
                for (int key = 0; key < KEY_STATE_COUNT; key++) {
                    if (keyDown[key]) {
                        KeyInputEvent releaseEvent
                            = new KeyInputEvent();
                        releaseEvent.type = -1128193225;
                        releaseEvent.keyChar = (char) 65535;
                        releaseEvent.keyCode
                            = -1918930825 * key;
                        releaseEvent.time
                            = event.time * 1L;
                        releaseEvent.modifiers
                            = event.modifiers * 1;
                        keyStates.linkLast(releaseEvent, -1364105110);
                        keyDown[key] = false;
                    }
                }
            } else if (3 == event.type * 1528824455) {
                keyStates.linkLast(event, -1364105110);
            }
        }
    }

    /**
     * Same teardown as detach, including the early return when no component is attached.
     */
    void detachAll() {
        if (component == null) {
            return;
        }
        component.removeKeyListener(this);
        component.removeFocusListener(this);
        component = null;
        for (int i = 0; i < KEY_STATE_COUNT; i++) {
            keyDown[i] = false;
        }
        keyStates.unlinkAll(499230414);
        eventQueue.unlinkAll(41980941);
    }

    static {
        // 521 entries cover AWT codes 0 through 520; codes not listed here stay 0 and are dropped.
        keyCodeMap = new int[521];
        keyCodeMap[8] = 85;
        keyCodeMap[9] = 80;
        keyCodeMap[10] = 84;
        keyCodeMap[12] = 91;
        // Shift, Control and Alt map to 81, 82 and 86, the indices that the modifier masks read.
        keyCodeMap[16] = 81;
        keyCodeMap[17] = 82;
        keyCodeMap[18] = 86;
        keyCodeMap[27] = 13;
        keyCodeMap[32] = 83;
        keyCodeMap[33] = 104;
        keyCodeMap[34] = 105;
        keyCodeMap[35] = 103;
        keyCodeMap[36] = 102;
        keyCodeMap[37] = 96;
        keyCodeMap[38] = 98;
        keyCodeMap[39] = 97;
        keyCodeMap[40] = 99;
        keyCodeMap[48] = 25;
        keyCodeMap[49] = 16;
        keyCodeMap[50] = 17;
        keyCodeMap[51] = 18;
        keyCodeMap[52] = 19;
        keyCodeMap[53] = 20;
        keyCodeMap[54] = 21;
        keyCodeMap[55] = 22;
        keyCodeMap[56] = 23;
        keyCodeMap[57] = 24;
        keyCodeMap[65] = 48;
        keyCodeMap[66] = 68;
        keyCodeMap[67] = 66;
        keyCodeMap[68] = 50;
        keyCodeMap[69] = 34;
        keyCodeMap[70] = 51;
        keyCodeMap[71] = 52;
        keyCodeMap[72] = 53;
        keyCodeMap[73] = 39;
        keyCodeMap[74] = 54;
        keyCodeMap[75] = 55;
        keyCodeMap[76] = 56;
        keyCodeMap[77] = 70;
        keyCodeMap[78] = 69;
        keyCodeMap[79] = 40;
        keyCodeMap[80] = 41;
        keyCodeMap[81] = 32;
        keyCodeMap[82] = 35;
        keyCodeMap[83] = 49;
        keyCodeMap[84] = 36;
        keyCodeMap[85] = 38;
        keyCodeMap[86] = 67;
        keyCodeMap[87] = 33;
        keyCodeMap[88] = 65;
        keyCodeMap[89] = 37;
        keyCodeMap[90] = 64;
        // Numeric keypad digits 96 to 105 share the internal codes of the top-row digits 48 to 57.
        keyCodeMap[96] = 25;
        keyCodeMap[97] = 16;
        keyCodeMap[98] = 17;
        keyCodeMap[99] = 18;
        keyCodeMap[100] = 19;
        keyCodeMap[101] = 20;
        keyCodeMap[102] = 21;
        keyCodeMap[103] = 22;
        keyCodeMap[104] = 23;
        keyCodeMap[105] = 24;
        keyCodeMap[106] = 89;
        keyCodeMap[107] = 87;
        keyCodeMap[109] = 88;
        keyCodeMap[110] = 229;
        keyCodeMap[111] = 90;
        keyCodeMap[112] = 1;
        keyCodeMap[113] = 2;
        keyCodeMap[114] = 3;
        keyCodeMap[115] = 4;
        keyCodeMap[116] = 5;
        keyCodeMap[117] = 6;
        keyCodeMap[118] = 7;
        keyCodeMap[119] = 8;
        keyCodeMap[120] = 9;
        keyCodeMap[121] = 10;
        keyCodeMap[122] = 11;
        keyCodeMap[123] = 12;
        keyCodeMap[127] = 101;
        // These entries have bit 0x80 set, so presses are dropped. On release, 128 masks to 0 and
        // is dropped as well, while 129 becomes 1.
        keyCodeMap[128] = 128;
        keyCodeMap[129] = 129;
        keyCodeMap[130] = 130;
        keyCodeMap[131] = 131;
        keyCodeMap[132] = 132;
        keyCodeMap[133] = 133;
        keyCodeMap[134] = 134;
        keyCodeMap[135] = 135;
        keyCodeMap[136] = 136;
        keyCodeMap[137] = 137;
        keyCodeMap[138] = 138;
        keyCodeMap[139] = 139;
        keyCodeMap[140] = 140;
        keyCodeMap[141] = 141;
        keyCodeMap[142] = 142;
        keyCodeMap[143] = 143;
        keyCodeMap[150] = 150;
        keyCodeMap[151] = 151;
        keyCodeMap[152] = 152;
        keyCodeMap[153] = 153;
        keyCodeMap[155] = 100;
        keyCodeMap[160] = 160;
        keyCodeMap[161] = 161;
        keyCodeMap[162] = 162;
    }

    /**
     * Treats the event as a key press, the same as keyPressed.
     */
    public synchronized void handleKeyPress(KeyEvent keyevent) {
        dispatchKey(keyevent, 0, 1813819705);
    }

    @Override
    public void setQuality(byte i) {
        // Ignores the argument and only detaches from the component.
        detach(-101170659);
    }

    public synchronized void clearFocusKeys(FocusEvent focusevent) {
        // Same as focusLost: it queues a release of all held keys.
        enqueueKey(-1, '\000', 0, 1510405081);
    }

    @Override
    public MatchEntry getState() {
        return (MatchEntry) keyStates.pollFirst(-950112012);
    }

    @Override
    public void close() {
        // Closing detaches the component and clears all queued and held state.
        detach(-2039641728);
    }

    /**
     * Same mapping as dispatchKey but not synchronized itself, so callers should hold the object
     * lock before it reaches enqueueKey.
     */
    void dispatchKeyEvent(KeyEvent keyevent, int i) {
        int code = keyevent.getKeyCode();
        if (code == 0) {
            code = 0;
        } else if (code < 0 || code >= keyCodeMap.length) {
            code = 0;
        } else {
            code = keyCodeMap[code];
            if (i == 0 && (code & 0x80) != 0) {
                code = 0;
            } else {
                code &= 127;
            }
        }
        if (code != 0) {
            enqueueKey(i, (char) 65535, code, 1510405081);
            keyevent.consume();
        }
    }

    /**
     * Same filter as keyTyped, under the object lock.
     */
    public synchronized void onKeyTypedFiltered(KeyEvent keyevent) {
        char c = keyevent.getKeyChar();
        if (c != 65535 && ScriptOpcodeHandlers.isPrintableCharacter(c, 134255611)) {
            enqueueKey(3, c, -1, 1510405081);
            keyevent.consume();
        }
    }

    public void ignoreFocusLostEvent(FocusEvent focusevent) {
        /* empty */
    }

    /**
     * Same as attach: detach first, then register both listeners on the new component.
     */
    void reattach(Component component) {
        detach(786021144);
        this.component = component;
        this.component.addKeyListener(this);
        this.component.addFocusListener(this);
    }

    /**
     * Another copy of detach's teardown.
     */
    void clearState() {
        if (component == null) {
            return;
        }
        component.removeKeyListener(this);
        component.removeFocusListener(this);
        component = null;
        for (int i = 0; i < KEY_STATE_COUNT; i++) {
            keyDown[i] = false;
        }
        keyStates.unlinkAll(-203053404);
        eventQueue.unlinkAll(-305801468);
    }

    /**
     * Another copy of detach's teardown.
     */
    void detachReset() {
        if (component == null) {
            return;
        }
        component.removeKeyListener(this);
        component.removeFocusListener(this);
        component = null;
        for (int i = 0; i < KEY_STATE_COUNT; i++) {
            keyDown[i] = false;
        }
        keyStates.unlinkAll(-29423976);
        eventQueue.unlinkAll(-1196930992);
    }

    /**
     * Same as enqueueKey without the unused argument; it is not synchronized, so callers need the
     * object lock.
     */
    void enqueueEvent(int i, char c, int code) {
        KeyInputEvent event = new KeyInputEvent();
        event.type = (-1128193225 * i);
        event.keyChar = c;
        event.keyCode = (-1918930825 * code);
        event.time = (4932867591678917019L * Clock.monotonicTimeChecked((byte) 1));
        eventQueue.linkLast(event, -1364105110);
    }

    /**
     * Another copy of the drain pass in sync.
     */
    @Override
    public synchronized void flush() {
        keyStates.unlinkAll(-1838369108);
        for (KeyInputEvent event = ((KeyInputEvent)
                                    eventQueue.pollFirst(883479242));
             event != null;
             event = ((KeyInputEvent)
                      eventQueue.pollFirst(1495224375))) {
            event.modifiers
                = (getModifierFlags(-360613858) * -209608797);
            if (1528824455 * event.type == 0) {
                if (!keyDown[-1303287481 * event.keyCode]) {
                    KeyInputEvent pressEvent
                        = new KeyInputEvent();
                    pressEvent.type = 0;
                    pressEvent.keyChar = (char) 65535;
                    pressEvent.keyCode
                        = 1 * event.keyCode;
                    pressEvent.time = event.time * 1L;
                    pressEvent.modifiers
                        = 1 * event.modifiers;
                    keyStates.linkLast(pressEvent, -1364105110);
                    keyDown[event.keyCode * -1303287481] = true;
                }
                event.type = 2038580846;
                keyStates.linkLast(event, -1364105110);
            } else if (1 == event.type * 1528824455) {
                if (keyDown[-1303287481 * event.keyCode]) {
                    keyStates.linkLast(event, -1364105110);
                    keyDown[event.keyCode * -1303287481] = false;
                }
            } else if (-1 == event.type * 1528824455) {
                for (int i = 0; i < KEY_STATE_COUNT; i++) {
                    if (keyDown[i]) {
                        KeyInputEvent releaseEvent
                            = new KeyInputEvent();
                        releaseEvent.type = -1128193225;
                        releaseEvent.keyChar = (char) 65535;
                        releaseEvent.keyCode = -1918930825 * i;
                        releaseEvent.time
                            = event.time * 1L;
                        releaseEvent.modifiers
                            = event.modifiers * 1;
                        keyStates.linkLast(releaseEvent, -1364105110);
                        keyDown[i] = false;
                    }
                }
            } else if (3 == event.type * 1528824455) {
                keyStates.linkLast(event, -1364105110);
            }
        }
    }

    /**
     * Fetches the cached object of kind 7 with the given id and releases it.
     */
    public static void runTask(int id, int unused) {
        ScriptObject task = ObjectFactory.lookupCached(7, id);
        task.release(1443742315);
    }
}
