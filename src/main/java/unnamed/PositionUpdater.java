/*
 * Builds POSITION_UPDATE packets from inherited fields and provides setters that feed those
 * fields. Each field is written with one multiplier and read back with another, so new code must
 * reuse the pair seen in existing accesses. start, stop and setVolume send identical packets.
 * setSlotValue and setSlotValueClamped cap a value before storing it in a slot. The orMask methods
 * accumulate bits. swapStackValue rewrites the top of a script context's int stack.
 */
package unnamed;

public class PositionUpdater extends ComponentArray implements Controller4 {

	@Override
	public void start() {
		// These seven writes define the packet layout: speedX as little-endian medium, speedY as
		// short, flagsA as byte, lastAngle as int, targetSlot via writeByteC, mask as short,
		// angleCode as int. Any change to this order has to be mirrored in stop and setVolume.
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.POSITION_UPDATE, client.connection.cipher, 2021492638);
		packet.layout.writeMediumLE(speedX * -1073291461, -387273099);
		packet.layout.writeShort(speedY * -1230507177, 1025636239);
		packet.layout.writeByte(694432187 * flagsA, -54358006);
		packet.layout.writeIntBE5(lastAngle * 566170767, 1154183593);
		packet.layout.writeByteC(targetSlot * 1348531037, 2017608871);
		packet.layout.writeShort(mask * 545019369, -39499972);
		packet.layout.writeIntBE5(1735518795 * angleCode, 1154183593);
		client.connection.preparePacket(packet, -1275741922);
	}

	@Override
	public void stop() {
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.POSITION_UPDATE, client.connection.cipher, 2091828370);
		packet.layout.writeMediumLE(this.speedX * -1073291461, -387273099);
		packet.layout.writeShort(this.speedY * -1230507177, 71107601);
		packet.layout.writeByte(694432187 * flagsA, 581691595);
		packet.layout.writeIntBE5(this.lastAngle * 566170767, 1154183593);
		packet.layout.writeByteC(this.targetSlot * 1348531037, 201834105);
		packet.layout.writeShort(this.mask * 545019369, -957095666);
		packet.layout.writeIntBE5(1735518795 * this.angleCode, 1154183593);
		client.connection.preparePacket(packet, 970058282);
	}

	@Override
	public void setVolume(short dummy) {
		Packet packet = PacketFactory.createBuffer(OutgoingPacket.POSITION_UPDATE, client.connection.cipher, 2044271453);
		packet.layout.writeMediumLE(this.speedX * -1073291461, -387273099);
		packet.layout.writeShort(this.speedY * -1230507177, -1242520738);
		packet.layout.writeByte(694432187 * flagsA, 299559176);
		packet.layout.writeIntBE5(this.lastAngle * 566170767, 1154183593);
		packet.layout.writeByteC(this.targetSlot * 1348531037, -409706432);
		packet.layout.writeShort(this.mask * 545019369, 1888537633);
		packet.layout.writeIntBE5(1735518795 * this.angleCode, 1154183593);
		client.connection.preparePacket(packet, -1569132278);
	}

	public void setSlotValue(int slot, int value, int dummy) {
		// Slot 0 is capped at 32767, the short maximum; every other slot is capped at 8388607, the
		// signed 24-bit maximum. For example, slot 1 with 9000000 becomes 8388607 when dummy is
		// -262063187 and throws otherwise. Only upper bounds are checked, so negative values pass
		// unchanged.
		if(slot == 0 && value > 32767) { // speedY
			if(dummy == -262063187) {
				value = 32767;
			} else {
				return;
			}
		} else if(value > 8388607) {
			if(dummy == -262063187) {
				value = 8388607;
			} else {
				throw new IllegalStateException();
			}
		}

		// After clamping, only slots 0, 1 and 3 are stored. Slot 2 and any other slot are ignored.
		switch(slot) {
			case 0:
				this.speedY = 1906616423 * value;
				break;
			case 1:
				this.speedX = value * -1344101901;
				break;
			case 3:
				this.angleCode = value * 329781091;
				break;
		}
	}

	/**
	 * This is the same capping as setSlotValue, but it always clamps and never returns early or
	 * throws.
	 */
	public void setSlotValueClamped(int slot, int value) {
		if(slot == 0 && value > 32767) { // speedY
			value = 32767;
		} else if(value > 8388607) {
			value = 8388607;
		}

		switch(slot) {
			case 0:
				this.speedY = 1906616423 * value;
				break;
			case 1:
				this.speedX = value * -1344101901;
				break;
			case 3:
				this.angleCode = value * 329781091;
				break;
		}
	}

	/**
	 * setTargetB through setTargetE and setTarget all store the same value the same way.
	 */
	public void setTargetB(int target) {
		this.targetSlot = target * 452589813;
	}

	public void setTargetC(int target) {
		this.targetSlot = target * 452589813;
	}

	public void setTargetD(int target) {
		this.targetSlot = target * 452589813;
	}

	public void setTargetE(int target) {
		this.targetSlot = target * 452589813;
	}

	public void setTarget(int target, int dummy) {
		this.targetSlot = target * 452589813;
	}

	public void setFlagsA(int flags, byte dummy) {
		this.flagsA = flags * 1846930291;
	}

	public void setFlagsB(int flags) {
		this.flagsA = flags * 1846930291;
	}

	public void orMaskA(int bits, byte dummy) {
		// Reads mask through its read multiplier, ORs in the new bits and stores the result back.
		// Bits only accumulate: mask 1 with bits 4 becomes 5.
		this.mask = -1966747047 * (mask * 545019369 | bits);
	}

	public void orMaskB(int bits) {
		this.mask = -1966747047 * (mask * 545019369 | bits);
	}

	public void orMaskC(int bits) {
		this.mask = -1966747047 * (mask * 545019369 | bits);
	}

	public void orMaskD(int bits) {
		this.mask = -1966747047 * (mask * 545019369 | bits);
	}

	/**
	 * Replaces the top of the script context's stack with the value that the scheduler's
	 * converter codec decodes for it.
	 * @param context the script context whose stack is updated
	 */
	static final void swapStackValue(ScriptState context, int dummy) {
		// Shrinking intStackSize by one step first makes this index the former top element.
		int containerId = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
		ValueTypeConvertCodec converter = FrameScheduler.converter;
		VarCodec valueType = converter.codec;
		int value = valueType.decodeValue(containerId, (byte)68);
		// Growing the size back by the same step and subtracting 1 writes into the slot just read,
		// so the stack depth ends unchanged.
		context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = value;
	}

	/**
	 * The level the report's tier step chose (1 to 4, written by setTarget), read with the
	 * field's read multiplier.
	 */
	public int getScore(byte dummy) {
		return this.targetSlot * 1348531037;
	}
}
