/*
 * Abstract base for objects that pair a SceneRenderer with an Animator and are updated from a
 * packet stream. readUpdates and readFlagUpdates both loop over key bytes until a 0 key. Keys with
 * a known SortEntry are handled in place and change the texture mode, the animator or the enabled
 * flag. Any other key goes to the subclass through applyUpdate. Several identical checks report
 * whether both renderer and animator are set, and the createInstance methods pass this object to
 * the renderer. Static script helpers pop arguments from a script state's stacks and push or store
 * results.
 */
package unnamed;
public abstract class FileSystem implements ConfigDefinition {
	public Animator animator;
	public int priority;
	public TextureMode identifier = TextureMode.DEFAULT;
	public SceneRenderer renderer;
	public boolean enabled = true;
	static long lastTime;

	/**
	 * True only when both renderer and animator are set. isFullyLoaded, isComplete and isAvailable
	 * repeat this same test.
	 */
	boolean isLoaded() {
		if (renderer == null || animator == null)
			return false;
		return true;
	}

	public void readUpdates(PacketBuffer packet, byte dummy) {
		while (true) {
				int key = packet.readUnsignedByte((short) -4115);
				// A key of 0 ends the update block. Every other key is followed by data that the
				// matching case reads.
				if (key == 0)
					break;
				SortEntry entry = (SortEntry) EnumLookup
						.forId(WidgetUpdater.getAll((byte) -9), key,
								395329082);
				// Keys with no entry go to the subclass, which must read exactly its own bytes, or
				// every later key is read from the wrong position.
				if (entry == null)
					applyUpdate(packet, key, 500921928);
				else {
					switch (-1150096749 * entry.flag) {
					// Case 0 reads one more byte and sets identifier from its lookup without
					// checking the result.
					case 0:
						identifier = (TextureMode) EnumLookup
								.forId(
										IdentifierTable.getIdentifiers((byte) 31),
										packet.readUnsignedByte((short) -15379), 889484316);
						break;
					case 3:
						{
							int animatorId = packet.readUnsignedByte((short) 5579);
							animator = (Animator) EnumLookup
									.forId(Animator.getAll(2028792734),
											animatorId, 1185934815);
							// An unknown animator id is a hard error, unlike the unchecked texture
							// mode lookup in case 0.
							if (animator == null)
								throw new IllegalStateException("");
						}
						break;
					case 2: {
						// Case 2 consumes one byte through the lookup; nothing in this object
						// changes.
						EnumLookup
						.forId(LoadState2.getSupportedTypes(1337032805),
										packet.readUnsignedByte((short) 2091), -232188831);
						break;
					}
					case 1:
						break;
					case 5:
						// Case 5 clears enabled; nothing in this class sets it back to true.
						enabled = false;
						break;
					case 6:
						// Case 6 lets the packet skip a field, keeping the stream aligned without
						// storing anything.
						packet.skipField(-29921684);
						break;
					default:
						// Any other flag value aborts the whole read with an exception. Fields
						// already set by earlier keys keep their new values.
						throw new IllegalStateException("");
					}
				}
			}
	}

	abstract void applyUpdate(PacketBuffer packet, int i, int dummy);

	boolean isFullyLoaded(int dummy) {
		if (renderer == null || animator == null)
			return false;
		return true;
	}

	/**
	 * Same loop and cases as readUpdates, listed in a different order; the order of switch cases
	 * does not change behaviour.
	 */
	public void readFlagUpdates(PacketBuffer packet) {
		while (true) {
	            int key = packet.readUnsignedByte((short) -14263);
					if (key == 0)
						break;
					SortEntry flag = (SortEntry) EnumLookup
							.forId(WidgetUpdater.getAll((byte) -94), key,
									-2109343333);
					if (flag == null)
						applyUpdate(packet, key, 1160287293);
					else {
						switch (-1150096749 * flag.flag) {
						case 3:
							{
								int animatorId = packet.readUnsignedByte((short) 320);
								animator = (Animator) EnumLookup
										.forId(Animator.getAll(852176493),
												animatorId, -375454425);
								if (animator == null)
									throw new IllegalStateException("");
							}
							break;
						case 1:
							break;
						case 0:
							identifier = (TextureMode) EnumLookup
									.forId(
											IdentifierTable.getIdentifiers((byte) -69),
											packet.readUnsignedByte((short) 5118), -752863261);
							break;
						case 2: {
							EnumLookup
							.forId(LoadState2.getSupportedTypes(1337032805),
											packet.readUnsignedByte((short) -5174), -1131042903);
							break;
						}
						case 6:
							packet.skipField(-2146143139);
							break;
						case 5:
							enabled = false;
							break;
						default:
							throw new IllegalStateException("");
						}
					}
			}
	}

	abstract void applyUpdateValue(PacketBuffer packet, int i);

	FileSystem(SceneRenderer renderer, int priority) {
		this.renderer = renderer;
		this.priority = 270975803 * priority;
	}

	boolean isComplete() {
		if (renderer == null || animator == null)
			return false;
		return true;
	}

	boolean isAvailable() {
		if (renderer == null || animator == null)
			return false;
		return true;
	}

	public Object createInstance(int dummy) {
		// Passes this object to the renderer's factory, so the result depends on the renderer
		// given to the constructor. A null renderer fails here with a NullPointerException.
		return renderer.create(this, (byte) -9);
	}

	public Object createInstanceDefault() {
		return renderer.create(this, (byte) -47);
	}

