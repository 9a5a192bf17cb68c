/*
 * Holds seven fixed ActionQueue instances and a set of static handlers that script opcodes call.
 * The static block builds the seven instances; values() and copyValues() hand them out in one
 * fixed order. The handlers pop arguments from a ScriptState's int or object stack, look up a
 * component or build a packet, and pass the work on. openUrl chooses among several ways to open a
 * link.
 */
package unnamed;
import java.awt.Desktop;
import java.net.URI;

public class ActionQueue implements Keyed {

	static ActionQueue ACTION_1;
	static ActionQueue ACTION_2;
	static ActionQueue ACTION_3;
	static ActionQueue ACTION_4;
	static ActionQueue ACTION_5;
	static ActionQueue ACTION_6;
	static ActionQueue ACTION_7;
	int index;
	int value;

	@Override
	public int getValue(int dummy) {
		// getValue, getFlags and getMask all return this same product of value and one constant,
		// and each ignores its argument.
		return -768963371 * this.value;
	}

	static ActionQueue[] values() {
		// The order is neither declaration order nor construction order. copyValues returns the
		// same order, and each call builds a new array.
		return new ActionQueue[]{ACTION_1, ACTION_3, ACTION_7, ACTION_2, ACTION_5, ACTION_6, ACTION_4};
	}

	/**
	 * Both arguments are stored multiplied by constants, and the getters read value back through a
	 * different constant.
	 */
	ActionQueue(int index, int value) {
		this.index = 814036587 * index;
		this.value = -289256323 * value;
	}

	static {
		// Indexes 0 to 6 and values 1 to 7 are each used by exactly one of the seven instances.
		ACTION_7 = new ActionQueue(5, 1);
		ACTION_2 = new ActionQueue(6, 2);
		ACTION_4 = new ActionQueue(4, 3);
		ACTION_3 = new ActionQueue(0, 4);
		ACTION_1 = new ActionQueue(1, 5);
		ACTION_6 = new ActionQueue(2, 6);
		ACTION_5 = new ActionQueue(3, 7);
	}

	static ActionQueue[] copyValues() {
		return new ActionQueue[]{ACTION_1, ACTION_3, ACTION_7, ACTION_2, ACTION_5, ACTION_6, ACTION_4};
	}

	@Override
	public int getFlags() {
		return -768963371 * this.value;
	}

	@Override
	public int getMask() {
		return -768963371 * this.value;
	}

	static final void executeNavigateTo(ScriptState state, int dummy) {
		// The stack size is adjusted by one constant and then multiplied by another, which gives
		// the slot of the popped component id.
		int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent component = ConfigLookup.getConfigEntry(componentId, 648355442);
		ScriptBranchMode.setComponentScriptValue(component, state, -1689571308);
	}

	static final void compareStrings(ScriptState state, int dummy) {
		// One step on the object stack size pops two strings, and they are read from two adjacent
		// slots.
		state.objectStackSize -= -1719695526;
		String first = (String) state.objectStack[801282085 * state.objectStackSize];
		String second = (String) state.objectStack[1 + 801282085 * state.objectStackSize];
		// The size is raised first, so the scaled size minus one is the slot just pushed.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = LocType.compare(first, second, 2144762279);
	}

	static final void pushClientValue(ScriptState state, short dummy) {
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1956287621 * client.privacyMode;
	}

	public static void applyLimit(ScriptFrame frame, int dummy) {
		// Runs the frame through ScriptRunner, passing 200000 as the second argument.
		ScriptRunner.invokeScriptWithArgs(frame, 200000, 232662158);
	}

	static final void sleepQuietly(long millis) {
		// An interrupt only ends the sleep early; it is neither rethrown nor reported.
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}

	}

	static int getLimit(byte dummy) {
		return 13;
	}

	static final void executeTypedOp(ScriptState state, int dummy) {
		int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent component = ConfigLookup.getConfigEntry(componentId, 700973849);
		// The top bits of the component id select the flags entry, so id 0x00050003 uses entry 5.
		ClientFlags flags = HandlerTable.clientFlagsTable[componentId >> 16];
		ModeOption.popPosition(component, flags, state, (byte) 38);
	}

	public static void openUrl(String url, boolean external, String target, boolean skipDesktop, int dummy) {
		if (external) {
			// A successful browse returns at once; a failed one falls through to the launchers
			// below.
			if (!skipDesktop && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI(url));
					return;
				} catch (Exception e) {
				}
			}

			// Fall back to the platform-specific launcher
			if (BrowserLauncher.osName.startsWith("win") && !skipDesktop) {
				ByteDecoder.openUrlInternal(url, 0, 2082936122);
			} else if (BrowserLauncher.osName.startsWith("mac")) {
				MenuGroupRenderer.openUrlFallback(url, 1, target, (byte) 9);
			} else {
				ByteDecoder.openUrlInternal(url, 2, 2082936122);
			}
		} else {
			// Links that are not external always use mode 3 and ignore the OS and target.
			ByteDecoder.openUrlInternal(url, 3, 2082936122);
		}

	}

	static final void sendStringPacket(ScriptState state, int dummy) {
		String text = (String) state.objectStack[(state.objectStackSize -= 1287635885) * 801282085];
		OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.STRING_PACKET, client.connection.outCipher, 2058903242);
		// The encoded size is written as one byte, and the string follows it.
		packet.stream.writeByte(IcmpTask.getEncodedStringSize(text, -1184775182), 761603181);
		packet.stream.writeString(text, -1648495022);
		client.connection.preparePacket(packet, -1045975934);
	}

	static final void executeOp2(ScriptState state, int dummy) {
		int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent component = ConfigLookup.getConfigEntry(componentId, 1361654679);
		ClientFlags flags = HandlerTable.clientFlagsTable[componentId >> 16];
		// This follows the same pop-and-lookup path as executeTypedOp but runs the layout routine.
		ReportSender.runComponentLayout(component, flags, state, (byte) -71);
	}
}
