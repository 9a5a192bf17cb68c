/*
 * Serves script variable reads for the current player from a ValueTable. Each getter builds a key
 * from client.playerInfo.playerId and the record's slot, then asks the table for an int, long or
 * string value. The numeric getters fall back to the record's own decodeWith result when the table
 * holds nothing. Every setter throws UnsupportedOperationException, so values only flow out of
 * this accessor. Varp bit reads go through getIntForKey on the bit definition's record. The static
 * methods are script operations that pop their arguments from a ScriptState and, except
 * sendBytePacket, push a result onto its int stack.
 */
package unnamed;
public class ClientVarAccessor implements VarAccessor {
	/**
	 * Holds the per-player values; assigned only by the constructor and read by every getter.
	 */
	ValueTable valueTable;
	
	@Override
	public Object getObject(InterfaceChangeRecord change, int index) {
		// Object reads are allowed only for records whose type is ScriptVarType.OBJECT_TYPE; any
		// other type throws IllegalArgumentException before the table is touched.
		if (ScriptVarType.OBJECT_TYPE != change.type) {
			throw new IllegalArgumentException("");
		}
		// The key puts the scaled player id in the bits above 16 and ORs the scaled slot into the
		// low bits; e.g. a scaled id of 3 and a scaled slot of 5 give (3 << 16) | 5 = 196613.
		// Unlike the numeric getters there is no decodeWith fallback, so whatever getStringValue
		// returns is passed straight back.
		return valueTable.getStringValue((275252979 * client.playerInfo.playerId << 16) | (-425355785 * change.slot), (byte) 28);
	}
	@Override
	public long getLong(InterfaceChangeRecord change) {
		// Uses the same player-and-slot key as the other getters; a stored long in the table takes
		// precedence over the record's default.
		Long val = valueTable.getLongValue((275252979 * client.playerInfo.playerId << 16) | (-425355785 * change.slot), (byte) -8);
		// A null from the table means no stored value, so the record's decodeWith result is used
		// instead; it is cast to Long and unboxed, so it must be a non-null Long or this throws.
		if (val == null) {
			return (Long) change.decodeWith((short) -24684);
		}
		return val;
	}
	ClientVarAccessor(ValueTable valueTable) {
		this.valueTable = valueTable;
	}
	@Override
	public void setVarpBitPair(VarpBitDefinitions varpbit, int val1, int val2) {
		// Writes are not supported by this accessor; this and every other setter here throw
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
	@Override
	public int getVarpBitValue(VarpBitDefinitions varpbit, int index) {
		// Reads the whole stored int for the bit definition's record through getIntForKey, with
		// its table lookup and decodeWith fallback, then lets varpbit.getBitValue derive the
		// returned value from it.
		return varpbit.getBitValue(getIntForKey(varpbit.record, (byte) -37), (byte) 0);
	}
	@Override
	public void setIntPair(InterfaceChangeRecord change, int val1, int val2) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setLong(InterfaceChangeRecord change, long val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setObjectPair(InterfaceChangeRecord change, Object val, int index) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setVarpBitLevel(VarpBitDefinitions varpbit, int val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public int getIntValue(InterfaceChangeRecord change) {
		// Looks up the int for the player-and-slot key through getMaskValue; getIntValueAlt and
		// getIntForKey perform the identical lookup.
		Integer val = valueTable.getMaskValue((275252979 * client.playerInfo.playerId << 16) | (-425355785 * change.slot), 1464542971);
		// When no int is stored, the record's decodeWith result is cast to Integer and unboxed, so
		// it has to be a non-null Integer.
		if (val == null) {
			return (Integer) change.decodeWith((short) -20073);
		}
		return val;
	}
	@Override
	public int getIntValueAlt(InterfaceChangeRecord change) {
		Integer val = valueTable.getMaskValue((275252979 * client.playerInfo.playerId << 16) | (-425355785 * change.slot), 1464542971);
		if (val == null) {
			return (Integer) change.decodeWith((short) -28213);
		}
		return val;
	}
	@Override
	public long getLongValue(InterfaceChangeRecord change, int index) {
		Long val = valueTable.getLongValue((275252979 * client.playerInfo.playerId << 16) | (-425355785 * change.slot), (byte) 32);
		if (val == null) {
			return (Long) change.decodeWith((short) -21790);
		}
		return val;
	}
	@Override
	public int getIntForKey(InterfaceChangeRecord change, byte key) {
		Integer val = valueTable.getMaskValue((275252979 * client.playerInfo.playerId << 16) | (-425355785 * change.slot), 1464542971);
		if (val == null) {
			return (Integer) change.decodeWith((short) -15497);
		}
		return val;
	}
	@Override
	public void setLongEntry(InterfaceChangeRecord change, long val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setLongField(InterfaceChangeRecord change, long val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public Object getObjectValueAlt(InterfaceChangeRecord change) {
		if (ScriptVarType.OBJECT_TYPE != change.type) {
			throw new IllegalArgumentException("");
		}
		return valueTable.getStringValue((275252979 * client.playerInfo.playerId << 16) | (-425355785 * change.slot), (byte) 105);
	}
	@Override
	public Object getObjectValue(InterfaceChangeRecord change) {
		if (ScriptVarType.OBJECT_TYPE != change.type) {
			throw new IllegalArgumentException("");
		}
		return valueTable.getStringValue((275252979 * client.playerInfo.playerId << 16) | (-425355785 * change.slot), (byte) 71);
	}
	@Override
	public void setObjectValue(InterfaceChangeRecord change, Object val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setVarpBitState(VarpBitDefinitions varpbit, int val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setVarpBitFlag(VarpBitDefinitions varpbit, int val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public int getVarpBitValueAlt(VarpBitDefinitions varpbit) {
		// Same path as getVarpBitValue: the record's int is read through getIntForKey and then
		// reduced by getBitValue.
		return varpbit.getBitValue(getIntForKey(varpbit.record, (byte) -59), (byte) 0);
	}
	@Override
	public void setIntValue(InterfaceChangeRecord change, int val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setIntEntry(InterfaceChangeRecord change, int val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setIntField(InterfaceChangeRecord change, int val) {
		throw new UnsupportedOperationException();
	}
	@Override
	public void setIntSlot(InterfaceChangeRecord change, int val) {
		throw new UnsupportedOperationException();
	}
	/**
	 * Pops a height offset and pushes 0 followed by the angle from the
	 * tracked target to the camera ray's intersection point.
	 */
	static final void calcAngleToTarget(ScriptState state, int dummy) {
		// Pops the height offset that is added to the target's y before the ray direction is
		// computed.
		int height = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		RenderState renderMode = CameraTracker.trackingState.getRenderState(1885097351);
		// Only valid while the tracker is in RENDER_MODE_TRACK with CameraType.ALT tracking; any
		// other state throws before the target and eye are cast to CameraTarget and CameraEye.
		if (renderMode != RenderState.RENDER_MODE_TRACK || CameraTracker.trackingState.getTrackingType(-1385372863) != CameraType.ALT) {
			throw new RuntimeException();
		}
		CameraTarget playerEntity = (CameraTarget) CameraTracker.trackingState.getTarget(-448626015);
		CameraEye camera = (CameraEye) CameraTracker.trackingState.getEye((byte) 125);
		Vector3 origin = playerEntity.getPosition(804092630);
		// Works on a copy, so the target's own position is left unchanged while y is raised by the
		// height.
		Vector3 rotation = Vector3.obtainCopy(origin);
		rotation.y += (float) height;
		// The ray direction is the normalized difference between the camera's start point and the
		// raised point.
		Vector3 direction = Vector3.difference(camera.getStartPoint(1606123172), rotation);
		direction.normalize();
		// The length of the target's start position serves as the radius of the sphere around
		// origin.
		float speed = playerEntity.getStartPosition(1687480556).length();
		// Results are written into the shared static array
		// TooltipBackgroundColor.intersectionPoints, so each call overwrites the previous one's
		// points.
		Intersections.intersectSphere2(camera.getStartPoint(1606123172), direction, origin, speed, TooltipBackgroundColor.intersectionPoints);
		// With no intersection at all, slot 0 stays null and the operation aborts.
		if (null == TooltipBackgroundColor.intersectionPoints[0]) {
			throw new RuntimeException("");
		}
		Vector3 p = null;
		// With one hit, that point is used; with two, the one farther from the camera start point
		// is taken, e.g. distances 3 and 7 pick the point at 7.
		if (null == TooltipBackgroundColor.intersectionPoints[1]) {
			p = TooltipBackgroundColor.intersectionPoints[0];
		} else if (Vector3.difference(camera.getStartPoint(1606123172), TooltipBackgroundColor.intersectionPoints[0]).length() < Vector3.difference(camera.getStartPoint(1606123172), TooltipBackgroundColor.intersectionPoints[1]).length()) {
			p = TooltipBackgroundColor.intersectionPoints[1];
		} else {
			p = TooltipBackgroundColor.intersectionPoints[0];
		}
		// Only the horizontal x and z offsets from the chosen point to the target origin feed
		// atan2Positive; y plays no part in the angle.
		float px = origin.x - p.x;
		float pz = origin.z - p.z;
		float result = AngleMath.atan2Positive(px, pz, -330538115);
		// The product is truncated to int and then masked with 0x3fff, so the pushed angle lies in
		// 0..16383; e.g. a result of 1.0 gives 2607.
		int intdegs = (int) (result * 2607.5945876176133);
		// Pushes 0 first and the angle second, so the angle ends up on top of the int stack.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = intdegs & 0x3fff;
	}
	/**
	 * Pops a holder from the object stack and pushes its y value onto
	 * the int stack.
	 */
	static final void getHolderValue(ScriptState script, int dummy) {
		// Pops from script.values, with count as its counter, rather than from objectStack; an
		// entry that is not a ValueHolder throws ClassCastException.
		ValueHolder obj = (ValueHolder) script.values[(script.count -= 1287635885) * 801282085];
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = obj.y * 193530651;
	}
	static final void getClientEntryValue(ScriptState script, int dummy) {
		int i = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		// Pushes 0 unless the entry list state is 2 and the popped index lies in 0 to entryCount -
		// 1; e.g. with 5 entries, index 5 or -1 pushes 0 instead of reading client.entries.
		if (-1008976885 * client.entryListState != 2 || i < 0 || i >= (-1265487655 * client.entryCount)) {
			script.intStack[(script.intStackSize += 499135371)* 1861835811 - 1] = 0;
		} else {
			script.intStack[(script.intStackSize += 499135371)* 1861835811 - 1] = client.entries[i].value * -193942989;
		}
	}
	static final void sendBytePacket(ScriptState script, int dummy) {
		int i = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		// Writes the popped int into a BYTE_PACKET built on the active target's buffer and hands
		// it to that target's preparePacket; nothing is pushed back.
		PacketSendContext psc = DisplayManager.getActiveTarget(-1223778802);
		OutgoingPacketContext ctx = PacketFactory.createBuffer(OutgoingPacket.BYTE_PACKET, psc.buffer, 2015579196);
		ctx.stream.writeByte(i, -1837201850);
		psc.preparePacket(ctx, -246188780);
	}
	static final void getElapsedMinutes(ScriptState script, int dummy) {
		int days = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
		long msec = ScriptVarType.getDayTimestamp(days, 1749369242);
		// Integer division drops partial minutes before the cast to int; e.g. 90,000 ms yields 1,
		// and 86,400,000 ms yields 1440.
		int minutes = (int) (msec / 60000L);
		script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = minutes;
	}
}
