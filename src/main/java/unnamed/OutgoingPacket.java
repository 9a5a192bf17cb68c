package unnamed;
public class OutgoingPacket {
	public static OutgoingPacket PACKET_71;
	public static OutgoingPacket ACTIONBUTTON10;
	public static OutgoingPacket PACKET_2;
	public static OutgoingPacket PACKET_91;
	public static OutgoingPacket PACKET_98;
	public static OutgoingPacket PACKET_62;
	public static OutgoingPacket PACKET_6;
	public static OutgoingPacket PACKET_7;
	public static OutgoingPacket PACKET_8;
	public static OutgoingPacket PACKET_9;
	public static OutgoingPacket PACKET_83;
	public static OutgoingPacket PACKET_11;
	public static OutgoingPacket PACKET_49;
	public static OutgoingPacket PACKET_13;
	public static OutgoingPacket PACKET_14;
	public static OutgoingPacket PACKET_15;
	/**
	 * PACKET_0 is built in its field initializer, so it exists before the static block below runs.
	 * Every other constant is assigned in that block.
	 */
	public static OutgoingPacket PACKET_0 = new OutgoingPacket(0, 4);
	public static OutgoingPacket PACKET_17;
	public static OutgoingPacket PACKET_18;
	public static OutgoingPacket ACTIONBUTTON8;
	public static OutgoingPacket PACKET_116;
	public static OutgoingPacket PACKET_21;
	public static OutgoingPacket PACKET_22;
	public static OutgoingPacket ACTIONBUTTON3;
	public static OutgoingPacket SENT_WHEN_MOVED_PACKET;
	public static OutgoingPacket ACTIONBUTTON1;
	public static OutgoingPacket PACKET_66;
	public static OutgoingPacket PACKET_10;
	public static OutgoingPacket PACKET_28;
	public static OutgoingPacket PACKET_29;
	public static OutgoingPacket PACKET_30;
	public static OutgoingPacket PACKET_31;
	public static OutgoingPacket PACKET_32;
	public static OutgoingPacket PACKET_33;
	public static OutgoingPacket PACKET_112;
	public static OutgoingPacket NPC_OPTION_4_PACKET;
	public static OutgoingPacket PACKET_36;
	public static OutgoingPacket SEND_INTERFACE_CONFIGURATION_PACKET;
	public static OutgoingPacket PACKET_39;
	public static OutgoingPacket PACKET_84;
	public static OutgoingPacket PACKET_40;
	public static OutgoingPacket PACKET_41;
	public static OutgoingPacket PACKET_42;
	public static OutgoingPacket PACKET_95;
	public static OutgoingPacket PACKET_44;
	public static OutgoingPacket PACKET_20;
	public static OutgoingPacket PACKET_46;
	public static OutgoingPacket PACKET_47;
	public static OutgoingPacket ACTIONBUTTON7;
	public static OutgoingPacket PACKET_85;
	public static OutgoingPacket PACKET_16;
	public static OutgoingPacket PACKET_51;
	public static OutgoingPacket PACKET_114;
	public static OutgoingPacket ACTIONBUTTON2;
	public static OutgoingPacket PACKET_54;
	public static OutgoingPacket PACKET_12;
	public static OutgoingPacket PACKET_50;
	public static OutgoingPacket PACKET_57;
	public static OutgoingPacket PACKET_58;
	public static OutgoingPacket PACKET_59;
	public static OutgoingPacket PACKET_81;
	public static OutgoingPacket PACKET_61;
	public static OutgoingPacket PACKET_99;
	public static OutgoingPacket PACKET_43;
	public static OutgoingPacket PACKET_64;
	public static OutgoingPacket PACKET_65;
	public static OutgoingPacket PACKET_4;
	public static OutgoingPacket ACTIONBUTTON4;
	public static OutgoingPacket ACTIONBUTTON5;
	public static OutgoingPacket PACKET_69;
	public static OutgoingPacket PICK_UP_ITEM;
	public static OutgoingPacket PACKET_26;
	public static OutgoingPacket PACKET_72;
	public static OutgoingPacket PACKET_73;
	public static OutgoingPacket ACTIONBUTTON6;
	public static OutgoingPacket PACKET_75;
	public static OutgoingPacket PACKET_76;
	public static OutgoingPacket PACKET_77;
	public static OutgoingPacket PACKET_90;
	public static OutgoingPacket PACKET_79;
	public static OutgoingPacket PACKET_80;
	public static OutgoingPacket ACTIONBUTTON9;
	public static OutgoingPacket PACKET_82;
	public static OutgoingPacket PACKET_78;
	public static OutgoingPacket PACKET_3;
	public static OutgoingPacket PACKET_53;
	public static OutgoingPacket PACKET_86;
	public static OutgoingPacket PACKET_34;
	public static OutgoingPacket PACKET_88;
	public static OutgoingPacket PACKET_52;
	public static OutgoingPacket PACKET_27;
	public static OutgoingPacket PACKET_45;
	static OutgoingPacket PACKET_92;
	public static OutgoingPacket PACKET_93;
	public static OutgoingPacket PACKET_5;
	public static OutgoingPacket PACKET_106;
	public static OutgoingPacket PACKET_96;
	public static OutgoingPacket PACKET_97;
	public static OutgoingPacket PACKET_38;
	public static OutgoingPacket PACKET_100;
	public static OutgoingPacket PACKET_87;
	public static OutgoingPacket PACKET_101;
	public static OutgoingPacket PACKET_56;
	public static OutgoingPacket PACKET_103;
	public static OutgoingPacket PACKET_104;
	public static OutgoingPacket PACKET_105;
	public static OutgoingPacket PACKET_63;
	public static OutgoingPacket PACKET_107;
	public static OutgoingPacket PACKET_108;
	public static OutgoingPacket PACKET_109;
	public static OutgoingPacket PACKET_110;
	public static OutgoingPacket PACKET_111;
	public static OutgoingPacket ITEM_ON_OBJECT;
	public static OutgoingPacket RESIZE_SCREEN_PACKET;
	public static OutgoingPacket PACKET_60;
	public static OutgoingPacket PACKET_115;
	public static OutgoingPacket PACKET_94;
	public static OutgoingPacket PACKET_117;
	/**
	 * Holds the opcode multiplied by the constant in the constructor. Readers multiply by the
	 * paired constant to get the plain opcode back.
	 */
	int id;
	
	
	/**
	 * Holds the scaled size, read back the same way as opcode. A plain size of -1 or -2 marks a
	 * packet with no fixed length here, and 0 marks an empty body.
	 */
	int size;
	static long cachedLong;
	
	
	
