/*
 * Runs update passes and also holds stand-alone decode, render and script-stack helpers. The three
 * loop methods each repeat one pass until the owning system's stopped flag is set, pausing 25 ms
 * between passes. Each pass fetches a map from update groups to target arrays, skips disabled
 * groups and calls update on every target of the others. An exception ends the loop and is handed
 * to the error reporter. The static helpers share no state with the poller: each works only on the
 * buffer, script context or globals it is given or names.
 */
package unnamed;
import java.util.HashMap;
import java.util.Iterator;

class UpdateGroupPoller implements Runnable {
	/**
	 * Thread entry point; returns only once the owner is stopped or an exception is thrown.
	 */
	@Override
	public void run() {
		try {
			while (!this.owner.stopped) {
				// The map is fetched again on every pass, so groups and targets added or removed
				// on the owner between passes take effect on the next pass.
				HashMap hashmap = this.owner.getUpdateTargets(-630363268);
				Iterator iterator = hashmap.keySet().iterator();
				while (iterator.hasNext()) {
					UpdateGroup group = (UpdateGroup) iterator.next();
					// A disabled group is passed over for this pass only; it is checked again on
					// the next pass.
					if (!group.disabled) {
						UpdateTarget[] targets = ((UpdateTarget[]) hashmap.get(group));
						for (int i = 0; i < targets.length; i++)
							targets[i].update(-281370985);
					}
				}
				// Without this pause the loop would spin continuously while the owner is running.
				TimerControl.sleep(25L);
			}
		} catch (Exception exception) {
			// Reporting happens once, outside the loop, so any failing target stops all later
			// passes, not just the current one.
			ErrorReporter.report(null, exception, 591548872);
		}
	}

	/**
	 * Same pass loop as run, called directly rather than through Runnable; it blocks the calling
	 * thread until the owner stops.
	 */
	public void runUpdates() {
		try {
			while (!this.owner.stopped) {
				HashMap hashmap = this.owner.getUpdateTargets(-1441863426);
				Iterator iterator = hashmap.keySet().iterator();
				while (iterator.hasNext()) {
					UpdateGroup group = (UpdateGroup) iterator.next();
					if (!group.disabled) {
						UpdateTarget[] targets = ((UpdateTarget[]) hashmap.get(group));
						for (int i = 0; i < targets.length; i++)
							targets[i].update(1626775010);
					}
				}
				TimerControl.sleep(25L);
			}
		} catch (Exception exception) {
			ErrorReporter.report(null, exception, -88676641);
		}
	}

	/**
	 * Another copy of the same blocking pass loop, differing only in the constant arguments it
	 * passes.
	 */
	public void runUpdatesAlt() {
		try {
			while (!this.owner.stopped) {
				HashMap hashmap = this.owner.getUpdateTargets(-1199918209);
				Iterator iterator = hashmap.keySet().iterator();
				while (iterator.hasNext()) {
					UpdateGroup group = (UpdateGroup) iterator.next();
					if (!group.disabled) {
						UpdateTarget[] targets = ((UpdateTarget[]) hashmap.get(group));
						for (int i = 0; i < targets.length; i++)
							targets[i].update(-328087128);
					}
				}
				TimerControl.sleep(25L);
			}
		} catch (Exception exception) {
			ErrorReporter.report(null, exception, 1887864487);
		}
	}

	UpdateGroupPoller(UpdatingSystem system) {
		this.owner = system;
	}

	/**
	 * Reads a type id from the buffer, resolves its property type and constructs the matching
	 * typed object, which then reads its own fields from the same buffer. Ids 5 and 30 share one
	 * class with opposite boolean arguments, and ids 7, 9, 12 and 24 share another, differing in
	 * their two int arguments. Values 17, 20, 25 and anything not listed fall through and return
	 * null.
	 */
	static TypedObject readTypedObject(RSByteBuffer buffer, byte unused) {
		int typeId = buffer.readId((short) 3844);
		PropertyType propertyType = DataUtil.getPropertyType(typeId, -1267794256);
		TypedObject result = null;
		switch (propertyType.id * -604899127) {
		case 0:
			result = new TypedObjectType0(buffer);
			break;
		case 1:
			result = new TypedObjectType1(buffer);
			break;
		case 2:
			result = new TypedObjectType2(buffer);
			break;
		case 3:
			result = new TypedObjectType3(buffer);
			break;
		case 4:
			result = new TypedObjectType4(buffer);
			break;
		case 5:
			result = new BooleanTypedObject(buffer, false);
			break;
		case 6:
			result = new TypedObjectType6(buffer);
			break;
		case 7:
			result = new FlaggedTypedObject(buffer, 1, 1);
			break;
		case 8:
			result = new TypedObjectType8(buffer);
			break;
		case 9:
			result = new FlaggedTypedObject(buffer, 0, 0);
			break;
		case 10:
			result = new TypedObjectType10(buffer);
			break;
		case 11:
			result = new TypedObjectType11(buffer);
			break;
		case 12:
			result = new FlaggedTypedObject(buffer, 0, 1);
			break;
		case 13:
			result = new TypedObjectType13(buffer);
			break;
		case 14:
			result = new TypedObjectType14(buffer);
			break;
		case 15:
			result = new TypedObjectType15(buffer);
			break;
		case 16:
			result = new TypedObjectType16(buffer);
			break;
		case 18:
			result = new TypedObjectType18(buffer);
			break;
		case 19:
			result = new TypedObjectType19(buffer);
			break;
		case 21:
			result = new TypedObjectType21(buffer);
			break;
		case 22:
			result = new TypedObjectType22(buffer);
			break;
		case 23:
			result = new TypedObjectType23(buffer);
			break;
		case 24:
			result = new FlaggedTypedObject(buffer, 1, 0);
			break;
		case 26:
			result = new TypedObjectType26(buffer);
			break;
		case 27:
			result = new TypedObjectType27(buffer);
			break;
		case 28:
			result = new TypedObjectType28(buffer);
			break;
		case 29:
			result = new TypedObjectType29(buffer);
			break;
		case 30:
			result = new BooleanTypedObject(buffer, true);
			break;
		}
		return result;
	}

