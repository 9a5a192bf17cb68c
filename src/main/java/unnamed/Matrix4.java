/*
 * A 4×4 float matrix kept as a 16-entry array read row by row (entry r*4+c), where points are
 * multiplied as row vectors, so entries 12, 13 and 14 carry the translation and 3, 7, 11 and 15
 * produce w. Its methods build identity, diagonal, scale-and-rotate-about-z, orthographic and
 * perspective matrices, multiply, invert and transpose in place, and copy the whole matrix or
 * parts of it into arrays the caller supplies. The plane extractors add or subtract the fourth
 * entry of each row and another entry of the same row, then normalise, giving the clip bounds of
 * the projections built here. The only state is the elements array; the multiply, invert and
 * transpose methods read every entry they need into locals before writing, so this may be passed
 * as an operand. Many methods exist in several forms with identical bodies, so a change to one
 * leaves the others as they were.
 */
package unnamed;
import java.util.Arrays;

public final class Matrix4 {

    /**
     * Sixteen entries, row i at indices i*4 to i*4+3; transformPoint adds 12, 13 and 14 as the
     * translation and builds w from 3, 7, 11 and 15. The array exists before any constructor body
     * runs, so setIdentity and copyFromAlt2 can write straight into it.
     */
    public float[] elements = new float[16];

    /**
     * Built by the no-argument constructor, so it starts as the identity; no method here writes to
     * it, and since it is a single shared instance, a caller that changes it changes it for every
     * reader.
     */
    public static Matrix4 IDENTITY = new Matrix4();

    /**
     * Returns 31 + Arrays.hashCode(elements), the same value as hashCode, elementHashCode and
     * elementHashValue; arrays holding the same float bit patterns give the same result.
     */
    public int elementHash() {
        int r = 1;
        r = 31 * r + Arrays.hashCode(elements);
        return r;
    }

    /**
     * The field initializer has already given this object its own array, and copyFromAlt2
     * overwrites all 16 entries in it, so the new matrix holds the values of other without sharing
     * its array; a null other throws NullPointerException from the copy.
     */
    public Matrix4(Matrix4 other)
    {
        copyFromAlt2(other);
    }

    public void setIdentity()
    {
        // Every entry is written, so nothing from before survives; the ones sit on the diagonal at
        // 0, 5, 10 and 15.
        elements[0] = 1.0f; elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 1.0f; elements[6] = 0; elements[7] = 0;
        elements[8] = 0; elements[9] = 0; elements[10] = 1.0f; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0; elements[15] = 1.0f;
    }

    /**
     * Takes the fourth entry minus the first of each row (3−0, 7−4, 11−8, 15−12) and divides all
     * four values by the length of the first three, so the normal comes out unit length. For the
     * identity: x = −1, y = 0, z = 0, length 1, d = 1, giving (−1, 0, 0, 1), the plane −x + 1 ≥ 0,
     * that is x ≤ 1. out needs at least four entries and is returned for chaining.
     */
    public float[] extractPlaneRow3MinusRow0(float[] out)
    {
        float x = elements[3] - elements[0];
        float y = elements[7] - elements[4];
        float z = elements[11] - elements[8];
        // The squares are summed in float and only the root is taken in double; if x, y and z are
        // all 0 the length is 0 and the double divisions give NaN or infinity instead of throwing.
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        // d is divided by the same length as the normal, so (x, y, z, d) still describes the same
        // plane and its dot product with (px, py, pz, 1) measures distance along the unit normal.
        out[3] = (float)((double)(elements[15] - elements[12]) / len);
        return out;
    }

    /**
     * Copies the upper-left 3×3 block of other and resets everything else to 0, 0, 0, 1, so
     * other's translation and last column are dropped.
     */
    public void copyRotationOnly(Matrix4 other)
    {
        // Only entries 0 to 10 are copied; 3 and 7 come along but are zeroed next, and 11 is never
        // copied but is zeroed as well, so the count only has to reach index 10.
        System.arraycopy(other.elements, 0, elements, 0, 11);
        elements[3] = 0; elements[7] = 0; elements[11] = 0;
        // Clearing 12 to 14 removes the translation; 15 = 1 keeps the matrix affine, so
        // transformPoint still yields w = 1 from it.
        elements[12] = 0; elements[13] = 0; elements[14] = 0;
        elements[15] = 1.0f;
    }

