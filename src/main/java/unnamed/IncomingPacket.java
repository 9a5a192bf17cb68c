/*
 * Defines a fixed table of packet descriptors, each pairing an id with an expected length, plus a
 * few static helpers that work on script state and client data. All 173 descriptors are built
 * during class initialisation with ids rising from 0 to 172 in declaration order. The constructor
 * stores both numbers multiplied by fixed constants, so readers must apply the same scaling before
 * comparing. The helpers pop and push values on a ScriptState, replace a shared lookup queue,
 * measure a string, pass a step on to LibraryLoader2 and build a ButtonType array.
 */
package unnamed;
/**
 * Outside this package, instances come only from the static fields below because the constructor
 * is package-private. Those fields are public and not final, so other code can reassign any of
 * them.
 */
public class IncomingPacket {

	/**
	 * Holds the expected length multiplied by 1737219529 with int wraparound, not the plain
	 * length. Because the field is public and mutable, any code that writes it must use the same
	 * scaled form, or readers will see the wrong length.
	 */
	public int length;
	
	/**
	 * Holds the id multiplied by 2138201051 with int wraparound, not the plain id. Comparing it
	 * with a raw id such as 5 only matches if the same scaling is applied first.
	 */
	public int packetId;
	
	
	/**
	 * Neither argument is checked, so the constructor accepts negative, zero or duplicate ids and
	 * lengths.
	 */
	IncomingPacket(int id, int len) {
		// Example: id 1 stores 2138201051, and id 2 gives 4276402102, which overflows int and
		// wraps to -18565194. Id 0 stores 0.
		packetId = id * 2138201051;
		// Example: len -1 stores -1737219529, and len 0 stores 0, so a descriptor with length zero
		// also has a zero field.
		length = 1737219529 * len;
	}
	