	/**
	 * Both arguments are stored scaled, and int overflow during the multiply is expected. Compare
	 * or print a field only after multiplying it by its paired read constant.
	 */
	OutgoingPacket(int opcode, int size) {
		this.id = opcode * 1271910085;
		this.size = size * 11861841;
	}
	
	static {
		ACTIONBUTTON10 = new OutgoingPacket(1, 8);
		PACKET_2 = new OutgoingPacket(2, -1);
		PACKET_3 = new OutgoingPacket(3, 9);
		PACKET_4 = new OutgoingPacket(4, 3);
		PACKET_5 = new OutgoingPacket(5, 9);
		PACKET_6 = new OutgoingPacket(6, -1);
		PACKET_7 = new OutgoingPacket(7, 4);
		PACKET_8 = new OutgoingPacket(8, 3);
		PACKET_9 = new OutgoingPacket(9, -1);
		PACKET_10 = new OutgoingPacket(10, 4);
		PACKET_11 = new OutgoingPacket(11, -1);
		PACKET_12 = new OutgoingPacket(12, 1);
		PACKET_13 = new OutgoingPacket(13, -1);
		PACKET_14 = new OutgoingPacket(14, 7);
		PACKET_15 = new OutgoingPacket(15, -1);
		PACKET_16 = new OutgoingPacket(16, -1);
		PACKET_17 = new OutgoingPacket(17, -1);
		PACKET_18 = new OutgoingPacket(18, -1);
		ACTIONBUTTON8 = new OutgoingPacket(19, 8);
		PACKET_20 = new OutgoingPacket(20, 7);
		PACKET_21 = new OutgoingPacket(21, 2);
		PACKET_22 = new OutgoingPacket(22, 1);
		ACTIONBUTTON3 = new OutgoingPacket(23, 8);
		SENT_WHEN_MOVED_PACKET = new OutgoingPacket(24, 16);
		ACTIONBUTTON2 = new OutgoingPacket(25, 8);
		PACKET_26 = new OutgoingPacket(26, 15);
		PACKET_27 = new OutgoingPacket(27, 15);
		PACKET_28 = new OutgoingPacket(28, 3);
		PACKET_29 = new OutgoingPacket(29, -2);
		PACKET_30 = new OutgoingPacket(30, -1);
		PACKET_31 = new OutgoingPacket(31, 15);
		PACKET_32 = new OutgoingPacket(32, -2);
		PACKET_33 = new OutgoingPacket(33, 3);
		PACKET_34 = new OutgoingPacket(34, 4);
		NPC_OPTION_4_PACKET = new OutgoingPacket(35, 3);
		PACKET_36 = new OutgoingPacket(36, 0);
		SEND_INTERFACE_CONFIGURATION_PACKET = new OutgoingPacket(37, -2);
		PACKET_38 = new OutgoingPacket(38, 3);
		PACKET_39 = new OutgoingPacket(39, 4);
		PACKET_40 = new OutgoingPacket(40, 0);
		PACKET_41 = new OutgoingPacket(41, 3);
		PACKET_42 = new OutgoingPacket(42, -2);
		PACKET_43 = new OutgoingPacket(43, -1);
		PACKET_44 = new OutgoingPacket(44, 0);
		PACKET_45 = new OutgoingPacket(45, 3);
		PACKET_46 = new OutgoingPacket(46, 3);
		PACKET_47 = new OutgoingPacket(47, 3);
		ACTIONBUTTON7 = new OutgoingPacket(48, 8);
		PACKET_49 = new OutgoingPacket(49, 9);
		PACKET_50 = new OutgoingPacket(50, -2);
		PACKET_51 = new OutgoingPacket(51, 9);
		PACKET_52 = new OutgoingPacket(52, 3);
		PACKET_53 = new OutgoingPacket(53, 3);
		PACKET_54 = new OutgoingPacket(54, 3);
		ITEM_ON_OBJECT = new OutgoingPacket(55, 17);
		PACKET_56 = new OutgoingPacket(56, -1);
		PACKET_57 = new OutgoingPacket(57, 2);
		PACKET_58 = new OutgoingPacket(58, 0);
		PACKET_59 = new OutgoingPacket(59, 4);
		PACKET_60 = new OutgoingPacket(60, 0);
		PACKET_61 = new OutgoingPacket(61, 3);
		PACKET_62 = new OutgoingPacket(62, 6);
		PACKET_63 = new OutgoingPacket(63, -1);
		PACKET_64 = new OutgoingPacket(64, 4);
		PACKET_65 = new OutgoingPacket(65, 3);
		PACKET_66 = new OutgoingPacket(66, 4);
		ACTIONBUTTON4 = new OutgoingPacket(67, 8);
		ACTIONBUTTON5 = new OutgoingPacket(68, 8);
		PACKET_69 = new OutgoingPacket(69, -1);
		PICK_UP_ITEM = new OutgoingPacket(70, 7);
		PACKET_71 = new OutgoingPacket(71, -1);
		PACKET_72 = new OutgoingPacket(72, 2);
		PACKET_73 = new OutgoingPacket(73, -1);
		ACTIONBUTTON6 = new OutgoingPacket(74, 8);
		PACKET_75 = new OutgoingPacket(75, -1);
		PACKET_76 = new OutgoingPacket(76, 1);
		PACKET_77 = new OutgoingPacket(77, -1);
		PACKET_78 = new OutgoingPacket(78, -1);
		PACKET_79 = new OutgoingPacket(79, 18);
		PACKET_80 = new OutgoingPacket(80, -1);
		PACKET_81 = new OutgoingPacket(81, 1);
		PACKET_82 = new OutgoingPacket(82, 9);
		PACKET_83 = new OutgoingPacket(83, 7);
		PACKET_84 = new OutgoingPacket(84, -1);
		PACKET_85 = new OutgoingPacket(85, -1);
		PACKET_86 = new OutgoingPacket(86, -1);
		PACKET_87 = new OutgoingPacket(87, -1);
		PACKET_88 = new OutgoingPacket(88, -2);
		ACTIONBUTTON9 = new OutgoingPacket(89, 8);
		PACKET_90 = new OutgoingPacket(90, 9);
		PACKET_91 = new OutgoingPacket(91, 4);
		PACKET_92 = new OutgoingPacket(92, 9);
		PACKET_93 = new OutgoingPacket(93, 0);
		PACKET_94 = new OutgoingPacket(94, -2);
		PACKET_95 = new OutgoingPacket(95, 5);
		PACKET_96 = new OutgoingPacket(96, 11);
		PACKET_97 = new OutgoingPacket(97, 12);
		PACKET_98 = new OutgoingPacket(98, 4);
		PACKET_99 = new OutgoingPacket(99, 7);
		PACKET_100 = new OutgoingPacket(100, -1);
		PACKET_101 = new OutgoingPacket(101, 9);
		ACTIONBUTTON1 = new OutgoingPacket(102, 8);
		PACKET_103 = new OutgoingPacket(103, -2);
		PACKET_104 = new OutgoingPacket(104, 2);
		PACKET_105 = new OutgoingPacket(105, 6);
		PACKET_106 = new OutgoingPacket(106, 3);
		PACKET_107 = new OutgoingPacket(107, -1);
		PACKET_108 = new OutgoingPacket(108, 11);
		PACKET_109 = new OutgoingPacket(109, 16);
		PACKET_110 = new OutgoingPacket(110, 7);
		PACKET_111 = new OutgoingPacket(111, -1);
		PACKET_112 = new OutgoingPacket(112, 3);
		RESIZE_SCREEN_PACKET = new OutgoingPacket(113, 6);
		PACKET_114 = new OutgoingPacket(114, 1);
		PACKET_115 = new OutgoingPacket(115, -1);
		PACKET_116 = new OutgoingPacket(116, 7);
		PACKET_117 = new OutgoingPacket(117, -2);
	}



