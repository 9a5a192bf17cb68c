/*
 * Computes stereo gains for a positioned sound, and also holds static helpers that work on script
 * stacks, packets, config arrays and player animation state. Each of the three VertexProcessor
 * methods runs the same steps. It reads a PlaybackState's position and distance bounds and takes
 * the vector from the EffectManager's listener position. It turns distance into a 0..1 volume and
 * the horizontal bearing into a pan on a 0..16384 scale, then writes left and right gains into
 * gains[0] and gains[1].
 */
package unnamed;
import java.util.Date;

class StereoPanner implements VertexProcessor {

	StereoPanner(EffectManager owner) {
		// The manager is kept so every gain computation can read the current listener position
		// from it.
		effectManager = owner;
	}

	@Override
	public void processBatch(Object object, float gains[], Object args[]) {
		// The object must be a PlaybackState or the cast throws ClassCastException, and gains
		// needs at least two slots.
		PlaybackState state = (PlaybackState) object;
		Vector3 position = state.getPosition(-542782286);
		float minDistance = state.getMinDistance(-2143933713);
		float maxDistance = state.getMaxDistance(-1446297031);
		Vector3 relative = Vector3.subtract(position, effectManager.getListenerPosition(240181359));
		float volume = 0.0F;
		float distance = relative.length();
		if (distance >= maxDistance)
			volume = 0.0F;
		if (distance <= minDistance)
			volume = 1.0F;
		else {
			// Linear falloff between the bounds: with min 100, max 500 and distance 300, falloff
			// is 1 - 200/400 = 0.5. At or past max it comes out at or below zero, so the clamp
			// gives 0, matching the earlier assignment.
			float falloff = 1.0F - (distance - minDistance) * (1.0F / (maxDistance - minDistance));
			if (falloff < 0.0D || falloff > 1.0D)
				falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
			volume = falloff;
		}
		// 8192 is the middle of the 0..16384 pan scale, kept when x and z are both zero and there
		// is no horizontal bearing.
		int pan = 8192;
		float panFraction = 0.0F;
		// Camera mode 4 measures the angle against the heading from headingSource; other modes use
		// HostResolver.counter instead.
		if (4 == -1480902761 * CameraMode.mode) {
			float heading = ClientSpriteConfig.headingSource.getHeading(-656894994);
			if (relative.x != 0.0F || relative.z != 0.0F) {
				// angles are in 1/16384ths of a full turn
				int angle = (int) (2607.5945876176133D * (heading * -1F)) - (int) (Math.atan2(relative.x, relative.z) * 2607.5945876176133D) - 4096 & 0x3fff;
				// Masking with 0x3fff wraps the angle into 0..16383, and folding values above 8192
				// makes angle and 16384 - angle give the same pan, leaving 0..8192.
				if (angle > 8192)
					angle = 16384 - angle;
				int spread;
				// Spread grows linearly with distance, from 8192 at zero to 16384 at 4096 and
				// beyond; at distance 2048 it is 8192 + 4096 = 12288.
				if (distance <= 0.0F)
					spread = 8192;
				else if (distance >= 4096.0F)
					spread = 16384;
				else
					spread = (int) (distance * 8192F / 4096F + 8192F);
				// Spread scales the folded angle and the rest is split evenly on both sides, so
				// near sources pan only over 4096..12288 while far ones reach 0..16384. With angle
				// 8192 and spread 12288, pan = 12288 + 2048 = 14336. The product is at most 16384
				// * 8192, well inside int range.
				pan = spread * angle / 8192 + (16384 - spread >> 1);
			}
			// Multiplying by 1/16384 maps the pan to 0..1, so 14336 gives 0.875 and 8192 gives
			// 0.5.
			panFraction = pan * 6.1035156E-005F;
		} else {
			if (relative.x != 0.0F || relative.z != 0.0F) {
				// Same wrap, fold and spread steps as the branch above; only the reference angle
				// term differs.
				int angle = -(-399453151 * HostResolver.counter) - (int) (Math.atan2(relative.x, relative.z) * 2607.5945876176133D) - 4096 & 0x3fff;
				if (angle > 8192)
					angle = 16384 - angle;
				int spread;
				if (distance <= 0.0F)
					spread = 8192;
				else if (distance >= 4096.0F)
					spread = 16384;
				else
					spread = (int) (8192F + 8192F * distance / 4096F);
				pan = angle * spread / 8192 + (16384 - spread >> 1);
			}
			panFraction = 6.1035156E-005F * pan;
		}
		// Equal-power panning: left uses sqrt(2(1 - f)) and right sqrt(2f), so f = 0.5 gives both
		// channels the full volume and f = 0.875 gives 0.5 and about 1.32 times volume. In this
		// branch the squared gains sum to 2 * volume^2.
		gains[0] = (float) (pan < 0 ? volume : (double) volume * Math.sqrt(2D * (1.0F - panFraction)));
		gains[1] = (float) (pan < 0 ? -volume : (double) volume * Math.sqrt(2.0F * panFraction));
	}

