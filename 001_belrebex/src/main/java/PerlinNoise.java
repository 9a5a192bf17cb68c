/*
 * Builds 3D gradient noise from a seeded permutation table and fills one z slice of a volume at a
 * time. The constructor shuffles the values 0 to 255 and mirrors them into the upper half of the
 * table. For each output point, the fill methods hash the eight corners of the lattice cell
 * through that table and pick a corner gradient with the low three bits. They dot each gradient
 * with the point's offset, then blend along x, y and z using a quintic fade. Results are scaled by
 * amplitude and written one after another from offset.
 */
package unnamed;
import java.util.Random;

public class PerlinNoise extends NoiseGenerator {
	/**
	 * The upper 256 entries repeat the lower ones, so an index formed as a table value plus a
	 * masked coordinate (at most 255 + 255 = 510) stays in bounds without a second wrap.
	 */
	int[] permutation = new int[512];
	/**
	 * The eight gradients are the cube corners with every component ±1/3; a hash masked with 0x7
	 * selects one.
	 */
	static float[][] GRADIENTS
	= { { -0.333333F, -0.333333F, -0.333333F },
	    { 0.333333F, -0.333333F, -0.333333F },
	    { -0.333333F, 0.333333F, -0.333333F },
	    { 0.333333F, 0.333333F, -0.333333F },
	    { -0.333333F, -0.333333F, 0.333333F },
	    { 0.333333F, -0.333333F, 0.333333F },
	    { -0.333333F, 0.333333F, 0.333333F },
	    { 0.333333F, 0.333333F, 0.333333F } };
	
	public PerlinNoise(int seed) {
		Random random = new Random((long) seed);
		for (int i = 0; i < 256; i++) {
			permutation[i] = permutation[i + 256] = i;
		}
		
		// Each step swaps slot i with a random slot in 0..255 and writes both halves, which keeps
		// the mirror invariant.
		for (int i = 0; i < 256; i++) {
			int swapIndex = random.nextInt() & 0xff;
			int swapped = permutation[swapIndex];
			permutation[swapIndex] = permutation[swapIndex + 256]
					    = permutation[i];
			permutation[i] = permutation[i + 256] = swapped;
		}
	}
	
	/**
	 * Quintic fade 6x^5 − 15x^4 + 10x^3: 0 maps to 0, 1 maps to 1, and 0.5 gives 0.125 × (10 − 6)
	 * = 0.5.
	 */
	static final float smoothstep(float x) {
		return x * x * x * (10.0F + x * (x * 6.0F - 15.0F));
	}
	
	/**
	 * Linear blend: f = 0 gives x, f = 1 gives x1, f = 0.25 gives a quarter of the way to x1.
	 */
	static final float lerp(float x, float x1, float f) {
		return x + f * (x1 - x);
	}
	
	/**
	 * The lettered fade, blend and dot copies compute the same formulas; the fill methods call
	 * only smoothstepB, lerp and gradientDot.
	 */
	static final float smoothstepB(float x) {
		return x * x * x * (10.0F + x * (x * 6.0F - 15.0F));
	}
	
	static final float lerpB(float x, float x1, float f) {
		return x + f * (x1 - x);
	}
	
	static final float smoothstepC(float x) {
		return x * x * x * (10.0F + x * (x * 6.0F - 15.0F));
	}
	
	static final float lerpC(float x, float x1, float f) {
		return x + f * (x1 - x);
	}
	
	static final float smoothstepD(float x) {
		return x * x * x * (10.0F + x * (x * 6.0F - 15.0F));
	}
	
	static final float lerpD(float x, float x1, float f) {
		return x + f * (x1 - x);
	}
	
	static final float smoothstepE(float x) {
		return x * x * x * (10.0F + x * (x * 6.0F - 15.0F));
	}
	
	/**
	 * The index must be 0 to 7, which the callers ensure by masking with 0x7.
	 */
	static final float gradientDot(int i, float x, float y, float z) {
		float[] gradient = GRADIENTS[i];
		return gradient[0] * x + gradient[1] * y + gradient[2] * z;
	}
	