	/**
	 * Returns the first value that applies, in this order. An override other than -1 wins. Next
	 * comes a cached entry for the lookup key, as long as it is not hidden. Otherwise the default
	 * is used.
	 */
	static final int resolveValue(RenderSurface drawTarget, ScriptExecutor executor, int mode) {
		if (-1 != executor.animationId * 967158319) {
			return executor.animationId * 967158319;
		}
		if (-1 != -498368157 * executor.modelIndex) {
			// This is reached only when the lookup key is not -1. A hidden entry falls through to
			// the default rather than returning its value.
			StringDecoder entry = drawTarget.renderConfig.getDefinitionChecked(
					-498368157 * executor.modelIndex, 1510405081);
			if (!entry.enabled) {
				return entry.angle;
			}
		}
		return 1365278147 * executor.auxModelId;
	}



	/**
	 * Picks the alternate or the normal movement data from the state's flag before applying it.
	 */
	static final void processCallbackLayer(ScriptState scriptState, short value) {
		TileCursor movementData;
		if (scriptState.secondary) {
			// In alternate mode, values up to 256 end the call without applying any movement.
			// Normal mode ignores the value.
			if (value <= 256) {
				return;
			}
			movementData = scriptState.secondaryQueue;
		} else {
			movementData = scriptState.primaryQueue;
		}

		TileCursor movement = movementData;
		ComponentState component = movement.current;
		ClientFlags flags = movement.level;
		Audio.updateNpcState(component, flags, true, 1, scriptState,
				(byte) 55);
	}