	/**
	 * The lengths in this table are fixed sizes from 0 to 32, plus the two negative values -1 and
	 * -2. Code that uses length as a byte count must handle the negative values separately from
	 * the fixed sizes.
	 */
	public static IncomingPacket INCOMING_PACKET_0 = new IncomingPacket(0, -1);
	/**
	 * This shares length 19 with INCOMING_PACKET_40, so only the id tells these descriptors apart.
	 */
	public static IncomingPacket WINDOW_PANE_PACKET = new IncomingPacket(1, 19);
	public static IncomingPacket GLOBAL_CONFIG_1_PACKET = new IncomingPacket(2, 3);
	public static IncomingPacket VARP_BIT_2 = new IncomingPacket(3, 6);
	public static IncomingPacket INCOMING_PACKET_4 = new IncomingPacket(4, 2);
	public static IncomingPacket UPDATE_ITEMS_PACKET = new IncomingPacket(5, -2);
	public static IncomingPacket INCOMING_PACKET_6 = new IncomingPacket(6, 2);
	public static IncomingPacket INCOMING_PACKET_7 = new IncomingPacket(7, 2);
	public static IncomingPacket INCOMING_PACKET_8 = new IncomingPacket(8, 11);
	public static IncomingPacket CONFIG_2_PACKET = new IncomingPacket(9, 6);
	public static IncomingPacket INCOMING_PACKET_10 = new IncomingPacket(10, -1);
	public static IncomingPacket INCOMING_PACKET_11 = new IncomingPacket(11, 0);
	public static IncomingPacket INCOMING_PACKET_12 = new IncomingPacket(12, -1);
	public static IncomingPacket INCOMING_PACKET_13 = new IncomingPacket(13, 1);
	public static IncomingPacket INCOMING_PACKET_14 = new IncomingPacket(14, 22);
	public static IncomingPacket INCOMING_PACKET_15 = new IncomingPacket(15, 21);
	public static IncomingPacket INCOMING_PACKET_16 = new IncomingPacket(16, -2);
	public static IncomingPacket INCOMING_PACKET_17 = new IncomingPacket(17, 20);
	public static IncomingPacket INCOMING_PACKET_18 = new IncomingPacket(18, 0);
	public static IncomingPacket INCOMING_PACKET_19 = new IncomingPacket(19, -2);
	public static IncomingPacket INCOMING_PACKET_20 = new IncomingPacket(20, 2);
	public static IncomingPacket INCOMING_PACKET_21 = new IncomingPacket(21, 0);
	public static IncomingPacket INCOMING_PACKET_22 = new IncomingPacket(22, -1);
	public static IncomingPacket INCOMING_PACKET_23 = new IncomingPacket(23, 3);
	public static IncomingPacket INCOMING_PACKET_24 = new IncomingPacket(24, -1);
	public static IncomingPacket INCOMING_PACKET_25 = new IncomingPacket(25, 2);
	public static IncomingPacket INCOMING_PACKET_26 = new IncomingPacket(26, 8);
	public static IncomingPacket INCOMING_PACKET_27 = new IncomingPacket(27, -2);
	public static IncomingPacket SEND_ITEMS_PACKET = new IncomingPacket(28, -2);
	public static IncomingPacket INCOMING_PACKET_29 = new IncomingPacket(29, -2);
	public static IncomingPacket INCOMING_PACKET_30 = new IncomingPacket(30, -1);
	public static IncomingPacket INCOMING_PACKET_31 = new IncomingPacket(31, -2);
	public static IncomingPacket GLOBAL_STRING_PACKET = new IncomingPacket(32, -1);
	public static IncomingPacket INCOMING_PACKET_33 = new IncomingPacket(33, 5);
	public static IncomingPacket STRING_KEY_PACKET = new IncomingPacket(34, -2);
	public static IncomingPacket NPC_OPTION_4_PACKET = new IncomingPacket(35, 4);
	public static IncomingPacket INCOMING_PACKET_36 = new IncomingPacket(36, 1);
	public static IncomingPacket INCOMING_PACKET_37 = new IncomingPacket(37, 2);
	public static IncomingPacket INCOMING_PACKET_38 = new IncomingPacket(38, 4);
	public static IncomingPacket INCOMING_PACKET_39 = new IncomingPacket(39, 10);
	public static IncomingPacket INCOMING_PACKET_40 = new IncomingPacket(40, 19);
	public static IncomingPacket GLOBAL_CONFIG_2_PACKET = new IncomingPacket(41, 6);
	public static IncomingPacket INCOMING_PACKET_42 = new IncomingPacket(42, 5);
	public static IncomingPacket INCOMING_PACKET_43 = new IncomingPacket(43, -1);
	public static IncomingPacket INCOMING_PACKET_44 = new IncomingPacket(44, 4);
	public static IncomingPacket INCOMING_PACKET_45 = new IncomingPacket(45, 6);
	public static IncomingPacket INCOMING_PACKET_46 = new IncomingPacket(46, 4);
	public static IncomingPacket RUNSCRIPT_PACKET = new IncomingPacket(47, -2);
	public static IncomingPacket INCOMING_PACKET_48 = new IncomingPacket(48, 9);
	public static IncomingPacket INCOMING_PACKET_49 = new IncomingPacket(49, 1);
	public static IncomingPacket VARP_BIT_1 = new IncomingPacket(50, 3);
	public static IncomingPacket INCOMING_PACKET_51 = new IncomingPacket(51, 0);
	public static IncomingPacket INCOMING_PACKET_52 = new IncomingPacket(52, 12);
	public static IncomingPacket NPC_UPDATE_PACKET = new IncomingPacket(53, -2);
	public static IncomingPacket INCOMING_PACKET_54 = new IncomingPacket(54, -1);
	public static IncomingPacket TILE_PACKET = new IncomingPacket(55, 3);
	public static IncomingPacket INCOMING_PACKET_56 = new IncomingPacket(56, -2);
	public static IncomingPacket INCOMING_PACKET_57 = new IncomingPacket(57, -2);
	public static IncomingPacket INCOMING_PACKET_58 = new IncomingPacket(58, -2);
	public static IncomingPacket INCOMING_PACKET_59 = new IncomingPacket(59, 1);
	public static IncomingPacket SEND_MESSAGE_PACKET = new IncomingPacket(60, -1);
	public static IncomingPacket HOSTNAME_RESOLVER_PACKET = new IncomingPacket(61, 4);
	public static IncomingPacket INCOMING_PACKET_62 = new IncomingPacket(62, 8);
	public static IncomingPacket INCOMING_PACKET_63 = new IncomingPacket(63, 28);
	public static IncomingPacket INCOMING_PACKET_64 = new IncomingPacket(64, -2);
	public static IncomingPacket INCOMING_PACKET_65 = new IncomingPacket(65, -2);
	public static IncomingPacket INCOMING_PACKET_66 = new IncomingPacket(66, 2);
	public static IncomingPacket NPC_UPDATE_LARGE_PACKET = new IncomingPacket(67, -2);
	public static IncomingPacket INCOMING_PACKET_68 = new IncomingPacket(68, 5);
	public static IncomingPacket INCOMING_PACKET_69 = new IncomingPacket(69, 2);
	public static IncomingPacket INCOMING_PACKET_70 = new IncomingPacket(70, 0);
	public static IncomingPacket INCOMING_PACKET_71 = new IncomingPacket(71, 7);
	public static IncomingPacket INCOMING_PACKET_72 = new IncomingPacket(72, -2);
	public static IncomingPacket INCOMING_PACKET_73 = new IncomingPacket(73, 0);
	public static IncomingPacket INCOMING_PACKET_74 = new IncomingPacket(74, 2);
	public static IncomingPacket INCOMING_PACKET_75 = new IncomingPacket(75, 1);
	public static IncomingPacket INCOMING_PACKET_76 = new IncomingPacket(76, 0);
	public static IncomingPacket INCOMING_PACKET_77 = new IncomingPacket(77, 7);
	public static IncomingPacket INCOMING_PACKET_78 = new IncomingPacket(78, 8);
	public static IncomingPacket SEND_GROUND_ITEM = new IncomingPacket(79, 5);
	public static IncomingPacket INCOMING_PACKET_80 = new IncomingPacket(80, 3);
	public static IncomingPacket INCOMING_PACKET_81 = new IncomingPacket(81, 8);
	public static IncomingPacket INCOMING_PACKET_82 = new IncomingPacket(82, 6);
	public static IncomingPacket INCOMING_PACKET_83 = new IncomingPacket(83, -2);
	public static IncomingPacket INCOMING_PACKET_84 = new IncomingPacket(84, -2);
	public static IncomingPacket INCOMING_PACKET_85 = new IncomingPacket(85, 29);
	public static IncomingPacket INCOMING_PACKET_86 = new IncomingPacket(86, -2);
	public static IncomingPacket INCOMING_PACKET_87 = new IncomingPacket(87, 2);
	public static IncomingPacket INCOMING_PACKET_88 = new IncomingPacket(88, 0);
	public static IncomingPacket INCOMING_PACKET_89 = new IncomingPacket(89, -2);
	public static IncomingPacket ICOMPONENTSETTINGS_PACKET = new IncomingPacket(90, 12);
	public static IncomingPacket INCOMING_PACKET_91 = new IncomingPacket(91, 8);
	public static IncomingPacket INCOMING_PACKET_92 = new IncomingPacket(92, 8);
	public static IncomingPacket INCOMING_PACKET_93 = new IncomingPacket(93, -1);
	public static IncomingPacket INCOMING_PACKET_94 = new IncomingPacket(94, 8);
	public static IncomingPacket INCOMING_PACKET_95 = new IncomingPacket(95, 3);
	public static IncomingPacket INCOMING_PACKET_96 = new IncomingPacket(96, 3);
	public static IncomingPacket INCOMING_PACKET_97 = new IncomingPacket(97, 4);
	public static IncomingPacket INCOMING_PACKET_98 = new IncomingPacket(98, 10);
	public static IncomingPacket INCOMING_PACKET_99 = new IncomingPacket(99, 4);
	public static IncomingPacket INCOMING_PACKET_100 = new IncomingPacket(100, 6);
	public static IncomingPacket INCOMING_PACKET_101 = new IncomingPacket(101, 0);
	public static IncomingPacket INCOMING_PACKET_102 = new IncomingPacket(102, 9);
	public static IncomingPacket INCOMING_PACKET_103 = new IncomingPacket(103, -1);
	public static IncomingPacket CONFIG_1_PACKETT = new IncomingPacket(104, 3);
	/**
	 * This is one of several length-0 descriptors, along with ids such as 11, 18, 21 and
	 * LOGOUT_LOBBY_PACKET at 144.
	 */
	public static IncomingPacket LOGOUT_PACKET = new IncomingPacket(105, 0);
	public static IncomingPacket INCOMING_PACKET_106 = new IncomingPacket(106, 2);
	public static IncomingPacket SEND_INTERFACE_PACKET = new IncomingPacket(107, 23);
	public static IncomingPacket MODIFY_INTERFACE_INFORMATION_PACKET = new IncomingPacket(108, -1);
	public static IncomingPacket INCOMING_PACKET_109 = new IncomingPacket(109, 10);
	public static IncomingPacket PLAYER_UPDATE_PACKET = new IncomingPacket(110, -2);
	public static IncomingPacket INCOMING_PACKET_111 = new IncomingPacket(111, 10);
	public static IncomingPacket INCOMING_PACKET_112 = new IncomingPacket(112, 6);
	public static IncomingPacket INCOMING_PACKET_113 = new IncomingPacket(113, 10);
	public static IncomingPacket INCOMING_PACKET_114 = new IncomingPacket(114, 10);
	public static IncomingPacket INCOMING_PACKET_115 = new IncomingPacket(115, 3);
	public static IncomingPacket INCOMING_PACKET_116 = new IncomingPacket(116, 6);
	public static IncomingPacket INCOMING_PACKET_117 = new IncomingPacket(117, 1);
	public static IncomingPacket INCOMING_PACKET_118 = new IncomingPacket(118, 0);
	public static IncomingPacket INCOMING_PACKET_119 = new IncomingPacket(119, -2);
	public static IncomingPacket INCOMING_PACKET_120 = new IncomingPacket(120, -2);
	public static IncomingPacket INCOMING_PACKET_121 = new IncomingPacket(121, -1);
	public static IncomingPacket INCOMING_PACKET_122 = new IncomingPacket(122, 0);
	public static IncomingPacket INCOMING_PACKET_123 = new IncomingPacket(123, 6);
	public static IncomingPacket INCOMING_PACKET_124 = new IncomingPacket(124, 18);
	public static IncomingPacket INCOMING_PACKET_125 = new IncomingPacket(125, 14);
	public static IncomingPacket INCOMING_PACKET_126 = new IncomingPacket(126, 0);
	public static IncomingPacket INCOMING_PACKET_127 = new IncomingPacket(127, 10);
	public static IncomingPacket INCOMING_PACKET_128 = new IncomingPacket(128, -2);
	public static IncomingPacket INCOMING_PACKET_129 = new IncomingPacket(129, 25);
	public static IncomingPacket INCOMING_PACKET_130 = new IncomingPacket(130, 8);
	public static IncomingPacket INCOMING_PACKET_131 = new IncomingPacket(131, 1);
	public static IncomingPacket INCOMING_PACKET_132 = new IncomingPacket(132, 5);
	public static IncomingPacket INCOMING_PACKET_133 = new IncomingPacket(133, -1);
	public static IncomingPacket SEND_MAP_REGION_PACKET = new IncomingPacket(134, -2);
	public static IncomingPacket INCOMING_PACKET_135 = new IncomingPacket(135, 2);
	public static IncomingPacket INCOMING_PACKET_136 = new IncomingPacket(136, -1);
	public static IncomingPacket INCOMING_PACKET_137 = new IncomingPacket(137, 4);
	public static IncomingPacket INCOMING_PACKET_138 = new IncomingPacket(138, 2);
	public static IncomingPacket INCOMING_PACKET_139 = new IncomingPacket(139, 10);
	public static IncomingPacket INCOMING_PACKET_140 = new IncomingPacket(140, 1);
	public static IncomingPacket INCOMING_PACKET_141 = new IncomingPacket(141, -1);
	public static IncomingPacket INCOMING_PACKET_142 = new IncomingPacket(142, 9);
	public static IncomingPacket INCOMING_PACKET_143 = new IncomingPacket(143, 3);
	public static IncomingPacket LOGOUT_LOBBY_PACKET = new IncomingPacket(144, 0);
	/**
	 * At 32, this is the largest fixed length in the table.
	 */
	public static IncomingPacket INCOMING_PACKET_145 = new IncomingPacket(145, 32);
	public static IncomingPacket INCOMING_PACKET_146 = new IncomingPacket(146, 10);
	public static IncomingPacket INCOMING_PACKET_147 = new IncomingPacket(147, -1);
	public static IncomingPacket INCOMING_PACKET_148 = new IncomingPacket(148, 6);
	public static IncomingPacket INCOMING_PACKET_149 = new IncomingPacket(149, -1);
	public static IncomingPacket INCOMING_PACKET_150 = new IncomingPacket(150, 6);
	public static IncomingPacket INCOMING_PACKET_151 = new IncomingPacket(151, 25);
	public static IncomingPacket REMOVE_GROUND_ITEM = new IncomingPacket(152, 3);
	public static IncomingPacket WORLD_LIST_PACKET = new IncomingPacket(153, -2);
	public static IncomingPacket INCOMING_PACKET_154 = new IncomingPacket(154, 6);
	public static IncomingPacket INCOMING_PACKET_155 = new IncomingPacket(155, -2);
	public static IncomingPacket INCOMING_PACKET_156 = new IncomingPacket(156, 4);
	public static IncomingPacket INCOMING_PACKET_157 = new IncomingPacket(157, -1);
	public static IncomingPacket INCOMING_PACKET_158 = new IncomingPacket(158, 6);
	public static IncomingPacket INCOMING_PACKET_159 = new IncomingPacket(159, 2);
	public static IncomingPacket INCOMING_PACKET_160 = new IncomingPacket(160, 7);
	public static IncomingPacket INCOMING_PACKET_161 = new IncomingPacket(161, 0);
	public static IncomingPacket INCOMING_PACKET_162 = new IncomingPacket(162, 1);
	public static IncomingPacket INCOMING_PACKET_163 = new IncomingPacket(163, 8);
	public static IncomingPacket PLAYER_OPTION_PACKET = new IncomingPacket(164, -1);
	public static IncomingPacket INCOMING_PACKET_165 = new IncomingPacket(165, 6);
	public static IncomingPacket INCOMING_PACKET_166 = new IncomingPacket(166, 8);
	public static IncomingPacket INCOMING_PACKET_167 = new IncomingPacket(167, 1);
	public static IncomingPacket INCOMING_PACKET_168 = new IncomingPacket(168, -2);
	public static IncomingPacket INCOMING_PACKET_169 = new IncomingPacket(169, 1);
	public static IncomingPacket INCOMING_PACKET_170 = new IncomingPacket(170, 6);
	public static IncomingPacket INCOMING_PACKET_171 = new IncomingPacket(171, -1);
	/**
	 * This is the last descriptor, with the highest id of 172, so an array indexed by plain id
	 * needs 173 slots to hold every entry.
	 */
	public static IncomingPacket INCOMING_PACKET_172 = new IncomingPacket(172, 4);

	
	// Pops an index from the int stack and pushes the matching entry's name, or "" when out of range.
	static final void getEntryName(ScriptState state, int dummy) {
		// intStackSize is kept in scaled form. Adding -499135371 and then multiplying by
		// 1861835811 gives the slot to read, and the field stays scaled for the next pop. The
		// value popped is used as the index into client.friends.
		int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// entryListState and friendCount are also scaled, and each is multiplied back before its
		// test. When the list state is zero, the empty string is pushed without reading friends.
		// For the push, count is advanced first and the multiplied result minus 1 is the slot
		// written, so a result of 4 puts the string in values[3].
		if (client.entryListState * -1008976885 != 0 && index < client.friendCount * 1733844005) state.values[(state.count += 1287635885) * 801282085 - 1] = client.friends[index].displayName;
		else state.values[(state.count += 1287635885) * 801282085 - 1] = "";
	}
	
	
	/**
	 * Replaces ReflectionLookups.lookupQueue with a new empty ListHandle, dropping whatever the
	 * old queue held; the argument is ignored. Code that kept a reference to the old queue still
	 * holds it, but later reads of the field see the new one.
	 */
	public static void initEntryCache(int dummy) {
		ReflectionLookups.lookupQueue = new ListHandle();
	}
	
