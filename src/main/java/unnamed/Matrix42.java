/*
 * Holds a 3D affine transform in twelve float fields, a 3x3 linear part plus a translation, and
 * builds, combines, inverts and applies it in place. Points are treated as row vectors:
 * transformPoint gives output axis j as x*m0j + y*m1j + z*m2j + mj3, so mij couples input axis i
 * to output axis j, and m03, m13 and m23 are the translation. The builders (identity, scale,
 * axis-angle, quaternion, look-at and the table-driven 2D form) overwrite all twelve fields. The
 * scale, rotate, translate and multiplyBy methods compose onto the current value so that the new
 * step runs after the existing transform. The rigid inverses and the toLocal and
 * inverseRotateVector helpers use the transpose of the 3x3 part, so they undo the transform
 * exactly only while that part is orthonormal; many methods repeat the same body under another
 * name.
 */
package unnamed;
public class Matrix42 {
   float m00;
   float m01;
   float m02;
   /**
    * Translation added to output x after the 3x3 part; m13 and m23 play the same role for y and z.
    */
   float m03;
   float m10;
   float m11;
   float m12;
   float m13;
   float m20;
   float m21;
   float m22;
   float m23;
   /**
    * One shared, mutable instance built by the no-argument constructor, so it starts as the
    * identity; any mutator called on it changes the value every reader of the field sees.
    */
   public static Matrix42 IDENTITY = new Matrix42();

   /**
    * Copies all twelve values through set; the fields are primitive floats, so later changes to
    * either matrix do not reach the other.
    */
   public Matrix42(Matrix42 m) {
      this.set(m);
   }

   /**
    * Multiplies each output axis, including its translation entry, by the matching factor, which
    * equals applying the current transform and then a scale. Example: identity with translation
    * (1,2,3) and factors (2,2,2) sends (1,0,0) to (4,4,6), which is (2,2,3) scaled by 2.
    */
   public void setScaleInternal(float x, float y, float z) {
      this.m00 = this.m00 * x;
      this.m10 = this.m10 * x;
      this.m20 = this.m20 * x;
      this.m03 = this.m03 * x;
      this.m01 = this.m01 * y;
      this.m11 = this.m11 * y;
      this.m21 = this.m21 * y;
      this.m13 = this.m13 * y;
      this.m02 = this.m02 * z;
      this.m12 = this.m12 * z;
      this.m22 = this.m22 * z;
      this.m23 = this.m23 * z;
   }

   /**
    * Starts as the identity, so a new matrix leaves points unchanged until a builder or composer
    * is called.
    */
   public Matrix42() {
      this.loadIdentity();
   }

   /**
    * Copies each field straight across; passing this object copies every value onto itself and
    * changes nothing.
    */
   public void set(Matrix42 srcMat) {
      this.m00 = srcMat.m00;
      this.m10 = srcMat.m10;
      this.m20 = srcMat.m20;
      this.m03 = srcMat.m03;
      this.m01 = srcMat.m01;
      this.m11 = srcMat.m11;
      this.m21 = srcMat.m21;
      this.m13 = srcMat.m13;
      this.m02 = srcMat.m02;
      this.m12 = srcMat.m12;
      this.m22 = srcMat.m22;
      this.m23 = srcMat.m23;
   }

   /**
    * Builds rotation and translation from t in one pass, reading the quaternion from t.coords (w,
    * x, yComponent, z) and the translation from t.transform. The quaternion is not normalized
    * first.
    */
   public void setFromTransform(ModelState t) {
      float ww = t.coords.w * t.coords.w;
      float wx = t.coords.w * t.coords.x;
      float wy = t.coords.w * t.coords.yComponent;
      float wz = t.coords.w * t.coords.z;
      float xx = t.coords.x * t.coords.x;
      float xy = t.coords.x * t.coords.yComponent;
      float xz = t.coords.x * t.coords.z;
      float yy = t.coords.yComponent * t.coords.yComponent;
      float yz = t.coords.yComponent * t.coords.z;
      float zz = t.coords.z * t.coords.z;
      // The diagonal uses ww + xx - yy - zz rather than 1 - 2(yy + zz); these agree only for a
      // unit quaternion. In general the result is the unit rotation scaled by the squared length,
      // so w = 2 with x = y = z = 0 gives a uniform scale of 4, where setFromQuaternion would give
      // the identity.
      this.m00 = xx + ww - zz - yy;
      this.m01 = xy + wz + xy + wz;
      this.m02 = xz - wy - wy + xz;
      this.m10 = xy - wz - wz + xy;
      this.m11 = yy + ww - xx - zz;
      this.m12 = yz + wx + yz + wx;
      this.m20 = xz + wy + xz + wy;
      this.m21 = yz - wx - wx + yz;
      this.m22 = zz + ww - yy - xx;
      // The translation is written as is, after the rotation, so it is not turned by it.
      this.m03 = t.transform.x;
      this.m13 = t.transform.y;
      this.m23 = t.transform.z;
   }

   // Inverts in place, assuming the rotation part is orthonormal.
   public void invertRigid() {
      // The old translation is saved before the transpose, because the new translation is built
      // from it and the transposed 3x3 part.
      float x = this.m03;
      float y = this.m13;
      float z = this.m23;
      float tmp = this.m10;
      this.m10 = this.m01;
      this.m01 = tmp;
      tmp = this.m20;
      this.m20 = this.m02;
      this.m02 = tmp;
      tmp = this.m21;
      this.m21 = this.m12;
      this.m12 = tmp;
      // The new translation is minus the old one run through the transposed part. Example: a 90
      // degree turn about z (m01 = 1, m10 = -1) with translation (5,0,0) sends (1,0,0) to (5,1,0);
      // after inversion m13 = -(5 * -1) = 5 and the other two are 0, so (5,1,0) maps back to
      // (1,0,0).
      this.m03 = -(x * this.m00 + y * this.m10 + z * this.m20);
      this.m13 = -(x * this.m01 + y * this.m11 + z * this.m21);
      this.m23 = -(x * this.m02 + y * this.m12 + z * this.m22);
   }

