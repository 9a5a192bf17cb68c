/*
 * Defines a fixed set of named instances, each keeping only a number string in opcodeName, plus
 * static handlers that work on a ScriptState's integer stack. The stored stack size is moved in
 * steps of 499135371 and multiplied by 1861835811 to form an index. Handlers pop by subtracting
 * steps, and push by adding a step and writing at the scaled size minus one. Every handler
 * rethrows RuntimeException through ErrorWrapper.wrapError with a tag.
 */
package unnamed;

public class ScriptOpcode {

	static final ScriptOpcode OP_17;

	static final ScriptOpcode OP_3;

	static final ScriptOpcode OP_32;

	static final ScriptOpcode OP_41;

	static final ScriptOpcode OP_31;

	static final ScriptOpcode OP_15;

	static final ScriptOpcode OP_8;

	static final ScriptOpcode OP_10;

	/**
	 * This field is set by its own initializer, which runs before the static block. The rest are
	 * set in that block, and the two cookie fields after it, following source order.
	 */
	static final ScriptOpcode OP_18 = new ScriptOpcode("18", "18");

	static final ScriptOpcode OP_4;

	static final ScriptOpcode OP_27;

	public static final ScriptOpcode OP_6;

	public static final ScriptOpcode OP_1;

	static final ScriptOpcode OP_26;

	static final ScriptOpcode OP_11;

	static final ScriptOpcode OP_33;

	static final ScriptOpcode OP_7;

	static final ScriptOpcode OP_16;

	static final ScriptOpcode OP_2;

	static final ScriptOpcode OP_40;

	static final ScriptOpcode OP_36;

	static final ScriptOpcode OP_5;

	static final ScriptOpcode OP_25;

	static final ScriptOpcode OP_29;

	static final ScriptOpcode OP_21;

	static final ScriptOpcode OP_30;

	static final ScriptOpcode OP_24;

	static final ScriptOpcode OP_13;

	static final ScriptOpcode OP_23;

	static final ScriptOpcode OP_38;

	static final ScriptOpcode OP_37;

	static final ScriptOpcode OP_9;

	static final ScriptOpcode OP_20;

	static final ScriptOpcode OP_14;

	static final ScriptOpcode OP_28;

	static final ScriptOpcode OP_22;

	static final ScriptOpcode OP_35;

	static final ScriptOpcode OP_34;

	static final ScriptOpcode OP_39;

	static final ScriptOpcode OP_12;

	static int counter;

	public final String opcodeName;

	static {
		OP_14 = new ScriptOpcode("14", "14");
		OP_12 = new ScriptOpcode("12", "12");
		OP_32 = new ScriptOpcode("32", "32");
		OP_33 = new ScriptOpcode("33", "33");
		OP_16 = new ScriptOpcode("16", "16");
		OP_17 = new ScriptOpcode("17", "17");
		OP_31 = new ScriptOpcode("31", "31");
		OP_21 = new ScriptOpcode("21", "21");
		OP_13 = new ScriptOpcode("13", "13");
		OP_20 = new ScriptOpcode("20", "20");
		OP_29 = new ScriptOpcode("29", "29");
		OP_3 = new ScriptOpcode("3", "3");
		OP_22 = new ScriptOpcode("22", "22");
		OP_23 = new ScriptOpcode("23", "23");
		OP_10 = new ScriptOpcode("10", "10");
		OP_5 = new ScriptOpcode("5", "5");
		OP_30 = new ScriptOpcode("30", "30");
		OP_28 = new ScriptOpcode("28", "28");
		OP_6 = new ScriptOpcode("6", "6");
		OP_1 = new ScriptOpcode("1", "1");
		OP_26 = new ScriptOpcode("26", "26");
		OP_36 = new ScriptOpcode("36", "36");
		OP_8 = new ScriptOpcode("8", "8");
		OP_15 = new ScriptOpcode("15", "15");
		OP_38 = new ScriptOpcode("38", "38");
		OP_4 = new ScriptOpcode("4", "4");
		OP_37 = new ScriptOpcode("37", "37");
		OP_35 = new ScriptOpcode("35", "35");
		OP_39 = new ScriptOpcode("39", "39");
		OP_27 = new ScriptOpcode("27", "27");
		OP_41 = new ScriptOpcode("41", "41");
		OP_2 = new ScriptOpcode("2", "2");
		OP_34 = new ScriptOpcode("34", "34");
		OP_24 = new ScriptOpcode("24", "24");
		OP_11 = new ScriptOpcode("11", "11");
		OP_9 = new ScriptOpcode("9", "9");
		OP_7 = new ScriptOpcode("7", "7");
		OP_40 = new ScriptOpcode("40", "40");
		OP_25 = new ScriptOpcode("25", "25");
	}

	/**
	 * The first argument is not stored; only opcodeName is kept.
	 */
	ScriptOpcode(String name, String opcodeName) {
		this.opcodeName = opcodeName;
	}

	public static ScriptOpcode[] values() {
		// Builds a fresh array on each call, holding the forty numbered instances in field
		// declaration order, not static block order; cookiePrefix and cookieDomain are not
		// included.
		return new ScriptOpcode[] { OP_17, OP_3, OP_32, OP_41, OP_31, OP_15, OP_8,
				OP_10, OP_18, OP_4, OP_27, OP_6, OP_1, OP_26, OP_11, OP_33, OP_7,
				OP_16, OP_2, OP_40, OP_36, OP_5, OP_25, OP_29, OP_21, OP_30, OP_24,
				OP_13, OP_23, OP_38, OP_37, OP_9, OP_20, OP_14, OP_28, OP_22, OP_35,
				OP_34, OP_39, OP_12 };
	}