	static void pushStructName(ScriptState state, int dummy) {
		// Pops a struct id from the int stack, looks up its definition and writes the definition's
		// name into the values array.
		state.values[(state.count -= 1703722911)
				* 201286561 - 1] = ((ObjectRegion) LoaderRegistry.structDefinitions
				.get(state.intStack[(state.intStackSize -= 1542421643)
						* -524809437], -971315864)).name;
	}

	static final void setTextValue(Coordinates target,
			Texture3 texture, ColorUtil state, int dummy) {
		String text = (String) (state.objectStack[(state.objectStackSize -= -1703722911)
				* 201286561]);
		// When a trigger is found for the text, its last character is dropped before parsing, so
		// "abc" becomes "ab".
		if (ScaledPoint.findTrigger(text, state, 212298313) != null)
			text = text.substring(0, text.length() - 1);
		target.arguments = ByteStreamReader
				.parseArguments(text, state, (byte) -4);
		// Marks the target changed only after its new arguments are in place.
		target.changed = true;
	}

	/**
	 * Builds a new array on every call. Index i holds OP_i, for 125 entries numbered 0 to
	 * 124.
	 */
	static OpCode[] getAllCategories(byte dummy) {
		return (new OpCode[] { OpCode.OP_0, OpCode.OP_1, OpCode.OP_2, OpCode.OP_3, OpCode.OP_4, OpCode.OP_5, OpCode.OP_6, OpCode.OP_7, OpCode.OP_8, OpCode.OP_9, OpCode.OP_10, OpCode.OP_11, OpCode.OP_12, OpCode.OP_13, OpCode.OP_14, OpCode.OP_15, OpCode.OP_16, OpCode.OP_17, OpCode.OP_18, OpCode.OP_19, OpCode.OP_20, OpCode.OP_21, OpCode.OP_22, OpCode.OP_23, OpCode.OP_24, OpCode.OP_25, OpCode.OP_26, OpCode.OP_27, OpCode.OP_28, OpCode.OP_29, OpCode.OP_30, OpCode.OP_31, OpCode.OP_32, OpCode.OP_33, OpCode.OP_34, OpCode.OP_35, OpCode.OP_36, OpCode.OP_37, OpCode.OP_38, OpCode.OP_39, OpCode.OP_40, OpCode.OP_41, OpCode.OP_42, OpCode.OP_43, OpCode.OP_44, OpCode.OP_45, OpCode.OP_46, OpCode.OP_47, OpCode.OP_48, OpCode.OP_49, OpCode.OP_50, OpCode.OP_51, OpCode.OP_52, OpCode.OP_53, OpCode.OP_54, OpCode.OP_55, OpCode.OP_56, OpCode.OP_57, OpCode.OP_58, OpCode.OP_59, OpCode.OP_60, OpCode.OP_61, OpCode.OP_62, OpCode.OP_63, OpCode.OP_64, OpCode.OP_65, OpCode.OP_66, OpCode.OP_67, OpCode.OP_68, OpCode.OP_69, OpCode.OP_70, OpCode.OP_71, OpCode.OP_72, OpCode.OP_73, OpCode.OP_74, OpCode.OP_75, OpCode.OP_76, OpCode.OP_77, OpCode.OP_78, OpCode.OP_79, OpCode.OP_80, OpCode.OP_81, OpCode.OP_82, OpCode.OP_83, OpCode.OP_84, OpCode.OP_85, OpCode.OP_86, OpCode.OP_87, OpCode.OP_88, OpCode.OP_89, OpCode.OP_90, OpCode.OP_91, OpCode.OP_92, OpCode.OP_93, OpCode.OP_94, OpCode.OP_95, OpCode.OP_96, OpCode.OP_97, OpCode.OP_98, OpCode.OP_99, OpCode.OP_100, OpCode.OP_101, OpCode.OP_102, OpCode.OP_103, OpCode.OP_104, OpCode.OP_105, OpCode.OP_106, OpCode.OP_107, OpCode.OP_108, OpCode.OP_109, OpCode.OP_110, OpCode.OP_111, OpCode.OP_112, OpCode.OP_113, OpCode.OP_114, OpCode.OP_115, OpCode.OP_116, OpCode.OP_117, OpCode.OP_118, OpCode.OP_119, OpCode.OP_120, OpCode.OP_121, OpCode.OP_122, OpCode.OP_123, OpCode.OP_124 });
	}

	/**
	 * Pops a component index, which has to be within VarbitTable.components. It pushes 1 when that
	 * component's state is 0 and 0 otherwise.
	 */
	static final void pushWidgetHidden(ColorUtil state, int dummy) {
		int index = state.intStack[(state.intStackSize -= 1542421643)
				* -524809437];
		int widgetState = (VarbitTable.components[index]
				.getState(1545235187));
		state.intStack[(state.intStackSize += 1542421643) * -524809437
				- 1] = ((widgetState == 0) ? 1 : 0);
	}

	static final void executeSpecialOp(ColorUtil state, int dummy) {
		// Runs the control handler on the shared current entity rather than on anything popped
		// from the state.
		ControlType.execute(state,
				GeometryUtil.currentEntity, (byte) 78);
	}

	static final void dispatchIncomingPacket(ScriptState state, byte dummy) {
		// Takes the secondary queue when the state is in secondary mode, else the primary one. It
		// then passes that queue's current component and level to the packet handler.
		TileCursor mode = state.secondary ? state.secondaryQueue
				: state.primaryQueue;
		ComponentState target = mode.current;
		ClientFlags texture = mode.level;
		IncomingPacket.process(target, texture, state, 1936175692);
	}
}
