/*
 * Renders the inherited envelope into two bytes per sample. Each allocateStereo method must size
 * stereoBuffer to width*height*depth*2 before calling generate. The putSampleAt override, which
 * EnvelopeSampler's finishSample calls, writes a constant 255 followed by the unsigned sample
 * times 3 shifted right by 5, so a sample of 255 gives 255, 23.
 */
package unnamed;
public class StereoEnvelopeSampler extends EnvelopeSampler {
	byte[] stereoBuffer;
	@Override
	void putSampleAt(int index, byte i) {
		int pos = index * 2;
		int value = i & 0xff;
		stereoBuffer[pos++] = (byte) 255;
		stereoBuffer[pos] = (byte) ((3 * value) >> 5);
	}

	byte[] allocateStereoA(int width, int height, int depth) {
		stereoBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return stereoBuffer;
	}

	byte[] allocateStereoB(int width, int height, int depth) {
		stereoBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return stereoBuffer;
	}

	@Override
	void putSample(int index, byte i) {
		int pos = index * 2;
		int value = i & 0xff;
		stereoBuffer[pos++] = (byte) 255;
		stereoBuffer[pos] = (byte) ((3 * value) >> 5);
	}

	StereoEnvelopeSampler() {
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	byte[] allocateStereoC(int width, int height, int depth) {
		stereoBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return stereoBuffer;
	}

	byte[] allocateStereoD(int width, int height, int depth) {
		stereoBuffer = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return stereoBuffer;
	}

}
