/*
 * Converts 16-bit PCM between two sample rates with a polyphase windowed-sinc filter. The
 * constructor divides both rates by their greatest common divisor and builds one row of 14
 * fixed-point taps per input phase. Each resample method adds every input sample, weighted by its
 * current phase row, into an int accumulator. It then moves the output position forward by the
 * rate ratio, and finally rounds and clamps the sums to shorts. When the rates are equal no table
 * is built and the input array is returned as is.
 */
package unnamed;
public class Resampler {
	int[][] coefficients;
	static final int HALF_TAPS_A = 7;
	static final int CENTER_TAP = 6;
	int upFactor;
	static final int TAP_COUNT = 14;
	int downFactor;

	public Resampler(int inputRate, int outputRate) {
		if (outputRate != inputRate) {
			int divisor = RangeInfo.gcd(inputRate, outputRate, 1735996172);
			inputRate /= divisor;
			outputRate /= divisor;
			upFactor = inputRate * -533437003;
			downFactor = outputRate * 1274355217;
			coefficients = new int[inputRate][14];

			// Hamming-windowed sinc filter, one row of taps per phase
			for (int phase = 0; phase < inputRate; phase++) {
				int[] row = coefficients[phase];
				// The filter centre sits 6 + phase/inputRate taps in; with inputRate 2 and phase 1
				// the centre is 6.5, start is floor(0.5) = 0 and end is ceil(13.5) = 14, while
				// phase 0 gives end 13 and leaves tap 13 at zero.
				double center = 6.0 + (double) phase / (double) inputRate;
				int start = (int) Math.floor(center - 7.0 + 1.0);
				if (start < 0) {
					start = 0;
				}

				int end = (int) Math.ceil(center + 7.0);
				if (end > 14) {
					end = 14;
				}

				// The ratio of output rate to input rate is the weight at the centre tap, so the
				// table's gain follows the conversion ratio.
				double ratio = (double) outputRate / (double) inputRate;

				for (; start < end; start++) {
					double angle = 3.141592653589793 * ((double) start - center);
					double weight = ratio;
					// Near the centre, sin(a)/a tends to 1, so the division is skipped there
					// rather than dividing by a value close to zero.
					if (angle < -1.0E-4 || angle > 1.0E-4) {
						weight *= Math.sin(angle) / angle;
					}

					// The cosine window equals 1 at the centre and falls off with distance from
					// it, tapering the outer taps.
					weight *= 0.54 + 0.46 * Math.cos(0.2243994752564138
								       * ((double) start
									  - center));
					// Taps are stored with 16 fractional bits, rounded: a weight of 0.5 becomes
					// 32768.
					row[start]
					    = (int) Math.floor(0.5 + 65536.0 * weight);
				}
			}

		}
	}

	public short[] resample(short[] samples) {
		if (coefficients != null) {
			// The scaled sample count plus 14 extra slots, so taps written by the last samples
			// past the end still land inside the array.
			int length = ((int) ((long) (downFactor * -594963727) * (long) samples.length
					/ (long) (upFactor * -18145123)) + 14);
			int[] accumulator = new int[length];
			int outPos = 0;
			int phase = 0;

			for (int index = 0; index < samples.length; index++) {
				int sample = samples[index];
				int[] row = coefficients[phase];

				for (int tap = 0; tap < 14; tap++)
					accumulator[tap + outPos] += sample * row[tap] >> 2;

				// Phase builds up by the down term for each input sample; each whole multiple of
				// the up term moves outPos forward by one and is taken off phase, so phase stays a
				// valid row index.
				phase += downFactor * -594963727;

				int step = phase / (upFactor * -18145123);
				outPos += step;
				phase -= upFactor * -18145123 * step;
			}

			samples = new short[length];

			for (int index = 0; index < samples.length; index++) {
				// Adding 8192 before >> 14 rounds to the nearest value: 24576 gives 32768 >> 14 =
				// 2, where a plain shift would give 1.
				int value = accumulator[index] + 8192 >> 14;
				// Clamping to the short range prevents wrap-around when the filter overshoots on
				// loud input.
				if (value < -32768)
					value = -32768;
				if (value > 32767)
					value = 32767;
				samples[index] = (short) value;
			}

			return samples;
		}
		// coefficients is null only when the rates were equal, and the caller then gets back the
		// same array it passed in.
		return samples;
	}

