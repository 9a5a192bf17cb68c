/*
 * Sums node values, each weighted by the fixed-point coefficient for its index, and writes one
 * byte per sample. Each step adds node * coefficient >> 12. finish takes the absolute value, caps
 * it at 4095 and shifts it right by 4, and the write stores 127 plus half that byte, so outputs
 * run from 127 to 254.
 */
package unnamed;
public class WeightedSampler extends CullMode2 {
	byte[] buffer;
	int writePos;
    /**
     * Field initializers run after super(...) returns, so the array is sized by whatever
     * octaveCount holds then.
     */
    int[] coefficients = new int[octaveCount];
    int accum;

	@Override
	void stepEnvelope2(int index, int i) {
		accum += i * coefficients[index] >> 12;
	}

	@Override
	void reset2() {
		writePos = 0;
		accum = 0;
	}

	@Override
	void stepEnvelope3(int index, int node) {
		accum += node * coefficients[index] >> 12;
	}

	@Override
	void finishSample2() {
		accum = Math.abs(accum);
		if(accum >= 4096) {
			accum = 4095;
		}
	  writeUnsignedB(writePos++, (byte)(accum >> 4));
	  accum = 0;
	}

	void writeUnsigned(int index, byte s) {
		buffer[writePos++] = (byte)(127 + ((s & 0xFF) >> 1));
	}

	void writeUnsignedB(int index, byte s) {
		buffer[writePos++] = (byte)(127 + ((s & 0xFF) >> 1));
	}

	void writeUnsignedC(int index, byte s) {
		buffer[writePos++] = (byte)(127 + ((s & 0xFF) >> 1));
	}

	@Override
	void finishSample() {
	    accum = Math.abs(accum);
	    if(accum >= 4096) {
	        accum = 4095;
	    }
	    writeUnsignedB(writePos++, (byte)(accum >> 4));
	    accum = 0;
	}

	WeightedSampler(int i, int j, int k, int l, int m,
			float f) {
		super(i, j, k, l, m);
		for (int index = 0; index < octaveCount; index++)
			coefficients[index] = (short) (int) (Math.pow(f, index) * 4096.0);
	}

	@Override
	void reset() {
		writePos = 0;
		accum = 0;
	}

	void writeUnsignedD(int i, byte s) {
		buffer[writePos++] = (byte)(127 + ((s & 0xFF) >> 1));
	}

	@Override
	void stepEnvelope(int index, int i) {
		accum += i * coefficients[index] >> 12;
	}
}