	/**
	 * Counts UTF-16 chars, not encoded bytes, and adds 2, so "abc" gives 5 and "" gives 2. A null
	 * string throws NullPointerException from length(), and the second argument is unused.
	 */
	public static int encodedStringLength(String string, int dummy) {
		return string.length() + 2;
	}
	
	
	/**
	 * Uses neither of its arguments.
	 */
	static final void autoLogout(ScriptState state, int dummy) {
		// Its only work is passing a fixed argument to LibraryLoader2.processStep, whose effect is
		// defined there.
		LibraryLoader2.processStep(1882113971);
	}
	
	/**
	 * Builds a fresh array on every call, so a caller may change it without affecting other
	 * callers. It holds the 37 entries in declaration order, TYPE_0 first and TYPE_40 last.
	 */
	static ButtonType[] getAllButtonTypes(byte dummy) {
		// The list leaves out TYPE_4, TYPE_6, TYPE_11 and TYPE_15, so a position does not match
		// the number in the name: index 4 holds TYPE_5 and index 36 holds TYPE_40. Code that maps
		// a number to a type should compare entries rather than index the array by that number.
		return (new ButtonType[] 
				{ButtonType.TYPE_0, 
				ButtonType.TYPE_1, 
				ButtonType.TYPE_2, 
				ButtonType.TYPE_3, 
				ButtonType.TYPE_5, 
				ButtonType.TYPE_7, 
				ButtonType.TYPE_8, 
				ButtonType.TYPE_9, 
				ButtonType.TYPE_10, 
				ButtonType.TYPE_12, 
				ButtonType.TYPE_13, 
				ButtonType.TYPE_14, 
				ButtonType.TYPE_16, 
				ButtonType.TYPE_17, 
				ButtonType.TYPE_18, 
				ButtonType.TYPE_19, 
				ButtonType.TYPE_20, 
				ButtonType.TYPE_21, 
				ButtonType.TYPE_22, 
				ButtonType.TYPE_23, 
				ButtonType.TYPE_24, 
				ButtonType.TYPE_25, 
				ButtonType.TYPE_26, 
				ButtonType.TYPE_27, 
				ButtonType.TYPE_28, 
				ButtonType.TYPE_29, 
				ButtonType.TYPE_30, 
				ButtonType.TYPE_31, 
				ButtonType.TYPE_32, 
				ButtonType.TYPE_33, 
				ButtonType.TYPE_34, 
				ButtonType.TYPE_35, 
				ButtonType.TYPE_36, 
				ButtonType.TYPE_37, 
				ButtonType.TYPE_38, 
				ButtonType.TYPE_39, 
				ButtonType.TYPE_40});
	}

	/**
	 * The component op FileSystem.dispatchIncomingPacket hands its component to. Nothing calls
	 * that op and no line shows its body, so it does nothing.
	 */
	static void process(ComponentState component, ClientFlags flags, ScriptState state, int dummy) {
	}
}