	/**
	 * Pops the top of the object stack into the component's text. The size is decremented before
	 * the read, so the index is the new size. The popped object must be a String or the cast
	 * throws.
	 */
	static final void executeOperation(ComponentState component,
			ClientFlags flags, ScriptState scriptState, byte unused) {
		component.label = ((String) scriptState.values[(scriptState.count -= 1287635885)
				* 801282085]);
	}



	static final void applyDisplayMode(ScriptState scriptState, int unused) {
		// Pops one int, decrementing the size before the read, just as executeOperation does for objects.
		int mode = scriptState.intStack[(scriptState.intStackSize -= 499135371)
				* 1861835811];
		// Values below 0 or above 5, and 2 itself, all become 3. For example, 7 becomes 3 and 2
		// becomes 3, while 4 stays 4.
		if (mode < 0 || mode > 5 || 2 == mode) {
			mode = 3;
		}
		LabelledValue.applyDisplayOption(mode, false, (byte) 90);
	}



	/**
	 * Pushes one int whichever branch runs, so the stack always grows by exactly one.
	 */
	static final void pushCharFromBuffer(ScriptState scriptState, int unused) {
		// A value is read only when the table exists and the cursor is below the count. Otherwise
		// -1 is pushed and the cursor does not move.
		if (TaskStatus.paletteShorts != null
				&& -562000007 * SoundBank.loadCount < -1206923237 * TintedPanel.countB) {
			// The cursor advances before the read, so the slot is the new cursor minus one.
			// Masking with 0xffff reads the short as unsigned, so a stored -1 is pushed as 65535,
			// never as -1.
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0xffff & (TaskStatus.paletteShorts[(SoundBank.loadCount += 751938249) * -562000007 - 1]);
		} else {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = -1;
		}
	}

	// The player menu-option packets (short player index, one byte); their ids are not given.
	public static OutgoingPacket PLAYER_OPTION_1;
	public static OutgoingPacket PLAYER_OPTION_2;
	public static OutgoingPacket PLAYER_OPTION_3;
	public static OutgoingPacket PLAYER_OPTION_4;
	public static OutgoingPacket PLAYER_OPTION_5;
	public static OutgoingPacket PLAYER_OPTION_6;
	public static OutgoingPacket PLAYER_OPTION_7;
	public static OutgoingPacket PLAYER_OPTION_8;
	public static OutgoingPacket PLAYER_OPTION_9;
	public static OutgoingPacket PLAYER_OPTION_10;