    /**
     * Replaces this with this × other, entry (i, j) being the sum over k of this(i, k)·other(k, j)
     * with (r, c) stored at r*4+c. Under the row-vector rule of transformPoint, the product
     * applies this first and other second.
     */
    public void multiplyBy(Matrix4 other)
    {
        // All sixteen sums go into locals before any entry is written, because each still reads
        // the old rows of this; writing as it went would corrupt later sums and break the case
        // where other is this. Example: this a translation with 12 = 1, other a scale with 0 = 2:
        // m30 = 1·2 + 1·0 = 2, so a point is moved, then doubled.
        float m00 = elements[0] * other.elements[0] + elements[1] * other.elements[4] + elements[2] * other.elements[8] + elements[3] * other.elements[12];
        float m01 = elements[0] * other.elements[1] + elements[1] * other.elements[5] + elements[2] * other.elements[9] + elements[3] * other.elements[13];
        float m02 = elements[0] * other.elements[2] + elements[1] * other.elements[6] + elements[2] * other.elements[10] + elements[3] * other.elements[14];
        float m03 = elements[0] * other.elements[3] + elements[1] * other.elements[7] + elements[2] * other.elements[11] + elements[3] * other.elements[15];
        float m10 = elements[4] * other.elements[0] + elements[5] * other.elements[4] + elements[6] * other.elements[8] + elements[7] * other.elements[12];
        float m11 = elements[4] * other.elements[1] + elements[5] * other.elements[5] + elements[6] * other.elements[9] + elements[7] * other.elements[13];
        float m12 = elements[4] * other.elements[2] + elements[5] * other.elements[6] + elements[6] * other.elements[10] + elements[7] * other.elements[14];
        float m13 = elements[4] * other.elements[3] + elements[5] * other.elements[7] + elements[6] * other.elements[11] + elements[7] * other.elements[15];
        float m20 = elements[8] * other.elements[0] + elements[9] * other.elements[4] + elements[10] * other.elements[8] + elements[11] * other.elements[12];
        float m21 = elements[8] * other.elements[1] + elements[9] * other.elements[5] + elements[10] * other.elements[9] + elements[11] * other.elements[13];
        float m22 = elements[8] * other.elements[2] + elements[9] * other.elements[6] + elements[10] * other.elements[10] + elements[11] * other.elements[14];
        float m23 = elements[8] * other.elements[3] + elements[9] * other.elements[7] + elements[10] * other.elements[11] + elements[11] * other.elements[15];
        float m30 = elements[12] * other.elements[0] + elements[13] * other.elements[4] + elements[14] * other.elements[8] + elements[15] * other.elements[12];
        float m31 = elements[12] * other.elements[1] + elements[13] * other.elements[5] + elements[14] * other.elements[9] + elements[15] * other.elements[13];
        float m32 = elements[12] * other.elements[2] + elements[13] * other.elements[6] + elements[14] * other.elements[10] + elements[15] * other.elements[14];
        float m33 = elements[12] * other.elements[3] + elements[13] * other.elements[7] + elements[14] * other.elements[11] + elements[15] * other.elements[15];
        // Written back only after all sixteen locals exist.
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * Same product as multiplyBy: this becomes this × other, with all sums computed first so other
     * may be this itself.
     */
    public void multiplyByCopy(Matrix4 other)
    {
        // Same sums as multiplyBy, multiplyByAlt, multiplyByOther and multiplyByThird; a change to
        // the product rule has to be made in each of them.
        float m00 = elements[0] * other.elements[0] + elements[1] * other.elements[4] + elements[2] * other.elements[8] + elements[3] * other.elements[12];
        float m01 = elements[0] * other.elements[1] + elements[1] * other.elements[5] + elements[2] * other.elements[9] + elements[3] * other.elements[13];
        float m02 = elements[0] * other.elements[2] + elements[1] * other.elements[6] + elements[2] * other.elements[10] + elements[3] * other.elements[14];
        float m03 = elements[0] * other.elements[3] + elements[1] * other.elements[7] + elements[2] * other.elements[11] + elements[3] * other.elements[15];
        float m10 = elements[4] * other.elements[0] + elements[5] * other.elements[4] + elements[6] * other.elements[8] + elements[7] * other.elements[12];
        float m11 = elements[4] * other.elements[1] + elements[5] * other.elements[5] + elements[6] * other.elements[9] + elements[7] * other.elements[13];
        float m12 = elements[4] * other.elements[2] + elements[5] * other.elements[6] + elements[6] * other.elements[10] + elements[7] * other.elements[14];
        float m13 = elements[4] * other.elements[3] + elements[5] * other.elements[7] + elements[6] * other.elements[11] + elements[7] * other.elements[15];
        float m20 = elements[8] * other.elements[0] + elements[9] * other.elements[4] + elements[10] * other.elements[8] + elements[11] * other.elements[12];
        float m21 = elements[8] * other.elements[1] + elements[9] * other.elements[5] + elements[10] * other.elements[9] + elements[11] * other.elements[13];
        float m22 = elements[8] * other.elements[2] + elements[9] * other.elements[6] + elements[10] * other.elements[10] + elements[11] * other.elements[14];
        float m23 = elements[8] * other.elements[3] + elements[9] * other.elements[7] + elements[10] * other.elements[11] + elements[11] * other.elements[15];
        float m30 = elements[12] * other.elements[0] + elements[13] * other.elements[4] + elements[14] * other.elements[8] + elements[15] * other.elements[12];
        float m31 = elements[12] * other.elements[1] + elements[13] * other.elements[5] + elements[14] * other.elements[9] + elements[15] * other.elements[13];
        float m32 = elements[12] * other.elements[2] + elements[13] * other.elements[6] + elements[14] * other.elements[10] + elements[15] * other.elements[14];
        float m33 = elements[12] * other.elements[3] + elements[13] * other.elements[7] + elements[14] * other.elements[11] + elements[15] * other.elements[15];
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    // Angle indexes a 16384-entry sine/cosine table; zero skips the lookup.
    public void setRotationZTranslate(int angle, int scaleX, int scaleY, float tx, float ty, float tz)
    {
        // Only a non-zero angle reads the tables; angle 0 takes the else branch, which writes the
        // scales straight in, as a cosine of 1 and a sine of 0 would give.
        if (angle != 0) {
            // The mask keeps the low 14 bits, so any int, negative or past the table size, lands
            // in 0 to 16383: 16385 gives index 1 and −1 gives 16383. An angle of 16384 is not 0,
            // so it does read the tables, at index 0.
            float cos = TrigTables.cosTable[angle & 0x3FFF];
            float sin = TrigTables.sinTable[angle & 0x3FFF];
            // For a row vector (x, y, z, 1) this gives x' = cos·scaleX·x − sin·scaleY·y and y' =
            // sin·scaleX·x + cos·scaleY·y: each axis is scaled first, then the pair is turned
            // about z, while z passes through because entry 10 is 1. The int scales are widened to
            // float.
            elements[0] = cos * scaleX;
            elements[5] = cos * scaleY;
            elements[1] = sin * scaleX;
            elements[4] = -sin * scaleY;
            elements[10] = 1.0f;
            // The method never starts from the identity, so these cross terms must be cleared
            // here; leftovers would mix z with x and y.
            elements[9] = elements[8] = elements[6] = elements[2] = 0;
        } else {
            elements[0] = scaleX;
            elements[5] = scaleY;
            elements[10] = 1.0f;
            // This branch also clears 1 and 4, which the other branch fills with the sine terms;
            // without that, an old rotation would stay in place.
            elements[9] = elements[8] = elements[6] = elements[4] = elements[2] = elements[1] = 0;
        }
        // Clearing the w column and setting 15 to 1 keeps w at 1 in transformPoint; the
        // translation written last is added after the scale and rotation.
        elements[11] = elements[7] = elements[3] = 0;
        elements[15] = 1.0f;
        elements[12] = tx;
        elements[13] = ty;
        elements[14] = tz;
    }

    /**
     * Inverts in place through the adjugate: each new entry is a 3×3 cofactor of the old matrix
     * times 1/determinant. Example: setDiagonal(2, 4, 1, 1) has determinant 8, and m00 = (4·1·1)/8
     * = 0.5, m11 = (2·1·1)/8 = 0.25, giving diag(0.5, 0.25, 1, 1).
     */
    public void invert()
    {
        // A singular matrix has determinant 0, so 1.0f / 0 is infinity and the new entries come
        // out infinite or NaN rather than raising an error; a very small non-zero determinant
        // gives very large entries.
        float idet = 1.0f / determinant();
        // Each cofactor reads nine old entries spread across the matrix, so all sixteen are
        // computed into locals before any write; writing early would feed new values into later
        // cofactors.
        float m00 = idet * (elements[5] * elements[10] * elements[15] - elements[5] * elements[11] * elements[14] - elements[6] * elements[9] * elements[15] + elements[6] * elements[11] * elements[13] + elements[7] * elements[9] * elements[14] - elements[7] * elements[10] * elements[13]);
        float m01 = idet * (-elements[1] * elements[10] * elements[15] + elements[1] * elements[11] * elements[14] + elements[2] * elements[9] * elements[15] - elements[2] * elements[11] * elements[13] - elements[3] * elements[9] * elements[14] + elements[3] * elements[10] * elements[13]);
        float m02 = idet * (elements[1] * elements[6] * elements[15] - elements[1] * elements[7] * elements[14] - elements[2] * elements[5] * elements[15] + elements[2] * elements[7] * elements[13] + elements[3] * elements[5] * elements[14] - elements[3] * elements[6] * elements[13]);
        float m03 = idet * (-elements[1] * elements[6] * elements[11] + elements[1] * elements[7] * elements[10] + elements[2] * elements[5] * elements[11] - elements[2] * elements[7] * elements[9] - elements[3] * elements[5] * elements[10] + elements[3] * elements[6] * elements[9]);
        float m10 = idet * (-elements[4] * elements[10] * elements[15] + elements[4] * elements[11] * elements[14] + elements[6] * elements[8] * elements[15] - elements[6] * elements[11] * elements[12] - elements[7] * elements[8] * elements[14] + elements[7] * elements[10] * elements[12]);
        float m11 = idet * (elements[0] * elements[10] * elements[15] - elements[0] * elements[11] * elements[14] - elements[2] * elements[8] * elements[15] + elements[2] * elements[11] * elements[12] + elements[3] * elements[8] * elements[14] - elements[3] * elements[10] * elements[12]);
        float m12 = idet * (-elements[0] * elements[6] * elements[15] + elements[0] * elements[7] * elements[14] + elements[2] * elements[4] * elements[15] - elements[2] * elements[7] * elements[12] - elements[3] * elements[4] * elements[14] + elements[3] * elements[6] * elements[12]);
        float m13 = idet * (elements[0] * elements[6] * elements[11] - elements[0] * elements[7] * elements[10] - elements[2] * elements[4] * elements[11] + elements[2] * elements[7] * elements[8] + elements[3] * elements[4] * elements[10] - elements[3] * elements[6] * elements[8]);
        float m20 = idet * (elements[4] * elements[9] * elements[15] - elements[4] * elements[11] * elements[13] - elements[5] * elements[8] * elements[15] + elements[5] * elements[11] * elements[12] + elements[7] * elements[8] * elements[13] - elements[7] * elements[9] * elements[12]);
        float m21 = idet * (-elements[0] * elements[9] * elements[15] + elements[0] * elements[11] * elements[13] + elements[1] * elements[8] * elements[15] - elements[1] * elements[11] * elements[12] - elements[3] * elements[8] * elements[13] + elements[3] * elements[9] * elements[12]);
        float m22 = idet * (elements[0] * elements[5] * elements[15] - elements[0] * elements[7] * elements[13] - elements[1] * elements[4] * elements[15] + elements[1] * elements[7] * elements[12] + elements[3] * elements[4] * elements[13] - elements[3] * elements[5] * elements[12]);
        float m23 = idet * (-elements[0] * elements[5] * elements[11] + elements[0] * elements[7] * elements[9] + elements[1] * elements[4] * elements[11] - elements[1] * elements[7] * elements[8] - elements[3] * elements[4] * elements[9] + elements[3] * elements[5] * elements[8]);
        float m30 = idet * (-elements[4] * elements[9] * elements[14] + elements[4] * elements[10] * elements[13] + elements[5] * elements[8] * elements[14] - elements[5] * elements[10] * elements[12] - elements[6] * elements[8] * elements[13] + elements[6] * elements[9] * elements[12]);
        float m31 = idet * (elements[0] * elements[9] * elements[14] - elements[0] * elements[10] * elements[13] - elements[1] * elements[8] * elements[14] + elements[1] * elements[10] * elements[12] + elements[2] * elements[8] * elements[13] - elements[2] * elements[9] * elements[12]);
        float m32 = idet * (-elements[0] * elements[5] * elements[14] + elements[0] * elements[6] * elements[13] + elements[1] * elements[4] * elements[14] - elements[1] * elements[6] * elements[12] - elements[2] * elements[4] * elements[13] + elements[2] * elements[5] * elements[12]);
        float m33 = idet * (elements[0] * elements[5] * elements[10] - elements[0] * elements[6] * elements[9] - elements[1] * elements[4] * elements[10] + elements[1] * elements[6] * elements[8] + elements[2] * elements[4] * elements[9] - elements[2] * elements[5] * elements[8]);
        // The write-back starts only once every cofactor has been taken from the old entries.
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * Same computation as invert, with the same infinite or NaN result when the determinant is 0.
     */
    public void invertCopy()
    {
        float idet = 1.0f / determinant();
        float m00 = idet * (elements[5] * elements[10] * elements[15] - elements[5] * elements[11] * elements[14] - elements[6] * elements[9] * elements[15] + elements[6] * elements[11] * elements[13] + elements[7] * elements[9] * elements[14] - elements[7] * elements[10] * elements[13]);
        float m01 = idet * (-elements[1] * elements[10] * elements[15] + elements[1] * elements[11] * elements[14] + elements[2] * elements[9] * elements[15] - elements[2] * elements[11] * elements[13] - elements[3] * elements[9] * elements[14] + elements[3] * elements[10] * elements[13]);
        float m02 = idet * (elements[1] * elements[6] * elements[15] - elements[1] * elements[7] * elements[14] - elements[2] * elements[5] * elements[15] + elements[2] * elements[7] * elements[13] + elements[3] * elements[5] * elements[14] - elements[3] * elements[6] * elements[13]);
        float m03 = idet * (-elements[1] * elements[6] * elements[11] + elements[1] * elements[7] * elements[10] + elements[2] * elements[5] * elements[11] - elements[2] * elements[7] * elements[9] - elements[3] * elements[5] * elements[10] + elements[3] * elements[6] * elements[9]);
        float m10 = idet * (-elements[4] * elements[10] * elements[15] + elements[4] * elements[11] * elements[14] + elements[6] * elements[8] * elements[15] - elements[6] * elements[11] * elements[12] - elements[7] * elements[8] * elements[14] + elements[7] * elements[10] * elements[12]);
        float m11 = idet * (elements[0] * elements[10] * elements[15] - elements[0] * elements[11] * elements[14] - elements[2] * elements[8] * elements[15] + elements[2] * elements[11] * elements[12] + elements[3] * elements[8] * elements[14] - elements[3] * elements[10] * elements[12]);
        float m12 = idet * (-elements[0] * elements[6] * elements[15] + elements[0] * elements[7] * elements[14] + elements[2] * elements[4] * elements[15] - elements[2] * elements[7] * elements[12] - elements[3] * elements[4] * elements[14] + elements[3] * elements[6] * elements[12]);
        float m13 = idet * (elements[0] * elements[6] * elements[11] - elements[0] * elements[7] * elements[10] - elements[2] * elements[4] * elements[11] + elements[2] * elements[7] * elements[8] + elements[3] * elements[4] * elements[10] - elements[3] * elements[6] * elements[8]);
        float m20 = idet * (elements[4] * elements[9] * elements[15] - elements[4] * elements[11] * elements[13] - elements[5] * elements[8] * elements[15] + elements[5] * elements[11] * elements[12] + elements[7] * elements[8] * elements[13] - elements[7] * elements[9] * elements[12]);
        float m21 = idet * (-elements[0] * elements[9] * elements[15] + elements[0] * elements[11] * elements[13] + elements[1] * elements[8] * elements[15] - elements[1] * elements[11] * elements[12] - elements[3] * elements[8] * elements[13] + elements[3] * elements[9] * elements[12]);
        float m22 = idet * (elements[0] * elements[5] * elements[15] - elements[0] * elements[7] * elements[13] - elements[1] * elements[4] * elements[15] + elements[1] * elements[7] * elements[12] + elements[3] * elements[4] * elements[13] - elements[3] * elements[5] * elements[12]);
        float m23 = idet * (-elements[0] * elements[5] * elements[11] + elements[0] * elements[7] * elements[9] + elements[1] * elements[4] * elements[11] - elements[1] * elements[7] * elements[8] - elements[3] * elements[4] * elements[9] + elements[3] * elements[5] * elements[8]);
        float m30 = idet * (-elements[4] * elements[9] * elements[14] + elements[4] * elements[10] * elements[13] + elements[5] * elements[8] * elements[14] - elements[5] * elements[10] * elements[12] - elements[6] * elements[8] * elements[13] + elements[6] * elements[9] * elements[12]);
        float m31 = idet * (elements[0] * elements[9] * elements[14] - elements[0] * elements[10] * elements[13] - elements[1] * elements[8] * elements[14] + elements[1] * elements[10] * elements[12] + elements[2] * elements[8] * elements[13] - elements[2] * elements[9] * elements[12]);
        float m32 = idet * (-elements[0] * elements[5] * elements[14] + elements[0] * elements[6] * elements[13] + elements[1] * elements[4] * elements[14] - elements[1] * elements[6] * elements[12] - elements[2] * elements[4] * elements[13] + elements[2] * elements[5] * elements[12]);
        float m33 = idet * (elements[0] * elements[5] * elements[10] - elements[0] * elements[6] * elements[9] - elements[1] * elements[4] * elements[10] + elements[1] * elements[6] * elements[8] + elements[2] * elements[4] * elements[9] - elements[2] * elements[5] * elements[8]);
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * A pure scale: transformPoint maps (x, y, z) to (m00·x, m11·y, m22·z), and m33 becomes w (1
     * for an ordinary scale). All off-diagonal entries are cleared, so any earlier rotation or
     * translation is gone.
     */
    public void setDiagonal(float m00, float m11, float m22, float m33)
    {
        elements[0] = m00; elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = m11; elements[6] = 0; elements[7] = 0;
        elements[8] = 0; elements[9] = 0; elements[10] = m22; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0; elements[15] = m33;
    }

    @Override
    public int hashCode()
    {
        // Same 31 + Arrays.hashCode(elements) as elementHash, so the override and the named
        // methods always agree.
        int r = 1;
        r = 31 * r + Arrays.hashCode(elements);
        return r;
    }

    /**
     * Multiplies the row vector (x, y, z, 1) by the matrix: each output is one column weighted by
     * x, y and z plus the matching entry of the last row. Example: the identity with 12 = 5 maps
     * (1, 2, 3) to (6, 2, 3). No division by w takes place.
     */
    public void transformPoint(float x, float y, float z, float[] out)
    {
        out[0] = elements[0] * x + elements[4] * y + elements[8] * z + elements[12];
        out[1] = elements[1] * x + elements[5] * y + elements[9] * z + elements[13];
        out[2] = elements[2] * x + elements[6] * y + elements[10] * z + elements[14];
        // out may hold three or four entries: w is written only when there is room, and for an
        // affine matrix it comes out 1. An array shorter than three throws
        // ArrayIndexOutOfBoundsException.
        if (out.length > 3) {
            out[3] = elements[3] * x + elements[7] * y + elements[11] * z + elements[15];
        }
    }

    /**
     * Same mapping as transformPoint but written over point; only three entries are read and
     * written, so w is neither used nor produced.
     */
    public void transformPointInPlace(float[] point)
    {
        // The inputs are copied out first because point[0] is overwritten before y and z are used;
        // without the copies the second and third outputs would read the new x.
        float x = point[0];
        float y = point[1];
        float z = point[2];
        point[0] = elements[0] * x + elements[4] * y + elements[8] * z + elements[12];
        point[1] = elements[1] * x + elements[5] * y + elements[9] * z + elements[13];
        point[2] = elements[2] * x + elements[6] * y + elements[10] * z + elements[14];
    }

    /**
     * Fills this from the twelve fields of matrix, placing m(r)(c) at index c*4+r, that is
     * transposed into this array's row layout. m03, m13 and m23 land in 12, 13 and 14, where
     * transformPoint adds them, and the last column is set to 0, 0, 0, 1.
     */
    public void setFromAffine(Matrix42 matrix)
    {
        elements[0] = matrix.m00; elements[1] = matrix.m10; elements[2] = matrix.m20; elements[3] = 0;
        elements[4] = matrix.m01; elements[5] = matrix.m11; elements[6] = matrix.m21; elements[7] = 0;
        elements[8] = matrix.m02; elements[9] = matrix.m12; elements[10] = matrix.m22; elements[11] = 0;
        elements[12] = matrix.m03; elements[13] = matrix.m13; elements[14] = matrix.m23; elements[15] = 1.0f;
    }

    /**
     * Maps the box left..right, bottom..top, zNear..zFar onto −1..1 on each axis with w kept at 1.
     * Example: left −10, right 10 gives 0 = 0.1 and 12 = 0, so x = 10 maps to 1; zNear 1, zFar 3
     * gives 10 = 1 and 14 = −2, so z = 1 maps to −1 and z = 3 to 1.
     */
    public void setOrthoProjection(float left, float right, float bottom, float top, float zNear, float zFar)
    {
        elements[0] = 2.0f / (right - left); elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 2.0f / (top - bottom); elements[6] = 0; elements[7] = 0;
        // Entry 10 is positive, so depth increases toward zFar. Equal bounds on any axis divide by
        // zero and fill that axis with infinity or NaN.
        elements[8] = 0; elements[9] = 0; elements[10] = 2.0f / (zFar - zNear); elements[11] = 0;
        elements[12] = -(right + left) / (right - left);
        elements[13] = -(top + bottom) / (top - bottom);
        elements[14] = -(zFar + zNear) / (zFar - zNear);
        elements[15] = 1.0f;
    }

    /**
     * The fourth entry minus the second of each row (3−1, 7−5, 11−9, 15−13), normalised like
     * extractPlaneRow3MinusRow0. For the identity this gives (0, −1, 0, 1), the plane y ≤ 1.
     */
    public float[] extractPlaneRow3MinusRow1(float[] out)
    {
        float x = elements[3] - elements[1];
        float y = elements[7] - elements[5];
        float z = elements[11] - elements[9];
        // If the three summed entries are all 0, the length is 0 and the output is NaN or
        // infinity.
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] - elements[13]) / len);
        return out;
    }

    /**
     * Builds a square box of half-width 10000/zoom around the origin on x and y and hands it, with
     * the depth range, to setOrthoProjection. Example: zoom 2 gives −5000..5000, so entry 0 =
     * 2/10000 = 0.0002; a larger zoom shrinks the box and so enlarges what is shown.
     */
    public void setOrthoSymmetric(float zNear, float zFar, float zoom)
    {
        float size = 10000.0f;
        // A zoom of 0 makes size infinite; setOrthoProjection then writes 0 into entry 0 and NaN
        // into entry 12, since infinity minus infinity is NaN.
        size /= zoom;
        setOrthoProjection(-size, size, -size, size, zNear, zFar);
    }

    /**
     * Same this = this × other product as multiplyBy, computed into locals first.
     */
    public void multiplyByAlt(Matrix4 other)
    {
        float m00 = elements[0] * other.elements[0] + elements[1] * other.elements[4] + elements[2] * other.elements[8] + elements[3] * other.elements[12];
        float m01 = elements[0] * other.elements[1] + elements[1] * other.elements[5] + elements[2] * other.elements[9] + elements[3] * other.elements[13];
        float m02 = elements[0] * other.elements[2] + elements[1] * other.elements[6] + elements[2] * other.elements[10] + elements[3] * other.elements[14];
        float m03 = elements[0] * other.elements[3] + elements[1] * other.elements[7] + elements[2] * other.elements[11] + elements[3] * other.elements[15];
        float m10 = elements[4] * other.elements[0] + elements[5] * other.elements[4] + elements[6] * other.elements[8] + elements[7] * other.elements[12];
        float m11 = elements[4] * other.elements[1] + elements[5] * other.elements[5] + elements[6] * other.elements[9] + elements[7] * other.elements[13];
        float m12 = elements[4] * other.elements[2] + elements[5] * other.elements[6] + elements[6] * other.elements[10] + elements[7] * other.elements[14];
        float m13 = elements[4] * other.elements[3] + elements[5] * other.elements[7] + elements[6] * other.elements[11] + elements[7] * other.elements[15];
        float m20 = elements[8] * other.elements[0] + elements[9] * other.elements[4] + elements[10] * other.elements[8] + elements[11] * other.elements[12];
        float m21 = elements[8] * other.elements[1] + elements[9] * other.elements[5] + elements[10] * other.elements[9] + elements[11] * other.elements[13];
        float m22 = elements[8] * other.elements[2] + elements[9] * other.elements[6] + elements[10] * other.elements[10] + elements[11] * other.elements[14];
        float m23 = elements[8] * other.elements[3] + elements[9] * other.elements[7] + elements[10] * other.elements[11] + elements[11] * other.elements[15];
        float m30 = elements[12] * other.elements[0] + elements[13] * other.elements[4] + elements[14] * other.elements[8] + elements[15] * other.elements[12];
        float m31 = elements[12] * other.elements[1] + elements[13] * other.elements[5] + elements[14] * other.elements[9] + elements[15] * other.elements[13];
        float m32 = elements[12] * other.elements[2] + elements[13] * other.elements[6] + elements[14] * other.elements[10] + elements[15] * other.elements[14];
        float m33 = elements[12] * other.elements[3] + elements[13] * other.elements[7] + elements[14] * other.elements[11] + elements[15] * other.elements[15];
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * Exact float comparison: an entry off by rounding, say 0.99999994 after a rotation and its
     * inverse, makes the result false; −0.0 equals 0, so negated zeros still pass.
     */
    public boolean isIdentity()
    {
        if (elements[0] == 1.0f && elements[1] == 0 && elements[2] == 0 && elements[3] == 0 &&
                elements[4] == 0 && elements[5] == 1.0f && elements[6] == 0 && elements[7] == 0 &&
                elements[8] == 0 && elements[9] == 0 && elements[10] == 1.0f && elements[11] == 0 &&
                elements[12] == 0 && elements[13] == 0 && elements[14] == 0 && elements[15] == 1.0f)
            return true;
        return false;
    }

    /**
     * Hands an orthographic box to setOrthoProjection: left = −x·scale/width, right = scale·(right
     * − x)/width, and the same on y with height and top. Example: x 50, width 100, right 100,
     * scale 2 gives −1..1. The box size is scale·right/width whatever x is; x only shifts it.
     */
    public void setFrustumFromAngles(float x, float y, float width, float height, float zNear, float zFar, float right, float top, float scale)
    {
        setOrthoProjection(-(x * scale) / width, scale * (right - x) / width, -(y * scale) / height, scale * (top - y) / height, zNear, zFar);
    }

    /**
     * Four lines of four floats in storage order, so the translation shows on the last line; each
     * line, the last included, ends with a newline. The identity's first line is
     * "1.0\t0.0\t0.0\t0.0".
     */
    public String formatRows()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // A tab goes before every entry but the first, so each line has three tabs and
                // none trailing.
                if (j > 0)
                    sb.append("\t");
                sb.append(elements[i * 4 + j]);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Recovers zNear from a projection built here. For setFrustumAsymmetric with zNear 1, zFar 3
     * (10 = 2, 11 = 1, 14 = −3, 15 = 0): −(0 − 3)/(1 + 2) = 1. For setOrthoProjection with the
     * same bounds (10 = 1, 11 = 0, 14 = −2, 15 = 1): −(1 − 2)/(0 + 1) = 1. The identity gives −1.
     */
    public float getNearPlaneDistance()
    {
        return -(elements[15] + elements[14]) / (elements[11] + elements[10]);
    }

    /**
     * The fourth entry plus the first of each row (3+0, 7+4, 11+8, 15+12), normalised; the
     * identity gives (1, 0, 0, 1), the plane x ≥ −1. Together with extractPlaneRow3MinusRow0 it
     * bounds x on both sides.
     */
    public float[] extractPlaneRow3PlusRow0(float[] out)
    {
        float x = elements[3] + elements[0];
        float y = elements[7] + elements[4];
        float z = elements[11] + elements[8];
        // A zero-length normal makes these divisions NaN or infinite, as in the other extractors.
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] + elements[12]) / len);
        return out;
    }

    /**
     * Like transformPoint but without the last row, so a direction is rotated and scaled but not
     * moved. Example: the identity with 12 = 5 leaves (1, 0, 0) as (1, 0, 0). The result is not
     * renormalised.
     */
    public void transformDirection(float x, float y, float z, float[] out)
    {
        out[0] = elements[0] * x + elements[4] * y + elements[8] * z;
        out[1] = elements[1] * x + elements[5] * y + elements[9] * z;
        out[2] = elements[2] * x + elements[6] * y + elements[10] * z;
        // The optional fourth output leaves out entry 15, so for an affine matrix it is 0.
        if (out.length > 3) {
            out[3] = elements[3] * x + elements[7] * y + elements[11] * z;
        }
    }

    /**
     * Same as setRotationZTranslate: the 14-bit angle wrap, the zero-angle branch that skips
     * TrigTables, and the translation in 12 to 14.
     */
    public void setRotationZTranslateAlt(int angle, int scaleX, int scaleY, float tx, float ty, float tz)
    {
        // Angle 0 skips the tables; any other value is masked into 0..16383 before the lookup.
        if (angle != 0) {
            float cos = TrigTables.cosTable[angle & 0x3FFF];
            float sin = TrigTables.sinTable[angle & 0x3FFF];
            elements[0] = cos * scaleX;
            elements[5] = cos * scaleY;
            elements[1] = sin * scaleX;
            elements[4] = -sin * scaleY;
            elements[10] = 1.0f;
            elements[9] = elements[8] = elements[6] = elements[2] = 0;
        } else {
            elements[0] = scaleX;
            elements[5] = scaleY;
            elements[10] = 1.0f;
            elements[9] = elements[8] = elements[6] = elements[4] = elements[2] = elements[1] = 0;
        }
        elements[11] = elements[7] = elements[3] = 0;
        elements[15] = 1.0f;
        elements[12] = tx;
        elements[13] = ty;
        elements[14] = tz;
    }

    /**
     * Copies the upper-left 3×3 block row by row into out[0..8], dropping row and column 3; out
     * needs at least nine entries.
     */
    public float[] getRotationMatrix3(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1]; out[2] = elements[2];
        out[3] = elements[4]; out[4] = elements[5]; out[5] = elements[6];
        out[6] = elements[8]; out[7] = elements[9]; out[8] = elements[10];
        return out;
    }

    /**
     * The fourth entry plus the third of each row, normalised; the identity gives (0, 0, 1, 1), z
     * ≥ −1. For setOrthoProjection with zNear 1, zFar 3 it gives (0, 0, 1, −1), z ≥ 1, the near
     * bound.
     */
    public float[] extractPlaneRow3PlusRow2(float[] out)
    {
        float x = elements[3] + elements[2];
        float y = elements[7] + elements[6];
        float z = elements[11] + elements[10];
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] + elements[14]) / len);
        return out;
    }

    /**
     * Same sums and normalisation as extractPlaneRow3PlusRow2.
     */
    public float[] extractPlaneRow3PlusRow2Alt(float[] out)
    {
        float x = elements[3] + elements[2];
        float y = elements[7] + elements[6];
        float z = elements[11] + elements[10];
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] + elements[14]) / len);
        return out;
    }

    /**
     * Copies the matrix into out and then clears the translation and last column, as
     * copyRotationOnly does, while this stays unchanged; out needs 16 entries.
     */
    public float[] writeVolumeMatrix(float[] out)
    {
        // The full copy brings the 3×3 block along; the writes that follow override the seven
        // entries outside it.
        System.arraycopy(elements, 0, out, 0, 16);
        out[3] = 0; out[7] = 0; out[11] = 0;
        out[12] = 0; out[13] = 0; out[14] = 0;
        out[15] = 1.0f;
        return out;
    }

    /**
     * All 16 entries in storage order, with no change; same as fillMatrix4.
     */
    public float[] copyTo(float[] out)
    {
        System.arraycopy(elements, 0, out, 0, 16);
        return out;
    }

    /**
     * Same plane as extractPlaneRow3MinusRow1: for the identity, y ≤ 1.
     */
    public float[] extractPlaneRow3MinusRow1Alt(float[] out)
    {
        float x = elements[3] - elements[1];
        float y = elements[7] - elements[5];
        float z = elements[11] - elements[9];
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] - elements[13]) / len);
        return out;
    }

    /**
     * Upper-left 3×3 block row by row, as getRotationMatrix3.
     */
    public float[] getRotationMatrix3Alt(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1]; out[2] = elements[2];
        out[3] = elements[4]; out[4] = elements[5]; out[5] = elements[6];
        out[6] = elements[8]; out[7] = elements[9]; out[8] = elements[10];
        return out;
    }

    /**
     * Writes out[i*4+j] = elements[j*4+i], a column-by-column copy, and leaves this untouched.
     * Passing elements itself as out would overwrite entries before they are read; transpose does
     * the swap in place instead.
     */
    public float[] getTransposed(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[4]; out[2] = elements[8]; out[3] = elements[12];
        out[4] = elements[1]; out[5] = elements[5]; out[6] = elements[9]; out[7] = elements[13];
        out[8] = elements[2]; out[9] = elements[6]; out[10] = elements[10]; out[11] = elements[14];
        out[12] = elements[3]; out[13] = elements[7]; out[14] = elements[11]; out[15] = elements[15];
        return out;
    }

    /**
     * The first two entries of each of the four rows, as pairs (0, 1), (4, 5), (8, 9), (12, 13),
     * so the x and y outputs of each input axis come first and the translation pair last. Same as
     * fillVec2, getTopLeft2x4Alt4 and getTopLeft2x4Alt5.
     */
    public float[] getTopLeft2x4(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1];
        out[2] = elements[4]; out[3] = elements[5];
        out[4] = elements[8]; out[5] = elements[9];
        out[6] = elements[12]; out[7] = elements[13];
        return out;
    }

    /**
     * The same eight entries as getTopLeft2x4 grouped by column instead: first (0, 4, 8, 12), then
     * (1, 5, 9, 13); identical to toArray8.
     */
    public float[] getTopLeft2x4Alt(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[4];
        out[2] = elements[8]; out[3] = elements[12];
        out[4] = elements[1]; out[5] = elements[5];
        out[6] = elements[9]; out[7] = elements[13];
        return out;
    }

    /**
     * Column order: 0, 4, 8, 12 then 1, 5, 9, 13; out needs eight entries.
     */
    public float[] toArray8(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[4];
        out[2] = elements[8]; out[3] = elements[12];
        out[4] = elements[1]; out[5] = elements[5];
        out[6] = elements[9]; out[7] = elements[13];
        return out;
    }

    /**
     * Same mapping as transformPoint, with w written only when out has a fourth entry.
     */
    public void transformPointAlt(float x, float y, float z, float[] out)
    {
        out[0] = elements[0] * x + elements[4] * y + elements[8] * z + elements[12];
        out[1] = elements[1] * x + elements[5] * y + elements[9] * z + elements[13];
        out[2] = elements[2] * x + elements[6] * y + elements[10] * z + elements[14];
        if (out.length > 3) {
            out[3] = elements[3] * x + elements[7] * y + elements[11] * z + elements[15];
        }
    }

    /**
     * Same pairs as getTopLeft2x4.
     */
    public float[] fillVec2(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1];
        out[2] = elements[4]; out[3] = elements[5];
        out[4] = elements[8]; out[5] = elements[9];
        out[6] = elements[12]; out[7] = elements[13];
        return out;
    }

    /**
     * The fourth entry minus the third of each row, normalised; the identity gives (0, 0, −1, 1),
     * z ≤ 1. For setOrthoProjection with zNear 1, zFar 3 it gives (0, 0, −1, 3), z ≤ 3, the far
     * bound.
     */
    public float[] extractPlaneRow3MinusRow2(float[] out)
    {
        float x = elements[3] - elements[2];
        float y = elements[7] - elements[6];
        float z = elements[11] - elements[10];
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] - elements[14]) / len);
        return out;
    }

    /**
     * Overwrites all 16 entries with the identity, like setIdentity.
     */
    public void setIdentityValues()
    {
        elements[0] = 1.0f; elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 1.0f; elements[6] = 0; elements[7] = 0;
        elements[8] = 0; elements[9] = 0; elements[10] = 1.0f; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0; elements[15] = 1.0f;
    }

    /**
     * Same four tab-separated lines as formatRows.
     */
    public String formatRows2()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                if (j > 0)
                    sb.append("\t");
                sb.append(elements[i * 4 + j]);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * The angles are full fields of view in radians, halved before Math.tan; tan(fov/2)·zNear
     * gives the half-extents at zNear and the frustum is centred. Example: fovX = π/2 gives xMax =
     * zNear, so entry 0 = 2·zNear/(2·zNear) = 1.
     */
    public void setPerspectiveFov(float zNear, float zFar, float fovX, float fovY)
    {
        // fovX/2 is computed in float and widened for Math.tan; only the product is narrowed back
        // to float.
        float xMax = (float)(Math.tan(fovX / 2.0f) * zNear);
        float yMax = (float)(Math.tan(fovY / 2.0f) * zNear);
        setFrustumAsymmetricAlt2(-xMax, xMax, -yMax, yMax, zNear, zFar);
    }

    /**
     * Perspective matrix for a rectangle inside a viewport: 0 and 5 are twice width and height as
     * a fraction of the viewport, 8 and 9 shift by the rectangle's origin. Example: viewport width
     * 800, x 400, width 400 gives 0 = 1 and 8 = 0; x 0 would give 8 = −1.
     */
    public void setFrustumGeneral(float x, float y, float width, float height, float zNear, float zFar, float viewportWidth, float viewportHeight)
    {
        elements[0] = width * 2.0f / viewportWidth; elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = height * 2.0f / viewportHeight; elements[6] = 0; elements[7] = 0;
        elements[8] = 2.0f * x / viewportWidth - 1.0f;
        elements[9] = 2.0f * y / viewportHeight - 1.0f;
        elements[10] = (zFar + zNear) / (zFar - zNear);
        // 11 = 1 and 15 = 0 make w equal to the input z; nothing here divides by it. The depth
        // terms match setFrustumAsymmetric, since 2·zFar·zNear/(zNear − zFar) is the same value
        // with the sign moved.
        elements[11] = 1.0f;
        elements[12] = 0; elements[13] = 0;
        elements[14] = 2.0f * zFar * zNear / (zNear - zFar);
        elements[15] = 0;
    }

    /**
     * Same output as formatRows.
     */
    public String formatRowsAlt()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                if (j > 0)
                    sb.append("\t");
                sb.append(elements[i * 4 + j]);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Same full identity write as setIdentity.
     */
    public void setIdentityMatrix()
    {
        elements[0] = 1.0f; elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 1.0f; elements[6] = 0; elements[7] = 0;
        elements[8] = 0; elements[9] = 0; elements[10] = 1.0f; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0; elements[15] = 1.0f;
    }

    /**
     * Same output as formatRows.
     */
    public String formatRowsAlt2()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                if (j > 0)
                    sb.append("\t");
                sb.append(elements[i * 4 + j]);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * All 16 entries by System.arraycopy; passing this is harmless because arraycopy copies
     * correctly within one array. Same as copyFromAlt and copyFromAlt2.
     */
    public void copyFrom(Matrix4 other)
    {
        System.arraycopy(other.elements, 0, elements, 0, 16);
    }

    /**
     * Same 16-entry copy as copyFrom.
     */
    public void copyFromAlt(Matrix4 other)
    {
        System.arraycopy(other.elements, 0, elements, 0, 16);
    }

    /**
     * Same as copyRotationOnly: the 3×3 block of other, with translation cleared and 15 set to 1.
     */
    public void copyRotationOnlyAlt(Matrix4 other)
    {
        System.arraycopy(other.elements, 0, elements, 0, 11);
        elements[3] = 0; elements[7] = 0; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0;
        elements[15] = 1.0f;
    }

    /**
     * Same as copyRotationOnly.
     */
    public void copyRotationOnlyAlt2(Matrix4 other)
    {
        System.arraycopy(other.elements, 0, elements, 0, 11);
        elements[3] = 0; elements[7] = 0; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0;
        elements[15] = 1.0f;
    }

    /**
     * Recovers zFar: for setFrustumAsymmetric with zNear 1, zFar 3, (−3 − 0)/(1 − 2) = 3; for
     * setOrthoProjection with the same bounds, (−2 − 1)/(0 − 1) = 3. The identity gives (0 − 1)/(0
     * − 1) = 1.
     */
    public float getFarPlaneDistance()
    {
        return (elements[14] - elements[15]) / (elements[11] - elements[10]);
    }

    /**
     * Sets this to left × right, the same rule as multiplyBy with two named operands. Either may
     * be this, since all sums are computed before writing. Under transformPoint's row-vector rule,
     * multiply(a, b) applies a first, then b.
     */
    public void multiply(Matrix4 left, Matrix4 right)
    {
        float m00 = left.elements[0] * right.elements[0] + left.elements[1] * right.elements[4] + left.elements[2] * right.elements[8] + left.elements[3] * right.elements[12];
        float m01 = left.elements[0] * right.elements[1] + left.elements[1] * right.elements[5] + left.elements[2] * right.elements[9] + left.elements[3] * right.elements[13];
        float m02 = left.elements[0] * right.elements[2] + left.elements[1] * right.elements[6] + left.elements[2] * right.elements[10] + left.elements[3] * right.elements[14];
        float m03 = left.elements[0] * right.elements[3] + left.elements[1] * right.elements[7] + left.elements[2] * right.elements[11] + left.elements[3] * right.elements[15];
        float m10 = left.elements[4] * right.elements[0] + left.elements[5] * right.elements[4] + left.elements[6] * right.elements[8] + left.elements[7] * right.elements[12];
        float m11 = left.elements[4] * right.elements[1] + left.elements[5] * right.elements[5] + left.elements[6] * right.elements[9] + left.elements[7] * right.elements[13];
        float m12 = left.elements[4] * right.elements[2] + left.elements[5] * right.elements[6] + left.elements[6] * right.elements[10] + left.elements[7] * right.elements[14];
        float m13 = left.elements[4] * right.elements[3] + left.elements[5] * right.elements[7] + left.elements[6] * right.elements[11] + left.elements[7] * right.elements[15];
        float m20 = left.elements[8] * right.elements[0] + left.elements[9] * right.elements[4] + left.elements[10] * right.elements[8] + left.elements[11] * right.elements[12];
        float m21 = left.elements[8] * right.elements[1] + left.elements[9] * right.elements[5] + left.elements[10] * right.elements[9] + left.elements[11] * right.elements[13];
        float m22 = left.elements[8] * right.elements[2] + left.elements[9] * right.elements[6] + left.elements[10] * right.elements[10] + left.elements[11] * right.elements[14];
        float m23 = left.elements[8] * right.elements[3] + left.elements[9] * right.elements[7] + left.elements[10] * right.elements[11] + left.elements[11] * right.elements[15];
        float m30 = left.elements[12] * right.elements[0] + left.elements[13] * right.elements[4] + left.elements[14] * right.elements[8] + left.elements[15] * right.elements[12];
        float m31 = left.elements[12] * right.elements[1] + left.elements[13] * right.elements[5] + left.elements[14] * right.elements[9] + left.elements[15] * right.elements[13];
        float m32 = left.elements[12] * right.elements[2] + left.elements[13] * right.elements[6] + left.elements[14] * right.elements[10] + left.elements[15] * right.elements[14];
        float m33 = left.elements[12] * right.elements[3] + left.elements[13] * right.elements[7] + left.elements[14] * right.elements[11] + left.elements[15] * right.elements[15];
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * Same this = this × other product as multiplyBy.
     */
    public void multiplyByOther(Matrix4 other)
    {
        float m00 = elements[0] * other.elements[0] + elements[1] * other.elements[4] + elements[2] * other.elements[8] + elements[3] * other.elements[12];
        float m01 = elements[0] * other.elements[1] + elements[1] * other.elements[5] + elements[2] * other.elements[9] + elements[3] * other.elements[13];
        float m02 = elements[0] * other.elements[2] + elements[1] * other.elements[6] + elements[2] * other.elements[10] + elements[3] * other.elements[14];
        float m03 = elements[0] * other.elements[3] + elements[1] * other.elements[7] + elements[2] * other.elements[11] + elements[3] * other.elements[15];
        float m10 = elements[4] * other.elements[0] + elements[5] * other.elements[4] + elements[6] * other.elements[8] + elements[7] * other.elements[12];
        float m11 = elements[4] * other.elements[1] + elements[5] * other.elements[5] + elements[6] * other.elements[9] + elements[7] * other.elements[13];
        float m12 = elements[4] * other.elements[2] + elements[5] * other.elements[6] + elements[6] * other.elements[10] + elements[7] * other.elements[14];
        float m13 = elements[4] * other.elements[3] + elements[5] * other.elements[7] + elements[6] * other.elements[11] + elements[7] * other.elements[15];
        float m20 = elements[8] * other.elements[0] + elements[9] * other.elements[4] + elements[10] * other.elements[8] + elements[11] * other.elements[12];
        float m21 = elements[8] * other.elements[1] + elements[9] * other.elements[5] + elements[10] * other.elements[9] + elements[11] * other.elements[13];
        float m22 = elements[8] * other.elements[2] + elements[9] * other.elements[6] + elements[10] * other.elements[10] + elements[11] * other.elements[14];
        float m23 = elements[8] * other.elements[3] + elements[9] * other.elements[7] + elements[10] * other.elements[11] + elements[11] * other.elements[15];
        float m30 = elements[12] * other.elements[0] + elements[13] * other.elements[4] + elements[14] * other.elements[8] + elements[15] * other.elements[12];
        float m31 = elements[12] * other.elements[1] + elements[13] * other.elements[5] + elements[14] * other.elements[9] + elements[15] * other.elements[13];
        float m32 = elements[12] * other.elements[2] + elements[13] * other.elements[6] + elements[14] * other.elements[10] + elements[15] * other.elements[14];
        float m33 = elements[12] * other.elements[3] + elements[13] * other.elements[7] + elements[14] * other.elements[11] + elements[15] * other.elements[15];
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * Same result and aliasing rule as multiply.
     */
    public void setToProductAlt(Matrix4 left, Matrix4 right)
    {
        float m00 = left.elements[0] * right.elements[0] + left.elements[1] * right.elements[4] + left.elements[2] * right.elements[8] + left.elements[3] * right.elements[12];
        float m01 = left.elements[0] * right.elements[1] + left.elements[1] * right.elements[5] + left.elements[2] * right.elements[9] + left.elements[3] * right.elements[13];
        float m02 = left.elements[0] * right.elements[2] + left.elements[1] * right.elements[6] + left.elements[2] * right.elements[10] + left.elements[3] * right.elements[14];
        float m03 = left.elements[0] * right.elements[3] + left.elements[1] * right.elements[7] + left.elements[2] * right.elements[11] + left.elements[3] * right.elements[15];
        float m10 = left.elements[4] * right.elements[0] + left.elements[5] * right.elements[4] + left.elements[6] * right.elements[8] + left.elements[7] * right.elements[12];
        float m11 = left.elements[4] * right.elements[1] + left.elements[5] * right.elements[5] + left.elements[6] * right.elements[9] + left.elements[7] * right.elements[13];
        float m12 = left.elements[4] * right.elements[2] + left.elements[5] * right.elements[6] + left.elements[6] * right.elements[10] + left.elements[7] * right.elements[14];
        float m13 = left.elements[4] * right.elements[3] + left.elements[5] * right.elements[7] + left.elements[6] * right.elements[11] + left.elements[7] * right.elements[15];
        float m20 = left.elements[8] * right.elements[0] + left.elements[9] * right.elements[4] + left.elements[10] * right.elements[8] + left.elements[11] * right.elements[12];
        float m21 = left.elements[8] * right.elements[1] + left.elements[9] * right.elements[5] + left.elements[10] * right.elements[9] + left.elements[11] * right.elements[13];
        float m22 = left.elements[8] * right.elements[2] + left.elements[9] * right.elements[6] + left.elements[10] * right.elements[10] + left.elements[11] * right.elements[14];
        float m23 = left.elements[8] * right.elements[3] + left.elements[9] * right.elements[7] + left.elements[10] * right.elements[11] + left.elements[11] * right.elements[15];
        float m30 = left.elements[12] * right.elements[0] + left.elements[13] * right.elements[4] + left.elements[14] * right.elements[8] + left.elements[15] * right.elements[12];
        float m31 = left.elements[12] * right.elements[1] + left.elements[13] * right.elements[5] + left.elements[14] * right.elements[9] + left.elements[15] * right.elements[13];
        float m32 = left.elements[12] * right.elements[2] + left.elements[13] * right.elements[6] + left.elements[14] * right.elements[10] + left.elements[15] * right.elements[14];
        float m33 = left.elements[12] * right.elements[3] + left.elements[13] * right.elements[7] + left.elements[14] * right.elements[11] + left.elements[15] * right.elements[15];
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * Same this = this × other product as multiplyBy.
     */
    public void multiplyByThird(Matrix4 other)
    {
        float m00 = elements[0] * other.elements[0] + elements[1] * other.elements[4] + elements[2] * other.elements[8] + elements[3] * other.elements[12];
        float m01 = elements[0] * other.elements[1] + elements[1] * other.elements[5] + elements[2] * other.elements[9] + elements[3] * other.elements[13];
        float m02 = elements[0] * other.elements[2] + elements[1] * other.elements[6] + elements[2] * other.elements[10] + elements[3] * other.elements[14];
        float m03 = elements[0] * other.elements[3] + elements[1] * other.elements[7] + elements[2] * other.elements[11] + elements[3] * other.elements[15];
        float m10 = elements[4] * other.elements[0] + elements[5] * other.elements[4] + elements[6] * other.elements[8] + elements[7] * other.elements[12];
        float m11 = elements[4] * other.elements[1] + elements[5] * other.elements[5] + elements[6] * other.elements[9] + elements[7] * other.elements[13];
        float m12 = elements[4] * other.elements[2] + elements[5] * other.elements[6] + elements[6] * other.elements[10] + elements[7] * other.elements[14];
        float m13 = elements[4] * other.elements[3] + elements[5] * other.elements[7] + elements[6] * other.elements[11] + elements[7] * other.elements[15];
        float m20 = elements[8] * other.elements[0] + elements[9] * other.elements[4] + elements[10] * other.elements[8] + elements[11] * other.elements[12];
        float m21 = elements[8] * other.elements[1] + elements[9] * other.elements[5] + elements[10] * other.elements[9] + elements[11] * other.elements[13];
        float m22 = elements[8] * other.elements[2] + elements[9] * other.elements[6] + elements[10] * other.elements[10] + elements[11] * other.elements[14];
        float m23 = elements[8] * other.elements[3] + elements[9] * other.elements[7] + elements[10] * other.elements[11] + elements[11] * other.elements[15];
        float m30 = elements[12] * other.elements[0] + elements[13] * other.elements[4] + elements[14] * other.elements[8] + elements[15] * other.elements[12];
        float m31 = elements[12] * other.elements[1] + elements[13] * other.elements[5] + elements[14] * other.elements[9] + elements[15] * other.elements[13];
        float m32 = elements[12] * other.elements[2] + elements[13] * other.elements[6] + elements[14] * other.elements[10] + elements[15] * other.elements[14];
        float m33 = elements[12] * other.elements[3] + elements[13] * other.elements[7] + elements[14] * other.elements[11] + elements[15] * other.elements[15];
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * The full 24-term expansion over all permutations, in float. Example: setDiagonal(2, 4, 1, 1)
     * gives 8 from the first term alone, since every other term contains a zero. invert and
     * invertCopy divide by it.
     */
    float determinant()
    {
        return elements[0] * elements[5] * elements[10] * elements[15] -
                elements[0] * elements[5] * elements[11] * elements[14] -
                elements[0] * elements[6] * elements[9] * elements[15] +
                elements[0] * elements[6] * elements[11] * elements[13] +
                elements[0] * elements[7] * elements[9] * elements[14] -
                elements[0] * elements[7] * elements[10] * elements[13] -
                elements[1] * elements[4] * elements[10] * elements[15] +
                elements[1] * elements[4] * elements[11] * elements[14] +
                elements[1] * elements[6] * elements[8] * elements[15] -
                elements[1] * elements[6] * elements[11] * elements[12] -
                elements[1] * elements[7] * elements[8] * elements[14] +
                elements[1] * elements[7] * elements[10] * elements[12] +
                elements[2] * elements[4] * elements[9] * elements[15] -
                elements[2] * elements[4] * elements[11] * elements[13] -
                elements[2] * elements[5] * elements[8] * elements[15] +
                elements[2] * elements[5] * elements[11] * elements[12] +
                elements[2] * elements[7] * elements[8] * elements[13] -
                elements[2] * elements[7] * elements[9] * elements[12] -
                elements[3] * elements[4] * elements[9] * elements[14] +
                elements[3] * elements[4] * elements[10] * elements[13] +
                elements[3] * elements[5] * elements[8] * elements[14] -
                elements[3] * elements[5] * elements[10] * elements[12] -
                elements[3] * elements[6] * elements[8] * elements[13] +
                elements[3] * elements[6] * elements[9] * elements[12];
    }

    /**
     * Same transposed placement as setFromAffine: m(r)(c) goes to c*4+r, the m*3 fields become the
     * translation in 12 to 14, and the last column becomes 0, 0, 0, 1.
     */
    public void set(Matrix42 matrix)
    {
        elements[0] = matrix.m00; elements[1] = matrix.m10; elements[2] = matrix.m20; elements[3] = 0;
        elements[4] = matrix.m01; elements[5] = matrix.m11; elements[6] = matrix.m21; elements[7] = 0;
        elements[8] = matrix.m02; elements[9] = matrix.m12; elements[10] = matrix.m22; elements[11] = 0;
        elements[12] = matrix.m03; elements[13] = matrix.m13; elements[14] = matrix.m23; elements[15] = 1.0f;
    }

    /**
     * Same expansion as determinant.
     */
    float determinantAlt()
    {
        return elements[0] * elements[5] * elements[10] * elements[15] -
                elements[0] * elements[5] * elements[11] * elements[14] -
                elements[0] * elements[6] * elements[9] * elements[15] +
                elements[0] * elements[6] * elements[11] * elements[13] +
                elements[0] * elements[7] * elements[9] * elements[14] -
                elements[0] * elements[7] * elements[10] * elements[13] -
                elements[1] * elements[4] * elements[10] * elements[15] +
                elements[1] * elements[4] * elements[11] * elements[14] +
                elements[1] * elements[6] * elements[8] * elements[15] -
                elements[1] * elements[6] * elements[11] * elements[12] -
                elements[1] * elements[7] * elements[8] * elements[14] +
                elements[1] * elements[7] * elements[10] * elements[12] +
                elements[2] * elements[4] * elements[9] * elements[15] -
                elements[2] * elements[4] * elements[11] * elements[13] -
                elements[2] * elements[5] * elements[8] * elements[15] +
                elements[2] * elements[5] * elements[11] * elements[12] +
                elements[2] * elements[7] * elements[8] * elements[13] -
                elements[2] * elements[7] * elements[9] * elements[12] -
                elements[3] * elements[4] * elements[9] * elements[14] +
                elements[3] * elements[4] * elements[10] * elements[13] +
                elements[3] * elements[5] * elements[8] * elements[14] -
                elements[3] * elements[5] * elements[10] * elements[12] -
                elements[3] * elements[6] * elements[8] * elements[13] +
                elements[3] * elements[6] * elements[9] * elements[12];
    }

    /**
     * Same expansion as determinant.
     */
    float determinantAlt2()
    {
        return elements[0] * elements[5] * elements[10] * elements[15] -
                elements[0] * elements[5] * elements[11] * elements[14] -
                elements[0] * elements[6] * elements[9] * elements[15] +
                elements[0] * elements[6] * elements[11] * elements[13] +
                elements[0] * elements[7] * elements[9] * elements[14] -
                elements[0] * elements[7] * elements[10] * elements[13] -
                elements[1] * elements[4] * elements[10] * elements[15] +
                elements[1] * elements[4] * elements[11] * elements[14] +
                elements[1] * elements[6] * elements[8] * elements[15] -
                elements[1] * elements[6] * elements[11] * elements[12] -
                elements[1] * elements[7] * elements[8] * elements[14] +
                elements[1] * elements[7] * elements[10] * elements[12] +
                elements[2] * elements[4] * elements[9] * elements[15] -
                elements[2] * elements[4] * elements[11] * elements[13] -
                elements[2] * elements[5] * elements[8] * elements[15] +
                elements[2] * elements[5] * elements[11] * elements[12] +
                elements[2] * elements[7] * elements[8] * elements[13] -
                elements[2] * elements[7] * elements[9] * elements[12] -
                elements[3] * elements[4] * elements[9] * elements[14] +
                elements[3] * elements[4] * elements[10] * elements[13] +
                elements[3] * elements[5] * elements[8] * elements[14] -
                elements[3] * elements[5] * elements[10] * elements[12] -
                elements[3] * elements[6] * elements[8] * elements[13] +
                elements[3] * elements[6] * elements[9] * elements[12];
    }

    /**
     * The fourth entry plus the second of each row, normalised; the identity gives (0, 1, 0, 1), y
     * ≥ −1, the opposite bound to extractPlaneRow3MinusRow1.
     */
    public float[] extractPlaneRow3PlusRow1(float[] out)
    {
        float x = elements[3] + elements[1];
        float y = elements[7] + elements[5];
        float z = elements[11] + elements[9];
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] + elements[13]) / len);
        return out;
    }

    /**
     * Same pure scale as setDiagonal, with every off-diagonal entry cleared.
     */
    public void setDiagonalAlt(float m00, float m11, float m22, float m33)
    {
        elements[0] = m00; elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = m11; elements[6] = 0; elements[7] = 0;
        elements[8] = 0; elements[9] = 0; elements[10] = m22; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0; elements[15] = m33;
    }

    /**
     * Same pure scale as setDiagonal.
     */
    public void setDiagonalAlt2(float m00, float m11, float m22, float m33)
    {
        elements[0] = m00; elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = m11; elements[6] = 0; elements[7] = 0;
        elements[8] = 0; elements[9] = 0; elements[10] = m22; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0; elements[15] = m33;
    }

    /**
     * Same exact comparison as isIdentity; rounding makes it false.
     */
    public boolean isIdentityAlt()
    {
        if (elements[0] == 1.0f && elements[1] == 0 && elements[2] == 0 && elements[3] == 0 &&
                elements[4] == 0 && elements[5] == 1.0f && elements[6] == 0 && elements[7] == 0 &&
                elements[8] == 0 && elements[9] == 0 && elements[10] == 1.0f && elements[11] == 0 &&
                elements[12] == 0 && elements[13] == 0 && elements[14] == 0 && elements[15] == 1.0f)
            return true;
        return false;
    }

    /**
     * Upper-left 3×3 block row by row, as getRotationMatrix3.
     */
    public float[] fillVec3(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1]; out[2] = elements[2];
        out[3] = elements[4]; out[4] = elements[5]; out[5] = elements[6];
        out[6] = elements[8]; out[7] = elements[9]; out[8] = elements[10];
        return out;
    }

    /**
     * Same as transformDirection: no translation, and an optional fourth output without entry 15.
     */
    public void transformDirectionAlt(float x, float y, float z, float[] out)
    {
        out[0] = elements[0] * x + elements[4] * y + elements[8] * z;
        out[1] = elements[1] * x + elements[5] * y + elements[9] * z;
        out[2] = elements[2] * x + elements[6] * y + elements[10] * z;
        if (out.length > 3) {
            out[3] = elements[3] * x + elements[7] * y + elements[11] * z;
        }
    }

    /**
     * Same as transformDirection.
     */
    public void transformDirectionAlt2(float x, float y, float z, float[] out)
    {
        out[0] = elements[0] * x + elements[4] * y + elements[8] * z;
        out[1] = elements[1] * x + elements[5] * y + elements[9] * z;
        out[2] = elements[2] * x + elements[6] * y + elements[10] * z;
        if (out.length > 3) {
            out[3] = elements[3] * x + elements[7] * y + elements[11] * z;
        }
    }

    /**
     * Same as transformDirection.
     */
    public void transformDirectionAlt3(float x, float y, float z, float[] out)
    {
        out[0] = elements[0] * x + elements[4] * y + elements[8] * z;
        out[1] = elements[1] * x + elements[5] * y + elements[9] * z;
        out[2] = elements[2] * x + elements[6] * y + elements[10] * z;
        if (out.length > 3) {
            out[3] = elements[3] * x + elements[7] * y + elements[11] * z;
        }
    }

    /**
     * Same as transformDirection.
     */
    public void transformDirectionAlt4(float x, float y, float z, float[] out)
    {
        out[0] = elements[0] * x + elements[4] * y + elements[8] * z;
        out[1] = elements[1] * x + elements[5] * y + elements[9] * z;
        out[2] = elements[2] * x + elements[6] * y + elements[10] * z;
        if (out.length > 3) {
            out[3] = elements[3] * x + elements[7] * y + elements[11] * z;
        }
    }

    /**
     * Same box-to-cube mapping as setOrthoProjection, including division by zero on equal bounds.
     */
    public void setOrthoProjectionAlt(float left, float right, float bottom, float top, float zNear, float zFar)
    {
        elements[0] = 2.0f / (right - left); elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 2.0f / (top - bottom); elements[6] = 0; elements[7] = 0;
        elements[8] = 0; elements[9] = 0; elements[10] = 2.0f / (zFar - zNear); elements[11] = 0;
        elements[12] = -(right + left) / (right - left);
        elements[13] = -(top + bottom) / (top - bottom);
        elements[14] = -(zFar + zNear) / (zFar - zNear);
        elements[15] = 1.0f;
    }

    /**
     * Same mapping as setOrthoProjection.
     */
    public void setOrthoProjectionAlt2(float left, float right, float bottom, float top, float zNear, float zFar)
    {
        elements[0] = 2.0f / (right - left); elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 2.0f / (top - bottom); elements[6] = 0; elements[7] = 0;
        elements[8] = 0; elements[9] = 0; elements[10] = 2.0f / (zFar - zNear); elements[11] = 0;
        elements[12] = -(right + left) / (right - left);
        elements[13] = -(top + bottom) / (top - bottom);
        elements[14] = -(zFar + zNear) / (zFar - zNear);
        elements[15] = 1.0f;
    }

    /**
     * Same as setPerspectiveFov: radians, halved, and a centred frustum through
     * setFrustumAsymmetricAlt2.
     */
    public void setPerspectiveFovAlt(float zNear, float zFar, float fovX, float fovY)
    {
        float xMax = (float)(Math.tan(fovX / 2.0f) * zNear);
        float yMax = (float)(Math.tan(fovY / 2.0f) * zNear);
        setFrustumAsymmetricAlt2(-xMax, xMax, -yMax, yMax, zNear, zFar);
    }

    /**
     * Same as setPerspectiveFov.
     */
    public void setPerspectiveFovAlt2(float zNear, float zFar, float fovX, float fovY)
    {
        float xMax = (float)(Math.tan(fovX / 2.0f) * zNear);
        float yMax = (float)(Math.tan(fovY / 2.0f) * zNear);
        setFrustumAsymmetricAlt2(-xMax, xMax, -yMax, yMax, zNear, zFar);
    }

    /**
     * The copy the copy constructor uses; all 16 entries.
     */
    public void copyFromAlt2(Matrix4 other)
    {
        System.arraycopy(other.elements, 0, elements, 0, 16);
    }

    /**
     * Same half-width 10000/zoom box as setOrthoSymmetric.
     */
    public void setOrthoSymmetricAlt(float zNear, float zFar, float zoom)
    {
        float size = 10000.0f;
        size /= zoom;
        setOrthoProjection(-size, size, -size, size, zNear, zFar);
    }

    /**
     * Same as setOrthoSymmetric.
     */
    public void setOrthoSymmetricAlt2(float zNear, float zFar, float zoom)
    {
        float size = 10000.0f;
        size /= zoom;
        setOrthoProjection(-size, size, -size, size, zNear, zFar);
    }

    /**
     * Perspective frustum for an off-centre window at zNear: 0 and 5 scale x and y by 2·zNear over
     * the window size, 8 and 9 shift by the window's centre, and 11 = 1 copies z into w. Example
     * zNear 1, zFar 3: 10 = 2 and 14 = −3, so z = 1 gives clip z −1 with w 1, and z = 3 gives 3
     * with w 3; after dividing by w those are −1 and 1.
     */
    void setFrustumAsymmetric(float left, float right, float bottom, float top, float zNear, float zFar) {
        elements[0] = 2.0f * zNear / (right - left); elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 2.0f * zNear / (top - bottom); elements[6] = 0; elements[7] = 0;
        // A centred window leaves 8 and 9 at 0; left −2, right 4 gives 8 = 2/6, about 0.333.
        elements[8] = (right + left) / (right - left);
        elements[9] = (top + bottom) / (top - bottom);
        elements[10] = (zFar + zNear) / (zFar - zNear);
        elements[11] = 1.0f;
        elements[12] = 0; elements[13] = 0; elements[14] = -(2.0f * zFar * zNear) / (zFar - zNear); elements[15] = 0;
    }

    /**
     * Same entries as setFrustumAsymmetric.
     */
    void setFrustumAsymmetricAlt(float left, float right, float bottom, float top, float zNear, float zFar) {
        elements[0] = 2.0f * zNear / (right - left); elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 2.0f * zNear / (top - bottom); elements[6] = 0; elements[7] = 0;
        elements[8] = (right + left) / (right - left);
        elements[9] = (top + bottom) / (top - bottom);
        elements[10] = (zFar + zNear) / (zFar - zNear);
        elements[11] = 1.0f;
        elements[12] = 0; elements[13] = 0; elements[14] = -(2.0f * zFar * zNear) / (zFar - zNear); elements[15] = 0;
    }

    /**
     * Same as setFrustumGeneral.
     */
    public void setFrustumGeneralAlt(float x, float y, float width, float height, float zNear, float zFar, float viewportWidth, float viewportHeight)
    {
        elements[0] = width * 2.0f / viewportWidth; elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = height * 2.0f / viewportHeight; elements[6] = 0; elements[7] = 0;
        elements[8] = 2.0f * x / viewportWidth - 1.0f;
        elements[9] = 2.0f * y / viewportHeight - 1.0f;
        elements[10] = (zFar + zNear) / (zFar - zNear);
        elements[11] = 1.0f;
        elements[12] = 0; elements[13] = 0;
        elements[14] = 2.0f * zFar * zNear / (zNear - zFar);
        elements[15] = 0;
    }

    /**
     * Same as setFrustumFromAngles: an orthographic box whose size is scale·right/width, shifted
     * by x.
     */
    public void setFrustumFromAnglesAlt(float x, float y, float width, float height, float zNear, float zFar, float right, float top, float scale)
    {
        setOrthoProjection(-(x * scale) / width, scale * (right - x) / width, -(y * scale) / height, scale * (top - y) / height, zNear, zFar);
    }

    /**
     * A new matrix starts as the identity.
     */
    public Matrix4()
    {
        setIdentity();
    }

    /**
     * Same as getFarPlaneDistance.
     */
    public float getFarPlaneDistanceAlt()
    {
        return (elements[14] - elements[15]) / (elements[11] - elements[10]);
    }

    /**
     * Same as getNearPlaneDistance.
     */
    public float getNearPlaneDistanceAlt()
    {
        return -(elements[15] + elements[14]) / (elements[11] + elements[10]);
    }

    /**
     * Same plane as extractPlaneRow3PlusRow1: for the identity, y ≥ −1.
     */
    public float[] extractPlaneRow3PlusRow1Alt(float[] out)
    {
        float x = elements[3] + elements[1];
        float y = elements[7] + elements[5];
        float z = elements[11] + elements[9];
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] + elements[13]) / len);
        return out;
    }

    /**
     * Same plane as extractPlaneRow3MinusRow1.
     */
    public float[] extractPlaneRow3MinusRow1Alt2(float[] out)
    {
        float x = elements[3] - elements[1];
        float y = elements[7] - elements[5];
        float z = elements[11] - elements[9];
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] - elements[13]) / len);
        return out;
    }

    /**
     * Same as copyRotationOnly.
     */
    public void copyRotationOnlyAlt3(Matrix4 other)
    {
        System.arraycopy(other.elements, 0, elements, 0, 11);
        elements[3] = 0; elements[7] = 0; elements[11] = 0;
        elements[12] = 0; elements[13] = 0; elements[14] = 0;
        elements[15] = 1.0f;
    }

    /**
     * Same plane as extractPlaneRow3MinusRow1.
     */
    public float[] extractPlaneRow3MinusRow1Alt3(float[] out)
    {
        float x = elements[3] - elements[1];
        float y = elements[7] - elements[5];
        float z = elements[11] - elements[9];
        double len = Math.sqrt(x * x + y * y + z * z);
        out[0] = (float)((double)x / len);
        out[1] = (float)((double)y / len);
        out[2] = (float)((double)z / len);
        out[3] = (float)((double)(elements[15] - elements[13]) / len);
        return out;
    }

    /**
     * Same as setOrthoSymmetric.
     */
    public void setOrthoSymmetricAlt3(float zNear, float zFar, float zoom)
    {
        float size = 10000.0f;
        size /= zoom;
        setOrthoProjection(-size, size, -size, size, zNear, zFar);
    }

    /**
     * Transposes in place: all 16 entries are read into locals first, then written back swapped,
     * and the diagonal stays put. For a matrix with a translation, the values in 12 to 14 move to
     * 3, 7 and 11.
     */
    public void transpose()
    {
        float m00 = elements[0], m01 = elements[4], m02 = elements[8], m03 = elements[12];
        float m10 = elements[1], m11 = elements[5], m12 = elements[9], m13 = elements[13];
        float m20 = elements[2], m21 = elements[6], m22 = elements[10], m23 = elements[14];
        float m30 = elements[3], m31 = elements[7], m32 = elements[11], m33 = elements[15];
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * All 16 entries in storage order, as copyTo.
     */
    public float[] fillMatrix4(float[] out)
    {
        System.arraycopy(elements, 0, out, 0, 16);
        return out;
    }

    /**
     * Same as writeVolumeMatrix: copy, then clear translation and last column, leaving this
     * unchanged.
     */
    public float[] getMatrixCopyAlt(float[] out)
    {
        System.arraycopy(elements, 0, out, 0, 16);
        out[3] = 0; out[7] = 0; out[11] = 0;
        out[12] = 0; out[13] = 0; out[14] = 0;
        out[15] = 1.0f;
        return out;
    }

    /**
     * Upper-left 3×3 block row by row.
     */
    public float[] getRotationMatrix3Alt3(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1]; out[2] = elements[2];
        out[3] = elements[4]; out[4] = elements[5]; out[5] = elements[6];
        out[6] = elements[8]; out[7] = elements[9]; out[8] = elements[10];
        return out;
    }

    /**
     * Same as setFrustumFromAngles.
     */
    public void setFrustumFromAnglesAlt2(float x, float y, float width, float height, float zNear, float zFar, float right, float top, float scale)
    {
        setOrthoProjection(-(x * scale) / width, scale * (right - x) / width, -(y * scale) / height, scale * (top - y) / height, zNear, zFar);
    }

    /**
     * Upper-left 3×3 block row by row.
     */
    public float[] getRotationMatrix3Alt4(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1]; out[2] = elements[2];
        out[3] = elements[4]; out[4] = elements[5]; out[5] = elements[6];
        out[6] = elements[8]; out[7] = elements[9]; out[8] = elements[10];
        return out;
    }

    /**
     * Builds a 4×4 that keeps only the x and y parts of rows 0 and 1, moves the translation (12,
     * 13, 14) into row 2 and sets row 3 to 0, 0, 0, 1. Read as transformPoint reads, an input (u,
     * v, 1) becomes (e0·u + e4·v + e12, e1·u + e5·v + e13, e14). Same as writeTextureMatrix and
     * getLinear4x4Alt2.
     */
    public float[] getLinear4x4(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1]; out[2] = 0; out[3] = 0;
        out[4] = elements[4]; out[5] = elements[5]; out[6] = 0; out[7] = 0;
        out[8] = elements[12]; out[9] = elements[13]; out[10] = elements[14]; out[11] = 0;
        out[12] = 0; out[13] = 0; out[14] = 0; out[15] = 1.0f;
        return out;
    }

    /**
     * out[i*4+j] = elements[j*4+i], as getTransposed; out must not be this matrix's own array.
     */
    public float[] toArray16(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[4]; out[2] = elements[8]; out[3] = elements[12];
        out[4] = elements[1]; out[5] = elements[5]; out[6] = elements[9]; out[7] = elements[13];
        out[8] = elements[2]; out[9] = elements[6]; out[10] = elements[10]; out[11] = elements[14];
        out[12] = elements[3]; out[13] = elements[7]; out[14] = elements[11]; out[15] = elements[15];
        return out;
    }

    /**
     * Same pairs as getTopLeft2x4.
     */
    public float[] getTopLeft2x4Alt4(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1];
        out[2] = elements[4]; out[3] = elements[5];
        out[4] = elements[8]; out[5] = elements[9];
        out[6] = elements[12]; out[7] = elements[13];
        return out;
    }

    /**
     * Same pairs as getTopLeft2x4.
     */
    public float[] getTopLeft2x4Alt5(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1];
        out[2] = elements[4]; out[3] = elements[5];
        out[4] = elements[8]; out[5] = elements[9];
        out[6] = elements[12]; out[7] = elements[13];
        return out;
    }

    /**
     * The frustum that setPerspectiveFov and its two alternatives call; same entries as
     * setFrustumAsymmetric.
     */
    void setFrustumAsymmetricAlt2(float left, float right, float bottom, float top, float zNear, float zFar) {
        elements[0] = 2.0f * zNear / (right - left); elements[1] = 0; elements[2] = 0; elements[3] = 0;
        elements[4] = 0; elements[5] = 2.0f * zNear / (top - bottom); elements[6] = 0; elements[7] = 0;
        elements[8] = (right + left) / (right - left);
        elements[9] = (top + bottom) / (top - bottom);
        elements[10] = (zFar + zNear) / (zFar - zNear);
        elements[11] = 1.0f;
        elements[12] = 0; elements[13] = 0; elements[14] = -(2.0f * zFar * zNear) / (zFar - zNear); elements[15] = 0;
    }

    /**
     * Same layout as getLinear4x4: the x and y rows, then the translation in row 2.
     */
    public float[] writeTextureMatrix(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1]; out[2] = 0; out[3] = 0;
        out[4] = elements[4]; out[5] = elements[5]; out[6] = 0; out[7] = 0;
        out[8] = elements[12]; out[9] = elements[13]; out[10] = elements[14]; out[11] = 0;
        out[12] = 0; out[13] = 0; out[14] = 0; out[15] = 1.0f;
        return out;
    }

    /**
     * Same in-place transpose as transpose, through locals.
     */
    public void transposeAlt()
    {
        float m00 = elements[0], m01 = elements[4], m02 = elements[8], m03 = elements[12];
        float m10 = elements[1], m11 = elements[5], m12 = elements[9], m13 = elements[13];
        float m20 = elements[2], m21 = elements[6], m22 = elements[10], m23 = elements[14];
        float m30 = elements[3], m31 = elements[7], m32 = elements[11], m33 = elements[15];
        elements[0] = m00; elements[1] = m01; elements[2] = m02; elements[3] = m03;
        elements[4] = m10; elements[5] = m11; elements[6] = m12; elements[7] = m13;
        elements[8] = m20; elements[9] = m21; elements[10] = m22; elements[11] = m23;
        elements[12] = m30; elements[13] = m31; elements[14] = m32; elements[15] = m33;
    }

    /**
     * Same layout as getLinear4x4.
     */
    public float[] getLinear4x4Alt2(float[] out)
    {
        out[0] = elements[0]; out[1] = elements[1]; out[2] = 0; out[3] = 0;
        out[4] = elements[4]; out[5] = elements[5]; out[6] = 0; out[7] = 0;
        out[8] = elements[12]; out[9] = elements[13]; out[10] = elements[14]; out[11] = 0;
        out[12] = 0; out[13] = 0; out[14] = 0; out[15] = 1.0f;
        return out;
    }

    /**
     * Same as setRotationZTranslate, including the mask and the zero-angle branch.
     */
    public void setRotationZTranslateAlt2(int angle, int scaleX, int scaleY, float tx, float ty, float tz)
    {
        if (angle != 0) {
            float cos = TrigTables.cosTable[angle & 0x3FFF];
            float sin = TrigTables.sinTable[angle & 0x3FFF];
            elements[0] = cos * scaleX;
            elements[5] = cos * scaleY;
            elements[1] = sin * scaleX;
            elements[4] = -sin * scaleY;
            elements[10] = 1.0f;
            elements[9] = elements[8] = elements[6] = elements[2] = 0;
        } else {
            elements[0] = scaleX;
            elements[5] = scaleY;
            elements[10] = 1.0f;
            elements[9] = elements[8] = elements[6] = elements[4] = elements[2] = elements[1] = 0;
        }
        elements[11] = elements[7] = elements[3] = 0;
        elements[15] = 1.0f;
        elements[12] = tx;
        elements[13] = ty;
        elements[14] = tz;
    }

    /**
     * Same as setRotationZTranslate.
     */
    public void setRotationZTranslateAlt3(int angle, int scaleX, int scaleY, float tx, float ty, float tz)
    {
        if (angle != 0) {
            float cos = TrigTables.cosTable[angle & 0x3FFF];
            float sin = TrigTables.sinTable[angle & 0x3FFF];
            elements[0] = cos * scaleX;
            elements[5] = cos * scaleY;
            elements[1] = sin * scaleX;
            elements[4] = -sin * scaleY;
            elements[10] = 1.0f;
            elements[9] = elements[8] = elements[6] = elements[2] = 0;
        } else {
            elements[0] = scaleX;
            elements[5] = scaleY;
            elements[10] = 1.0f;
            elements[9] = elements[8] = elements[6] = elements[4] = elements[2] = elements[1] = 0;
        }
        elements[11] = elements[7] = elements[3] = 0;
        elements[15] = 1.0f;
        elements[12] = tx;
        elements[13] = ty;
        elements[14] = tz;
    }

    /**
     * 31 + Arrays.hashCode(elements), as elementHash.
     */
    public int elementHashCode()
    {
        int r = 1;
        r = 31 * r + Arrays.hashCode(elements);
        return r;
    }

    /**
     * 31 + Arrays.hashCode(elements), as elementHash.
     */
    public int elementHashValue()
    {
        int r = 1;
        r = 31 * r + Arrays.hashCode(elements);
        return r;
    }

    /**
     * Same test as equals: false for anything that is not a Matrix4, null included, otherwise an
     * entry-by-entry comparison.
     */
    public boolean elementsEqual(Object other)
    {
        if (!(other instanceof Matrix4))
            return false;
        Matrix4 o = (Matrix4)other;
        // Each entry is compared with !=, so 0.0 and −0.0 count as equal, while any NaN entry
        // makes the result false, even against the same object.
        for (int i = 0; i < 16; i++) {
            if (elements[i] != o.elements[i])
                return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // Same four tab-separated lines as formatRows.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                if (j > 0)
                    sb.append("\t");
                sb.append(elements[i * 4 + j]);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object other)
    {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(other instanceof Matrix4))
            return false;
        Matrix4 o = (Matrix4)other;
        for (int i = 0; i < 16; i++) {
            if (elements[i] != o.elements[i])
                return false;
        }
        return true;
    }

    /**
     * Writes the translation column (12, 13 and 14) from the first three entries of translation.
     */
    public void setTranslation(float[] translation)
    {
        // The other thirteen entries keep their values, so rotation and scale survive; translation
        // needs at least three entries.
        elements[12] = translation[0];
        elements[13] = translation[1];
        elements[14] = translation[2];
    }
}