	/**
	 * Same body as resample.
	 */
	public short[] resampleOffset(short[] samples, byte dummy) {
		if (coefficients != null) {
			int length = ((int) ((long) (downFactor * -594963727) * (long) samples.length
					/ (long) (upFactor * -18145123)) + 14);
			int[] accumulator = new int[length];
			int outPos = 0;
			int phase = 0;

			for (int index = 0; index < samples.length; index++) {
				int sample = samples[index];
				int[] row = coefficients[phase];

				for (int tap = 0; tap < 14; tap++)
					accumulator[tap + outPos] += sample * row[tap] >> 2;

				phase += downFactor * -594963727;

				int step = phase / (upFactor * -18145123);
				outPos += step;
				phase -= upFactor * -18145123 * step;
			}

			samples = new short[length];

			for (int index = 0; index < samples.length; index++) {
				int value = accumulator[index] + 8192 >> 14;
				if (value < -32768)
					value = -32768;
				if (value > 32767)
					value = 32767;
				samples[index] = (short) value;
			}

			return samples;
		}
		return samples;
	}

	/**
	 * Same body as resample.
	 */
	public short[] resampleCopy(short[] samples) {
		if (coefficients != null) {
			int length = ((int) ((long) (downFactor * -594963727) * (long) samples.length
					/ (long) (upFactor * -18145123)) + 14);
			int[] accumulator = new int[length];
			int outPos = 0;
			int phase = 0;

			for (int index = 0; index < samples.length; index++) {
				int sample = samples[index];
				int[] row = coefficients[phase];

				for (int tap = 0; tap < 14; tap++)
					accumulator[tap + outPos] += sample * row[tap] >> 2;

				phase += downFactor * -594963727;

				int step = phase / (upFactor * -18145123);
				outPos += step;
				phase -= upFactor * -18145123 * step;
			}

			samples = new short[length];

			for (int index = 0; index < samples.length; index++) {
				int value = accumulator[index] + 8192 >> 14;
				if (value < -32768)
					value = -32768;
				if (value > 32767)
					value = 32767;
				samples[index] = (short) value;
			}

			return samples;
		}
		return samples;
	}

	/**
	 * Returns true for ids inside the inclusive range between the rangeStart and rangeEnd values,
	 * or equal to the extraState value, each read as its id multiplied by the same factor.
	 */
	public static boolean isInRange(int id, int dummy) {
		if ((id < GameState2.rangeStart.id * 59394207 || id > (GameState2.rangeEnd.id
										* 59394207))
		    && id != 59394207 * GameState2.extraState.id)
			return false;
		return true;
	}

	/**
	 * Moves intStackSize down by the step that pushCounter adds and reads that slot as a component
	 * key; the key's high 16 bits choose the script block, so key 0x00050003 uses scriptBlocks[5].
	 */
	static final void runOpenScript(ScriptState state, int dummy) {
		int componentHash
		    = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		InterfaceComponent component
		    = ComponentRegistry.getConfigEntry(componentHash, 1511739360);
		ClientFlags flags = ScriptHandler.scriptBlocks[componentHash >> 16];
		TextEscaper.setComponentText(component, flags, state, -2024291173);
	}

	/**
	 * Grows the stack by one step and stores the counter value, scaled by a constant, in the new
	 * top slot.
	 */
	static final void pushCounter(ScriptState state, int dummy) {
		state.intStack[((state.intStackSize += 499135371) * 1861835811
				      - 1)]
		    = -1261746769 * state.counter.value;
	}

	/**
	 * The slot read from the stack becomes 1 only when it equals 1, otherwise 0. The change is
	 * applied first, then writeBufferToFile is called, and only then is optionPending cleared.
	 */
	static final void toggleFlag(ScriptState state, byte dummy) {
		GameContext.preferences.applyChange
		    (GameContext.preferences.toggleOption,
		     state.intStack[((state.intStackSize -= 499135371)
					   * 1861835811)] == 1 ? 1 : 0,
		     (short) 376);
		Bzip2State.writeBufferToFile(-741150047);
		client.optionPending = false;
	}

	/**
	 * Puts the four minimap fields back to fixed starting values.
	 */
	static void resetState(int dummy) {
		MinimapRenderer.lastUpdateStamp = 0;
		MinimapRenderer.cachedPlane = -437681647;
		MinimapRenderer.cacheStampA = 86118505;
		MinimapRenderer.cacheStampB = -917726453;
	}
}
