/*
 * Represents a three-dimensional cubic Bézier curve by four control points. Callers can evaluate
 * it at a parameter t or convert a distance along it into t. The distance conversion relies on a
 * cached table of chord lengths. Each setter copies a point in and clears the cache by setting
 * arcLength to -1, and each length or distance query rebuilds the table on its first call after
 * that. The rebuild samples the curve with evaluatePoint, and the distance lookup walks the stored
 * lengths and interpolates t linearly inside one chord. Several methods share an identical body
 * with another, so a change to one leaves its twins unchanged.
 */
package unnamed;
public class CubicBezierPath {
   /**
    * Sum of all entries of segmentLengths, set only at the end of a rebuild. A value of -1 marks
    * the table as stale, and every query method tests for exactly that value before reading the
    * table.
    */
   float arcLength;
   /**
    * Always holds four points. Index 0 is where the curve starts (t = 0), index 3 is where it ends
    * (t = 1), and 1 and 2 shape it between. The objects are created once in the constructor and
    * the setters overwrite them in place.
    */
   Vector3[] controlPoints;
   /**
    * Chord length of each of the N equal steps in t, so entry i covers t from i/N to (i+1)/N. It
    * is null while the cache is stale.
    */
   float[] segmentLengths;

   /**
    * Copies the coordinates into the existing point rather than keeping var2. It then drops the
    * cached lengths because they no longer match the curve.
    */
   void setControlPoint(int var1, Vector3 var2) {
      this.controlPoints[var1].copyFrom(var2);
      this.resetArcLengthTable();
   }

   /**
    * Returns the stored object itself. Changing its fields directly does not reset the cache, so
    * later length queries keep the old lengths until a setter or reset runs.
    */
   Vector3 getControlPoint(int var1) {
      return this.controlPoints[var1];
   }

   /**
    * Evaluates the curve in power form: per axis c = 3(P1 - P0), b = 3(P2 - P1) - c and a = P3 -
    * P0 - c - b, giving a t³ + b t² + c t + P0. At t = 0 this is P0, and at t = 1 it is a + b + c
    * + P0 = P3. For x values 0, 0, 10, 10 the terms are c = 0, b = 30 and a = -20, so t = 0.5
    * gives -2.5 + 7.5 + 0 = 5. t is not clamped, so values outside 0..1 extrapolate. Each call
    * returns a new {x, y, z} array.
    */
   double[] evaluatePoint(float var1) {
      double[] var2 = new double[3];
      float var3 = var1 * var1;
      float var4 = var3 * var1;
      double var5 = (double)(3.0F * (this.controlPoints[1].x - this.controlPoints[0].x));
      double var7 = (double)(3.0F * (this.controlPoints[2].x - this.controlPoints[1].x)) - var5;
      double var9 = (double)(this.controlPoints[3].x - this.controlPoints[0].x) - var5 - var7;
      var2[0] = var9 * (double)var4 + var7 * (double)var3 + var5 * (double)var1 + (double)this.controlPoints[0].x;
      var5 = (double)(3.0F * (this.controlPoints[1].y - this.controlPoints[0].y));
      var7 = (double)(3.0F * (this.controlPoints[2].y - this.controlPoints[1].y)) - var5;
      var9 = (double)(this.controlPoints[3].y - this.controlPoints[0].y) - var5 - var7;
      var2[1] = var9 * (double)var4 + var7 * (double)var3 + var5 * (double)var1 + (double)this.controlPoints[0].y;
      var5 = (double)(3.0F * (this.controlPoints[1].z - this.controlPoints[0].z));
      var7 = (double)(3.0F * (this.controlPoints[2].z - this.controlPoints[1].z)) - var5;
      var9 = (double)(this.controlPoints[3].z - this.controlPoints[0].z) - var5 - var7;
      var2[2] = var9 * (double)var4 + var7 * (double)var3 + var5 * (double)var1 + (double)this.controlPoints[0].z;
      return var2;
   }

   /**
    * Starts with four fresh points and a stale cache, so the first length query builds the table.
    */
   CubicBezierPath() {
      this.controlPoints = new Vector3[4];

      for(int var1 = 0; var1 < 4; ++var1) {
         this.controlPoints[var1] = new Vector3();
      }

      this.resetArcLengthTable();
   }