	static final float gradientDotB(int i, float x, float y, float z) {
		float[] gradient = GRADIENTS[i];
		return gradient[0] * x + gradient[1] * y + gradient[2] * z;
	}
	
	static final float gradientDotC(int i, float x, float y, float z) {
		float[] gradient = GRADIENTS[i];
		return gradient[0] * x + gradient[1] * y + gradient[2] * z;
	}
	
	// Fills one z slice of gradient noise, row by row, into output
	@Override
	void drawTriangleStrip(int z, int width, int height, int depth,
			       float scaleX, float scaleY, float scaleZ, float amplitude,
			       float[] output, int offset) {
		// With width 64 and scaleX 0.125 the mask is 8 − 1 = 7, so lattice x runs 0..7 and x = 63
		// (fx 7.875) blends cell 7 with cell 0, making the row wrap around.
		int maskX = (int) ((float) width * scaleX - 1.0F) & 0xff;
		int maskY = (int) ((float) height * scaleY - 1.0F) & 0xff;
		int maskZ = (int) ((float) depth * scaleZ - 1.0F) & 0xff;
		// The z cell and its fraction are fixed for the whole slice, so they are computed once
		// outside both loops.
		float fz = (float) z * scaleZ;
		int z0 = (int) fz;
		int z1 = z0 + 1;
		fz -= (float) z0;
		float fzInv = 1.0F - fz;
		float fadeZ = smoothstepB(fz);
		// Masking comes after the fraction is taken, so the fraction uses the unwrapped cell while
		// only the table index wraps.
		z0 &= maskZ;
		z1 &= maskZ;
		// Hashes chain as permutation[z], then permutation[y + that], then permutation[x + that] &
		// 0x7, so every corner gets its own gradient.
		int hashZ0 = permutation[z0];
		int hashZ1 = permutation[z1];
		for (int y = 0; y < height; y++) {
			float fy = (float) y * scaleY;
			int y0 = (int) fy;
			int y1 = y0 + 1;
			fy -= (float) y0;
			float fyInv = 1.0F - fy;
			float fadeY = smoothstepB(fy);
			y0 &= maskY;
			y1 &= maskY;
			// The four y/z corner hashes depend only on the row, so they are computed once per y.
			int hash00 = permutation[y0 + hashZ0];
			int hash10 = permutation[y1 + hashZ0];
			int hash01 = permutation[y0 + hashZ1];
			int hash11 = permutation[y1 + hashZ1];
			for (int x = 0; x < width; x++) {
				float fx = (float) x * scaleX;
				int x0 = (int) fx;
				int x1 = x0 + 1;
				fx -= (float) x0;
				float fxInv = 1.0F - fx;
				float fadeX = smoothstepB(fx);
				x0 &= maskX;
				x1 &= maskX;
				// Four x-edges are blended with fadeX, pairs of them with fadeY into nearZ and
				// farZ, and those two with fadeZ.
				float dot0
				    = gradientDot(permutation[x0 + hash00] & 0x7,
						  fxInv, fyInv, fzInv);
				float dot1
				    = gradientDot(permutation[x1 + hash00] & 0x7,
						  fx, fyInv, fzInv);
				float lerpX0
				    = lerp(dot0, dot1, fadeX);
				dot0 = gradientDot(permutation[x0 + hash10] & 0x7,
						   fxInv, fy, fzInv);
				dot1 = gradientDot(permutation[x1 + hash10] & 0x7,
						   fx, fy, fzInv);
				float lerpX1
				    = lerp(dot0, dot1, fadeX);
				float nearZ = lerp(lerpX0, lerpX1, fadeY);
				dot0 = gradientDot(permutation[x0 + hash01] & 0x7,
						   fxInv, fyInv, fz);
				dot1 = gradientDot(permutation[x1 + hash01] & 0x7,
						   fx, fyInv, fz);
				lerpX0 = lerp(dot0, dot1, fadeX);
				dot0 = gradientDot(permutation[x0 + hash11] & 0x7,
						   fxInv, fy, fz);
				dot1 = gradientDot(permutation[x1 + hash11] & 0x7,
						   fx, fy, fz);
				lerpX1 = lerp(dot0, dot1, fadeX);
				float farZ = lerp(lerpX0, lerpX1, fadeY);
				float value = lerp(nearZ, farZ, fadeZ);
				// Writes width × height values from offset onward, so output must have that many
				// entries after offset.
				output[offset++] = amplitude * value;
			}
		}
	}
	
