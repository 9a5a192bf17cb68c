/*
 * Turns node values into byte samples with a fixed-point envelope in which 4096 means 1.0. A step
 * call with i equal to 0 starts the accumulator at (sustain - |x|) squared. Later calls with
 * nonzero i scale that term by an envelope level taken from the previous term and attack, add it
 * weighted by decayAmp, then multiply decayAmp by decayFactor. The finishSample methods divide by
 * 16, clamp to 0..255, write through putSampleAt and reset the weight and accumulator. The step,
 * finish and reset variants share identical bodies.
 */
package unnamed;
public class EnvelopeSampler extends CullMode2 {
    int sustain;
    int decayAmp;
    int envLevel;
    int levelTemp;
    int attack;
    int decayFactor;
    int writeIndex;
    int accumulator;
    byte[] buffer;
	/**
	 * The floats become 12-bit fixed point: attackLevel 3.0 gives 12288 and sustainLevel 0.55
	 * gives 2252. decayFactor is 0.5 to the power -decayExponent, times 4096, so 0.1 gives 4389
	 * and each step multiplies the weight by about 1.07.
	 */
	EnvelopeSampler(int i, int j, int k, int l, int m, float decayExponent, float sustainLevel, float attackLevel) {
	    super(i, j, k, l, m);
	    attack = (int) (attackLevel * 4096.0F);
	    sustain = (int) (sustainLevel * 4096.0F);
	    decayFactor = (int) (Math.pow(0.5, -decayExponent) * 4096.0);
	    decayAmp = decayFactor;
	   }
	void putSample(int index, byte i) {
	    buffer[index] = i;
	}
	@Override
	void stepEnvelope3(int i, int x) {
	    if (i != 0) {
	       // envLevel is computed from levelTemp left by the previous step, so the calls must come
	       // in order. Example: a previous levelTemp of 1000 gives 1000 * 12288 >> 12 = 3000,
	       // clamped to 0..4096.
	       envLevel = levelTemp * attack >> 12;
	       if (envLevel < 0)
	          envLevel = 0;
	       else if (envLevel > 4096)
	          envLevel = 4096;
	       levelTemp = sustain - (x < 0 ? -x : x);
	       levelTemp = levelTemp * levelTemp >> 12;
	       levelTemp = levelTemp * envLevel >> 12;
	       accumulator += levelTemp * decayAmp >> 12;
	       decayAmp = decayAmp * decayFactor >> 12;
	    } else {
	       // Example with sustain 2252 and x = 0: 2252 * 2252 >> 12 = 1238 becomes the starting
	       // accumulator.
	       levelTemp = sustain - (x < 0 ? -x : x);
	       levelTemp = levelTemp * levelTemp >> 12;
	       envLevel = 4096;
	       accumulator = levelTemp;
	    }
	}
	@Override
	void finishSample2() {
	    decayAmp = decayFactor;
	    // Example: an accumulator of 5000 becomes 312 after the shift and is clamped to 255. Any
	    // negative total becomes 0.
	    accumulator >>= 4;
	    if (accumulator < 0)
	       accumulator = 0;
	    else if (accumulator > 255)
	       accumulator = 255;
	    putSampleAt(writeIndex++, (byte) accumulator);
	    accumulator = 0;
	}
	@Override
	void stepEnvelope2(int i, int x) {
	    if (i != 0) {
	       envLevel = levelTemp * attack >> 12;
	       if (envLevel < 0)
	          envLevel = 0;
	       else if (envLevel > 4096)
	          envLevel = 4096;
	       levelTemp = sustain - (x < 0 ? -x : x);
	       levelTemp = levelTemp * levelTemp >> 12;
	       levelTemp = levelTemp * envLevel >> 12;
	       accumulator += levelTemp * decayAmp >> 12;
	       decayAmp = decayAmp * decayFactor >> 12;
	    } else {
	       levelTemp = sustain - (x < 0 ? -x : x);
	       levelTemp = levelTemp * levelTemp >> 12;
	       envLevel = 4096;
	       accumulator = levelTemp;
	    }
	}
	void putSampleAt(int index, byte value) {
	    buffer[index] = value;
	}

	@Override
	void reset() {
	    writeIndex = 0;
	     accumulator = 0;
	}

	@Override
	void finishSample() {
	    decayAmp = decayFactor;
	    accumulator >>= 4;
	    if (accumulator < 0)
	       accumulator = 0;
	    else if (accumulator > 255)
	       accumulator = 255;
	    putSampleAt(writeIndex++, (byte) accumulator);
	    accumulator = 0;
	}

	@Override
	void reset2() {
	    writeIndex = 0;
	    accumulator = 0;
	}

	@Override
	void stepEnvelope(int i, int x) {
	    if (i != 0) {
	       envLevel = levelTemp * attack >> 12;
	       if (envLevel < 0)
	          envLevel = 0;
	       else if (envLevel > 4096)
	          envLevel = 4096;
	       levelTemp = sustain - (x < 0 ? -x : x);
	       levelTemp = (levelTemp * levelTemp) >> 12;
	       levelTemp = (levelTemp * envLevel) >> 12;
	       accumulator += (levelTemp * decayAmp) >> 12;
	       decayAmp = (decayAmp * decayFactor) >> 12;
	    } else {
	       levelTemp = sustain - (x < 0 ? -x : x);
	       levelTemp = levelTemp * levelTemp >> 12;
	       envLevel = 4096;
	       accumulator = levelTemp;
	    }
	 }
}
