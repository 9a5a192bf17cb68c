package unnamed;
import java.util.Random;

/**
 * Fills a width x height x depth volume with layered gradient noise, one sample per voxel. For
 * every voxel (x fastest, then y, then z) each octave's noise value, in fixed point where 4096
 * stands for 1.0, is handed to stepEnvelope with the octave index, and finishSample then writes
 * the voxel. The lattice repeats across the volume, so the result tiles in all three axes.
 */
public abstract class CullMode2 {
	/**
	 * There are twelve cube-edge gradients, picked by a hash modulo 12.
	 */
	static final int[][] GRADIENTS = { { 1, 1, 0 }, { -1, 1, 0 }, { 1, -1, 0 }, { -1, -1, 0 },
			{ 1, 0, 1 }, { -1, 0, 1 }, { 1, 0, -1 }, { -1, 0, -1 },
			{ 0, 1, 1 }, { 0, -1, 1 }, { 0, 1, -1 }, { 0, -1, -1 } };

	int seed;
	int octaveCount;
	/**
	 * Lattice cells across the volume along x, y and z for the first octave; each later octave
	 * doubles them.
	 */
	int cellsX;
	int cellsY;
	int cellsZ;
	/**
	 * The 256-entry shuffle is stored twice, so an entry plus a lattice coordinate never runs past
	 * the end.
	 */
	int[] permutation = new int[512];

	CullMode2(int seed, int octaveCount, int cellsX, int cellsY, int cellsZ) {
		this.seed = seed;
		this.octaveCount = octaveCount;
		this.cellsX = cellsX;
		this.cellsY = cellsY;
		this.cellsZ = cellsZ;
		// Seeding Random gives the same shuffle for the same seed, and so the same noise.
		Random random = new Random((long) seed);
		for (int i = 0; i < 256; i++)
			permutation[i] = i;
		// Each swap keeps the table a permutation of 0 to 255.
		for (int i = 0; i < 256; i++) {
			int swapIndex = random.nextInt(256);
			int swapped = permutation[swapIndex];
			permutation[swapIndex] = permutation[i];
			permutation[i] = swapped;
		}
		// The copy covers indices 256 to 511. The largest index hash can reach is 255 + 255 = 510.
		for (int i = 0; i < 256; i++)
			permutation[i + 256] = permutation[i];
	}

	abstract void stepEnvelope(int octave, int value);

	abstract void stepEnvelope2(int octave, int value);

	abstract void stepEnvelope3(int octave, int value);

	abstract void finishSample();

	abstract void finishSample2();

	abstract void reset();

	abstract void reset2();

	void generate(int width, int height, int depth) {
		// reset runs once for the whole volume, and finishSample runs width*height*depth times,
		// once per voxel after all its octaves.
		reset();
		for (int z = 0; z < depth; z++) {
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					for (int octave = 0; octave < octaveCount; octave++) {
						// Each octave doubles the lattice. With cellsX 4, the octaves get 4, 8 and
						// 16 cells across x.
						int periodX = cellsX << octave;
						int periodY = cellsY << octave;
						int periodZ = cellsZ << octave;
						// Maps the voxel span onto period cells. For example, with width 64 and
						// period 8, x = 32 lands at 4.0, which is cell 4.
						float value = noise((float) x * periodX / width, (float) y * periodY / height,
								(float) z * periodZ / depth, periodX, periodY, periodZ);
						// Scaled so that 1.0 is 4096, so a noise value of 0.5 passes 2048. The
						// cast truncates toward zero.
						stepEnvelope(octave, (int) (value * 4096.0F));
					}
					finishSample();
				}
			}
		}
	}

	/**
	 * Gradient noise at (x, y, z), about -1 to 1, whose lattice wraps after periodX, periodY and
	 * periodZ cells.
	 */
	float noise(float x, float y, float z, int periodX, int periodY, int periodZ) {
		// Uses floor rather than a cast, so a negative coordinate lands in the cell below it.
		int cellX = (int) Math.floor(x);
		int cellY = (int) Math.floor(y);
		int cellZ = (int) Math.floor(z);
		float fx = x - cellX;
		float fy = y - cellY;
		float fz = z - cellZ;
		float u = fade(fx);
		float v = fade(fy);
		float w = fade(fz);
		float result = 0.0F;
		for (int corner = 0; corner < 8; corner++) {
			int dx = corner & 1;
			int dy = corner >> 1 & 1;
			int dz = corner >> 2 & 1;
			// Wrapping the corner cells by the period makes cell "period" the same as cell 0, so
			// opposite edges of the volume match.
			int hash = hash(wrap(cellX + dx, periodX), wrap(cellY + dy, periodY), wrap(cellZ + dz, periodZ));
			// hash is a permutation entry from 0 to 255, so % 12 is never negative.
			int[] gradient = GRADIENTS[hash % 12];
			// The dot product of the gradient with the offset from this corner to the point.
			float dot = gradient[0] * (fx - dx) + gradient[1] * (fy - dy) + gradient[2] * (fz - dz);
			// Trilinear weights from the faded fractions. The eight weights always add up to 1.
			float weight = (dx == 1 ? u : 1.0F - u) * (dy == 1 ? v : 1.0F - v) * (dz == 1 ? w : 1.0F - w);
			result += weight * dot;
		}
		return result;
	}

	int hash(int x, int y, int z) {
		// Masking each coordinate to 0-255 means a lattice wider than 256 cells repeats the hash
		// pattern.
		return permutation[permutation[permutation[x & 0xff] + (y & 0xff)] + (z & 0xff)];
	}

	static int wrap(int cell, int period) {
		// A period of 0 or less leaves the cell unchanged and avoids a modulo by zero.
		if (period <= 0)
			return cell;
		cell %= period;
		// Java's % keeps the sign of the dividend, so wrap(-1, 8) gives -1 + 8 = 7.
		return cell < 0 ? cell + period : cell;
	}

	/**
	 * 6t^5 - 15t^4 + 10t^3: 0 at 0, 1 at 1, flat at both ends.
	 */
	static float fade(float t) {
		// The Horner form of 6t^5 - 15t^4 + 10t^3. For example, fade(0.5) = 0.125 * (10 - 6) =
		// 0.5.
		return t * t * t * (10.0F + t * (t * 6.0F - 15.0F));
	}
}