   /**
    * Maps a distance var1 along the curve to t. A distance of 0 or less gives 0, and one at or
    * beyond the total gives 1. Otherwise var2 and var3 hold the running length before and after
    * the current chord. Once var1 falls below var3 at index k, the answer lies in chord k - 1,
    * between t = (k-1)/N and k/N. With N = 20 chords of length 5 and var1 = 12, the hit is at k =
    * 3: the fraction is (12 - 10) / 5 = 0.4, so t = 0.10 + 0.05 × 0.4 = 0.12.
    */
   float arcLengthToT(float var1) {
      if (this.arcLength == -1.0F) {
         this.rebuildArcLengthTable();
      }

      if (var1 <= 0.0F) {
         return 0.0F;
      } else if (var1 >= this.arcLength) {
         return 1.0F;
      } else {
         float var2 = 0.0F;
         float var3 = this.segmentLengths[0];

         for(int var4 = 1; var4 < this.segmentLengths.length; ++var4) {
            if (var1 < var3) {
               float var5 = (var1 - var2) / (var3 - var2);
               float var6 = (float)(var4 - 1) / (float)this.segmentLengths.length;
               float var7 = (float)var4 / (float)this.segmentLengths.length;
               return var6 + (var7 - var6) * var5;
            }

            var2 = var3;
            var3 += this.segmentLengths[var4];
         }

         // Reached when var1 lies in the last chord, which the loop never tests. There t runs from
         // (N-1)/N to 1.
         float var8 = (var1 - var2) / (var3 - var2);
         float var9 = (float)(this.segmentLengths.length - 1) / (float)this.segmentLengths.length;
         float var10 = 1.0F;
         return var9 + (var10 - var9) * var8;
      }
   }

   /**
    * Returns the length of the polyline through the sample points, which is at most the true arc
    * length of the curve. It rebuilds the table first if it is stale.
    */
   float getTotalLength() {
      if (this.arcLength == -1.0F) {
         this.rebuildArcLengthTable();
      }

      return this.arcLength;
   }

   /**
    * Same steps and result as arcLengthToT.
    */
   float arcLengthToTRefined(float var1) {
      if (this.arcLength == -1.0F) {
         this.rebuildArcLengthTable();
      }

      if (var1 <= 0.0F) {
         return 0.0F;
      } else if (var1 >= this.arcLength) {
         return 1.0F;
      } else {
         float var2 = 0.0F;
         float var3 = this.segmentLengths[0];

         for(int var4 = 1; var4 < this.segmentLengths.length; ++var4) {
            if (var1 < var3) {
               float var5 = (var1 - var2) / (var3 - var2);
               float var6 = (float)(var4 - 1) / (float)this.segmentLengths.length;
               float var7 = (float)var4 / (float)this.segmentLengths.length;
               return var6 + (var7 - var6) * var5;
            }

            var2 = var3;
            var3 += this.segmentLengths[var4];
         }

         float var8 = (var1 - var2) / (var3 - var2);
         float var9 = (float)(this.segmentLengths.length - 1) / (float)this.segmentLengths.length;
         float var10 = 1.0F;
         return var9 + (var10 - var9) * var8;
      }
   }

   /**
    * Builds the table in two passes over the curve. The first pass sums 20 chords to estimate the
    * length. The chord count is that estimate divided by 20 and truncated, but never below 20: an
    * estimate of 1000 gives 50 chords of about 20 units, and one of 300 gives 20. The second pass
    * stores each chord length and the sum. One Vector3 from obtainOrigin is reused as scratch for
    * each difference.
    */
   void rebuildArcLengthTable() {
      int var1 = 20;
      double[] var2 = this.evaluatePoint(0.0F);
      float var3 = 0.0F;
      Vector3 var4 = Vector3.obtainOrigin();

      double[] var5;
      for(int var6 = 1; var6 <= var1; ++var6) {
         var5 = this.evaluatePoint((float)var6 / (float)var1);
         var4.x = (float)(var5[0] - var2[0]);
         var4.y = (float)(var5[1] - var2[1]);
         var4.z = (float)(var5[2] - var2[2]);
         var3 += var4.length();
         var2 = var5;
      }

      int var7 = (int)(var3 / 20.0F);
      if (var7 < var1) {
         var7 = var1;
      }

      this.segmentLengths = new float[var7];
      var2 = this.evaluatePoint(0.0F);
      float var8 = 0.0F;

      for(int var9 = 1; var9 <= var7; ++var9) {
         // Steps reach t = var9/var7, so the last chord ends exactly at t = 1 and the chords cover
         // the curve with no gap.
         var5 = this.evaluatePoint((float)var9 / (float)var7);
         var4.x = (float)(var5[0] - var2[0]);
         var4.y = (float)(var5[1] - var2[1]);
         var4.z = (float)(var5[2] - var2[2]);
         float var10 = var4.length();
         var8 += var10;
         this.segmentLengths[var9 - 1] = var10;
         var2 = var5;
      }

      // Set last, so arcLength stops being -1 only once segmentLengths is filled. If all four
      // points coincide, every chord is 0 and the total is 0, and arcLengthToT then answers 1 for
      // any positive distance.
      this.arcLength = var8;
   }

