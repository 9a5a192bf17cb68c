/*
 * Uses the same constructor settings as StereoEnvelopeSampler, but writes each sample into both
 * bytes of its pair. Each allocateMono method sizes monoBuffer to width*height*depth*2 before
 * generate runs. putSampleAt treats the byte as unsigned and stores value*3 >> 5 twice, so 255
 * gives 23, 23, and 100 gives 9, 9.
 */
package unnamed;
public class MonoEnvelopeSampler extends EnvelopeSampler {
	byte[] monoBuffer;

	byte[] allocateMonoA(int width, int height, int depth) {
		monoBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return monoBuffer;
	}

	byte[] allocateMonoB(int width, int height, int depth) {
		monoBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return monoBuffer;
	}

	@Override
	void putSampleAt(int index, byte i) {
		int pos = index * 2;
		int value = i & 0xff;
		monoBuffer[pos++] = (byte) ((3 * value) >> 5);
		monoBuffer[pos] = (byte) ((3 * value) >> 5);
	}

	MonoEnvelopeSampler() {
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	byte[] allocateMonoC(int width, int height, int depth) {
		monoBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return monoBuffer;
	}

	byte[] allocateMonoD(int width, int height, int depth) {
		monoBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return monoBuffer;
	}

	@Override
	void putSample(int index, byte i) {
		int pos = index * 2;
		int value = i & 0xff;
		monoBuffer[pos++] = (byte) ((3 * value) >> 5);
		monoBuffer[pos] = (byte) ((3 * value) >> 5);
	}
}
