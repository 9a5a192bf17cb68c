/*
 * Four-float vector holding colour or homogeneous components. It offers setters, unpacking from an
 * ARGB int, negation, scaling, multiplication by a Matrix4 and comma-separated text. Many methods
 * share identical bodies under different names, so a change made to one usually needs to be made
 * to its twins as well.
 */
package unnamed;

public class Vector4 {

    public float r;

    /**
     * Holds the second component; set, assignValues and setValues write their g argument here.
     */
    public float x;

    public float b;

    public float a;

    /**
     * Identical to invert.
     */
    public final void negate() {
        r = -r;
        x = -x;
        b = -b;
        a = -a;
    }

    public Vector4(float r, float x, float b, float a) {
        set(r, x, b, a);
    }

    final void clear() {
        this.a = this.b = this.x = this.r = 0.0F;
    }

    public void copyFrom(Vector4 that) {
        set(that.r, that.x, that.b, that.a);
    }

    /**
     * Unpacks red, green, blue and alpha bytes into r, x, b and a, each scaled to 0..1. Example:
     * 0x80FF0000 gives r 1.0, x 0.0, b 0.0 and a 128/255, about 0.502. setColor does the same.
     */
    public void setArgb(int argb) {
        set((float) (argb >> 16 & 0xFF) * (1.0F / 255.0F), (float) (argb >> 8 & 0xFF)
                * (1.0F / 255.0F), (float) (argb >> 0 & 0xFF) * (1.0F / 255.0F), (float) (argb >>
                24 & 0xFF) * (1.0F / 255.0F));
    }

    /**
     * Reads elements in column-major order: each output i sums elements[i], [i+4], [i+8] and
     * [i+12] times r, x, b and a. The inputs are copied first so every row uses the unchanged
     * values. transformInPlace and multiplyByMatrix are identical.
     */
    public final void transform(Matrix4 m) {
        float r = this.r;
        float x = this.x;
        float b = this.b;
        float a = this.a;
        this.r = m.elements[0] * r + m.elements[4] * x + m.elements[8] * b + m.elements[12] * a;
        this.x = m.elements[1] * r + m.elements[5] * x + m.elements[9] * b + m.elements[13] * a;
        this.b = m.elements[2] * r + m.elements[6] * x + m.elements[10] * b + m.elements[14] * a;
        this.a = m.elements[3] * r + m.elements[7] * x + m.elements[11] * b + m.elements[15] * a;
    }

    public final void transformInPlace(Matrix4 m) {
        float r = this.r;
        float x = this.x;
        float b = this.b;
        float a = this.a;
        this.r = m.elements[0] * r + m.elements[4] * x + m.elements[8] * b + m.elements[12] * a;
        this.x = m.elements[1] * r + m.elements[5] * x + m.elements[9] * b + m.elements[13] * a;
        this.b = m.elements[2] * r + m.elements[6] * x + m.elements[10] * b + m.elements[14] * a;
        this.a = m.elements[3] * r + m.elements[7] * x + m.elements[11] * b + m.elements[15] * a;
    }

    /**
     * Identical to scaleBy.
     */
    public final void scale(float scalar) {
        this.r *= scalar;
        this.x *= scalar;
        this.b *= scalar;
        this.a *= scalar;
    }

    public final void multiplyByMatrix(Matrix4 m) {
        float r = this.r;
        float x = this.x;
        float b = this.b;
        float a = this.a;
        this.r = m.elements[0] * r + m.elements[4] * x + m.elements[8] * b + m.elements[12] * a;
        this.x = m.elements[1] * r + m.elements[5] * x + m.elements[9] * b + m.elements[13] * a;
        this.b = m.elements[2] * r + m.elements[6] * x + m.elements[10] * b + m.elements[14] * a;
        this.a = m.elements[3] * r + m.elements[7] * x + m.elements[11] * b + m.elements[15] * a;
    }

    @Override
    public String toString() {
        // Example: (1, 0, 0, 0.5) gives "1.0,0.0,0.0,0.5"; toText, toLabel, format and describe
        // give the same text.
        return r + "," + x + "," + b + "," + a;
    }

    public String toText() {
        return r + "," + x + "," + b + "," + a;
    }

    public void setColor(int argb) {
        set(((float) ((argb >> 16) & 255)) * (1.0F / 255.0F), ((float) ((argb >> 8) & 255)) * (1.0F / 255.0F), ((float) ((argb >> 0) & 255)) * (1.0F / 255.0F), ((float) ((argb >> 24) & 255)) * (1.0F / 255.0F));
    }

    public String toLabel() {
        return r + "," + x + "," + b + "," + a;
    }

    public String format() {
        return r + "," + x + "," + b + "," + a;
    }

    public void assignValues(float r, float g, float b, float a) {
        this.r = r;
        this.x = g;
        this.b = b;
        this.a = a;
    }

    public void setValues(float r, float g, float b, float a) {
        this.r = r;
        this.x = g;
        this.b = b;
        this.a = a;
    }

    /**
     * Identical to copyFrom, setFrom and duplicateFrom.
     */
    public void assign(Vector4 that) {
        set(that.r, that.x, that.b, that.a);
    }

    public String describe() {
        return r + "," + x + "," + b + "," + a;
    }

    public void setFrom(Vector4 other) {
        set(other.r, other.x, other.b, other.a);
    }

    public void set(float r, float g, float b, float a) {
        this.r = r;
        this.x = g;
        this.b = b;
        this.a = a;
    }

    public final void invert() {
        r = -r;
        x = -x;
        b = -b;
        a = -a;
    }

    public final void scaleBy(float factor) {
        this.r *= factor;
        this.x *= factor;
        this.b *= factor;
        this.a *= factor;
    }

    /**
     * Starts with all four components at zero.
     */
    public Vector4() {
        clear();
    }

    public void duplicateFrom(Vector4 other) {
        set(other.r, other.x, other.b, other.a);
    }

}