   /**
    * Same body as setControlPoint.
    */
   void replaceControlPoint(int var1, Vector3 var2) {
      this.controlPoints[var1].copyFrom(var2);
      this.resetArcLengthTable();
   }

   /**
    * Same body as setControlPoint.
    */
   void updateControlPoint(int var1, Vector3 var2) {
      this.controlPoints[var1].copyFrom(var2);
      this.resetArcLengthTable();
   }

   /**
    * Same as resetArcLengthTable: marks the cache stale so the next query rebuilds it.
    */
   void clearArcLengthTable() {
      this.arcLength = -1.0F;
      this.segmentLengths = null;
   }

   /**
    * Same computation and result as evaluatePoint.
    */
   double[] evaluatePointCopy(float var1) {
      double[] var2 = new double[3];
      float var3 = var1 * var1;
      float var4 = var3 * var1;
      double var5 = (double)(3.0F * (this.controlPoints[1].x - this.controlPoints[0].x));
      double var7 = (double)(3.0F * (this.controlPoints[2].x - this.controlPoints[1].x)) - var5;
      double var9 = (double)(this.controlPoints[3].x - this.controlPoints[0].x) - var5 - var7;
      var2[0] = var9 * (double)var4 + var7 * (double)var3 + var5 * (double)var1 + (double)this.controlPoints[0].x;
      var5 = (double)(3.0F * (this.controlPoints[1].y - this.controlPoints[0].y));
      var7 = (double)(3.0F * (this.controlPoints[2].y - this.controlPoints[1].y)) - var5;
      var9 = (double)(this.controlPoints[3].y - this.controlPoints[0].y) - var5 - var7;
      var2[1] = var9 * (double)var4 + var7 * (double)var3 + var5 * (double)var1 + (double)this.controlPoints[0].y;
      var5 = (double)(3.0F * (this.controlPoints[1].z - this.controlPoints[0].z));
      var7 = (double)(3.0F * (this.controlPoints[2].z - this.controlPoints[1].z)) - var5;
      var9 = (double)(this.controlPoints[3].z - this.controlPoints[0].z) - var5 - var7;
      var2[2] = var9 * (double)var4 + var7 * (double)var3 + var5 * (double)var1 + (double)this.controlPoints[0].z;
      return var2;
   }

   /**
    * Same as getTotalLength.
    */
   float getTotalLengthRefreshed() {
      if (this.arcLength == -1.0F) {
         this.rebuildArcLengthTable();
      }

      return this.arcLength;
   }

   /**
    * Same steps and result as arcLengthToT.
    */
   float arcLengthToTCopy(float var1) {
      if (this.arcLength == -1.0F) {
         this.rebuildArcLengthTable();
      }

      if (var1 <= 0.0F) {
         return 0.0F;
      } else if (var1 >= this.arcLength) {
         return 1.0F;
      } else {
         float var2 = 0.0F;
         float var3 = this.segmentLengths[0];

         for(int var4 = 1; var4 < this.segmentLengths.length; ++var4) {
            if (var1 < var3) {
               float var5 = (var1 - var2) / (var3 - var2);
               float var6 = (float)(var4 - 1) / (float)this.segmentLengths.length;
               float var7 = (float)var4 / (float)this.segmentLengths.length;
               return var6 + (var7 - var6) * var5;
            }

            var2 = var3;
            var3 += this.segmentLengths[var4];
         }

         float var8 = (var1 - var2) / (var3 - var2);
         float var9 = (float)(this.segmentLengths.length - 1) / (float)this.segmentLengths.length;
         float var10 = 1.0F;
         return var9 + (var10 - var9) * var8;
      }
   }

   /**
    * Same steps and result as arcLengthToT.
    */
   float arcLengthToTSecond(float var1) {
      if (this.arcLength == -1.0F) {
         this.rebuildArcLengthTable();
      }

      if (var1 <= 0.0F) {
         return 0.0F;
      } else if (var1 >= this.arcLength) {
         return 1.0F;
      } else {
         float var2 = 0.0F;
         float var3 = this.segmentLengths[0];

         for(int var4 = 1; var4 < this.segmentLengths.length; ++var4) {
            if (var1 < var3) {
               float var5 = (var1 - var2) / (var3 - var2);
               float var6 = (float)(var4 - 1) / (float)this.segmentLengths.length;
               float var7 = (float)var4 / (float)this.segmentLengths.length;
               return var6 + (var7 - var6) * var5;
            }

            var2 = var3;
            var3 += this.segmentLengths[var4];
         }

         float var8 = (var1 - var2) / (var3 - var2);
         float var9 = (float)(this.segmentLengths.length - 1) / (float)this.segmentLengths.length;
         float var10 = 1.0F;
         return var9 + (var10 - var9) * var8;
      }
   }