	// The logout packet (no payload), the name request (two-byte length, encrypted name), the
	// settings packet (15 bytes) and the one-short value packet; their ids are not given.
	public static OutgoingPacket LOGOUT;
	public static OutgoingPacket NAME_REQUEST;
	public static OutgoingPacket SETTINGS;
	public static OutgoingPacket VALUE_SHORT;

	// The input-timings packet (two-byte length), the cursor position (4 bytes), the focus change
	// (1 byte), the client info, error report and script request (one-byte length) and the
	// fixed-layout position update; their ids are not given.
	public static OutgoingPacket INPUT_TIMINGS;
	public static OutgoingPacket CURSOR_POSITION;
	public static OutgoingPacket FOCUS_CHANGE;
	public static OutgoingPacket CLIENT_INFO;
	public static OutgoingPacket ERROR_REPORT;
	public static OutgoingPacket POSITION_UPDATE;
	public static OutgoingPacket DEFAULT;

	// Further sends whose ids are not given: the encrypted chat text (BufferStringCodec), the
	// one-byte-length name request and the one-byte command (LoginHelper), the channel message
	// (EquipSlot), the UTF-8 text command (RsaKeys), and the NamedEntry, Utf8Codec and
	// CacheManager sends.
	public static OutgoingPacket CHAT;
	public static OutgoingPacket NAME_BYTE_REQUEST;
	public static OutgoingPacket BYTE_COMMAND;
	public static OutgoingPacket CHAT_COMMAND;
	public static OutgoingPacket textCommand;
	public static OutgoingPacket spawnUpdate;
	public static OutgoingPacket packetType;
	public static OutgoingPacket toggle;

	// The empty keep-alive sent when a connection has no stream yet (PacketActionDispatcher,
	// ErrorWrapper), and the ArchiveStore, CachedValueAccessor, ObjectCache, PacketStream,
	// RemoteSource and ResponseReader sends; their ids are not given.
	public static OutgoingPacket KEEP_ALIVE;
	public static OutgoingPacket VAR_STRING;
	public static OutgoingPacket INT_INPUT;
	public static OutgoingPacket SEND_MESSAGE;
	public static OutgoingPacket PRIVATE_MESSAGE;
	public static OutgoingPacket playerAction;
	public static OutgoingPacket clearActions;
	/**
	 * The console command sent to the server (DevConsole, ConsoleCommands): a size byte of the
	 * command length plus 3, two flag bytes, then the command string. The code gives no id for it.
	 */
	public static OutgoingPacket COMMAND_PACKET;
	/**
	 * The one-byte packet ConsoleCommands' setVolume, start and stop send (the code of their type).
	 * The code gives no id for it.
	 */
	public static OutgoingPacket COMMAND;

	// The menu-action sends of PacketActionDispatcher: ground item options (codes 18/19/21/22,
	// examine 1004), item used on a ground item (17) or an npc (8), object options (3-6, 1001,
	// examine 1002), npc options (9-12, examine 1003) and the tile action (60); their ids are not
	// given.
	public static OutgoingPacket GROUND_ITEM_OPTION_1;
	public static OutgoingPacket GROUND_ITEM_OPTION_2;
	public static OutgoingPacket GROUND_ITEM_OPTION_4;
	public static OutgoingPacket GROUND_ITEM_OPTION_5;
	public static OutgoingPacket GROUND_ITEM_EXAMINE;
	public static OutgoingPacket USE_ON_GROUND_ITEM;
	public static OutgoingPacket USE_ON_NPC;
	public static OutgoingPacket OBJECT_OPTION_1;
	public static OutgoingPacket OBJECT_OPTION_2;
	public static OutgoingPacket OBJECT_OPTION_3;
	public static OutgoingPacket OBJECT_OPTION_4;
	public static OutgoingPacket OBJECT_OPTION_5;
	public static OutgoingPacket OBJECT_EXAMINE;
	public static OutgoingPacket NPC_OPTION_0_PACKET;
	public static OutgoingPacket NPC_OPTION_1_PACKET;
	public static OutgoingPacket NPC_OPTION_2_PACKET;
	public static OutgoingPacket NPC_OPTION_3_PACKET;
	public static OutgoingPacket NPC_EXAMINE_PACKET;
	public static OutgoingPacket TILE_ACTION;