	public static ScriptOpcode[] valuesCopy() {
		return new ScriptOpcode[] { OP_17, OP_3, OP_32, OP_41, OP_31, OP_15, OP_8,
				OP_10, OP_18, OP_4, OP_27, OP_6, OP_1, OP_26, OP_11, OP_33, OP_7,
				OP_16, OP_2, OP_40, OP_36, OP_5, OP_25, OP_29, OP_21, OP_30, OP_24,
				OP_13, OP_23, OP_38, OP_37, OP_9, OP_20, OP_14, OP_28, OP_22, OP_35,
				OP_34, OP_39, OP_12 };
	}

	static final void executeAdd(ScriptState ctx, int dummy) {
		try {
			// Pops one value. Its upper 16 bits pick the scriptBlocks entry, while the full value
			// is passed to ConfigStateLogin.getConfigEntry; for example, 0x00030005 selects
			// scriptBlocks[3].
			ctx.intStackSize -= 499135371;
			int opcode = ctx.intStack[1861835811 * ctx.intStackSize];
			Alignment2.setParamsG(
					ConfigStateLogin.getConfigEntry(opcode, 327086087),
					ScriptHandler.scriptBlocks[opcode >> 16], ctx, (byte) 21);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lq.mq(" + ')');
		}
	}

	static final void executeMax(ScriptState ctx, int dummy) {
		try {
			// Subtracting two steps pops both operands, which are read from the scaled size and
			// the slot after it; one step is then added back to hold the result.
			ctx.intStackSize -= 998270742;
			int a = ctx.intStack[1861835811 * ctx.intStackSize];
			int b = ctx.intStack[1 + ctx.intStackSize * 1861835811];
			int[] ids = ctx.intStack;
			int index = (ctx.intStackSize += 499135371) * 1861835811 - 1;
			int max;
			// Ties go to b. When a is greater, a dummy at or below -1258492462 throws before the
			// write.
			if (a > b) {
				if (dummy <= -1258492462) {
					throw new IllegalStateException();
				}
				max = a;
			} else {
				max = b;
			}
			ids[index] = max;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lq.aaa(" + ')');
		}
	}

	static final void pushNegativeOnes(ScriptState ctx, int dummy) {
		try {
			// Drops two steps, then pushes -1 twice, so after the three adjustments the stored
			// size is back where it started.
			ctx.intStackSize -= 998270742;
			ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1;
			ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lq.afd(" + ')');
		}
	}

	static final void pushFeatureFlag(ScriptState ctx, byte dummy) {
		try {
			int[] ids = ctx.intStack;
			int index = (ctx.intStackSize += 499135371) * 1861835811 - 1;
			int flag;
			// Pushes 1 when LoginState2.enabled is set and 0 otherwise.
			if (LoginState2.enabled) {
				if (dummy <= 0) {
					return;
				}
				flag = 1;
			} else {
				flag = 0;
			}
			ids[index] = flag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lq.vm(" + ')');
		}
	}

	static void setComponentState(int id, int state, byte dummy) {
		try {
			// Fetches the object from ObjectFactory.lookupCached with 16 and id, clears its state,
			// then stores state multiplied by -1823445497 in value.
			ScriptObject comp = ObjectFactory.lookupCached(16, id);
			comp.resetState(-2077990437);
			comp.value = state * -1823445497;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lq.bi(" + ')');
		}
	}

	/**
	 * Does nothing while client.mode is nonzero. Otherwise applies the effect to each active
	 * player, then to each npc in npcTable; null players and missing links are skipped.
	 */
	static final void notifyComponents(int soundId, int minVol, int maxVol, int minDelay,
			int maxDelay, int falloff, int radius, int dummy) {
		try {
			if (client.mode * -599691003 != 0) {
				return;
			}
			// The loop bounds come from InterfaceScripts.activeCount and client.npcIndexCount,
			// each multiplied by its own constant before use.
			int count = InterfaceScripts.activeCount * -992464627;
			int[] indices = InterfaceScripts.activeIndices;
			for (int i = 0; i < count; i++) {
				// A dummy of 1152426920 ends the player pass early, while in the npc pass it
				// throws instead.
				if (dummy == 1152426920) {
					return;
				}
				Player2 player = client.players[indices[i]];
				if (player != null) {
					player.playEffectC(soundId, minVol, maxVol, minDelay, maxDelay, falloff,
							radius, (byte) 6);
				}
			}
			for (int i = 0; i < client.npcIndexCount * 1951604151; i++) {
				if (dummy == 1152426920) {
					throw new IllegalStateException();
				}
				int id = client.npcIndices[i];
				// npcTable entries are CacheEntry links whose value is cast to RenderState.
				CacheEntry link = (CacheEntry) client.npcTable.get(id);
				if (null != link) {
					((RenderState) link.value).playEffectC(soundId, minVol, maxVol, minDelay,
							maxDelay, falloff, radius, (byte) 6);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e,
					"lq.jl(" + ')');
		}
	}

	/**
	 * The applet parameter holding the prefix of the settings cookie's name. Which numbered
	 * parameter it is, no line says; it is read only by SettingsCookie.setSettingsCookie. So it
	 * takes a number apart from the numbered parameters above (1 to 41): 42, and cookieDomain 43.
	 */
	static ScriptOpcode cookiePrefix = new ScriptOpcode("42", "42");

	/**
	 * The applet parameter holding the domain the cookies are written for (SettingsCookie and
	 * ButtonUtil.setUserDobCookie). Which numbered parameter it is, no line says (43, see
	 * cookiePrefix).
	 */
	static ScriptOpcode cookieDomain = new ScriptOpcode("43", "43");
}
