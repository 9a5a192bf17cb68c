/*
 * Defines two fixed slot kinds that can be looked up by id, alongside script ops that work on a
 * ScriptState's stacks. The ops move a camera to a packed tile clamped to the loaded world, test a
 * queue selection, dispatch packed ids, and push the fields of a cached entry. Ops pop by lowering
 * the stack size and push by raising it and writing one slot below the new top. readPairShape
 * reads a two-byte shape from a packet.
 */
package unnamed;

public class SlotKind2 {

	public static final SlotKind2 SLOT_A;
	public static final SlotKind2 SLOT_B;
	int id;

	static {
		SLOT_A = new SlotKind2(0);
		SLOT_B = new SlotKind2(1);
	}

	/**
	 * Checks SLOT_A first, then SLOT_B, comparing value with each stored id scaled by -1709946291.
	 * Any other value gives null.
	 */
	public static SlotKind2 fromId(int value) {
		return -1709946291 * SLOT_A.id == value?SLOT_A:(value == SLOT_B.id * -1709946291?SLOT_B:null);
	}

	SlotKind2(int value) {
		try {
			this.id = 2100428421 * value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gy.<init>(" + ')');
		}
	}

	/**
	 * Pops one packed tile: bits 14 to 27 give the x tile and bits 0 to 13 give the y tile. Each
	 * is made relative to the world base and clamped to the range 0 to the world size.
	 */
	static final void setCameraPosition(ScriptState context, int guard) {
		try {
			int packed = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			int tileX = packed >> 14 & 16383;
			int tileY = packed & 16383;
			WorldPoint base = client.world.getBase((byte) 2);
			int localX = tileX - base.x * 1975889939;
			// A size or larger is replaced by the size itself, not the size minus one.
			if(localX < 0) {
				localX = 0;
			} else if(localX >= client.world.getSizeX(1302679736)) {
				localX = client.world.getSizeX(45025516);
			}

			int localY = tileY - 1309947227 * base.y;
			if(localY < 0) {
				// With a guard other than -504293043, a y that needs clamping ends the op after
				// the pop, leaving the camera unchanged.
				if(guard != -504293043) {
					return;
				}

				localY = 0;
			} else if(localY >= client.world.getSizeY(-1338731973)) {
				if(guard != -504293043) {
					return;
				}

				localY = client.world.getSizeY(-1338731973);
			}

			// Each tile spans 512 units, and adding 256 aims at its centre. For example, local
			// tile 3 gives (3 << 9) + 256 = 1792 before scaling.
			client.cameraTargetX = -281099727 * ((localX << 9) + 256);
			client.cameraTargetY = -727323565 * (256 + (localY << 9));
			// The camera mode and the two counters are set to fixed values only after both targets
			// are written.
			CameraMode.mode = 2000693365;
			OpType.tickIndex = -3424575;
			FileStore.openCount = 1761164409;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gy.aiw(" + ')');
		}
	}

	/**
	 * Pops two ints and pushes 1 only when the second is not -1 and the queue accepts the pair
	 * through selectChecked; otherwise it pushes 0. The queue is the secondary one when
	 * context.secondary is set. A guard of 757322927 or above returns after the pop, leaving two
	 * fewer entries and no result.
	 */
	static final void isSameStringFlag(ScriptState context, int guard) {
		try {
			context.intStackSize -= 998270742;
			int first = context.intStack[context.intStackSize * 1861835811];
			int second = context.intStack[1 + context.intStackSize * 1861835811];
			TileCursor queue;
			if(context.secondary) {
				if(guard >= 757322927) {
					return;
				}

				queue = context.secondaryQueue;
			} else {
				queue = context.primaryQueue;
			}

			int[] stack = context.intStack;
			int slot = (context.intStackSize += 499135371) * 1861835811 - 1;
			int result;
			if(second != -1) {
				if(guard >= 757322927) {
					return;
				}

				if(queue.selectChecked(first, second, -1403986117)) {
					result = 1;
				} else {
					result = 0;
				}
			} else {
				result = 0;
			}

			stack[slot] = result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gy.bv(" + ')');
		}
	}

	/**
	 * Decodes the packed id the same way as runStringCommand, but hands the entry and block to
	 * ScriptOps3.opLoadString.
	 */
	static final void runStringArg(ScriptState context, int guard) {
		try {
			int packedId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
			ScriptOps3.opLoadString(ConfigStateLogin.getConfigEntry(packedId, 669018622), ScriptHandler.scriptBlocks[packedId >> 16], context, 353386272);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gy.lb(" + ')');
		}
	}

	/**
	 * Stores the popped int as the graphic id and marks the state dirty. The widget is refreshed
	 * only when hashKey is -1 and the table is not read-only.
	 */
	static final void updateTargetSlot(ComponentState state, ClientFlags table, ScriptState context, int guard) {
		try {
			state.graphicId = context.intStack[(context.intStackSize -= 499135371) * 1861835811] * 977549895;
			WidgetUpdater.markVisible(state, (short) 128);
			int hashKey = state.cacheSeed * -1058466545;
			if(-1 == hashKey) {
				// Any guard of -1786682929 or above skips the refresh even when the other
				// conditions hold.
				if(guard >= -1786682929) {
					return;
				}

				if(!table.readOnly) {
					if(guard >= -1786682929) {
						return;
					}

					UpdateEntry.activateEvent(-1460120143 * state.packedId, 1867394326);
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gy.dr(" + ')');
		}
	}

	/**
	 * Consumes exactly two bytes, the first as the minimum and the second as the maximum. Their
	 * order is not checked.
	 */
	static ObjectMatcher readPairShape(PacketBuffer buffer, int guard) {
		try {
			int localMin = buffer.readUnsignedByte((byte) 17);
			int localMax = buffer.readUnsignedByte((byte) 27);
			return new ObjectMatcher(localMin, localMax);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gy.g(" + ')');
		}
	}

	/**
	 * Pops a key and looks it up with RecordKind.lookupCachedEntry. Whether or not an entry is
	 * found, it pushes the same sequence of four ints and five strings, so callers can pop fixed
	 * counts. A missing entry gives -1, zeros and empty strings. A null string field becomes "".
	 */
	static final void pushObjectDefinition(ScriptState ctx, int guard) {
		try {
			int objKey = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
			CacheNode entry = RecordKind.lookupCachedEntry(objKey, -544117702);
			if(null != entry) {
				ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = entry.left * -1957544759;
				ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -851304229 * entry.serial;
				ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -656193361 * entry.top;
				ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = entry.title != null?entry.title:"";
				Object[] values = ctx.values;
				int slot = (ctx.count += 1287635885) * 801282085 - 1;
				String author;
				if(entry.author != null) {
					// Guard 2086699760 stops the pushes partway through when author or source is
					// set, and it throws when summary is set.
					if(guard == 2086699760) {
						return;
					}

					author = entry.author;
				} else {
					author = "";
				}

				values[slot] = author;
				values = ctx.values;
				slot = (ctx.count += 1287635885) * 801282085 - 1;
				String source;
				if(null != entry.source) {
					if(guard == 2086699760) {
						return;
					}

					source = entry.source;
				} else {
					source = "";
				}

				values[slot] = source;
				values = ctx.values;
				slot = (ctx.count += 1287635885) * 801282085 - 1;
				String summary;
				if(entry.summary != null) {
					if(guard == 2086699760) {
						throw new IllegalStateException();
					}

					summary = entry.summary;
				} else {
					summary = "";
				}

				values[slot] = summary;
				ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 1975786045 * entry.flags;
				ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = entry.link != null?entry.link:"";
			} else {
				ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1;
				ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
				ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
				ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
				ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
				ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
				ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
				ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = 0;
				ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = "";
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gy.adx(" + ')');
		}
	}

}