	/**
	 * Same body as drawTriangleStrip, producing the same slice.
	 */
	@Override
	void drawTriangle(int z, int width, int height, int depth, float scaleX,
			  float scaleY, float scaleZ, float amplitude, float[] output,
			  int offset) {
		int maskX = (int) ((float) width * scaleX - 1.0F) & 0xff;
		int maskY = (int) ((float) height * scaleY - 1.0F) & 0xff;
		int maskZ = (int) ((float) depth * scaleZ - 1.0F) & 0xff;
		float fz = (float) z * scaleZ;
		int z0 = (int) fz;
		int z1 = z0 + 1;
		fz -= (float) z0;
		float fzInv = 1.0F - fz;
		float fadeZ = smoothstepB(fz);
		z0 &= maskZ;
		z1 &= maskZ;
		int hashZ0 = permutation[z0];
		int hashZ1 = permutation[z1];
		for (int y = 0; y < height; y++) {
			float fy = (float) y * scaleY;
			int y0 = (int) fy;
			int y1 = y0 + 1;
			fy -= (float) y0;
			float fyInv = 1.0F - fy;
			float fadeY = smoothstepB(fy);
			y0 &= maskY;
			y1 &= maskY;
			int hash00 = permutation[y0 + hashZ0];
			int hash10 = permutation[y1 + hashZ0];
			int hash01 = permutation[y0 + hashZ1];
			int hash11 = permutation[y1 + hashZ1];
			for (int x = 0; x < width; x++) {
				float fx = (float) x * scaleX;
				int x0 = (int) fx;
				int x1 = x0 + 1;
				fx -= (float) x0;
				float fxInv = 1.0F - fx;
				float fadeX = smoothstepB(fx);
				x0 &= maskX;
				x1 &= maskX;
				float dot0
				    = gradientDot(permutation[x0 + hash00] & 0x7,
						  fxInv, fyInv, fzInv);
				float dot1
				    = gradientDot(permutation[x1 + hash00] & 0x7,
						  fx, fyInv, fzInv);
				float lerpX0
				    = lerp(dot0, dot1, fadeX);
				dot0 = gradientDot(permutation[x0 + hash10] & 0x7,
						   fxInv, fy, fzInv);
				dot1 = gradientDot(permutation[x1 + hash10] & 0x7,
						   fx, fy, fzInv);
				float lerpX1
				    = lerp(dot0, dot1, fadeX);
				float nearZ = lerp(lerpX0, lerpX1, fadeY);
				dot0 = gradientDot(permutation[x0 + hash01] & 0x7,
						   fxInv, fyInv, fz);
				dot1 = gradientDot(permutation[x1 + hash01] & 0x7,
						   fx, fyInv, fz);
				lerpX0 = lerp(dot0, dot1, fadeX);
				dot0 = gradientDot(permutation[x0 + hash11] & 0x7,
						   fxInv, fy, fz);
				dot1 = gradientDot(permutation[x1 + hash11] & 0x7,
						   fx, fy, fz);
				lerpX1 = lerp(dot0, dot1, fadeX);
				float farZ = lerp(lerpX0, lerpX1, fadeY);
				float value = lerp(nearZ, farZ, fadeZ);
				output[offset++] = amplitude * value;
			}
		}
	}
}