   /**
    * Marks the cache stale and does no other work, so the setters can call it on every change
    * without cost; the rebuild waits for the next query.
    */
   void resetArcLengthTable() {
      this.arcLength = -1.0F;
      this.segmentLengths = null;
   }

   /**
    * Same two-pass build as rebuildArcLengthTable. The query methods here call that one instead.
    */
   void recomputeArcLengthTable() {
      int var1 = 20;
      double[] var2 = this.evaluatePoint(0.0F);
      float var3 = 0.0F;
      Vector3 var4 = Vector3.obtainOrigin();

      double[] var5;
      for(int var6 = 1; var6 <= var1; ++var6) {
         var5 = this.evaluatePoint((float)var6 / (float)var1);
         var4.x = (float)(var5[0] - var2[0]);
         var4.y = (float)(var5[1] - var2[1]);
         var4.z = (float)(var5[2] - var2[2]);
         var3 += var4.length();
         var2 = var5;
      }

      int var7 = (int)(var3 / 20.0F);
      if (var7 < var1) {
         var7 = var1;
      }

      this.segmentLengths = new float[var7];
      var2 = this.evaluatePoint(0.0F);
      float var8 = 0.0F;

      for(int var9 = 1; var9 <= var7; ++var9) {
         var5 = this.evaluatePoint((float)var9 / (float)var7);
         var4.x = (float)(var5[0] - var2[0]);
         var4.y = (float)(var5[1] - var2[1]);
         var4.z = (float)(var5[2] - var2[2]);
         float var10 = var4.length();
         var8 += var10;
         this.segmentLengths[var9 - 1] = var10;
         var2 = var5;
      }

      this.arcLength = var8;
   }

   /**
    * Same two-pass build as rebuildArcLengthTable.
    */
   void refreshArcLengthTable() {
      int var1 = 20;
      double[] var2 = this.evaluatePoint(0.0F);
      float var3 = 0.0F;
      Vector3 var4 = Vector3.obtainOrigin();

      double[] var5;
      for(int var6 = 1; var6 <= var1; ++var6) {
         var5 = this.evaluatePoint((float)var6 / (float)var1);
         var4.x = (float)(var5[0] - var2[0]);
         var4.y = (float)(var5[1] - var2[1]);
         var4.z = (float)(var5[2] - var2[2]);
         var3 += var4.length();
         var2 = var5;
      }

      int var7 = (int)(var3 / 20.0F);
      if (var7 < var1) {
         var7 = var1;
      }

      this.segmentLengths = new float[var7];
      var2 = this.evaluatePoint(0.0F);
      float var8 = 0.0F;

      for(int var9 = 1; var9 <= var7; ++var9) {
         var5 = this.evaluatePoint((float)var9 / (float)var7);
         var4.x = (float)(var5[0] - var2[0]);
         var4.y = (float)(var5[1] - var2[1]);
         var4.z = (float)(var5[2] - var2[2]);
         float var10 = var4.length();
         var8 += var10;
         this.segmentLengths[var9 - 1] = var10;
         var2 = var5;
      }

      this.arcLength = var8;
   }

   /**
    * Same two-pass build as rebuildArcLengthTable.
    */
   void rebuildLengthTable() {
      int var1 = 20;
      double[] var2 = this.evaluatePoint(0.0F);
      float var3 = 0.0F;
      Vector3 var4 = Vector3.obtainOrigin();

      double[] var5;
      for(int var6 = 1; var6 <= var1; ++var6) {
         var5 = this.evaluatePoint((float)var6 / (float)var1);
         var4.x = (float)(var5[0] - var2[0]);
         var4.y = (float)(var5[1] - var2[1]);
         var4.z = (float)(var5[2] - var2[2]);
         var3 += var4.length();
         var2 = var5;
      }

      int var7 = (int)(var3 / 20.0F);
      if (var7 < var1) {
         var7 = var1;
      }

      this.segmentLengths = new float[var7];
      var2 = this.evaluatePoint(0.0F);
      float var8 = 0.0F;

      for(int var9 = 1; var9 <= var7; ++var9) {
         var5 = this.evaluatePoint((float)var9 / (float)var7);
         var4.x = (float)(var5[0] - var2[0]);
         var4.y = (float)(var5[1] - var2[1]);
         var4.z = (float)(var5[2] - var2[2]);
         float var10 = var4.length();
         var8 += var10;
         this.segmentLengths[var9 - 1] = var10;
         var2 = var5;
      }

      this.arcLength = var8;
   }
}