	// The reflection report (one-byte length), the client-state report, the packed camera sync
	// (4 bytes), the script string (one-byte length), the entry label message, the queued event
	// and event-batch sends (MessageQueueSender), the one-byte widget action, the position report
	// (6 bytes) and position batch (WidgetSender), and the script int value; their ids are not
	// given.
	public static OutgoingPacket PING;
	public static OutgoingPacket CLIENT_STATE;
	public static OutgoingPacket CAMERA_SYNC;
	public static OutgoingPacket STRING;
	public static OutgoingPacket COMPONENT_MESSAGE;
	public static OutgoingPacket EVENT_SINGLE;
	public static OutgoingPacket EVENT_BATCH;
	public static OutgoingPacket WIDGET_ACTION;
	public static OutgoingPacket POSITION_REPORT;
	public static OutgoingPacket STATE_QUERY;
	public static OutgoingPacket scriptValue;

	// The two walk packets ChatMessageBuffer.createOutgoingPacket picks by mode (0, 1) and the
	// name-and-text message (one size byte, two strings) of ScriptRunner.sendNameMessage; their
	// ids are not given.
	public static OutgoingPacket packetTypeA;
	public static OutgoingPacket packetTypeB;
	public static OutgoingPacket nameMessage;

	// The one-byte keep flag LayoutConfig sends after its local reset; its id is not given.
	public static OutgoingPacket SESSION_RESET;

	// The empty packet ControllerImpl sends on reload, the one-byte status (Priority), the three
	// names (Loader), the flagged message (ValueComparer), the loader data (ColorKey) and the
	// one-byte-length name (OperatorType); the code gives no id for them.
	public static OutgoingPacket reload;
	public static OutgoingPacket STATUS;
	public static OutgoingPacket SEND_NAMES;
	public static OutgoingPacket MESSAGE_FLAGS;
	public static OutgoingPacket loaderData;
	public static OutgoingPacket STRING_PACKET;
	// The entry request TileSpans.sendEntryRequest sends (size byte, the entry's short index, its
	// label); no id given.
	public static OutgoingPacket entryRequest;
	// The name pair LocationObjectFinder.sendNamePacket sends (short size, a string, a 128-added
	// byte, a string); no id given.
	public static OutgoingPacket NAME_PAIR;
	// The three-byte chat settings (InputHandler4: privacy, archive type, secondary setting), the
	// int sent with the window (Type) and the entry point int (AppletHolder3); no id given.
	public static OutgoingPacket LOGIN_STATE;
	public static OutgoingPacket windowInfo;
	public static OutgoingPacket entryPointInfo;
	// The two strings behind a two-byte length that ParamDecoder.sendNamePair pops from the script
	// stack, and the two-byte id LoadState2.sendIdUpdate sends; the code gives neither an id.
	public static OutgoingPacket STRING_PAIR;
	public static OutgoingPacket TASK_ID;
	// The add-friend request LoginState.addFriend sends (size byte, name, flag byte), named so by its
	// left-out copy Friend; the code gives no id.
	public static OutgoingPacket ADD_FRIEND;
	// The one-byte reply ArchiveLoader.logout/logoutKeep queue after the caches are cleared (named
	// so by its left-out copy RegionLoader), the empty packet LibraryLoader2's script op sends in
	// game state 1 (named so by its left-out copy NativeLibraryLoader), and the name ParamTable
	// sends when it drops an entry from client.nameList (size byte, name); no id is given.
	public static OutgoingPacket loadPacket;
	public static OutgoingPacket STATE_SYNC;
	public static OutgoingPacket removeName;
	/**
	 * The script string packet (ModelBuilder.runStringOp: a size byte, the popped string, the
	 * running script's id and its encoded arguments); the code gives no id for it.
	 */
	public static OutgoingPacket SCRIPT_STRING;
	/**
	 * The packet ActorStateHolder sends when the selected item is used on a component (16 bytes:
	 * the selected item, the component, the selected component, the component's child index, the
	 * selected slot and the component's item); the code gives no id for it.
	 */
	public static OutgoingPacket COMPONENT_ON_COMPONENT;
	/**
	 * The packet NPCMasks.sendNameAction sends for an entry of the selected entry table (a size
	 * byte, the primary-table flag, the slot and the entry's label); the code gives no id for it.
	 */
	public static OutgoingPacket GROUP_MEMBER_ACTION;
	/**
	 * The script op MapSquareDefinition.sendStringPacket sends: a size byte of the string length
	 * plus 1, then the string. The code gives no id for it.
	 */
	public static OutgoingPacket SEND_STRING;
	/**
	 * The remove-friend request ObjectRegion.removeFriend sends (a size byte, then the name as
	 * given); its left-out copy DefinitionStore names it IGNORE_REMOVE. The code gives no id.
	 */
	public static OutgoingPacket FRIEND_REMOVE;
	/**
	 * The two sends SceneManager makes when a map has loaded: MAP_LOADED_INFO carries one int
	 * (sent while game state 0 has a stream), MAP_LOADED is empty (sent on state 12). The code
	 * gives no id for either.
	 */
	public static OutgoingPacket MAP_LOADED_INFO;
	public static OutgoingPacket MAP_LOADED;
	/**
	 * The labelled component option IntFormatter.handleInterfaceAction sends (named so by its
	 * left-out copy LoginManager.handleComponentAction): a size byte, the child index, the
	 * component's label, the option and the component id; the code gives no id for it.
	 */
	public static OutgoingPacket componentAction;
	/**
	 * The script op ClientRequestQueue.sendStringPacket sends: a size byte of the text length plus
	 * 1, then the text (writeString; its left-out copy MessageQueue names the packet
	 * STRING_MESSAGE, op 'rg.sn'). Another op than MapSquareDefinition's SEND_STRING ('tw.sb', its
	 * own call dummies); the code gives no id for it.
	 */
	public static OutgoingPacket stringPacket;
	/**
	 * The script op OverlayText.invokeStringCommand's send (ThreadRunner.sendChatPacket): a size
	 * byte of the text's length plus two, the text (writeCString2) and a code byte
	 * (write128Byte). Not CHAT, BufferStringCodec's encrypted chat; the code gives no id for it.
	 */
	public static OutgoingPacket STRING_WITH_CODE;

