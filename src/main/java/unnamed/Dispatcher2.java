/*
 * Implements ContextState by mapping a SlotKind2 and an index to a ClientStateSource. SLOT_A reads
 * client.players directly, and SLOT_B looks the index up in client.npcTable and unwraps the
 * CacheEntry value. Any other kind, or a missing table entry, gives null; all four resolve methods
 * follow this logic. The static methods are script handlers that work on a ScriptState's int
 * stack, value array and instruction position (magic). runScript borrows a frame for one
 * scene-camera setup call.
 */
package unnamed;

public class Dispatcher2 implements ContextState {

	static String tag;

	Dispatcher2() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "x.<init>(" + ')');
		}
	}

	@Override
	public ClientStateSource create(SlotKind2 address, int index, int y) {
		try {
			// The players slot is returned as stored: an empty slot gives null, and an index
			// outside the array throws, which is wrapped below.
			if (SlotKind2.SLOT_A == address)
				return client.players[index];
			if (SlotKind2.SLOT_B == address) {
				if (y == -636470190)
					throw new IllegalStateException();
				CacheEntry wrapper = (CacheEntry) client.npcTable
						.get(index);
				if (null != wrapper)
					return (ClientStateSource) wrapper.value;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.m(").append(')').toString());
		}
	}

	@Override
	public ClientStateSource resolveByKind(SlotKind2 address, int index) {
		if (SlotKind2.SLOT_A == address)
			return client.players[index];
		if (SlotKind2.SLOT_B == address) {
			CacheEntry n = (CacheEntry) client.npcTable.get(index);
			if (null != n)
				return (ClientStateSource) n.value;
		}
		return null;
	}

	@Override
	public ClientStateSource resolveByType(SlotKind2 address, int index) {
		if (SlotKind2.SLOT_A == address)
			return client.players[index];
		if (SlotKind2.SLOT_B == address) {
			CacheEntry n = (CacheEntry) client.npcTable.get(index);
			if (null != n)
				return (ClientStateSource) n.value;
		}
		return null;
	}

	@Override
	public ClientStateSource resolveDefault(SlotKind2 address, int index) {
		if (SlotKind2.SLOT_A == address)
			return client.players[index];
		if (SlotKind2.SLOT_B == address) {
			CacheEntry n = (CacheEntry) client.npcTable.get(index);
			if (null != n)
				return (ClientStateSource) n.value;
		}
		return null;
	}

	static final void branchIfGreater(ScriptState context, byte i) {
		try {
			context.intStackSize -= 998270742;
			// Compares the entry at the reduced stack size with the one just above it. If the
			// lower one is greater, the operand at the current position is added to magic.
			if (context.intStack[context.intStackSize * 1861835811] > context.intStack[1 + context.intStackSize * 1861835811])
				context.magic += context.argStack[context.magic * 709154445] * -1617568699;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.ar(").append(')').toString());
		}
	}

	static final void applyStringArgs(ComponentState orig, ClientFlags options,
			ScriptState context, byte z) {
		try {
			// Takes the signature string from the top of context.values.
			String s = (String) context.values[(context.count -= 1287635885) * 801282085];
			int[] arr = ScriptArgParser.popIntArrayIfFlagged(s, context, -257851831);
			// A trailing type marker is stripped when integer arguments were found
			if (arr != null)
				s = s.substring(0, s.length() - 1);
			// Arguments are popped according to the signature with its marker removed, after any
			// integer array was taken.
			Object[] newParamsT = Comparer.popArgumentsForCall(s, context, (byte) -15);
			orig.paramsT = newParamsT;
			orig.intsD = arr;
			// The flag is set only after paramsT and intsD are both assigned.
			orig.hasParamsSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.ol(").append(')').toString());
		}
	}

	static final void pushStatIndex(ScriptState context, int n) {
		try {
			TileCursor loc = context.secondary ? context.secondaryQueue : context.primaryQueue;
			ComponentState cur = loc.current;
			// Looks up the object matching the active queue's level and current component.
			ComponentState st = OpcodeHandler.findObjectById(loc.level,
					cur, 129105576);
			int[] vals = context.intStack;
			int idx = 1861835811 * (context.intStackSize += 499135371) - 1;
			int val;
			if (st == null) {
				if (n >= 660052652)
					throw new IllegalStateException();
				// -1 is pushed when no object matches, otherwise that object's packedId.
				val = -1;
			} else
				val = -1460120143 * st.packedId;
			vals[idx] = val;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.ph(").append(')').toString());
		}
	}

	static final void callLayout(ScriptState context, int z) {
		try {
			TileCursor capsule;
			if (context.secondary) {
				if (z == -613975043)
					return;
				capsule = context.secondaryQueue;
			} else
				capsule = context.primaryQueue;
			TileCursor frame = capsule;
			// Same queue choice as executeFrameCall, passing the frame to
			// ClientUpdater.setComponentParams instead.
			ClientUpdater.setComponentParams(frame.current, frame.level, context,
					(short) 17261);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.ms(").append(')').toString());
		}
	}

	static final void popStack(ScriptState context, int i) {
		try {
			context.intStackSize -= 499135371;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.ax(").append(')').toString());
		}
	}

	static final void dispatchIndexed(ComponentState state, ScriptState context,
			byte u) {
		try {
			context.intStackSize -= 998270742;
			// The first operand is reduced by one, so values 1..10 become subtypes 0..9. For
			// example, 3 becomes subtype 2.
			int subType = context.intStack[1861835811 * context.intStackSize] - 1;
			int targetIdx = context.intStack[context.intStackSize * 1861835811 + 1];
			if (subType >= 0) {
				if (u <= 1)
					throw new IllegalStateException();
				if (subType <= 9) {
					ParamTableLoader.updateStateFlags(state, subType, targetIdx, context, 1664615083);
					return;
				}
				if (u <= 1)
					return;
			}
			// Any operand outside 1..10 ends here, and the RuntimeException is wrapped below.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.kh(").append(')').toString());
		}
	}

	static final void pushMhValue(ScriptState context, byte p) {
		try {
			// A value is pushed only when the mover is MODE0 and the controller is ALT; every
			// other combination throws.
			if (CameraManager.sceneLoader
					.getMoverType(233139457) == RenderMode2.MODE0) {
				if (CameraManager.sceneLoader
						.getControllerType(-1845339640) == CameraType.ALT) {
					Vector3 b1 = ((Camera) CameraManager.sceneLoader.getMover(
							341044964)).getTarget(569840766);
					Vector3 b2 = ((EntityController) CameraManager.sceneLoader
							.getController((byte) 112))
							.getBounds();
					Vector3 b3 = Vector3.copyOf(b1);
					b3.add(b2);
					// Adds the controller bounds to the copied camera target and pushes the vector
					// length truncated to an int.
					context.intStack[1861835811 * (context.intStackSize += 499135371) - 1] = (int) b3
							.length();
					return;
				}
				if (p <= 4)
					return;
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.akw(").append(')').toString());
		}
	}

	static final void pushClientCounters(ScriptState context, byte u) {
		try {
			// The build is pushed first and the sub-build second, so the sub-build ends up on top.
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1551426341
					* client.clientBuild;
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1703694501
					* client.clientSubBuild;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.ald(").append(')').toString());
		}
	}

	public static void runScript(RenderConstants2 label, int first, int second,
			RenderState shadow, int secs, int i) {
		try {
			ScriptState ctx = ColourUtils
					.acquireFrame(-1733981381);
			// The connection and index are set only for this call. The lines after it clear them
			// again, but only when initSceneCamera returns normally.
			ctx.connection = shadow;
			ctx.index = -1605321037 * secs;
			LinkedNodeList.initSceneCamera(label, first, second, ctx, 790347272);
			ctx.connection = null;
			ctx.index = 1605321037;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("x.g(").append(')').toString());
		}
	}
}
