/*
 * Generates three-dimensional gradient noise one z-slice at a time into a float buffer. The
 * constructor shuffles a seeded 256-entry permutation mirrored into 512 slots, and drawShaded and
 * drawTextured, which compute the same values, hash each lattice corner through it to pick one of
 * eight diagonal gradients. For each sample, eight corner dot products are blended along x, then
 * y, then z using the quintic fade and lerp, then scaled by amplitude. Lattice coordinates are
 * ANDed with masks derived from size times scale, so the pattern can tile across the slice. The
 * extra fade, lerp and gradDot variants compute the same as the originals.
 */
package unnamed;

import java.util.Random;

public class PerlinNoise extends Rasterizer {
	// Permutation table, duplicated in the upper half so lookups need no wrapping
	int[] perm = new int[512];
	/**
	 * Eight directions toward the corners of a cube, each component about ±1/3; a hash is reduced
	 * with & 7 to index them.
	 */
	static final float[][] GRADIENTS = new float[][] { { -0.333333F, -0.333333F, -0.333333F }, { 0.333333F, -0.333333F, -0.333333F }, { -0.333333F, 0.333333F, -0.333333F }, { 0.333333F, 0.333333F, -0.333333F }, { -0.333333F, -0.333333F, 0.333333F }, { 0.333333F, -0.333333F, 0.333333F }, { -0.333333F, 0.333333F, 0.333333F }, { 0.333333F, 0.333333F, 0.333333F } };

	/**
	 * Quintic curve 6t^5 - 15t^4 + 10t^3: it gives 0 at 0 and 1 at 1, and for t = 0.5 it gives
	 * 0.125 * (10 + (3 - 15) * 0.5) = 0.5. fadeSecond through fadeFifth are identical.
	 */
	static final float fadeFirst(float t) {
		return t * t * t * (10.0F + (t * 6.0F - 15.0F) * t);
	}

	static final float fadeSecond(float t) {
		return t * t * t * (10.0F + (t * 6.0F - 15.0F) * t);
	}

	/**
	 * hash must lie in 0..7; for hash 7 and x = y = z = 1 the result is 3 * 0.333333, about 1.
	 * gradDotB and gradDotC are identical.
	 */
	static final float gradDot(int hash, float x, float y, float z) {
		float[] gradient = GRADIENTS[hash];
		return gradient[0] * x + gradient[1] * y + gradient[2] * z;
	}

	/**
	 * The same seed always gives the same table, since java.util.Random is deterministic for a
	 * given seed.
	 */
	public PerlinNoise(int seed) {
		Random random = new Random(seed);
		int index;

		for (index = 0; index < 256; ++index) {
			this.perm[index + 256] = index;
			this.perm[index] = index;
		}

		// Swaps each slot with a random one in 0..255 and updates both halves, so perm[i + 256] ==
		// perm[i] holds after every step and the table stays a permutation.
		for (index = 0; index < 256; ++index) {
			int randomIndex = random.nextInt() & 255;
			int oldValue = this.perm[randomIndex];
			this.perm[randomIndex] = this.perm[index];
			this.perm[index] = oldValue;
			this.perm[randomIndex + 256] = this.perm[randomIndex];
			this.perm[index + 256] = oldValue;
		}

	}

	@Override
	void drawShaded(int z, int sizeX, int sizeY, int sizeZ, float scaleX, float scaleY, float scaleZ, float amplitude, float[] buffer, int offset) {
		// The AND acts as a wrap only when size times scale is a power of two up to 256; for
		// example sizeX 64 and scaleX 0.25 give 16 - 1 = 15, so lattice x repeats every 16 cells,
		// which spans exactly the 64 samples.
		int maskX = (int) ((float) sizeX * scaleX - 1.0F) & 255;
		int maskY = (int) ((float) sizeY * scaleY - 1.0F) & 255;
		int maskZ = (int) ((float) sizeZ * scaleZ - 1.0F) & 255;
		// z is fixed for the whole call, so its fraction, fade and hashes are computed once; g0
		// and g1 (each at most 255) plus a hash of at most 255 stay below 512.
		float zPos = scaleZ * (float) z;
		int zi = (int) zPos;
		int zi1 = zi + 1;
		float zf = zPos - (float) zi;
		float zf1 = 1.0F - zf;
		float szf = fadeSecond(zf);
		int zhash0 = zi & maskZ;
		int zhash1 = zi1 & maskZ;
		int g0 = perm[zhash0];
		int g1 = perm[zhash1];

		// Writes sizeX * sizeY values from offset with x varying fastest; buffer must hold offset
		// + sizeX * sizeY entries or the write throws ArrayIndexOutOfBoundsException, and a zero
		// size writes nothing.
		for (int iy = 0; iy < sizeY; ++iy) {
			float yPos = (float) iy * scaleY;
			int yi = (int) yPos;
			int yi1 = yi + 1;
			float yf = yPos - (float) yi;
			float yf1 = 1.0F - yf;
			float syf = fadeSecond(yf);
			int yhash0 = yi & maskY;
			int yhash1 = yi1 & maskY;
			int g00 = perm[yhash0 + g0];
			int g10 = perm[yhash1 + g0];
			int g01 = perm[yhash0 + g1];
			int g11 = perm[yhash1 + g1];

			for (int ix = 0; ix < sizeX; ++ix) {
				float xPos = (float) ix * scaleX;
				int xi = (int) xPos;
				int xi1 = xi + 1;
				float xf = xPos - (float) xi;
				float xf1 = 1.0F - xf;
				float sxf = fadeSecond(xf);
				int xhash0 = xi & maskX;
				int xhash1 = xi1 & maskX;
				// Blends the four corners at the lower z along x, then y, into nxy; the next four,
				// at the upper z, give fxy.
				float n1 = gradDot(perm[xhash0 + g00] & 7, xf1, yf1, zf1);
				float n2 = gradDot(perm[xhash1 + g00] & 7, xf, yf1, zf1);
				float nx1 = lerp(n1, n2, sxf);
				n1 = gradDot(perm[xhash0 + g10] & 7, xf1, yf, zf1);
				n2 = gradDot(perm[xhash1 + g10] & 7, xf, yf, zf1);
				float nx2 = lerp(n1, n2, sxf);
				float nxy = lerp(nx1, nx2, syf);
				n1 = gradDot(perm[xhash0 + g01] & 7, xf1, yf1, zf);
				n2 = gradDot(perm[xhash1 + g01] & 7, xf, yf1, zf);
				nx1 = lerp(n1, n2, sxf);
				n1 = gradDot(perm[xhash0 + g11] & 7, xf1, yf, zf);
				n2 = gradDot(perm[xhash1 + g11] & 7, xf, yf, zf);
				nx2 = lerp(n1, n2, sxf);
				float fxy = lerp(nx1, nx2, syf);
				// Final blend along z with the z fade, then scaled by amplitude.
				buffer[offset++] = amplitude * lerp(nxy, fxy, szf);
			}
		}

	}