	/*
	 * The packets declared above without a value: no line gives their ids, so each takes one
	 * apart from the others' (0 to 117 are given). The size is the one the senders show: the
	 * fixed byte count they write, -1 where they write a size byte (or patch one with
	 * writeLength), -2 where they write a two-byte length; the comments above each group say which
	 * sends they are.
	 */
	static {
		PLAYER_OPTION_1 = new OutgoingPacket(150, 3);
		PLAYER_OPTION_2 = new OutgoingPacket(151, 3);
		PLAYER_OPTION_3 = new OutgoingPacket(152, 3);
		PLAYER_OPTION_4 = new OutgoingPacket(153, 3);
		PLAYER_OPTION_5 = new OutgoingPacket(154, 3);
		PLAYER_OPTION_6 = new OutgoingPacket(155, 3);
		PLAYER_OPTION_7 = new OutgoingPacket(156, 3);
		PLAYER_OPTION_8 = new OutgoingPacket(157, 3);
		PLAYER_OPTION_9 = new OutgoingPacket(158, 3);
		PLAYER_OPTION_10 = new OutgoingPacket(159, 3);
		LOGOUT = new OutgoingPacket(160, 0);
		NAME_REQUEST = new OutgoingPacket(161, -2);
		SETTINGS = new OutgoingPacket(162, 15);
		VALUE_SHORT = new OutgoingPacket(163, 2);
		INPUT_TIMINGS = new OutgoingPacket(164, -2);
		CURSOR_POSITION = new OutgoingPacket(165, 4);
		FOCUS_CHANGE = new OutgoingPacket(166, 1);
		CLIENT_INFO = new OutgoingPacket(167, -1);
		ERROR_REPORT = new OutgoingPacket(168, -1);
		POSITION_UPDATE = new OutgoingPacket(169, 4);
		DEFAULT = new OutgoingPacket(170, -1);
		CHAT = new OutgoingPacket(171, -2);
		NAME_BYTE_REQUEST = new OutgoingPacket(172, -1);
		BYTE_COMMAND = new OutgoingPacket(173, 1);
		CHAT_COMMAND = new OutgoingPacket(174, -2);
		textCommand = new OutgoingPacket(175, -1);
		spawnUpdate = new OutgoingPacket(176, -1);
		packetType = new OutgoingPacket(177, -1);
		toggle = new OutgoingPacket(178, 4);
		KEEP_ALIVE = new OutgoingPacket(179, 0);
		VAR_STRING = new OutgoingPacket(180, 4);
		INT_INPUT = new OutgoingPacket(181, 1);
		SEND_MESSAGE = new OutgoingPacket(182, -1);
		PRIVATE_MESSAGE = new OutgoingPacket(183, -1);
		playerAction = new OutgoingPacket(184, 11);
		clearActions = new OutgoingPacket(185, 0);
		COMMAND_PACKET = new OutgoingPacket(186, -1);
		COMMAND = new OutgoingPacket(187, 1);
		GROUND_ITEM_OPTION_1 = new OutgoingPacket(188, 7);
		GROUND_ITEM_OPTION_2 = new OutgoingPacket(189, 7);
		GROUND_ITEM_OPTION_4 = new OutgoingPacket(190, 7);
		GROUND_ITEM_OPTION_5 = new OutgoingPacket(191, 7);
		GROUND_ITEM_EXAMINE = new OutgoingPacket(192, 7);
		USE_ON_GROUND_ITEM = new OutgoingPacket(193, 15);
		USE_ON_NPC = new OutgoingPacket(194, 11);
		OBJECT_OPTION_1 = new OutgoingPacket(195, 9);
		OBJECT_OPTION_2 = new OutgoingPacket(196, 9);
		OBJECT_OPTION_3 = new OutgoingPacket(197, 9);
		OBJECT_OPTION_4 = new OutgoingPacket(198, 9);
		OBJECT_OPTION_5 = new OutgoingPacket(199, 9);
		OBJECT_EXAMINE = new OutgoingPacket(200, 9);
		NPC_OPTION_0_PACKET = new OutgoingPacket(201, 3);
		NPC_OPTION_1_PACKET = new OutgoingPacket(202, 3);
		NPC_OPTION_2_PACKET = new OutgoingPacket(203, 3);
		NPC_OPTION_3_PACKET = new OutgoingPacket(204, 3);
		NPC_EXAMINE_PACKET = new OutgoingPacket(205, 3);
		TILE_ACTION = new OutgoingPacket(206, 4);
		PING = new OutgoingPacket(207, -1);
		CLIENT_STATE = new OutgoingPacket(208, -1);
		CAMERA_SYNC = new OutgoingPacket(209, 4);
		STRING = new OutgoingPacket(210, -1);
		COMPONENT_MESSAGE = new OutgoingPacket(211, -1);
		EVENT_SINGLE = new OutgoingPacket(212, 3);
		EVENT_BATCH = new OutgoingPacket(213, -2);
		WIDGET_ACTION = new OutgoingPacket(214, 1);
		POSITION_REPORT = new OutgoingPacket(215, 6);
		STATE_QUERY = new OutgoingPacket(216, -1);
		scriptValue = new OutgoingPacket(217, 2);
		packetTypeA = new OutgoingPacket(218, 5);
		packetTypeB = new OutgoingPacket(219, 5);
		nameMessage = new OutgoingPacket(220, -1);
		SESSION_RESET = new OutgoingPacket(221, 1);
		reload = new OutgoingPacket(222, 0);
		STATUS = new OutgoingPacket(223, 1);
		SEND_NAMES = new OutgoingPacket(224, -1);
		MESSAGE_FLAGS = new OutgoingPacket(225, -2);
		loaderData = new OutgoingPacket(226, -1);
		STRING_PACKET = new OutgoingPacket(227, -1);
		entryRequest = new OutgoingPacket(228, -1);
		NAME_PAIR = new OutgoingPacket(229, -2);
		LOGIN_STATE = new OutgoingPacket(230, 3);
		windowInfo = new OutgoingPacket(231, 4);
		entryPointInfo = new OutgoingPacket(232, 4);
		STRING_PAIR = new OutgoingPacket(233, -2);
		TASK_ID = new OutgoingPacket(234, 2);
		ADD_FRIEND = new OutgoingPacket(235, -1);
		loadPacket = new OutgoingPacket(236, 1);
		STATE_SYNC = new OutgoingPacket(237, 0);
		removeName = new OutgoingPacket(238, -1);
		SCRIPT_STRING = new OutgoingPacket(239, -1);
		COMPONENT_ON_COMPONENT = new OutgoingPacket(240, 16);
		GROUP_MEMBER_ACTION = new OutgoingPacket(241, -1);
		SEND_STRING = new OutgoingPacket(242, -1);
		FRIEND_REMOVE = new OutgoingPacket(243, -1);
		MAP_LOADED_INFO = new OutgoingPacket(244, 4);
		MAP_LOADED = new OutgoingPacket(245, 0);
		componentAction = new OutgoingPacket(246, -1);
		stringPacket = new OutgoingPacket(247, -1);
		STRING_WITH_CODE = new OutgoingPacket(248, -1);
	}
	/**
	 * The social action ScreenUtilSub1.sendSocialAction (a part-1 op of another revision) sends:
	 * the action type byte, an int and a short (7 bytes). The code gives no id for it, so it takes
	 * one apart from the others'.
	 */
	public static OutgoingPacket socialAction = new OutgoingPacket(118, 7);
	/**
	 * The script op OpcodeHandler.aee's send ('kr.aee'): a size byte patched by writeLength, a 1,
	 * the running script loader's id as a short and its encoded values. NamedEntry (a 0), ColorKey
	 * (a 2) and TypedEntry (a 3) send the same layout as spawnUpdate, loaderData and DEFAULT;
	 * whether they are one packet the code does not say. It gives no id for it, so it takes one
	 * apart from the others'.
	 */
	public static OutgoingPacket LOADER_UPDATE_1 = new OutgoingPacket(251, -1);
}