   /**
    * Same assignments as loadIdentity and setIdentityAlt: ones on the diagonal and zero in every
    * other field, translation included.
    */
   public void setIdentity() {
      this.m00 = this.m11 = this.m22 = 1.0F;
      this.m10 = this.m20 = this.m21 = 0.0F;
      this.m01 = this.m02 = this.m12 = 0.0F;
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   // Builds a look-at view matrix from an eye point, a target point and an up vector.
   public void setBasis(
      double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ, float in_up0, float in_up1, float in_up2
   ) {
      // The differences are taken in double before the cast to float, so large eye and target
      // coordinates that lie close together keep their separation.
      float forward0 = (float)(targetX - eyeX);
      float forward1 = (float)(targetY - eyeY);
      float forward2 = (float)(targetZ - eyeZ);
      // right = up x forward. If up is parallel to forward, or eye equals target, its length is
      // zero, the scale below becomes infinite, and 0 times infinity fills the basis with NaN.
      float right0 = in_up1 * forward2 - in_up2 * forward1;
      float right1 = in_up2 * forward0 - in_up0 * forward2;
      float right2 = in_up0 * forward1 - in_up1 * forward0;
      // Reciprocal lengths turn right and forward into unit vectors.
      float rightScale = (float)(1.0 / Math.sqrt(right0 * right0 + right1 * right1 + right2 * right2));
      float forwardScale = (float)(1.0 / Math.sqrt(forward0 * forward0 + forward1 * forward1 + forward2 * forward2));
      this.m00 = right0 * rightScale;
      this.m10 = right1 * rightScale;
      this.m20 = right2 * rightScale;
      this.m02 = forward0 * forwardScale;
      this.m12 = forward1 * forwardScale;
      this.m22 = forward2 * forwardScale;
      // The third axis is forward x right. Both are unit length and at right angles, so it is unit
      // length too and needs no scaling. Example: eye at the origin, target (0,0,5), up (0,1,0)
      // gives right (1,0,0), forward (0,0,1), this axis (0,1,0): the identity.
      this.m01 = this.m12 * this.m20 - this.m22 * this.m10;
      this.m11 = this.m22 * this.m00 - this.m02 * this.m20;
      this.m21 = this.m02 * this.m10 - this.m12 * this.m00;
      // Each translation entry is minus the eye projected on that axis, so the eye lands at the
      // origin and the target at (0, 0, distance). Example: eye (1,2,3) with the axes above gives
      // translation (-1,-2,-3).
      this.m03 = -(float)(eyeX * this.m00 + eyeY * this.m10 + eyeZ * this.m20);
      this.m13 = -(float)(eyeX * this.m01 + eyeY * this.m11 + eyeZ * this.m21);
      this.m23 = -(float)(eyeX * this.m02 + eyeY * this.m12 + eyeZ * this.m22);
   }

   // A first argument of 0 builds the unrotated form without the trig tables.
   public void setRotationByIndex(
      int mipmapLevel,
      int mipmapScale,
      int shift,
      float renderOffsetX,
      float renderOffsetY,
      float renderOffsetZ
   ) {
      if (mipmapLevel != 0) {
         // The mask keeps the index in 0..16383, so larger and negative values wrap: 16384 reads
         // index 0 and -1 reads 16383. A nonzero value that wraps to 0 still takes this branch.
         float sin = TrigTables.sinTable[mipmapLevel & 16383];
         float cos = TrigTables.cosTable[mipmapLevel & 16383];
         this.m22 = 1.0F;
         this.m21 = this.m20 = this.m12 = this.m02 = 0.0F;
         // Input x is scaled by 2 * mipmapScale and input y by 2 * shift, turned by the table
         // angle. Only x and y mix; z passes through with m22 = 1.
         this.m00 = (float)mipmapScale * 2.0F * sin;
         this.m11 = (float)shift * 2.0F * sin;
         this.m01 = (float)mipmapScale * 2.0F * cos;
         this.m10 = (float)shift * -2.0F * cos;
         // Each expression reduces to offset + mipmapScale * (cos - sin) and offset - shift * (cos
         // + sin). With sin = 1 and cos = 0 every field matches the else branch below.
         this.m03 = renderOffsetX + (float)(2 * mipmapScale) * (0.5F * cos - 0.5F * sin);
         this.m13 = renderOffsetY + (float)(2 * shift) * (-0.5F * cos - 0.5F * sin);
         this.m23 = renderOffsetZ;
      } else {
         this.m21 = this.m20 = this.m12 = this.m10 = this.m02 = this.m01 = 0.0F;
         // The unit square goes to a 2*mipmapScale by 2*shift rectangle centred on the offset.
         // Example: mipmapScale 4, shift 3, offset (10,20,0) sends (0,0,z) to (6,17,z) and (1,1,z)
         // to (14,23,z).
         this.m00 = (float)(2 * mipmapScale);
         this.m11 = (float)(2 * shift);
         this.m22 = 1.0F;
         this.m03 = renderOffsetX - (float)mipmapScale;
         this.m13 = renderOffsetY - (float)shift;
         this.m23 = renderOffsetZ;
      }
   }

   /**
    * The arguments come in row order: each group of three fills mi0, mi1, mi2, the coefficients
    * input axis i adds to outputs x, y and z. The translation is cleared to zero.
    */
   public void setColumns(
      float col1Row1,
      float col2Row1,
      float col3Row1,
      float col1Row2,
      float col2Row2,
      float col3Row2,
      float col1Row3,
      float col2Row3,
      float col3Row3
   ) {
      this.m00 = col1Row1;
      this.m10 = col1Row2;
      this.m20 = col1Row3;
      this.m03 = 0.0F;
      this.m01 = col2Row1;
      this.m11 = col2Row2;
      this.m21 = col2Row3;
      this.m13 = 0.0F;
      this.m02 = col3Row1;
      this.m12 = col3Row2;
      this.m22 = col3Row3;
      this.m23 = 0.0F;
   }

   /**
    * Builds the rigid inverse of in_matrix into this object, using the transpose of its 3x3 part
    * as the inverse rotation.
    */
   public void setInverseOf(Matrix42 in_matrix) {
      // When both are the same object, writing this.m10 from in_matrix.m01 would overwrite an
      // entry still to be read, so the swapping in-place version runs instead.
      if (in_matrix == this) {
         this.invertRigid();
      } else {
         this.m00 = in_matrix.m00;
         this.m10 = in_matrix.m01;
         this.m20 = in_matrix.m02;
         this.m01 = in_matrix.m10;
         this.m11 = in_matrix.m11;
         this.m21 = in_matrix.m12;
         this.m02 = in_matrix.m20;
         this.m12 = in_matrix.m21;
         this.m22 = in_matrix.m22;
         // The translation lines read the transposed entries already written into this object, so
         // they must stay after the nine assignments above.
         this.m03 = -(in_matrix.m03 * this.m00 + in_matrix.m13 * this.m10 + in_matrix.m23 * this.m20);
         this.m13 = -(in_matrix.m03 * this.m01 + in_matrix.m13 * this.m11 + in_matrix.m23 * this.m21);
         this.m23 = -(in_matrix.m03 * this.m02 + in_matrix.m13 * this.m12 + in_matrix.m23 * this.m22);
      }
   }

   /**
    * Same body as invertRigid: save the translation, swap the three off-diagonal pairs, then
    * rebuild the translation from the transposed part.
    */
   public void invertRigidInPlace() {
      float x = this.m03;
      float y = this.m13;
      float z = this.m23;
      float tmp = this.m10;
      this.m10 = this.m01;
      this.m01 = tmp;
      tmp = this.m20;
      this.m20 = this.m02;
      this.m02 = tmp;
      tmp = this.m21;
      this.m21 = this.m12;
      this.m12 = tmp;
      this.m03 = -(x * this.m00 + y * this.m10 + z * this.m20);
      this.m13 = -(x * this.m01 + y * this.m11 + z * this.m21);
      this.m23 = -(x * this.m02 + y * this.m12 + z * this.m22);
   }

   /**
    * Overwrites all twelve fields with a rotation of angle radians about the axis, with
    * translation zero. The local s holds the cosine and c the sine. The axis must be unit length;
    * otherwise the result is not a pure rotation.
    */
   public void setAxisAngle(float axis0, float axis1, float axis2, float angle) {
      float s = (float)Math.cos((double)angle);
      float c = (float)Math.sin((double)angle);
      // The entries are the usual axis-angle terms, stored transposed to suit row vectors.
      // Example: axis (0,0,1) and angle pi/2 give m00 = 0, m01 = 1, m10 = -1, so (1,0,0) maps to
      // (0,1,0), a counter-clockwise turn.
      this.m00 = s + axis0 * axis0 * (1.0F - s);
      this.m01 = axis2 * c + axis1 * axis0 * (1.0F - s);
      this.m02 = -axis1 * c + axis2 * axis0 * (1.0F - s);
      this.m10 = -axis2 * c + axis0 * axis1 * (1.0F - s);
      this.m11 = s + axis1 * axis1 * (1.0F - s);
      this.m12 = axis0 * c + axis2 * axis1 * (1.0F - s);
      this.m20 = axis1 * c + axis0 * axis2 * (1.0F - s);
      this.m21 = -axis0 * c + axis1 * axis2 * (1.0F - s);
      this.m22 = s + axis2 * axis2 * (1.0F - s);
      this.m23 = 0.0F;
      this.m13 = 0.0F;
      this.m03 = 0.0F;
   }

   /**
    * Writes the 3x3 part row by row (m00, m01, m02, then m1x, then m2x) into the first nine
    * entries. The array must hold at least nine, and the same array is returned so the call can be
    * chained.
    */
   public float[] getRotation(float[] rotation) {
      rotation[0] = this.m00;
      rotation[1] = this.m01;
      rotation[2] = this.m02;
      rotation[3] = this.m10;
      rotation[4] = this.m11;
      rotation[5] = this.m12;
      rotation[6] = this.m20;
      rotation[7] = this.m21;
      rotation[8] = this.m22;
      return rotation;
   }

   /**
    * Overwrites the 3x3 part with the rotation of the quaternion (x, y, z, w) and zeroes the
    * translation. The diagonal uses the 1 - 2(...) form, so only a unit quaternion gives a pure
    * rotation.
    */
   void setFromQuaternion(float x, float y, float z, float w) {
      float xx = x * x;
      float xy = x * y;
      float xz = x * z;
      float xw = x * w;
      float yy = y * y;
      float yz = y * z;
      float yw = y * w;
      float zz = z * z;
      float zw = z * w;
      // Example: (0, 0, 0.7071, 0.7071) gives zz = zw = 0.5, so m00 = 0, m01 = 1, m10 = -1 and m22
      // = 1, the same 90 degree turn about z as setAxisAngle with axis (0,0,1).
      this.m00 = 1.0F - 2.0F * (yy + zz);
      this.m10 = 2.0F * (xy - zw);
      this.m20 = 2.0F * (xz + yw);
      this.m01 = 2.0F * (xy + zw);
      this.m11 = 1.0F - 2.0F * (xx + zz);
      this.m21 = 2.0F * (yz - xw);
      this.m02 = 2.0F * (xz - yw);
      this.m12 = 2.0F * (yz + xw);
      this.m22 = 1.0F - 2.0F * (xx + yy);
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   /**
    * Appends a rotation of angle radians about a unit axis after the current transform. The 3x3
    * part and the translation are both multiplied by the rotation, so the translation is turned
    * about the origin as well.
    */
   public void rotateAxisAngle(float axis0, float axis1, float axis2, float angle) {
      float s = (float)Math.cos((double)angle);
      float c = (float)Math.sin((double)angle);
      float r00 = s + axis0 * axis0 * (1.0F - s);
      float r01 = axis2 * c + axis1 * axis0 * (1.0F - s);
      float r02 = -axis1 * c + axis2 * axis0 * (1.0F - s);
      float r10 = -axis2 * c + axis0 * axis1 * (1.0F - s);
      float r11 = s + axis1 * axis1 * (1.0F - s);
      float r12 = axis0 * c + axis2 * axis1 * (1.0F - s);
      float r20 = axis1 * c + axis0 * axis2 * (1.0F - s);
      float r21 = -axis0 * c + axis1 * axis2 * (1.0F - s);
      float r22 = s + axis2 * axis2 * (1.0F - s);
      // Only the first two entries of each row are cached. The third (m02, m12, m22, m23) is read
      // in place, because it is overwritten only by the last line of its row after the other two
      // have used it.
      float m00_new = this.m00;
      float m01_new = this.m01;
      float m10_new = this.m10;
      float m11_new = this.m11;
      float m20_new = this.m20;
      float m21_new = this.m21;
      float m03_new = this.m03;
      float m13_new = this.m13;
      this.m00 = m00_new * r00 + m01_new * r10 + this.m02 * r20;
      this.m01 = m00_new * r01 + m01_new * r11 + this.m02 * r21;
      this.m02 = m00_new * r02 + m01_new * r12 + this.m02 * r22;
      this.m10 = m10_new * r00 + m11_new * r10 + this.m12 * r20;
      this.m11 = m10_new * r01 + m11_new * r11 + this.m12 * r21;
      this.m12 = m10_new * r02 + m11_new * r12 + this.m12 * r22;
      this.m20 = m20_new * r00 + m21_new * r10 + this.m22 * r20;
      this.m21 = m20_new * r01 + m21_new * r11 + this.m22 * r21;
      this.m22 = m20_new * r02 + m21_new * r12 + this.m22 * r22;
      // No translation term is added here, since the rotation has none. Example: translation
      // (1,0,0) turned 90 degrees about z becomes (0,1,0).
      this.m03 = m03_new * r00 + m13_new * r10 + this.m23 * r20;
      this.m13 = m03_new * r01 + m13_new * r11 + this.m23 * r21;
      this.m23 = m03_new * r02 + m13_new * r12 + this.m23 * r22;
   }

   /**
    * Overwrites every field: the diagonal gets the three factors and all other entries,
    * translation included, become zero.
    */
   public void setScale(float x, float y, float z) {
      this.m00 = x;
      this.m11 = y;
      this.m22 = z;
      this.m23 = this.m21 = this.m20 = this.m12 = this.m13 = this.m10 = this.m03 = this.m01 = this.m02 = 0.0F;
   }

   /**
    * Same look-at construction as setBasis: the unit right vector fills column 0, a derived up
    * vector column 1, unit forward column 2, and the eye is moved to the origin.
    */
   public void setBasisFromPoints(
      double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ, float in_up0, float in_up1, float in_up2
   ) {
      float forward0 = (float)(targetX - eyeX);
      float forward1 = (float)(targetY - eyeY);
      float forward2 = (float)(targetZ - eyeZ);
      float right0 = in_up1 * forward2 - in_up2 * forward1;
      float right1 = in_up2 * forward0 - in_up0 * forward2;
      float right2 = in_up0 * forward1 - in_up1 * forward0;
      float rightScale = (float)(1.0 / Math.sqrt(right0 * right0 + right1 * right1 + right2 * right2));
      float forwardScale = (float)(1.0 / Math.sqrt(forward0 * forward0 + forward1 * forward1 + forward2 * forward2));
      this.m00 = right0 * rightScale;
      this.m10 = right1 * rightScale;
      this.m20 = right2 * rightScale;
      this.m02 = forward0 * forwardScale;
      this.m12 = forward1 * forwardScale;
      this.m22 = forward2 * forwardScale;
      this.m01 = this.m12 * this.m20 - this.m22 * this.m10;
      this.m11 = this.m22 * this.m00 - this.m02 * this.m20;
      this.m21 = this.m02 * this.m10 - this.m12 * this.m00;
      this.m03 = -(float)(eyeX * this.m00 + eyeY * this.m10 + eyeZ * this.m20);
      this.m13 = -(float)(eyeX * this.m01 + eyeY * this.m11 + eyeZ * this.m21);
      this.m23 = -(float)(eyeX * this.m02 + eyeY * this.m12 + eyeZ * this.m22);
   }

   /**
    * Despite the parameter names, the three values become the translation over an identity 3x3
    * part. m13 and m23 are zeroed first and then set; the later assignment wins.
    */
   public void setScaleTranslate(float scaleX, float scaleY, float scaleZ) {
      this.m00 = this.m11 = this.m22 = 1.0F;
      this.m23 = this.m21 = this.m20 = this.m13 = this.m12 = this.m10 = this.m01 = this.m02 = 0.0F;
      this.m03 = scaleX;
      this.m13 = scaleY;
      this.m23 = scaleZ;
   }

   /**
    * Forwards the vector's x, y and z to translate, so the offset is added after the current
    * transform.
    */
   public void translateBy(Vector3 vector) {
      this.translate(vector.x, vector.y, vector.z);
   }

   /**
    * Adds straight to the translation entries, which moves the result after the 3x3 part has been
    * applied. Example: translation (1,2,3) plus (1,0,0) gives (2,2,3).
    */
   public void translate(float in_x, float in_y, float in_z) {
      this.m03 += in_x;
      this.m13 += in_y;
      this.m23 += in_z;
   }

   /**
    * Composes so that the result applies this transform first and then matrix. The locals keep
    * every old value, because each new entry reads a whole row of the old ones.
    */
   public void multiplyBy(Matrix42 matrix) {
      float m00 = this.m00;
      float m01 = this.m01;
      float m02 = this.m02;
      float m10 = this.m10;
      float m11 = this.m11;
      float m12 = this.m12;
      float m20 = this.m20;
      float m21 = this.m21;
      float m22 = this.m22;
      float m03 = this.m03;
      float m13 = this.m13;
      float m23 = this.m23;
      this.m00 = m00 * matrix.m00 + m01 * matrix.m10 + m02 * matrix.m20;
      this.m01 = m00 * matrix.m01 + m01 * matrix.m11 + m02 * matrix.m21;
      this.m02 = m00 * matrix.m02 + m01 * matrix.m12 + m02 * matrix.m22;
      this.m10 = m10 * matrix.m00 + m11 * matrix.m10 + m12 * matrix.m20;
      this.m11 = m10 * matrix.m01 + m11 * matrix.m11 + m12 * matrix.m21;
      this.m12 = m10 * matrix.m02 + m11 * matrix.m12 + m12 * matrix.m22;
      this.m20 = m20 * matrix.m00 + m21 * matrix.m10 + m22 * matrix.m20;
      this.m21 = m20 * matrix.m01 + m21 * matrix.m11 + m22 * matrix.m21;
      this.m22 = m20 * matrix.m02 + m21 * matrix.m12 + m22 * matrix.m22;
      // The old translation is run through matrix's 3x3 part and then matrix's translation is
      // added. Example: translation (1,0,0) followed by a uniform scale of 2 gives m00 = 2 and m03
      // = 2, so the origin maps to (2,0,0).
      this.m03 = m03 * matrix.m00 + m13 * matrix.m10 + m23 * matrix.m20 + matrix.m03;
      this.m13 = m03 * matrix.m01 + m13 * matrix.m11 + m23 * matrix.m21 + matrix.m13;
      this.m23 = m03 * matrix.m02 + m13 * matrix.m12 + m23 * matrix.m22 + matrix.m23;
   }

   /**
    * Sets this to the composition that applies m1 then m2, with the same formulas as multiplyBy.
    */
   public void setProduct(Matrix42 m1, Matrix42 m2) {
      // This object must differ from m1 and m2. Its fields are written while theirs are still
      // being read, so passing it as either argument feeds new values into later entries.
      this.m00 = m1.m00 * m2.m00 + m1.m01 * m2.m10 + m1.m02 * m2.m20;
      this.m01 = m1.m00 * m2.m01 + m1.m01 * m2.m11 + m1.m02 * m2.m21;
      this.m02 = m1.m00 * m2.m02 + m1.m01 * m2.m12 + m1.m02 * m2.m22;
      this.m10 = m1.m10 * m2.m00 + m1.m11 * m2.m10 + m1.m12 * m2.m20;
      this.m11 = m1.m10 * m2.m01 + m1.m11 * m2.m11 + m1.m12 * m2.m21;
      this.m12 = m1.m10 * m2.m02 + m1.m11 * m2.m12 + m1.m12 * m2.m22;
      this.m20 = m1.m20 * m2.m00 + m1.m21 * m2.m10 + m1.m22 * m2.m20;
      this.m21 = m1.m20 * m2.m01 + m1.m21 * m2.m11 + m1.m22 * m2.m21;
      this.m22 = m1.m20 * m2.m02 + m1.m21 * m2.m12 + m1.m22 * m2.m22;
      this.m03 = m1.m03 * m2.m00 + m1.m13 * m2.m10 + m1.m23 * m2.m20 + m2.m03;
      this.m13 = m1.m03 * m2.m01 + m1.m13 * m2.m11 + m1.m23 * m2.m21 + m2.m13;
      this.m23 = m1.m03 * m2.m02 + m1.m13 * m2.m12 + m1.m23 * m2.m22 + m2.m23;
   }

   /**
    * Applies the full transform to (x, y, z) and writes the result into the first three entries of
    * out. Example: after setScaleTranslate(1,2,3), the point (1,1,1) becomes (2,3,4).
    */
   public void transformPoint(float x, float y, float z, float[] out) {
      out[0] = x * this.m00 + y * this.m10 + z * this.m20 + this.m03;
      out[1] = x * this.m01 + y * this.m11 + z * this.m21 + this.m13;
      out[2] = x * this.m02 + y * this.m12 + z * this.m22 + this.m23;
   }

   /**
    * Lists the matrix one output axis at a time: the x, y and z coefficients and then the
    * translation, with groups separated by " - ". The identity prints as 1.0,0.0,0.0,0.0 -
    * 0.0,1.0,0.0,0.0 - 0.0,0.0,1.0,0.0.
    */
   public String describe() {
      return this.m00
         + ","
         + this.m10
         + ","
         + this.m20
         + ","
         + this.m03
         + " - "
         + this.m01
         + ","
         + this.m11
         + ","
         + this.m21
         + ","
         + this.m13
         + " - "
         + this.m02
         + ","
         + this.m12
         + ","
         + this.m22
         + ","
         + this.m23;
   }

   /**
    * Multiplies by the transpose of the 3x3 part and ignores the translation. This undoes the turn
    * of transformDirection only while the part is orthonormal. The coordinates are copied first
    * because all three outputs read all three inputs.
    */
   public void inverseRotateVector(float[] vector) {
      float x = vector[0];
      float y = vector[1];
      float z = vector[2];
      vector[0] = x * this.m00 + y * this.m01 + z * this.m02;
      vector[1] = x * this.m10 + y * this.m11 + z * this.m12;
      vector[2] = x * this.m20 + y * this.m21 + z * this.m22;
   }

   /**
    * Copies m03, m13 and m23 into the first three entries and returns the same array.
    */
   public float[] getTranslation(float[] translation) {
      translation[0] = this.m03;
      translation[1] = this.m13;
      translation[2] = this.m23;
      return translation;
   }

   /**
    * Same look-at construction as setBasis, including NaN results when up is parallel to forward
    * or eye equals target.
    */
   public void lookAt(
      double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ, float in_up0, float in_up1, float in_up2
   ) {
      float forward0 = (float)(targetX - eyeX);
      float forward1 = (float)(targetY - eyeY);
      float forward2 = (float)(targetZ - eyeZ);
      float right0 = in_up1 * forward2 - in_up2 * forward1;
      float right1 = in_up2 * forward0 - in_up0 * forward2;
      float right2 = in_up0 * forward1 - in_up1 * forward0;
      float rightScale = (float)(1.0 / Math.sqrt(right0 * right0 + right1 * right1 + right2 * right2));
      float forwardScale = (float)(1.0 / Math.sqrt(forward0 * forward0 + forward1 * forward1 + forward2 * forward2));
      this.m00 = right0 * rightScale;
      this.m10 = right1 * rightScale;
      this.m20 = right2 * rightScale;
      this.m02 = forward0 * forwardScale;
      this.m12 = forward1 * forwardScale;
      this.m22 = forward2 * forwardScale;
      this.m01 = this.m12 * this.m20 - this.m22 * this.m10;
      this.m11 = this.m22 * this.m00 - this.m02 * this.m20;
      this.m21 = this.m02 * this.m10 - this.m12 * this.m00;
      this.m03 = -(float)(eyeX * this.m00 + eyeY * this.m10 + eyeZ * this.m20);
      this.m13 = -(float)(eyeX * this.m01 + eyeY * this.m11 + eyeZ * this.m21);
      this.m23 = -(float)(eyeX * this.m02 + eyeY * this.m12 + eyeZ * this.m22);
   }

   // Moves the point into this matrix's local space and truncates each coordinate to a whole number.
   public void toLocalInt(float[] vector) {
      float x = vector[0] - this.m03;
      float y = vector[1] - this.m13;
      float z = vector[2] - this.m23;
      // The int cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2; the whole
      // numbers are stored back as floats. Example: with the 90 degree z turn and translation
      // (5,0,0), the point (5,1,0) comes back as (1,0,0).
      vector[0] = (int)(x * this.m00 + y * this.m01 + z * this.m02);
      vector[1] = (int)(x * this.m10 + y * this.m11 + z * this.m12);
      vector[2] = (int)(x * this.m20 + y * this.m21 + z * this.m22);
   }

   /**
    * Copies all twelve values from in_other; copying from this object leaves it unchanged.
    */
   public void copyFrom(Matrix42 in_other) {
      this.m00 = in_other.m00;
      this.m10 = in_other.m10;
      this.m20 = in_other.m20;
      this.m03 = in_other.m03;
      this.m01 = in_other.m01;
      this.m11 = in_other.m11;
      this.m21 = in_other.m21;
      this.m13 = in_other.m13;
      this.m02 = in_other.m02;
      this.m12 = in_other.m12;
      this.m22 = in_other.m22;
      this.m23 = in_other.m23;
   }

   /**
    * Produces the same text as describe and toString.
    */
   public String describeValues() {
      return this.m00
         + ","
         + this.m10
         + ","
         + this.m20
         + ","
         + this.m03
         + " - "
         + this.m01
         + ","
         + this.m11
         + ","
         + this.m21
         + ","
         + this.m13
         + " - "
         + this.m02
         + ","
         + this.m12
         + ","
         + this.m22
         + ","
         + this.m23;
   }

   /**
    * Same as setScale: factors on the diagonal, zero everywhere else.
    */
   public void setScaleFrom(float in_x, float in_y, float in_z) {
      this.m00 = in_x;
      this.m11 = in_y;
      this.m22 = in_z;
      this.m23 = this.m21 = this.m20 = this.m12 = this.m13 = this.m10 = this.m03 = this.m01 = this.m02 = 0.0F;
   }

   /**
    * Resets to the identity; the no-argument constructor calls it, so a new matrix starts here.
    */
   public void loadIdentity() {
      this.m00 = this.m11 = this.m22 = 1.0F;
      this.m10 = this.m20 = this.m21 = 0.0F;
      this.m01 = this.m02 = this.m12 = 0.0F;
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   /**
    * Reads the quaternion from q's x, yComponent, z and w and hands it to setFromQuaternion, so
    * the translation is zeroed.
    */
   public void setFromQuat(Mesh q) {
      this.setFromQuaternion(q.x, q.yComponent, q.z, q.w);
   }

   /**
    * Like the array form of toLocalInt, but reads the point from the arguments and writes into
    * out. The subtraction reuses the parameters, so the caller's values are untouched.
    */
   public void toLocalInt(float x, float y, float z, float[] out) {
      x -= this.m03;
      y -= this.m13;
      z -= this.m23;
      out[0] = (int)(x * this.m00 + y * this.m01 + z * this.m02);
      out[1] = (int)(x * this.m10 + y * this.m11 + z * this.m12);
      out[2] = (int)(x * this.m20 + y * this.m21 + z * this.m22);
   }

   /**
    * Same per-axis scaling as setScaleInternal, written with compound assignment, so the scale is
    * applied after the current transform.
    */
   public void scaleColumns(float x, float y, float z) {
      this.m00 *= x;
      this.m10 *= x;
      this.m20 *= x;
      this.m03 *= x;
      this.m01 *= y;
      this.m11 *= y;
      this.m21 *= y;
      this.m13 *= y;
      this.m02 *= z;
      this.m12 *= z;
      this.m22 *= z;
      this.m23 *= z;
   }

   /**
    * Copies all twelve values from m, the same as set.
    */
   public void assign(Matrix42 m) {
      this.m00 = m.m00;
      this.m10 = m.m10;
      this.m20 = m.m20;
      this.m03 = m.m03;
      this.m01 = m.m01;
      this.m11 = m.m11;
      this.m21 = m.m21;
      this.m13 = m.m13;
      this.m02 = m.m02;
      this.m12 = m.m12;
      this.m22 = m.m22;
      this.m23 = m.m23;
   }

   /**
    * Copies all twelve values from in_src, the same as set.
    */
   public void assignFrom(Matrix42 in_src) {
      this.m00 = in_src.m00;
      this.m10 = in_src.m10;
      this.m20 = in_src.m20;
      this.m03 = in_src.m03;
      this.m01 = in_src.m01;
      this.m11 = in_src.m11;
      this.m21 = in_src.m21;
      this.m13 = in_src.m13;
      this.m02 = in_src.m02;
      this.m12 = in_src.m12;
      this.m22 = in_src.m22;
      this.m23 = in_src.m23;
   }

   /**
    * Builds the transform from in_transform in two steps: rotation from coords, then translation.
    */
   public void setTransform(ModelState in_transform) {
      // The rotation must come first, because setFromQuaternion zeroes the translation that
      // translateBy then adds. Unlike setFromTransform, the diagonal uses the 1 - 2(...) form, so
      // a non-unit quaternion gives different results from that method.
      this.setFromQuaternionRotation(in_transform.coords);
      this.translateBy(in_transform.transform);
   }

   /**
    * Same as setColumns: the arguments fill the 3x3 part row by row and the translation becomes
    * zero.
    */
   public void setColumnsMajor(
      float col1Row1,
      float col2Row1,
      float col3Row1,
      float col1Row2,
      float col2Row2,
      float col3Row2,
      float col1Row3,
      float col2Row3,
      float col3Row3
   ) {
      this.m00 = col1Row1;
      this.m10 = col1Row2;
      this.m20 = col1Row3;
      this.m03 = 0.0F;
      this.m01 = col2Row1;
      this.m11 = col2Row2;
      this.m21 = col2Row3;
      this.m13 = 0.0F;
      this.m02 = col3Row1;
      this.m12 = col3Row2;
      this.m22 = col3Row3;
      this.m23 = 0.0F;
   }

   /**
    * Reads x, yComponent, z and w from q into setFromQuaternion, which overwrites the 3x3 part and
    * zeroes the translation.
    */
   public void setFromQuaternionRotation(Mesh q) {
      this.setFromQuaternion(q.x, q.yComponent, q.z, q.w);
   }

   /**
    * Same computation as setFromTransform: quaternion terms in homogeneous form, so a non-unit
    * quaternion also scales, and the translation is copied as is.
    */
   public void setFromTransformFull(ModelState t) {
      float ww = t.coords.w * t.coords.w;
      float wx = t.coords.w * t.coords.x;
      float wy = t.coords.w * t.coords.yComponent;
      float wz = t.coords.w * t.coords.z;
      float xx = t.coords.x * t.coords.x;
      float xy = t.coords.x * t.coords.yComponent;
      float xz = t.coords.x * t.coords.z;
      float yy = t.coords.yComponent * t.coords.yComponent;
      float yz = t.coords.yComponent * t.coords.z;
      float zz = t.coords.z * t.coords.z;
      this.m00 = xx + ww - zz - yy;
      this.m01 = xy + wz + xy + wz;
      this.m02 = xz - wy - wy + xz;
      this.m10 = xy - wz - wz + xy;
      this.m11 = yy + ww - xx - zz;
      this.m12 = yz + wx + yz + wx;
      this.m20 = xz + wy + xz + wy;
      this.m21 = yz - wx - wx + yz;
      this.m22 = zz + ww - yy - xx;
      this.m03 = t.transform.x;
      this.m13 = t.transform.y;
      this.m23 = t.transform.z;
   }

   /**
    * Same two steps as setTransform, in the same required order: rotation, which clears the
    * translation, then translateBy.
    */
   public void setTransformCopy(ModelState transform) {
      this.setFromQuaternionRotation(transform.coords);
      this.translateBy(transform.transform);
   }

   /**
    * Same as setScale: diagonal set from the arguments, every other field zero.
    */
   public void setScaleOnly(float x, float y, float z) {
      this.m00 = x;
      this.m11 = y;
      this.m22 = z;
      this.m23 = this.m21 = this.m20 = this.m12 = this.m13 = this.m10 = this.m03 = this.m01 = this.m02 = 0.0F;
   }

   /**
    * Same body as setFromQuaternion: unit-quaternion formulas with the translation zeroed.
    */
   void setRotationFromQuat(float x, float y, float z, float w) {
      float xx = x * x;
      float xy = x * y;
      float xz = x * z;
      float xw = x * w;
      float yy = y * y;
      float yz = y * z;
      float yw = y * w;
      float zz = z * z;
      float zw = z * w;
      this.m00 = 1.0F - 2.0F * (yy + zz);
      this.m10 = 2.0F * (xy - zw);
      this.m20 = 2.0F * (xz + yw);
      this.m01 = 2.0F * (xy + zw);
      this.m11 = 1.0F - 2.0F * (xx + zz);
      this.m21 = 2.0F * (yz - xw);
      this.m02 = 2.0F * (xz - yw);
      this.m12 = 2.0F * (yz + xw);
      this.m22 = 1.0F - 2.0F * (xx + yy);
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   /**
    * Same as the argument form of toLocalInt: subtract the translation, apply the transposed part,
    * truncate each result toward zero.
    */
   public void toLocalIntAlt(float x, float y, float z, float[] out) {
      x -= this.m03;
      y -= this.m13;
      z -= this.m23;
      out[0] = (int)(x * this.m00 + y * this.m01 + z * this.m02);
      out[1] = (int)(x * this.m10 + y * this.m11 + z * this.m12);
      out[2] = (int)(x * this.m20 + y * this.m21 + z * this.m22);
   }

   /**
    * Same look-at construction as setBasis, with the eye moved to the origin and forward placed on
    * output z.
    */
   public void setTransformPair(
      double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ, float in_up0, float in_up1, float in_up2
   ) {
      float forward0 = (float)(targetX - eyeX);
      float forward1 = (float)(targetY - eyeY);
      float forward2 = (float)(targetZ - eyeZ);
      float right0 = in_up1 * forward2 - in_up2 * forward1;
      float right1 = in_up2 * forward0 - in_up0 * forward2;
      float right2 = in_up0 * forward1 - in_up1 * forward0;
      float rightScale = (float)(1.0 / Math.sqrt(right0 * right0 + right1 * right1 + right2 * right2));
      float forwardScale = (float)(1.0 / Math.sqrt(forward0 * forward0 + forward1 * forward1 + forward2 * forward2));
      this.m00 = right0 * rightScale;
      this.m10 = right1 * rightScale;
      this.m20 = right2 * rightScale;
      this.m02 = forward0 * forwardScale;
      this.m12 = forward1 * forwardScale;
      this.m22 = forward2 * forwardScale;
      this.m01 = this.m12 * this.m20 - this.m22 * this.m10;
      this.m11 = this.m22 * this.m00 - this.m02 * this.m20;
      this.m21 = this.m02 * this.m10 - this.m12 * this.m00;
      this.m03 = -(float)(eyeX * this.m00 + eyeY * this.m10 + eyeZ * this.m20);
      this.m13 = -(float)(eyeX * this.m01 + eyeY * this.m11 + eyeZ * this.m21);
      this.m23 = -(float)(eyeX * this.m02 + eyeY * this.m12 + eyeZ * this.m22);
   }

   /**
    * Same as setScaleInternal: each output axis and its translation entry are multiplied by the
    * matching factor.
    */
   public void scale(float x, float y, float z) {
      this.m00 = this.m00 * x;
      this.m10 = this.m10 * x;
      this.m20 = this.m20 * x;
      this.m03 = this.m03 * x;
      this.m01 = this.m01 * y;
      this.m11 = this.m11 * y;
      this.m21 = this.m21 * y;
      this.m13 = this.m13 * y;
      this.m02 = this.m02 * z;
      this.m12 = this.m12 * z;
      this.m22 = this.m22 * z;
      this.m23 = this.m23 * z;
   }

   /**
    * Same as setRotationByIndex: a first argument of 0 gives the unrotated rectangle form, and any
    * other value reads sin and cos at its masked index.
    */
   public void setRotationByIndexTiled(
      int mipmapLevel,
      int mipmapScale,
      int shift,
      float renderOffsetX,
      float renderOffsetY,
      float renderOffsetZ
   ) {
      if (mipmapLevel != 0) {
         float sin = TrigTables.sinTable[mipmapLevel & 16383];
         float cos = TrigTables.cosTable[mipmapLevel & 16383];
         this.m22 = 1.0F;
         this.m21 = this.m20 = this.m12 = this.m02 = 0.0F;
         this.m00 = (float)mipmapScale * 2.0F * sin;
         this.m11 = (float)shift * 2.0F * sin;
         this.m01 = (float)mipmapScale * 2.0F * cos;
         this.m10 = (float)shift * -2.0F * cos;
         this.m03 = renderOffsetX + (float)(2 * mipmapScale) * (0.5F * cos - 0.5F * sin);
         this.m13 = renderOffsetY + (float)(2 * shift) * (-0.5F * cos - 0.5F * sin);
         this.m23 = renderOffsetZ;
      } else {
         this.m21 = this.m20 = this.m12 = this.m10 = this.m02 = this.m01 = 0.0F;
         this.m00 = (float)(2 * mipmapScale);
         this.m11 = (float)(2 * shift);
         this.m22 = 1.0F;
         this.m03 = renderOffsetX - (float)mipmapScale;
         this.m13 = renderOffsetY - (float)shift;
         this.m23 = renderOffsetZ;
      }
   }

   /**
    * Same as setRotationByIndex. The int products 2 * mipmapScale and 2 * shift are formed before
    * the float conversion.
    */
   public void setRotationByIndexSpan(
      int mipmapLevel,
      int mipmapScale,
      int shift,
      float renderOffsetX,
      float renderOffsetY,
      float renderOffsetZ
   ) {
      if (mipmapLevel != 0) {
         float sin = TrigTables.sinTable[mipmapLevel & 16383];
         float cos = TrigTables.cosTable[mipmapLevel & 16383];
         this.m22 = 1.0F;
         this.m21 = this.m20 = this.m12 = this.m02 = 0.0F;
         this.m00 = (float)mipmapScale * 2.0F * sin;
         this.m11 = (float)shift * 2.0F * sin;
         this.m01 = (float)mipmapScale * 2.0F * cos;
         this.m10 = (float)shift * -2.0F * cos;
         this.m03 = renderOffsetX + (float)(2 * mipmapScale) * (0.5F * cos - 0.5F * sin);
         this.m13 = renderOffsetY + (float)(2 * shift) * (-0.5F * cos - 0.5F * sin);
         this.m23 = renderOffsetZ;
      } else {
         this.m21 = this.m20 = this.m12 = this.m10 = this.m02 = this.m01 = 0.0F;
         this.m00 = (float)(2 * mipmapScale);
         this.m11 = (float)(2 * shift);
         this.m22 = 1.0F;
         this.m03 = renderOffsetX - (float)mipmapScale;
         this.m13 = renderOffsetY - (float)shift;
         this.m23 = renderOffsetZ;
      }
   }

   /**
    * Same as setRotationByIndex: output z is always input z plus renderOffsetZ, in either branch.
    */
   public void setRotationByIndexOffset(
      int mipmapLevel,
      int mipmapScale,
      int shift,
      float renderOffsetX,
      float renderOffsetY,
      float renderOffsetZ
   ) {
      if (mipmapLevel != 0) {
         float sin = TrigTables.sinTable[mipmapLevel & 16383];
         float cos = TrigTables.cosTable[mipmapLevel & 16383];
         this.m22 = 1.0F;
         this.m21 = this.m20 = this.m12 = this.m02 = 0.0F;
         this.m00 = (float)mipmapScale * 2.0F * sin;
         this.m11 = (float)shift * 2.0F * sin;
         this.m01 = (float)mipmapScale * 2.0F * cos;
         this.m10 = (float)shift * -2.0F * cos;
         this.m03 = renderOffsetX + (float)(2 * mipmapScale) * (0.5F * cos - 0.5F * sin);
         this.m13 = renderOffsetY + (float)(2 * shift) * (-0.5F * cos - 0.5F * sin);
         this.m23 = renderOffsetZ;
      } else {
         this.m21 = this.m20 = this.m12 = this.m10 = this.m02 = this.m01 = 0.0F;
         this.m00 = (float)(2 * mipmapScale);
         this.m11 = (float)(2 * shift);
         this.m22 = 1.0F;
         this.m03 = renderOffsetX - (float)mipmapScale;
         this.m13 = renderOffsetY - (float)shift;
         this.m23 = renderOffsetZ;
      }
   }

   /**
    * Same as setRotationByIndex, including the 16383 mask on the table index.
    */
   public void setRotationByIndexPivot(
      int mipmapLevel,
      int mipmapScale,
      int shift,
      float renderOffsetX,
      float renderOffsetY,
      float renderOffsetZ
   ) {
      if (mipmapLevel != 0) {
         float sin = TrigTables.sinTable[mipmapLevel & 16383];
         float cos = TrigTables.cosTable[mipmapLevel & 16383];
         this.m22 = 1.0F;
         this.m21 = this.m20 = this.m12 = this.m02 = 0.0F;
         this.m00 = (float)mipmapScale * 2.0F * sin;
         this.m11 = (float)shift * 2.0F * sin;
         this.m01 = (float)mipmapScale * 2.0F * cos;
         this.m10 = (float)shift * -2.0F * cos;
         this.m03 = renderOffsetX + (float)(2 * mipmapScale) * (0.5F * cos - 0.5F * sin);
         this.m13 = renderOffsetY + (float)(2 * shift) * (-0.5F * cos - 0.5F * sin);
         this.m23 = renderOffsetZ;
      } else {
         this.m21 = this.m20 = this.m12 = this.m10 = this.m02 = this.m01 = 0.0F;
         this.m00 = (float)(2 * mipmapScale);
         this.m11 = (float)(2 * shift);
         this.m22 = 1.0F;
         this.m03 = renderOffsetX - (float)mipmapScale;
         this.m13 = renderOffsetY - (float)shift;
         this.m23 = renderOffsetZ;
      }
   }

   /**
    * Same as setRotationByIndex; both branches overwrite all twelve fields.
    */
   public void setRotationByIndexShift(
      int mipmapLevel,
      int mipmapScale,
      int shift,
      float renderOffsetX,
      float renderOffsetY,
      float renderOffsetZ
   ) {
      if (mipmapLevel != 0) {
         float sin = TrigTables.sinTable[mipmapLevel & 16383];
         float cos = TrigTables.cosTable[mipmapLevel & 16383];
         this.m22 = 1.0F;
         this.m21 = this.m20 = this.m12 = this.m02 = 0.0F;
         this.m00 = (float)mipmapScale * 2.0F * sin;
         this.m11 = (float)shift * 2.0F * sin;
         this.m01 = (float)mipmapScale * 2.0F * cos;
         this.m10 = (float)shift * -2.0F * cos;
         this.m03 = renderOffsetX + (float)(2 * mipmapScale) * (0.5F * cos - 0.5F * sin);
         this.m13 = renderOffsetY + (float)(2 * shift) * (-0.5F * cos - 0.5F * sin);
         this.m23 = renderOffsetZ;
      } else {
         this.m21 = this.m20 = this.m12 = this.m10 = this.m02 = this.m01 = 0.0F;
         this.m00 = (float)(2 * mipmapScale);
         this.m11 = (float)(2 * shift);
         this.m22 = 1.0F;
         this.m03 = renderOffsetX - (float)mipmapScale;
         this.m13 = renderOffsetY - (float)shift;
         this.m23 = renderOffsetZ;
      }
   }

   /**
    * Same as setColumns: row-order arguments and a cleared translation.
    */
   public void setColumnsAlt(
      float col1Row1,
      float col2Row1,
      float col3Row1,
      float col1Row2,
      float col2Row2,
      float col3Row2,
      float col1Row3,
      float col2Row3,
      float col3Row3
   ) {
      this.m00 = col1Row1;
      this.m10 = col1Row2;
      this.m20 = col1Row3;
      this.m03 = 0.0F;
      this.m01 = col2Row1;
      this.m11 = col2Row2;
      this.m21 = col2Row3;
      this.m13 = 0.0F;
      this.m02 = col3Row1;
      this.m12 = col3Row2;
      this.m22 = col3Row3;
      this.m23 = 0.0F;
   }

   /**
    * Same as setInverseOf: it defers to invertRigid when source is this object, otherwise it
    * transposes source's part and builds the translation from the entries just written.
    */
   public void setInverseFrom(Matrix42 source) {
      if (source == this) {
         this.invertRigid();
      } else {
         this.m00 = source.m00;
         this.m10 = source.m01;
         this.m20 = source.m02;
         this.m01 = source.m10;
         this.m11 = source.m11;
         this.m21 = source.m12;
         this.m02 = source.m20;
         this.m12 = source.m21;
         this.m22 = source.m22;
         this.m03 = -(source.m03 * this.m00 + source.m13 * this.m10 + source.m23 * this.m20);
         this.m13 = -(source.m03 * this.m01 + source.m13 * this.m11 + source.m23 * this.m21);
         this.m23 = -(source.m03 * this.m02 + source.m13 * this.m12 + source.m23 * this.m22);
      }
   }

   /**
    * Same as setTransform: rotation from t.coords, then t.transform added.
    */
   public void setTransformAlt(ModelState t) {
      this.setFromQuaternionRotation(t.coords);
      this.translateBy(t.transform);
   }

   /**
    * Same as setColumns: row-order arguments and a cleared translation.
    */
   public void setColumnsBasic(
      float col1Row1,
      float col2Row1,
      float col3Row1,
      float col1Row2,
      float col2Row2,
      float col3Row2,
      float col1Row3,
      float col2Row3,
      float col3Row3
   ) {
      this.m00 = col1Row1;
      this.m10 = col1Row2;
      this.m20 = col1Row3;
      this.m03 = 0.0F;
      this.m01 = col2Row1;
      this.m11 = col2Row2;
      this.m21 = col2Row3;
      this.m13 = 0.0F;
      this.m02 = col3Row1;
      this.m12 = col3Row2;
      this.m22 = col3Row3;
      this.m23 = 0.0F;
   }

   /**
    * Same as setInverseOf, including the same-object branch.
    */
   public void setInverseCopy(Matrix42 source) {
      if (source == this) {
         this.invertRigid();
      } else {
         this.m00 = source.m00;
         this.m10 = source.m01;
         this.m20 = source.m02;
         this.m01 = source.m10;
         this.m11 = source.m11;
         this.m21 = source.m12;
         this.m02 = source.m20;
         this.m12 = source.m21;
         this.m22 = source.m22;
         this.m03 = -(source.m03 * this.m00 + source.m13 * this.m10 + source.m23 * this.m20);
         this.m13 = -(source.m03 * this.m01 + source.m13 * this.m11 + source.m23 * this.m21);
         this.m23 = -(source.m03 * this.m02 + source.m13 * this.m12 + source.m23 * this.m22);
      }
   }

   /**
    * Same as setInverseOf; the result is the inverse only while source's 3x3 part is orthonormal.
    */
   public void setInverseLinked(Matrix42 source) {
      if (source == this) {
         this.invertRigid();
      } else {
         this.m00 = source.m00;
         this.m10 = source.m01;
         this.m20 = source.m02;
         this.m01 = source.m10;
         this.m11 = source.m11;
         this.m21 = source.m12;
         this.m02 = source.m20;
         this.m12 = source.m21;
         this.m22 = source.m22;
         this.m03 = -(source.m03 * this.m00 + source.m13 * this.m10 + source.m23 * this.m20);
         this.m13 = -(source.m03 * this.m01 + source.m13 * this.m11 + source.m23 * this.m21);
         this.m23 = -(source.m03 * this.m02 + source.m13 * this.m12 + source.m23 * this.m22);
      }
   }

   /**
    * Same as setInverseOf, including the same-object branch.
    */
   public void setInverseTo(Matrix42 source) {
      if (source == this) {
         this.invertRigid();
      } else {
         this.m00 = source.m00;
         this.m10 = source.m01;
         this.m20 = source.m02;
         this.m01 = source.m10;
         this.m11 = source.m11;
         this.m21 = source.m12;
         this.m02 = source.m20;
         this.m12 = source.m21;
         this.m22 = source.m22;
         this.m03 = -(source.m03 * this.m00 + source.m13 * this.m10 + source.m23 * this.m20);
         this.m13 = -(source.m03 * this.m01 + source.m13 * this.m11 + source.m23 * this.m21);
         this.m23 = -(source.m03 * this.m02 + source.m13 * this.m12 + source.m23 * this.m22);
      }
   }

   /**
    * Same as transformPoint: the full transform of (x, y, z) is written into out.
    */
   public void transformPointTo(float x, float y, float z, float[] out) {
      out[0] = x * this.m00 + y * this.m10 + z * this.m20 + this.m03;
      out[1] = x * this.m01 + y * this.m11 + z * this.m21 + this.m13;
      out[2] = x * this.m02 + y * this.m12 + z * this.m22 + this.m23;
   }

   /**
    * Same as setInverseOf, including the same-object branch.
    */
   public void setInverseBase(Matrix42 source) {
      if (source == this) {
         this.invertRigid();
      } else {
         this.m00 = source.m00;
         this.m10 = source.m01;
         this.m20 = source.m02;
         this.m01 = source.m10;
         this.m11 = source.m11;
         this.m21 = source.m12;
         this.m02 = source.m20;
         this.m12 = source.m21;
         this.m22 = source.m22;
         this.m03 = -(source.m03 * this.m00 + source.m13 * this.m10 + source.m23 * this.m20);
         this.m13 = -(source.m03 * this.m01 + source.m13 * this.m11 + source.m23 * this.m21);
         this.m23 = -(source.m03 * this.m02 + source.m13 * this.m12 + source.m23 * this.m22);
      }
   }

   /**
    * Same look-at construction as setBasis; despite the name, nothing here reads a normal.
    */
   public void setBasisFromNormal(
      double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ, float in_up0, float in_up1, float in_up2
   ) {
      float forward0 = (float)(targetX - eyeX);
      float forward1 = (float)(targetY - eyeY);
      float forward2 = (float)(targetZ - eyeZ);
      float right0 = in_up1 * forward2 - in_up2 * forward1;
      float right1 = in_up2 * forward0 - in_up0 * forward2;
      float right2 = in_up0 * forward1 - in_up1 * forward0;
      float rightScale = (float)(1.0 / Math.sqrt(right0 * right0 + right1 * right1 + right2 * right2));
      float forwardScale = (float)(1.0 / Math.sqrt(forward0 * forward0 + forward1 * forward1 + forward2 * forward2));
      this.m00 = right0 * rightScale;
      this.m10 = right1 * rightScale;
      this.m20 = right2 * rightScale;
      this.m02 = forward0 * forwardScale;
      this.m12 = forward1 * forwardScale;
      this.m22 = forward2 * forwardScale;
      this.m01 = this.m12 * this.m20 - this.m22 * this.m10;
      this.m11 = this.m22 * this.m00 - this.m02 * this.m20;
      this.m21 = this.m02 * this.m10 - this.m12 * this.m00;
      this.m03 = -(float)(eyeX * this.m00 + eyeY * this.m10 + eyeZ * this.m20);
      this.m13 = -(float)(eyeX * this.m01 + eyeY * this.m11 + eyeZ * this.m21);
      this.m23 = -(float)(eyeX * this.m02 + eyeY * this.m12 + eyeZ * this.m22);
   }

   /**
    * Same as setAxisAngle: angle in radians, unit axis expected, translation zeroed.
    */
   public void setRotation(float axis0, float axis1, float axis2, float angle) {
      float s = (float)Math.cos((double)angle);
      float c = (float)Math.sin((double)angle);
      this.m00 = s + axis0 * axis0 * (1.0F - s);
      this.m01 = axis2 * c + axis1 * axis0 * (1.0F - s);
      this.m02 = -axis1 * c + axis2 * axis0 * (1.0F - s);
      this.m10 = -axis2 * c + axis0 * axis1 * (1.0F - s);
      this.m11 = s + axis1 * axis1 * (1.0F - s);
      this.m12 = axis0 * c + axis2 * axis1 * (1.0F - s);
      this.m20 = axis1 * c + axis0 * axis2 * (1.0F - s);
      this.m21 = -axis0 * c + axis1 * axis2 * (1.0F - s);
      this.m22 = s + axis2 * axis2 * (1.0F - s);
      this.m23 = 0.0F;
      this.m13 = 0.0F;
      this.m03 = 0.0F;
   }

   /**
    * Same as setAxisAngle: angle in radians, unit axis expected, translation zeroed.
    */
   public void setAxisAngleAlt2(float axis0, float axis1, float axis2, float angle) {
      float s = (float)Math.cos((double)angle);
      float c = (float)Math.sin((double)angle);
      this.m00 = s + axis0 * axis0 * (1.0F - s);
      this.m01 = axis2 * c + axis1 * axis0 * (1.0F - s);
      this.m02 = -axis1 * c + axis2 * axis0 * (1.0F - s);
      this.m10 = -axis2 * c + axis0 * axis1 * (1.0F - s);
      this.m11 = s + axis1 * axis1 * (1.0F - s);
      this.m12 = axis0 * c + axis2 * axis1 * (1.0F - s);
      this.m20 = axis1 * c + axis0 * axis2 * (1.0F - s);
      this.m21 = -axis0 * c + axis1 * axis2 * (1.0F - s);
      this.m22 = s + axis2 * axis2 * (1.0F - s);
      this.m23 = 0.0F;
      this.m13 = 0.0F;
      this.m03 = 0.0F;
   }

   /**
    * Copies all twelve values from source, the same as set.
    */
   public void copyFromAlt(Matrix42 source) {
      this.m00 = source.m00;
      this.m10 = source.m10;
      this.m20 = source.m20;
      this.m03 = source.m03;
      this.m01 = source.m01;
      this.m11 = source.m11;
      this.m21 = source.m21;
      this.m13 = source.m13;
      this.m02 = source.m02;
      this.m12 = source.m12;
      this.m22 = source.m22;
      this.m23 = source.m23;
   }

   /**
    * Same as setTransform: rotation first, then translation.
    */
   public void setTransformLate(ModelState in_entity_transform) {
      this.setFromQuaternionRotation(in_entity_transform.coords);
      this.translateBy(in_entity_transform.transform);
   }

   /**
    * Same as setFromQuat: q's fields go to setFromQuaternion in x, yComponent, z, w order.
    */
   public void setFromQuatAlt(Mesh q) {
      this.setFromQuaternion(q.x, q.yComponent, q.z, q.w);
   }

   /**
    * Same body as setFromQuaternion.
    */
   void setFromQuatA(float x, float y, float z, float w) {
      float xx = x * x;
      float xy = x * y;
      float xz = x * z;
      float xw = x * w;
      float yy = y * y;
      float yz = y * z;
      float yw = y * w;
      float zz = z * z;
      float zw = z * w;
      this.m00 = 1.0F - 2.0F * (yy + zz);
      this.m10 = 2.0F * (xy - zw);
      this.m20 = 2.0F * (xz + yw);
      this.m01 = 2.0F * (xy + zw);
      this.m11 = 1.0F - 2.0F * (xx + zz);
      this.m21 = 2.0F * (yz - xw);
      this.m02 = 2.0F * (xz - yw);
      this.m12 = 2.0F * (yz + xw);
      this.m22 = 1.0F - 2.0F * (xx + yy);
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   /**
    * Same body as setFromQuaternion.
    */
   void setFromQuatB(float x, float y, float z, float w) {
      float xx = x * x;
      float xy = x * y;
      float xz = x * z;
      float xw = x * w;
      float yy = y * y;
      float yz = y * z;
      float yw = y * w;
      float zz = z * z;
      float zw = z * w;
      this.m00 = 1.0F - 2.0F * (yy + zz);
      this.m10 = 2.0F * (xy - zw);
      this.m20 = 2.0F * (xz + yw);
      this.m01 = 2.0F * (xy + zw);
      this.m11 = 1.0F - 2.0F * (xx + zz);
      this.m21 = 2.0F * (yz - xw);
      this.m02 = 2.0F * (xz - yw);
      this.m12 = 2.0F * (yz + xw);
      this.m22 = 1.0F - 2.0F * (xx + yy);
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   /**
    * Same body as setFromQuaternion.
    */
   void setFromQuatC(float x, float y, float z, float w) {
      float xx = x * x;
      float xy = x * y;
      float xz = x * z;
      float xw = x * w;
      float yy = y * y;
      float yz = y * z;
      float yw = y * w;
      float zz = z * z;
      float zw = z * w;
      this.m00 = 1.0F - 2.0F * (yy + zz);
      this.m10 = 2.0F * (xy - zw);
      this.m20 = 2.0F * (xz + yw);
      this.m01 = 2.0F * (xy + zw);
      this.m11 = 1.0F - 2.0F * (xx + zz);
      this.m21 = 2.0F * (yz - xw);
      this.m02 = 2.0F * (xz - yw);
      this.m12 = 2.0F * (yz + xw);
      this.m22 = 1.0F - 2.0F * (xx + yy);
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   /**
    * Same as transformPoint.
    */
   public void transformPointAlt(float x, float y, float z, float[] out) {
      out[0] = x * this.m00 + y * this.m10 + z * this.m20 + this.m03;
      out[1] = x * this.m01 + y * this.m11 + z * this.m21 + this.m13;
      out[2] = x * this.m02 + y * this.m12 + z * this.m22 + this.m23;
   }

   /**
    * Same as rotateAxisAngle: the rotation is appended after the current transform and also turns
    * the translation.
    */
   public void rotate(float axis0, float axis1, float axis2, float angle) {
      float s = (float)Math.cos((double)angle);
      float c = (float)Math.sin((double)angle);
      float r00 = s + axis0 * axis0 * (1.0F - s);
      float r01 = axis2 * c + axis1 * axis0 * (1.0F - s);
      float r02 = -axis1 * c + axis2 * axis0 * (1.0F - s);
      float r10 = -axis2 * c + axis0 * axis1 * (1.0F - s);
      float r11 = s + axis1 * axis1 * (1.0F - s);
      float r12 = axis0 * c + axis2 * axis1 * (1.0F - s);
      float r20 = axis1 * c + axis0 * axis2 * (1.0F - s);
      float r21 = -axis0 * c + axis1 * axis2 * (1.0F - s);
      float r22 = s + axis2 * axis2 * (1.0F - s);
      float m00_new = this.m00;
      float m01_new = this.m01;
      float m10_new = this.m10;
      float m11_new = this.m11;
      float m20_new = this.m20;
      float m21_new = this.m21;
      float m03_new = this.m03;
      float m13_new = this.m13;
      this.m00 = m00_new * r00 + m01_new * r10 + this.m02 * r20;
      this.m01 = m00_new * r01 + m01_new * r11 + this.m02 * r21;
      this.m02 = m00_new * r02 + m01_new * r12 + this.m02 * r22;
      this.m10 = m10_new * r00 + m11_new * r10 + this.m12 * r20;
      this.m11 = m10_new * r01 + m11_new * r11 + this.m12 * r21;
      this.m12 = m10_new * r02 + m11_new * r12 + this.m12 * r22;
      this.m20 = m20_new * r00 + m21_new * r10 + this.m22 * r20;
      this.m21 = m20_new * r01 + m21_new * r11 + this.m22 * r21;
      this.m22 = m20_new * r02 + m21_new * r12 + this.m22 * r22;
      this.m03 = m03_new * r00 + m13_new * r10 + this.m23 * r20;
      this.m13 = m03_new * r01 + m13_new * r11 + this.m23 * r21;
      this.m23 = m03_new * r02 + m13_new * r12 + this.m23 * r22;
   }

   /**
    * Same as getTranslation.
    */
   public float[] getTranslationAlt(float[] translation) {
      translation[0] = this.m03;
      translation[1] = this.m13;
      translation[2] = this.m23;
      return translation;
   }

   /**
    * Same as rotateAxisAngle, with the same partial caching of each row's first two entries.
    */
   public void rotateAxis(float axis0, float axis1, float axis2, float angle) {
      float s = (float)Math.cos((double)angle);
      float c = (float)Math.sin((double)angle);
      float r00 = s + axis0 * axis0 * (1.0F - s);
      float r01 = axis2 * c + axis1 * axis0 * (1.0F - s);
      float r02 = -axis1 * c + axis2 * axis0 * (1.0F - s);
      float r10 = -axis2 * c + axis0 * axis1 * (1.0F - s);
      float r11 = s + axis1 * axis1 * (1.0F - s);
      float r12 = axis0 * c + axis2 * axis1 * (1.0F - s);
      float r20 = axis1 * c + axis0 * axis2 * (1.0F - s);
      float r21 = -axis0 * c + axis1 * axis2 * (1.0F - s);
      float r22 = s + axis2 * axis2 * (1.0F - s);
      float m00_new = this.m00;
      float m01_new = this.m01;
      float m10_new = this.m10;
      float m11_new = this.m11;
      float m20_new = this.m20;
      float m21_new = this.m21;
      float m03_new = this.m03;
      float m13_new = this.m13;
      this.m00 = m00_new * r00 + m01_new * r10 + this.m02 * r20;
      this.m01 = m00_new * r01 + m01_new * r11 + this.m02 * r21;
      this.m02 = m00_new * r02 + m01_new * r12 + this.m02 * r22;
      this.m10 = m10_new * r00 + m11_new * r10 + this.m12 * r20;
      this.m11 = m10_new * r01 + m11_new * r11 + this.m12 * r21;
      this.m12 = m10_new * r02 + m11_new * r12 + this.m12 * r22;
      this.m20 = m20_new * r00 + m21_new * r10 + this.m22 * r20;
      this.m21 = m20_new * r01 + m21_new * r11 + this.m22 * r21;
      this.m22 = m20_new * r02 + m21_new * r12 + this.m22 * r22;
      this.m03 = m03_new * r00 + m13_new * r10 + this.m23 * r20;
      this.m13 = m03_new * r01 + m13_new * r11 + this.m23 * r21;
      this.m23 = m03_new * r02 + m13_new * r12 + this.m23 * r22;
   }

   /**
    * Copies all twelve values from in_src, the same as set.
    */
   public void copyFromB(Matrix42 in_src) {
      this.m00 = in_src.m00;
      this.m10 = in_src.m10;
      this.m20 = in_src.m20;
      this.m03 = in_src.m03;
      this.m01 = in_src.m01;
      this.m11 = in_src.m11;
      this.m21 = in_src.m21;
      this.m13 = in_src.m13;
      this.m02 = in_src.m02;
      this.m12 = in_src.m12;
      this.m22 = in_src.m22;
      this.m23 = in_src.m23;
   }

   /**
    * Same as setScale: diagonal from the arguments, every other field zero.
    */
   public void setScaleAlt(float in_x, float in_y, float in_z) {
      this.m00 = in_x;
      this.m11 = in_y;
      this.m22 = in_z;
      this.m23 = this.m21 = this.m20 = this.m12 = this.m13 = this.m10 = this.m03 = this.m01 = this.m02 = 0.0F;
   }

   /**
    * Same as setColumns: row-order arguments and a cleared translation.
    */
   public void setColumnsAlt2(
      float col1Row1,
      float col2Row1,
      float col3Row1,
      float col1Row2,
      float col2Row2,
      float col3Row2,
      float col1Row3,
      float col2Row3,
      float col3Row3
   ) {
      this.m00 = col1Row1;
      this.m10 = col1Row2;
      this.m20 = col1Row3;
      this.m03 = 0.0F;
      this.m01 = col2Row1;
      this.m11 = col2Row2;
      this.m21 = col2Row3;
      this.m13 = 0.0F;
      this.m02 = col3Row1;
      this.m12 = col3Row2;
      this.m22 = col3Row3;
      this.m23 = 0.0F;
   }

   /**
    * Produces the same text as describe and toString.
    */
   public String describeAlt() {
      return this.m00
         + ","
         + this.m10
         + ","
         + this.m20
         + ","
         + this.m03
         + " - "
         + this.m01
         + ","
         + this.m11
         + ","
         + this.m21
         + ","
         + this.m13
         + " - "
         + this.m02
         + ","
         + this.m12
         + ","
         + this.m22
         + ","
         + this.m23;
   }

   /**
    * Same as setScaleInternal.
    */
   public void scaleAlt(float x, float y, float z) {
      this.m00 = this.m00 * x;
      this.m10 = this.m10 * x;
      this.m20 = this.m20 * x;
      this.m03 = this.m03 * x;
      this.m01 = this.m01 * y;
      this.m11 = this.m11 * y;
      this.m21 = this.m21 * y;
      this.m13 = this.m13 * y;
      this.m02 = this.m02 * z;
      this.m12 = this.m12 * z;
      this.m22 = this.m22 * z;
      this.m23 = this.m23 * z;
   }

   /**
    * Same as setScaleTranslate: identity 3x3 part with the arguments as translation.
    */
   public void setScaleTranslateAlt(float scaleX, float scaleY, float scaleZ) {
      this.m00 = this.m11 = this.m22 = 1.0F;
      this.m23 = this.m21 = this.m20 = this.m13 = this.m12 = this.m10 = this.m01 = this.m02 = 0.0F;
      this.m03 = scaleX;
      this.m13 = scaleY;
      this.m23 = scaleZ;
   }

   /**
    * Forwards the vector's components to the float overload of translate.
    */
   public void translate(Vector3 vector) {
      this.translate(vector.x, vector.y, vector.z);
   }

   /**
    * Same as translateBy: the vector's components are added to the translation.
    */
   public void translateByB(Vector3 vector) {
      this.translate(vector.x, vector.y, vector.z);
   }

   /**
    * Same as translateBy: the vector's components are added to the translation.
    */
   public void translateByC(Vector3 vector) {
      this.translate(vector.x, vector.y, vector.z);
   }

   /**
    * Same as multiplyBy: the result applies this transform first and then in_right, with every old
    * value cached before the update.
    */
   public void multiplyByAlt(Matrix42 in_right) {
      float n00 = this.m00;
      float n01 = this.m01;
      float n02 = this.m02;
      float n10 = this.m10;
      float n11 = this.m11;
      float n12 = this.m12;
      float n20 = this.m20;
      float n21 = this.m21;
      float n22 = this.m22;
      float n03 = this.m03;
      float n13 = this.m13;
      float n23 = this.m23;
      this.m00 = n00 * in_right.m00 + n01 * in_right.m10 + n02 * in_right.m20;
      this.m01 = n00 * in_right.m01 + n01 * in_right.m11 + n02 * in_right.m21;
      this.m02 = n00 * in_right.m02 + n01 * in_right.m12 + n02 * in_right.m22;
      this.m10 = n10 * in_right.m00 + n11 * in_right.m10 + n12 * in_right.m20;
      this.m11 = n10 * in_right.m01 + n11 * in_right.m11 + n12 * in_right.m21;
      this.m12 = n10 * in_right.m02 + n11 * in_right.m12 + n12 * in_right.m22;
      this.m20 = n20 * in_right.m00 + n21 * in_right.m10 + n22 * in_right.m20;
      this.m21 = n20 * in_right.m01 + n21 * in_right.m11 + n22 * in_right.m21;
      this.m22 = n20 * in_right.m02 + n21 * in_right.m12 + n22 * in_right.m22;
      this.m03 = n03 * in_right.m00 + n13 * in_right.m10 + n23 * in_right.m20 + in_right.m03;
      this.m13 = n03 * in_right.m01 + n13 * in_right.m11 + n23 * in_right.m21 + in_right.m13;
      this.m23 = n03 * in_right.m02 + n13 * in_right.m12 + n23 * in_right.m22 + in_right.m23;
   }

   /**
    * Same as setProduct, including the rule that this object must be neither lhs nor rhs.
    */
   public void setProductA(Matrix42 lhs, Matrix42 rhs) {
      this.m00 = lhs.m00 * rhs.m00 + lhs.m01 * rhs.m10 + lhs.m02 * rhs.m20;
      this.m01 = lhs.m00 * rhs.m01 + lhs.m01 * rhs.m11 + lhs.m02 * rhs.m21;
      this.m02 = lhs.m00 * rhs.m02 + lhs.m01 * rhs.m12 + lhs.m02 * rhs.m22;
      this.m10 = lhs.m10 * rhs.m00 + lhs.m11 * rhs.m10 + lhs.m12 * rhs.m20;
      this.m11 = lhs.m10 * rhs.m01 + lhs.m11 * rhs.m11 + lhs.m12 * rhs.m21;
      this.m12 = lhs.m10 * rhs.m02 + lhs.m11 * rhs.m12 + lhs.m12 * rhs.m22;
      this.m20 = lhs.m20 * rhs.m00 + lhs.m21 * rhs.m10 + lhs.m22 * rhs.m20;
      this.m21 = lhs.m20 * rhs.m01 + lhs.m21 * rhs.m11 + lhs.m22 * rhs.m21;
      this.m22 = lhs.m20 * rhs.m02 + lhs.m21 * rhs.m12 + lhs.m22 * rhs.m22;
      this.m03 = lhs.m03 * rhs.m00 + lhs.m13 * rhs.m10 + lhs.m23 * rhs.m20 + rhs.m03;
      this.m13 = lhs.m03 * rhs.m01 + lhs.m13 * rhs.m11 + lhs.m23 * rhs.m21 + rhs.m13;
      this.m23 = lhs.m03 * rhs.m02 + lhs.m13 * rhs.m12 + lhs.m23 * rhs.m22 + rhs.m23;
   }

   /**
    * Same as setProduct, including the rule that this object must be neither lhs nor rhs.
    */
   public void setProductB(Matrix42 lhs, Matrix42 rhs) {
      this.m00 = lhs.m00 * rhs.m00 + lhs.m01 * rhs.m10 + lhs.m02 * rhs.m20;
      this.m01 = lhs.m00 * rhs.m01 + lhs.m01 * rhs.m11 + lhs.m02 * rhs.m21;
      this.m02 = lhs.m00 * rhs.m02 + lhs.m01 * rhs.m12 + lhs.m02 * rhs.m22;
      this.m10 = lhs.m10 * rhs.m00 + lhs.m11 * rhs.m10 + lhs.m12 * rhs.m20;
      this.m11 = lhs.m10 * rhs.m01 + lhs.m11 * rhs.m11 + lhs.m12 * rhs.m21;
      this.m12 = lhs.m10 * rhs.m02 + lhs.m11 * rhs.m12 + lhs.m12 * rhs.m22;
      this.m20 = lhs.m20 * rhs.m00 + lhs.m21 * rhs.m10 + lhs.m22 * rhs.m20;
      this.m21 = lhs.m20 * rhs.m01 + lhs.m21 * rhs.m11 + lhs.m22 * rhs.m21;
      this.m22 = lhs.m20 * rhs.m02 + lhs.m21 * rhs.m12 + lhs.m22 * rhs.m22;
      this.m03 = lhs.m03 * rhs.m00 + lhs.m13 * rhs.m10 + lhs.m23 * rhs.m20 + rhs.m03;
      this.m13 = lhs.m03 * rhs.m01 + lhs.m13 * rhs.m11 + lhs.m23 * rhs.m21 + rhs.m13;
      this.m23 = lhs.m03 * rhs.m02 + lhs.m13 * rhs.m12 + lhs.m23 * rhs.m22 + rhs.m23;
   }

   /**
    * Same as setProduct, including the rule that this object must be neither lhs nor rhs.
    */
   public void setProductC(Matrix42 lhs, Matrix42 rhs) {
      this.m00 = lhs.m00 * rhs.m00 + lhs.m01 * rhs.m10 + lhs.m02 * rhs.m20;
      this.m01 = lhs.m00 * rhs.m01 + lhs.m01 * rhs.m11 + lhs.m02 * rhs.m21;
      this.m02 = lhs.m00 * rhs.m02 + lhs.m01 * rhs.m12 + lhs.m02 * rhs.m22;
      this.m10 = lhs.m10 * rhs.m00 + lhs.m11 * rhs.m10 + lhs.m12 * rhs.m20;
      this.m11 = lhs.m10 * rhs.m01 + lhs.m11 * rhs.m11 + lhs.m12 * rhs.m21;
      this.m12 = lhs.m10 * rhs.m02 + lhs.m11 * rhs.m12 + lhs.m12 * rhs.m22;
      this.m20 = lhs.m20 * rhs.m00 + lhs.m21 * rhs.m10 + lhs.m22 * rhs.m20;
      this.m21 = lhs.m20 * rhs.m01 + lhs.m21 * rhs.m11 + lhs.m22 * rhs.m21;
      this.m22 = lhs.m20 * rhs.m02 + lhs.m21 * rhs.m12 + lhs.m22 * rhs.m22;
      this.m03 = lhs.m03 * rhs.m00 + lhs.m13 * rhs.m10 + lhs.m23 * rhs.m20 + rhs.m03;
      this.m13 = lhs.m03 * rhs.m01 + lhs.m13 * rhs.m11 + lhs.m23 * rhs.m21 + rhs.m13;
      this.m23 = lhs.m03 * rhs.m02 + lhs.m13 * rhs.m12 + lhs.m23 * rhs.m22 + rhs.m23;
   }

   /**
    * Same as transformPoint.
    */
   public void transformPointB(float x, float y, float z, float[] out) {
      out[0] = x * this.m00 + y * this.m10 + z * this.m20 + this.m03;
      out[1] = x * this.m01 + y * this.m11 + z * this.m21 + this.m13;
      out[2] = x * this.m02 + y * this.m12 + z * this.m22 + this.m23;
   }

   /**
    * Same as transformPoint.
    */
   public void transformPointC(float x, float y, float z, float[] out) {
      out[0] = x * this.m00 + y * this.m10 + z * this.m20 + this.m03;
      out[1] = x * this.m01 + y * this.m11 + z * this.m21 + this.m13;
      out[2] = x * this.m02 + y * this.m12 + z * this.m22 + this.m23;
   }

   /**
    * Same as loadIdentity.
    */
   public void setIdentityAlt() {
      this.m00 = this.m11 = this.m22 = 1.0F;
      this.m10 = this.m20 = this.m21 = 0.0F;
      this.m01 = this.m02 = this.m12 = 0.0F;
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   /**
    * Produces the same text as describe and toString.
    */
   public String describeAltB() {
      return this.m00
         + ","
         + this.m10
         + ","
         + this.m20
         + ","
         + this.m03
         + " - "
         + this.m01
         + ","
         + this.m11
         + ","
         + this.m21
         + ","
         + this.m13
         + " - "
         + this.m02
         + ","
         + this.m12
         + ","
         + this.m22
         + ","
         + this.m23;
   }

   /**
    * Same as the argument form of toLocalInt, truncating each coordinate toward zero.
    */
   public void toLocalA(float x, float y, float z, float[] out) {
      x -= this.m03;
      y -= this.m13;
      z -= this.m23;
      out[0] = (int)(x * this.m00 + y * this.m01 + z * this.m02);
      out[1] = (int)(x * this.m10 + y * this.m11 + z * this.m12);
      out[2] = (int)(x * this.m20 + y * this.m21 + z * this.m22);
   }

   /**
    * Same as the argument form of toLocalInt, truncating each coordinate toward zero.
    */
   public void toLocalB(float x, float y, float z, float[] out) {
      x -= this.m03;
      y -= this.m13;
      z -= this.m23;
      out[0] = (int)(x * this.m00 + y * this.m01 + z * this.m02);
      out[1] = (int)(x * this.m10 + y * this.m11 + z * this.m12);
      out[2] = (int)(x * this.m20 + y * this.m21 + z * this.m22);
   }

   /**
    * Same as the argument form of toLocalInt, truncating each coordinate toward zero.
    */
   public void toLocalC(float x, float y, float z, float[] out) {
      x -= this.m03;
      y -= this.m13;
      z -= this.m23;
      out[0] = (int)(x * this.m00 + y * this.m01 + z * this.m02);
      out[1] = (int)(x * this.m10 + y * this.m11 + z * this.m12);
      out[2] = (int)(x * this.m20 + y * this.m21 + z * this.m22);
   }

   /**
    * Same as the argument form of toLocalInt, truncating each coordinate toward zero.
    */
   public void toLocalD(float x, float y, float z, float[] out) {
      x -= this.m03;
      y -= this.m13;
      z -= this.m23;
      out[0] = (int)(x * this.m00 + y * this.m01 + z * this.m02);
      out[1] = (int)(x * this.m10 + y * this.m11 + z * this.m12);
      out[2] = (int)(x * this.m20 + y * this.m21 + z * this.m22);
   }

   /**
    * Same as getTranslation.
    */
   public float[] getTranslationB(float[] translation) {
      translation[0] = this.m03;
      translation[1] = this.m13;
      translation[2] = this.m23;
      return translation;
   }

   /**
    * Same as the array form of toLocalInt: the point is read from and written back to the first
    * three entries.
    */
   public void toLocalArr(float[] vector) {
      float x = vector[0] - this.m03;
      float y = vector[1] - this.m13;
      float z = vector[2] - this.m23;
      vector[0] = (int)(x * this.m00 + y * this.m01 + z * this.m02);
      vector[1] = (int)(x * this.m10 + y * this.m11 + z * this.m12);
      vector[2] = (int)(x * this.m20 + y * this.m21 + z * this.m22);
   }

   /**
    * Applies the same transposed product as inverseRotateVector, not the mi0, mi1, mi2 order of
    * transformDirection, and ignores the translation.
    */
   public void rotateVector(float[] vector) {
      float x = vector[0];
      float y = vector[1];
      float z = vector[2];
      vector[0] = x * this.m00 + y * this.m01 + z * this.m02;
      vector[1] = x * this.m10 + y * this.m11 + z * this.m12;
      vector[2] = x * this.m20 + y * this.m21 + z * this.m22;
   }

   /**
    * Same text as describe: one group per output axis, the three coefficients and then the
    * translation.
    */
   @Override
   public String toString() {
      return this.m00
         + ","
         + this.m10
         + ","
         + this.m20
         + ","
         + this.m03
         + " - "
         + this.m01
         + ","
         + this.m11
         + ","
         + this.m21
         + ","
         + this.m13
         + " - "
         + this.m02
         + ","
         + this.m12
         + ","
         + this.m22
         + ","
         + this.m23;
   }

   /**
    * Same as setAxisAngle: angle in radians, unit axis expected, translation zeroed.
    */
   public void setAxisAngleAlt3(float axis0, float axis1, float axis2, float angle) {
      float s = (float)Math.cos((double)angle);
      float c = (float)Math.sin((double)angle);
      this.m00 = s + axis0 * axis0 * (1.0F - s);
      this.m01 = axis2 * c + axis1 * axis0 * (1.0F - s);
      this.m02 = -axis1 * c + axis2 * axis0 * (1.0F - s);
      this.m10 = -axis2 * c + axis0 * axis1 * (1.0F - s);
      this.m11 = s + axis1 * axis1 * (1.0F - s);
      this.m12 = axis0 * c + axis2 * axis1 * (1.0F - s);
      this.m20 = axis1 * c + axis0 * axis2 * (1.0F - s);
      this.m21 = -axis0 * c + axis1 * axis2 * (1.0F - s);
      this.m22 = s + axis2 * axis2 * (1.0F - s);
      this.m23 = 0.0F;
      this.m13 = 0.0F;
      this.m03 = 0.0F;
   }

   /**
    * Same as getRotation: the 3x3 part row by row into nine entries, returning the array it was
    * given.
    */
   public float[] drawInto(float[] rotation) {
      rotation[0] = this.m00;
      rotation[1] = this.m01;
      rotation[2] = this.m02;
      rotation[3] = this.m10;
      rotation[4] = this.m11;
      rotation[5] = this.m12;
      rotation[6] = this.m20;
      rotation[7] = this.m21;
      rotation[8] = this.m22;
      return rotation;
   }

   /**
    * The array form of transformPoint: the point is read from and written back to the first three
    * entries.
    */
   public void transformPoint(float[] point) {
      // The three coordinates are passed by value before any entry is written, so writing the
      // result into the same array does not change the inputs.
      this.transformPoint(point[0], point[1], point[2], point);
   }

   /**
    * Applies the 3x3 part only, the same way transformPoint does, so a direction is turned and
    * not moved. The first three entries are read and written back.
    */
   public void transformDirection(float[] direction) {
      // The coordinates are copied first, because direction[0] is overwritten before the other two
      // outputs, which still need its old value.
      float x = direction[0];
      float y = direction[1];
      float z = direction[2];
      direction[0] = x * this.m00 + y * this.m10 + z * this.m20;
      direction[1] = x * this.m01 + y * this.m11 + z * this.m21;
      direction[2] = x * this.m02 + y * this.m12 + z * this.m22;
   }
}