	/**
	 * Gives a at t = 0 and b at t = 1; lerpB, lerpC and lerpD are identical.
	 */
	static final float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}

	static final float fadeThird(float t) {
		return t * t * t * (10.0F + (t * 6.0F - 15.0F) * t);
	}

	static final float fadeFourth(float t) {
		return t * t * t * (10.0F + (t * 6.0F - 15.0F) * t);
	}

	static final float fadeFifth(float t) {
		return t * t * t * (10.0F + (t * 6.0F - 15.0F) * t);
	}

	static final float lerpB(float a, float b, float t) {
		return a + (b - a) * t;
	}

	static final float lerpC(float a, float b, float t) {
		return a + (b - a) * t;
	}

	static final float lerpD(float a, float b, float t) {
		return a + (b - a) * t;
	}

	static final float gradDotB(int hash, float x, float y, float z) {
		float[] gradient = GRADIENTS[hash];
		return gradient[0] * x + gradient[1] * y + gradient[2] * z;
	}

	static final float gradDotC(int hash, float x, float y, float z) {
		float[] gradient = GRADIENTS[hash];
		return gradient[0] * x + gradient[1] * y + gradient[2] * z;
	}

	/**
	 * Same computation as drawShaded, value for value.
	 */
	@Override
	void drawTextured(int z, int sizeX, int sizeY, int sizeZ, float scaleX, float scaleY, float scaleZ, float amplitude, float[] buffer, int offset) {
		int maskX = (int) ((float) sizeX * scaleX - 1.0F) & 255;
		int maskY = (int) ((float) sizeY * scaleY - 1.0F) & 255;
		int maskZ = (int) ((float) sizeZ * scaleZ - 1.0F) & 255;
		float zPos = scaleZ * (float) z;
		int zi = (int) zPos;
		int zi1 = zi + 1;
		float zf = zPos - (float) zi;
		float zf1 = 1.0F - zf;
		float szf = fadeSecond(zf);
		int zhash0 = zi & maskZ;
		int zhash1 = zi1 & maskZ;
		int g0 = perm[zhash0];
		int g1 = perm[zhash1];

		for (int iy = 0; iy < sizeY; ++iy) {
			float yPos = (float) iy * scaleY;
			int yi = (int) yPos;
			int yi1 = yi + 1;
			float yf = yPos - (float) yi;
			float yf1 = 1.0F - yf;
			float syf = fadeSecond(yf);
			int yhash0 = yi & maskY;
			int yhash1 = yi1 & maskY;
			int g00 = perm[yhash0 + g0];
			int g10 = perm[yhash1 + g0];
			int g01 = perm[yhash0 + g1];
			int g11 = perm[yhash1 + g1];

			for (int ix = 0; ix < sizeX; ++ix) {
				float xPos = (float) ix * scaleX;
				int xi = (int) xPos;
				int xi1 = xi + 1;
				float xf = xPos - (float) xi;
				float xf1 = 1.0F - xf;
				float sxf = fadeSecond(xf);
				int xhash0 = xi & maskX;
				int xhash1 = xi1 & maskX;
				float n1 = gradDot(perm[xhash0 + g00] & 7, xf1, yf1, zf1);
				float n2 = gradDot(perm[xhash1 + g00] & 7, xf, yf1, zf1);
				float nx1 = lerp(n1, n2, sxf);
				n1 = gradDot(perm[xhash0 + g10] & 7, xf1, yf, zf1);
				n2 = gradDot(perm[xhash1 + g10] & 7, xf, yf, zf1);
				float nx2 = lerp(n1, n2, sxf);
				float nxy = lerp(nx1, nx2, syf);
				n1 = gradDot(perm[xhash0 + g01] & 7, xf1, yf1, zf);
				n2 = gradDot(perm[xhash1 + g01] & 7, xf, yf1, zf);
				nx1 = lerp(n1, n2, sxf);
				n1 = gradDot(perm[xhash0 + g11] & 7, xf1, yf, zf);
				n2 = gradDot(perm[xhash1 + g11] & 7, xf, yf, zf);
				nx2 = lerp(n1, n2, sxf);
				float fxy = lerp(nx1, nx2, syf);
				buffer[offset++] = amplitude * lerp(nxy, fxy, szf);
			}
		}

	}
}
