/*
 * Holds a path read from a packet: a count, then for each step a kind byte and two unsigned shorts
 * packed into one position. applyLayers and applyLayersSimple move the encoder to the first
 * position at the given level. They then fill the model's pathX, pathY and pathDir from the last
 * step back to the first. Kind 0 maps to WALK_SLOW, kind 2 to RUN, and any other kind to WALK. The
 * static members are two script handlers and a setter for the shared calendar.
 */
package unnamed;

import java.util.Date;

public class TimeUtil {
	final int[] kinds;
	final int[] positions;
	final static int kindTwo = 2;
	final static int kindZero = 0;

	TimeUtil(PacketBuffer buffer) {
		try {
			int count = buffer.readSmart(888103466);
			this.kinds = new int[count];
			this.positions = new int[count];

			for (int i = 0; i < count; ++i) {
				int kind = buffer.readUnsignedByte((byte) 24);
				this.kinds[i] = kind;
				int high = buffer.readUnsignedShort(1221637095);
				int low = buffer.readUnsignedShort(479953241);
				// The first short is the high half: 3 and 5 pack to 196613, which unpacks to 3 by
				// a shift of 16 and to 5 by masking with 0xFFFF.
				this.positions[i] = (high << 16) + low;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ex.<init>(" + ')');
		}
	}

	void applyLayers(Utf8Encoder encoder, int level, int check) {
		try {
			// The path needs at least one step, because a count of 0 makes this index throw, and
			// the exception is wrapped.
			int first = this.positions[0];
			encoder.moveTo(level, first >>> 16, first & '\uffff', -199275207);
			RenderState model = encoder.getState((byte) 1);
			model.stallCounter = 0;

			// entries are written in reverse order; the counter is stored in encoded form
			for (int i = this.kinds.length - 1; i >= 0; --i) {
				int kind = this.kinds[i];
				int position = this.positions[i];
				model.pathX[-1991202637 * model.stallCounter] = position >> 16;
				model.pathY[-1991202637 * model.stallCounter] = position & '\uffff';
				byte code = MovementType.WALK.id;
				if (kindZero == kind) {
					code = MovementType.WALK_SLOW.id;
				} else if (kind == 2 && check <= -362090080) {
					throw new IllegalStateException();
				} else if (kindTwo == kind) {
					code = MovementType.RUN.id;
				}

				model.pathDir[model.stallCounter * -1991202637] = code;
				model.stallCounter += 1785349755;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ex.m(" + ')');
		}
	}

	/**
	 * Fills the model the same way as applyLayers, but with no check argument and no exception
	 * wrapping.
	 */
	void applyLayersSimple(Utf8Encoder encoder, int level) {
		int first = this.positions[0];
		encoder.moveTo(level, first >>> 16, first & '\uffff', -199275207);
		RenderState model = encoder.getState((byte) 1);
		model.stallCounter = 0;

		for (int i = this.kinds.length - 1; i >= 0; --i) {
			int kind = this.kinds[i];
			int position = this.positions[i];
			model.pathX[-1991202637 * model.stallCounter] = position >> 16;
			model.pathY[-1991202637 * model.stallCounter] = position & '\uffff';
			byte code = MovementType.WALK.id;
			if (kindZero == kind) {
				code = MovementType.WALK_SLOW.id;
			} else if (kindTwo == kind) {
				code = MovementType.RUN.id;
			}

			model.pathDir[model.stallCounter * -1991202637] = code;
			model.stallCounter += 1785349755;
		}

	}

	final static void branchIfLessEqual(ScriptState script, int ctx) {
		try {
			// Pops two stamps. If the first is at most the second, magic is moved by the argStack
			// entry at its current position.
			script.readIndex -= -1815800050;
			if (script.stamps[-238466505 * script.readIndex] <= script.stamps[-238466505 * script.readIndex + 1]) {
				script.magic += -1617568699 * script.argStack[script.magic * 709154445];
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ex.bu(" + ')');
		}
	}

	final static void pushLookupField(ScriptState script, int ctx) {
		try {
			// Pops an id and pushes the value of its definition. A null definition for that id
			// throws, and the exception is wrapped.
			int id = script.intStack[1861835811 * (script.intStackSize -= 499135371)];
			ItemDefinition definition = VariantType.definitions.getSpriteEntry(id, (byte) -29);
			script.intStack[1861835811 * (script.intStackSize += 499135371) - 1] = -322632371 * definition.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ex.ack(" + ')');
		}
	}

	static void setCalendarTime(long millis) {
		try {
			// Changes the shared client.calendar, so any later reader of it sees this time.
			client.calendar.setTime(new Date(millis));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ex.g(" + ')');
		}
	}
}
