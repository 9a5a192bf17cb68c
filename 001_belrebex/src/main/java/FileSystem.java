package unnamed;
/**
 * Holds a renderer, an animator, an identifier and a priority, and decodes updates to them from a
 * packet.
 */
public abstract class FileSystem implements Decodable {
	public Animator animator;
	public int priority;
	public IdentifierEnum identifier = IdentifierEnum.DEFAULT;
	public SceneRenderer renderer;
	public boolean enabled = true;
	static long lastTime;

	/**
	 * True only when both renderer and animator are set. isFullyLoaded, isComplete and isAvailable
	 * apply the same test.
	 */
	boolean isLoaded() {
		if (renderer == null || animator == null)
			return false;
		return true;
	}

	/**
	 * Reads key bytes until it reads a 0. Keys found in the lookup are handled below; any other
	 * key goes to applyUpdate, which has to read exactly that key's payload or every key after it
	 * is misread.
	 */
	public void readUpdates(PacketBuffer packet, byte dummy) {
		while (true) {
				int key = packet.readUnsignedByte((short) -4115);
				if (key == 0)
					break;
				FadeInterpolator entry = (FadeInterpolator) EnumLookup
						.forId(WidgetUpdater.getAll((byte) -9), key,
								395329082);
				if (entry == null)
					applyUpdate(packet, key, 500921928);
				else {
					// Flags 1 and 5 carry no payload. Flags 0, 2 and 3 read one byte each. Flag 6
					// skips one field. Any other flag throws.
					switch (-1150096749 * entry.flag) {
					case 0:
						identifier = (IdentifierEnum) EnumLookup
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
							// An animator id with no match stops decoding here rather than leaving
							// animator null, which would make isLoaded false.
							if (animator == null)
								throw new IllegalStateException("");
						}
						break;
					case 2: {
						// The byte still has to be read so the following keys stay aligned.
						EnumLookup
						.forId(SceneNode.getAll(1337032805),
										packet.readUnsignedByte((short) 2091), -232188831);
						break;
					}
					case 1:
						break;
					case 5:
						enabled = false;
						break;
					case 6:
						packet.skipField(-29921684);
						break;
					default:
						throw new IllegalStateException("");
					}
				}
			}
	}

	/**
	 * Subclasses decode keys that have no lookup entry.
	 */
	abstract void applyUpdate(PacketBuffer packet, int i, int dummy);

	boolean isFullyLoaded(int dummy) {
		if (renderer == null || animator == null)
			return false;
		return true;
	}

	/**
	 * Uses the same key format and per-flag handling as readUpdates, so changes to one should be
	 * mirrored in the other.
	 */
	public void readFlagUpdates(PacketBuffer packet) {
		while (true) {
	            int key = packet.readUnsignedByte((short) -14263);
					if (key == 0)
						break;
					FadeInterpolator flag = (FadeInterpolator) EnumLookup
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
							identifier = (IdentifierEnum) EnumLookup
									.forId(
											IdentifierTable.getIdentifiers((byte) -69),
											packet.readUnsignedByte((short) 5118), -752863261);
							break;
						case 2: {
							EnumLookup
							.forId(SceneNode.getAll(1337032805),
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

	/**
	 * animator stays null until a flag 3 update sets it, so every loaded check returns false
	 * before that.
	 */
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

	/**
	 * Both create methods pass this object to the renderer, so renderer has to be set first.
	 */
	public Object createInstance(int dummy) {
		return renderer.create(this, (byte) -9);
	}

	public Object createInstanceDefault() {
		return renderer.create(this, (byte) -47);
	}

	/**
	 * Pops a struct id from the int stack and pushes that struct's name onto the object stack.
	 */
	static void pushStructName(ColorUtil state, int dummy) {
		state.objectStack[(state.objectStackSize -= 1703722911)
				* 201286561 - 1] = ((DefinitionStore) LoaderRegistry.structDefinitions
				.get(state.intStack[(state.intStackSize -= 1542421643)
						* -524809437], -971315864)).name;
	}

	static final void setTextValue(Coordinates target,
			Texture3 texture, ColorUtil state, int dummy) {
		String text = (String) (state.objectStack[(state.objectStackSize -= -1703722911)
				* 201286561]);
		// When a trigger is found, the last character is dropped before parsing, so a 5-character
		// text is parsed as its first 4 characters.
		if (ActionDispatcher.findTrigger(text, state, 212298313) != null)
			text = text.substring(0, text.length() - 1);
		target.arguments = ByteStreamReader
				.parseArguments(text, state, (byte) -4);
		target.changed = true;
	}

	/**
	 * Builds a new array on every call. Index i holds CATEGORY_i, for 125 entries numbered 0 to
	 * 124.
	 */
	static RegionLoader2[] getAllCategories(byte dummy) {
		return (new RegionLoader2[] { RegionLoader2.CATEGORY_0, RegionLoader2.CATEGORY_1, RegionLoader2.CATEGORY_2, RegionLoader2.CATEGORY_3, RegionLoader2.CATEGORY_4, RegionLoader2.CATEGORY_5, RegionLoader2.CATEGORY_6, RegionLoader2.CATEGORY_7, RegionLoader2.CATEGORY_8, RegionLoader2.CATEGORY_9, RegionLoader2.CATEGORY_10, RegionLoader2.CATEGORY_11, RegionLoader2.CATEGORY_12, RegionLoader2.CATEGORY_13, RegionLoader2.CATEGORY_14, RegionLoader2.CATEGORY_15, RegionLoader2.CATEGORY_16, RegionLoader2.CATEGORY_17, RegionLoader2.CATEGORY_18, RegionLoader2.CATEGORY_19, RegionLoader2.CATEGORY_20, RegionLoader2.CATEGORY_21, RegionLoader2.CATEGORY_22, RegionLoader2.CATEGORY_23, RegionLoader2.CATEGORY_24, RegionLoader2.CATEGORY_25, RegionLoader2.CATEGORY_26, RegionLoader2.CATEGORY_27, RegionLoader2.CATEGORY_28, RegionLoader2.CATEGORY_29, RegionLoader2.CATEGORY_30, RegionLoader2.CATEGORY_31, RegionLoader2.CATEGORY_32, RegionLoader2.CATEGORY_33, RegionLoader2.CATEGORY_34, RegionLoader2.CATEGORY_35, RegionLoader2.CATEGORY_36, RegionLoader2.CATEGORY_37, RegionLoader2.CATEGORY_38, RegionLoader2.CATEGORY_39, RegionLoader2.CATEGORY_40, RegionLoader2.CATEGORY_41, RegionLoader2.CATEGORY_42, RegionLoader2.CATEGORY_43, RegionLoader2.CATEGORY_44, RegionLoader2.CATEGORY_45, RegionLoader2.CATEGORY_46, RegionLoader2.CATEGORY_47, RegionLoader2.CATEGORY_48, RegionLoader2.CATEGORY_49, RegionLoader2.CATEGORY_50, RegionLoader2.CATEGORY_51, RegionLoader2.CATEGORY_52, RegionLoader2.CATEGORY_53, RegionLoader2.CATEGORY_54, RegionLoader2.CATEGORY_55, RegionLoader2.CATEGORY_56, RegionLoader2.CATEGORY_57, RegionLoader2.CATEGORY_58, RegionLoader2.CATEGORY_59, RegionLoader2.CATEGORY_60, RegionLoader2.CATEGORY_61, RegionLoader2.CATEGORY_62, RegionLoader2.CATEGORY_63, RegionLoader2.CATEGORY_64, RegionLoader2.CATEGORY_65, RegionLoader2.CATEGORY_66, RegionLoader2.CATEGORY_67, RegionLoader2.CATEGORY_68, RegionLoader2.CATEGORY_69, RegionLoader2.CATEGORY_70, RegionLoader2.CATEGORY_71, RegionLoader2.CATEGORY_72, RegionLoader2.CATEGORY_73, RegionLoader2.CATEGORY_74, RegionLoader2.CATEGORY_75, RegionLoader2.CATEGORY_76, RegionLoader2.CATEGORY_77, RegionLoader2.CATEGORY_78, RegionLoader2.CATEGORY_79, RegionLoader2.CATEGORY_80, RegionLoader2.CATEGORY_81, RegionLoader2.CATEGORY_82, RegionLoader2.CATEGORY_83, RegionLoader2.CATEGORY_84, RegionLoader2.CATEGORY_85, RegionLoader2.CATEGORY_86, RegionLoader2.CATEGORY_87, RegionLoader2.CATEGORY_88, RegionLoader2.CATEGORY_89, RegionLoader2.CATEGORY_90, RegionLoader2.CATEGORY_91, RegionLoader2.CATEGORY_92, RegionLoader2.CATEGORY_93, RegionLoader2.CATEGORY_94, RegionLoader2.CATEGORY_95, RegionLoader2.CATEGORY_96, RegionLoader2.CATEGORY_97, RegionLoader2.CATEGORY_98, RegionLoader2.CATEGORY_99, RegionLoader2.CATEGORY_100, RegionLoader2.CATEGORY_101, RegionLoader2.CATEGORY_102, RegionLoader2.CATEGORY_103, RegionLoader2.CATEGORY_104, RegionLoader2.CATEGORY_105, RegionLoader2.CATEGORY_106, RegionLoader2.CATEGORY_107, RegionLoader2.CATEGORY_108, RegionLoader2.CATEGORY_109, RegionLoader2.CATEGORY_110, RegionLoader2.CATEGORY_111, RegionLoader2.CATEGORY_112, RegionLoader2.CATEGORY_113, RegionLoader2.CATEGORY_114, RegionLoader2.CATEGORY_115, RegionLoader2.CATEGORY_116, RegionLoader2.CATEGORY_117, RegionLoader2.CATEGORY_118, RegionLoader2.CATEGORY_119, RegionLoader2.CATEGORY_120, RegionLoader2.CATEGORY_121, RegionLoader2.CATEGORY_122, RegionLoader2.CATEGORY_123, RegionLoader2.CATEGORY_124 });
	}

	/**
	 * Pops a component index, which has to be within client.components. It pushes 1 when that
	 * component's state is 0 and 0 otherwise.
	 */
	static final void pushWidgetHidden(ColorUtil state, int dummy) {
		int index = state.intStack[(state.intStackSize -= 1542421643)
				* -524809437];
		int widgetState = (client.components[index]
				.getState(1545235187));
		state.intStack[(state.intStackSize += 1542421643) * -524809437
				- 1] = ((widgetState == 0) ? 1 : 0);
	}

	static final void executeSpecialOp(ColorUtil state, int dummy) {
		ScriptBranchMode.execute(state,
				RotationUtil.currentEntity, (byte) 78);
	}

	static final void dispatchIncomingPacket(ColorUtil state, byte dummy) {
		// The secondary mode is used when state.secondary is set, and the primary mode otherwise.
		ComponentMode mode = state.secondary ? state.secondaryMode
				: state.primaryMode;
		Coordinates target = mode.coordinates;
		Texture3 texture = mode.texture;
		IncomingPacket.process(target, texture, state, 1936175692);
	}
}
