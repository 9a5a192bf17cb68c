/*
 * A mutable four-float vector whose operations change the object in place, apart from the string
 * methods. Many methods are aliases. Every setter and copy either goes through setComponents or
 * sets the fields the same way, the three matrix methods share one formula, and the five string
 * methods produce the same text.
 */
package unnamed;
public class Vector4 {
   public float x;
   public float y;
   public float z;
   public float w;

   public final void negate() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
      this.w = -this.w;
   }

   public Vector4(float x, float y, float z, float w) {
      this.setComponents(x, y, z, w);
   }

   final void setZero() {
      this.w = 0.0F;
      this.z = 0.0F;
      this.y = 0.0F;
      this.x = 0.0F;
   }

   public void copyFrom(Vector4 other) {
      // Values are read from other before any write, so passing this vector itself leaves it
      // unchanged.
      this.setComponents(other.x, other.y, other.z, other.w);
   }

   // Unpacks an ARGB colour into (r, g, b, a) components in the range 0..1.
   public void setFromArgb(int argb) {
      // Each byte is scaled by 1/255, and the mask after each shift keeps sign extension out of
      // the alpha byte. For example, 0x80FF0000 gives x 1.0, y 0.0, z 0.0 and w about 0.502.
      this.setComponents((float)(argb >> 16 & 255) * 0.003921569F, (float)(argb >> 8 & 255) * 0.003921569F, (float)(argb >> 0 & 255) * 0.003921569F, (float)(argb >> 24 & 255) * 0.003921569F);
   }

   /**
    * The old components are saved first because each new component needs all four originals.
    * values is read column by column: values[4*c + r] scales input component c into output r. For
    * example, identity with values[12] = 5 turns (1, 2, 3, 1) into (6, 2, 3, 1), while w = 0 would
    * leave x at 1.
    */
   public final void transform(Matrix4 matrix) {
      float oldX = this.x;
      float oldY = this.y;
      float oldZ = this.z;
      float oldW = this.w;
      this.x = matrix.values[0] * oldX + matrix.values[4] * oldY + matrix.values[8] * oldZ + matrix.values[12] * oldW;
      this.y = matrix.values[1] * oldX + matrix.values[5] * oldY + matrix.values[9] * oldZ + matrix.values[13] * oldW;
      this.z = matrix.values[2] * oldX + matrix.values[6] * oldY + matrix.values[10] * oldZ + matrix.values[14] * oldW;
      this.w = matrix.values[3] * oldX + matrix.values[7] * oldY + matrix.values[11] * oldZ + matrix.values[15] * oldW;
   }

   public final void transformVector(Matrix4 matrix) {
      float oldX = this.x;
      float oldY = this.y;
      float oldZ = this.z;
      float oldW = this.w;
      this.x = matrix.values[0] * oldX + matrix.values[4] * oldY + matrix.values[8] * oldZ + matrix.values[12] * oldW;
      this.y = matrix.values[1] * oldX + matrix.values[5] * oldY + matrix.values[9] * oldZ + matrix.values[13] * oldW;
      this.z = matrix.values[2] * oldX + matrix.values[6] * oldY + matrix.values[10] * oldZ + matrix.values[14] * oldW;
      this.w = matrix.values[3] * oldX + matrix.values[7] * oldY + matrix.values[11] * oldZ + matrix.values[15] * oldW;
   }

   public final void scale(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
      this.w *= factor;
   }

   public final void transformSelf(Matrix4 matrix) {
      float oldX = this.x;
      float oldY = this.y;
      float oldZ = this.z;
      float oldW = this.w;
      this.x = matrix.values[0] * oldX + matrix.values[4] * oldY + matrix.values[8] * oldZ + matrix.values[12] * oldW;
      this.y = matrix.values[1] * oldX + matrix.values[5] * oldY + matrix.values[9] * oldZ + matrix.values[13] * oldW;
      this.z = matrix.values[2] * oldX + matrix.values[6] * oldY + matrix.values[10] * oldZ + matrix.values[14] * oldW;
      this.w = matrix.values[3] * oldX + matrix.values[7] * oldY + matrix.values[11] * oldZ + matrix.values[15] * oldW;
   }

   @Override
   public String toString() {
      // The vector (1, 2, 3, 4) prints as 1.0,2.0,3.0,4.0, with no spaces or brackets.
      return String.valueOf(this.x) + "," + this.y + "," + this.z + "," + this.w;
   }

   public String describe() {
      return String.valueOf(this.x) + "," + this.y + "," + this.z + "," + this.w;
   }

   public void setArgb(int argb) {
      this.setComponents((float)(argb >> 16 & 255) * 0.003921569F, (float)(argb >> 8 & 255) * 0.003921569F, (float)(argb >> 0 & 255) * 0.003921569F, (float)(argb >> 24 & 255) * 0.003921569F);
   }

   public String format() {
      return String.valueOf(this.x) + "," + this.y + "," + this.z + "," + this.w;
   }

   public String asString() {
      return String.valueOf(this.x) + "," + this.y + "," + this.z + "," + this.w;
   }

   public void setAll(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   public void setValues(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   public void assign(Vector4 other) {
      this.setComponents(other.x, other.y, other.z, other.w);
   }

   public String toText() {
      return String.valueOf(this.x) + "," + this.y + "," + this.z + "," + this.w;
   }

   public void replaceWith(Vector4 other) {
      this.setComponents(other.x, other.y, other.z, other.w);
   }

   /**
    * This is the central setter: the four-argument constructor and all copy and colour methods go
    * through it, so a check added here covers them but not setAll or setValues.
    */
   public void setComponents(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   public final void flip() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
      this.w = -this.w;
   }

   public final void scaleBy(float factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
      this.w *= factor;
   }

   public Vector4() {
      // Sets all four components to zero, which float fields already hold by default.
      this.setZero();
   }

   public void setFrom(Vector4 other) {
      this.setComponents(other.x, other.y, other.z, other.w);
   }
}