	@Override
	public void process(Object object, float gains[], Object args[], short word) {
		PlaybackState state = (PlaybackState) object;
		Vector3 position = state.getPosition(1697059731);
		float minDistance = state.getMinDistance(-2118314200);
		float maxDistance = state.getMaxDistance(-360246514);
		Vector3 relative = Vector3.subtract(position, effectManager.getListenerPosition(876192760));
		float volume = 0.0F;
		float distance = relative.length();
		if (distance >= maxDistance)
			volume = 0.0F;
		if (distance <= minDistance)
			volume = 1.0F;
		else {
			float falloff = 1.0F - (distance - minDistance) * (1.0F / (maxDistance - minDistance));
			if (falloff < 0.0D || falloff > 1.0D)
				falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
			volume = falloff;
		}
		int pan = 8192;
		float panFraction = 0.0F;
		if (4 == -1480902761 * CameraMode.mode) {
			float heading = ClientSpriteConfig.headingSource.getHeading(1442292514);
			if (relative.x != 0.0F || relative.z != 0.0F) {
				int angle = (int) (2607.5945876176133D * (heading * -1F)) - (int) (Math.atan2(relative.x, relative.z) * 2607.5945876176133D) - 4096 & 0x3fff;
				if (angle > 8192)
					angle = 16384 - angle;
				int spread;
				if (distance <= 0.0F)
					spread = 8192;
				else if (distance >= 4096.0F)
					spread = 16384;
				else
					spread = (int) (distance * 8192F / 4096F + 8192F);
				pan = spread * angle / 8192 + (16384 - spread >> 1);
			}
			panFraction = pan * 6.1035156E-005F;
		} else {
			if (relative.x != 0.0F || relative.z != 0.0F) {
				int angle = -(-399453151 * HostResolver.counter) - (int) (Math.atan2(relative.x, relative.z) * 2607.5945876176133D) - 4096 & 0x3fff;
				if (angle > 8192)
					angle = 16384 - angle;
				int spread;
				if (distance <= 0.0F)
					spread = 8192;
				else if (distance >= 4096.0F)
					spread = 16384;
				else
					spread = (int) (8192F + 8192F * distance / 4096F);
				pan = angle * spread / 8192 + (16384 - spread >> 1);
			}
			panFraction = 6.1035156E-005F * pan;
		}
		gains[0] = (float) (pan < 0 ? volume : (double) volume * Math.sqrt(2D * (1.0F - panFraction)));
		gains[1] = (float) (pan < 0 ? -volume : (double) volume * Math.sqrt(2.0F * panFraction));
	}

	@Override
	public void processIndexed(Object object, float gains[], Object args[]) {
		PlaybackState state = (PlaybackState) object;
		Vector3 position = state.getPosition(200175473);
		float minDistance = state.getMinDistance(-2113979885);
		float maxDistance = state.getMaxDistance(193463539);
		Vector3 relative = Vector3.subtract(position, effectManager.getListenerPosition(1537780036));
		float volume = 0.0F;
		float distance = relative.length();
		if (distance >= maxDistance)
			volume = 0.0F;
		if (distance <= minDistance)
			volume = 1.0F;
		else {
			float falloff = 1.0F - (distance - minDistance) * (1.0F / (maxDistance - minDistance));
			if (falloff < 0.0D || falloff > 1.0D)
				falloff = Math.min(Math.max(falloff, 0.0F), 1.0F);
			volume = falloff;
		}
		int pan = 8192;
		float panFraction = 0.0F;
		if (4 == -1480902761 * CameraMode.mode) {
			float heading = ClientSpriteConfig.headingSource.getHeading(860988766);
			if (relative.x != 0.0F || relative.z != 0.0F) {
				int angle = (int) (2607.5945876176133D * (heading * -1F)) - (int) (Math.atan2(relative.x, relative.z) * 2607.5945876176133D) - 4096 & 0x3fff;
				if (angle > 8192)
					angle = 16384 - angle;
				int spread;
				if (distance <= 0.0F)
					spread = 8192;
				else if (distance >= 4096.0F)
					spread = 16384;
				else
					spread = (int) (distance * 8192F / 4096F + 8192F);
				pan = spread * angle / 8192 + (16384 - spread >> 1);
			}
			panFraction = pan * 6.1035156E-005F;
		} else {
			if (relative.x != 0.0F || relative.z != 0.0F) {
				int angle = -(-399453151 * HostResolver.counter) - (int) (Math.atan2(relative.x, relative.z) * 2607.5945876176133D) - 4096 & 0x3fff;
				if (angle > 8192)
					angle = 16384 - angle;
				int spread;
				if (distance <= 0.0F)
					spread = 8192;
				else if (distance >= 4096.0F)
					spread = 16384;
				else
					spread = (int) (8192F + 8192F * distance / 4096F);
				pan = angle * spread / 8192 + (16384 - spread >> 1);
			}
			panFraction = 6.1035156E-005F * pan;
		}
		gains[0] = (float) (pan < 0 ? volume : (double) volume * Math.sqrt(2D * (1.0F - panFraction)));
		gains[1] = (float) (pan < 0 ? -volume : (double) volume * Math.sqrt(2.0F * panFraction));
	}