	/**
	 * Returns null when no render system is active; otherwise basic selects the renderer that
	 * ignores options, and false selects the one that is given them.
	 */
	public static Renderer createRenderer(RenderConfig config, int id, RenderCallback callback, boolean basic, RenderOptions options, byte unused) {
		if (RenderGlobals.activeSystem != null) {
			if (basic)
				return (new BasicRenderer(config, id, (RenderGlobals.activeSystem), callback));
			return (new OptionedRenderer(config, id, RenderGlobals.activeSystem, callback, options));
		}
		return null;
	}

	/**
	 * Replaces the int on top of the stack in place: the id in that slot is looked up as a
	 * definition entry and the slot is overwritten with the entry's derived value, so the stack
	 * size is unchanged.
	 */
	static void executeGetField(ScriptContext context, byte unused) {
		context.intStack[context.intStackSize * -524809437 - 1] = ((DefinitionEntry) Definitions.entryLoader.getEntry(context.intStack[-524809437 * context.intStackSize - 1], -1590434303)).value * 221687983;
	}

	/**
	 * Supplies both the stopped flag that ends each loop and the group-to-targets map each pass
	 * reads.
	 */
	final UpdatingSystem owner;

	/**
	 * Pops one string, and when a trigger lookup on it finds a match, drops its last character
	 * before parsing. For example "abc!" becomes "abc". The parsed arguments are stored on the
	 * target, which is then flagged as having arguments.
	 */
	static final void setStringResult(HookTarget target, HookSource source, ScriptContext context, int unused) {
		String string = (String) context.objectStack[(context.objectStackSize -= -1703722911) * 201286561];
		if (TriggerLookup.find(string, context, 212298313) != null)
			string = string.substring(0, string.length() - 1);
		target.arguments = ArgumentParser.parse(string, context, (byte) -113);
		target.hasArguments = true;

	}

	/**
	 * Lowers the stack size first, then reads the array id and index from the two adjacent slots
	 * at that new size. It pushes the selected element back in their place, so one value replaces
	 * the two inputs.
	 */
	static final void popArrayElement(ScriptContext context, byte unused) {
		context.intStackSize -= -1210124010;
		int arrayId = context.intStack[-524809437 * context.intStackSize];
		int index = context.intStack[1 + -524809437 * context.intStackSize];
		IntArrayEntry array = ArrayStore.arrays.getArray(arrayId, -604772380);
		int value = array.values[index];
		// An index outside the stored array throws rather than pushing a value.
		context.intStack[(context.intStackSize += 1542421643) * -524809437 - 1] = value;

	}

	/**
	 * Takes three strings from consecutive object-stack slots and a flag from the int stack, where
	 * only the value 1 counts as true, then passes them to the dispatcher together with a fixed
	 * true argument.
	 */
	static final void dispatchStringCommand(ScriptContext context, int unused) {
		context.objectStackSize -= -816201437;
		CommandDispatcher.dispatch((String) context.objectStack[context.objectStackSize * 201286561], (String) context.objectStack[1 + 201286561 * context.objectStackSize], (String) context.objectStack[2 + context.objectStackSize * 201286561], context.intStack[(context.intStackSize -= 1542421643) * -524809437] == 1, true, 983913427);

	}

	/**
	 * Sends the entry's index and name only when the list exists, the index is in range and the
	 * entry's status is -1. Any other case sends nothing.
	 */
	public static final void sendPlayerIndexAndName(int index, byte unused) {
		if (ArchiveState.archiveList != null && index >= 0 && index < ArchiveState.archiveList.count * 1018925289) {
			IndexedArchive archive = ArchiveState.archiveList.entries[index];
			if (archive.status == -1) {
				ToggleState3 state = StateProvider.getState(-816060376);
				PacketFrame frame = PacketFactory.createBuffer(OutgoingPacket.indexAndNamePacket, state.encoder, 1884818121);
				// The declared size is two plus the encoded length of the name; a name that
				// encodes to 6 bytes gives a size of 8. The index and name are then written in
				// that order.
				frame.buffer.writeSize(2 + DataUtil.getEncodedLength(archive.name, (byte) 1), -1493400421);
				frame.buffer.writeValue(index, (short) 15404);
				frame.buffer.writeString(archive.name, -2041907313);
				state.send(frame, -1797718470);
			}

		}
	}
}