	static final void sendNamedFlagsPacket(ScriptState state, byte unused) {
		// Pops one string from values and three ints from intStack; the flags come from
		// consecutive int slots starting at the new top.
		state.count -= 1287635885;
		state.intStackSize -= 1497406113;
		String name = (String) state.values[state.count * 801282085];
		// Only a value of exactly 1 counts as true; any other number, 2 included, gives false.
		boolean firstFlag = state.intStack[state.intStackSize * 1861835811] == 1;
		boolean secondFlag = state.intStack[1 + state.intStackSize * 1861835811] == 1;
		boolean thirdFlag = 1 == state.intStack[state.intStackSize * 1861835811 + 2];
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.namedFlagsPacket, client.connection.cipher, 2069609943);
		// The length written first is one more than the UTF-8 byte length of the name, for example
		// 6 for "hello".
		packet.layout.writeShort(1 + ThreadRunner.utf8Length(name, 2086044438), -552539870);
		packet.layout.writeString(name, -151477784);
		// the three flags are packed into the low bits of one byte
		int flags = 0;
		if (firstFlag)
			flags |= 1;
		if (secondFlag)
			flags |= 2;
		if (thirdFlag)
			flags |= 4;
		// With the first and third flags set the byte is 1 | 4 = 5.
		packet.layout.writeByte(flags, -1139348979);
		// The packet is handed to the connection only after the length, name and flag byte are
		// written.
		client.connection.preparePacket(packet, 1423109770);
	}

	static final void pushCachedValue(ScriptState state, int i) {
		// Grows the int stack first, then writes to the slot just below the new size, which is the
		// new top.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.contextNode.contextSub.getValue(105205117);
	}

	static void setCalendarTime(long l) {
		// Later reads of CalendarHolder.calendar see this instant, given in milliseconds since the
		// epoch.
		CalendarHolder.calendar.setTime(new Date(l));
	}

	static final void executeScript(ScriptState state, byte unused) {
		// Pops the component id; its bits above 16 pick the scriptBlocks entry, so id 0x50003
		// reads scriptBlocks[5].
		int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 238431836);
		ClientFlags flags = ScriptHandler.scriptBlocks[componentId >> 16];
		ComponentScriptOps.apply(component, flags, state, -1785306327);
	}

	public static int getArrayValue(int id, int index, boolean loadFlag, int unused) {
		IntArrayConfig config = ConfigLoader.load(id, loadFlag, -771595813);
		// -1 is returned both when no config loads and when the index is outside 0..length-1, for
		// example index 3 on a three-value array, so callers cannot tell these cases from a stored
		// -1.
		if (config == null)
			return -1;
		if (index < 0 || index >= config.values.length)
			return -1;
		return config.values[index];
	}

	static int getPlayerSequenceId(Player player, byte unused) {
		// This runEnergy-based value is returned unless a later branch replaces it.
		int result = player.runEnergy * 825941165;
		AnimationState animState = player.getAnimationState(-549437293);
		int current = player.walkingQueue.getNextIndex(1482507199);
		// A next index of -1 or a paused queue falls through to the maxHitpoints value.
		if (-1 != current && !player.walkingQueue.paused) {
			// Idle, walk, run and turn sequences select maxEnergy; hit, block, death and attack
			// select curHealth; an index matching none keeps the runEnergy value.
			if (current == -933590577 * animState.idleSequence || current == 1846356721 * animState.walkSequence || animState.runSequence * -1000938255 == current || animState.turnSequence * 1453742829 == current)
				result = -1154768557 * player.maxEnergy;
			else if (current == animState.hitSequence * 658734041 || current == animState.blockSequence * 948518821 || 1681359087 * animState.deathSequence == current || current == 635573831 * animState.attackSequence)
				result = player.curHealth * 408974167;
		} else
			result = player.maxHitpoints * -368275525;
		return result;
	}

	EffectManager effectManager;
	static int lastPanIndex;

}
