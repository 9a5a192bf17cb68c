/*
 * Models a cubic Bezier curve over four Vector3 control points and turns a distance travelled
 * along it into the curve parameter t, so callers can move at near-constant speed. Arc length is
 * cached lazily: every setter and invalidate put totalLength at the -1 sentinel and drop
 * segmentLengths. The first later query of length or distance rebuilds the table by sampling the
 * curve with evaluateCurve. The distance lookups walk the running sum of segment lengths and
 * interpolate t linearly inside the segment that holds the distance. Many methods here share
 * identical bodies under different names.
 */
package unnamed;

public class BezierCurve {
   /**
    * Sum of all entries of segmentLengths, or -1 when the table is stale; the getters and distance
    * lookups test for exactly -1 before using it.
    */
   float totalLength;
   /**
    * Chord length of each equal step in t: entry k covers t from k/n to (k+1)/n, where n is the
    * array length. It is null whenever totalLength is -1.
    */
   float[] segmentLengths;
	/**
	 * Always four points, all allocated in the constructor, so the setters can call copyFrom on an
	 * existing instance instead of replacing the slot.
	 */
	final Vector3[] controlPoints = new Vector3[4];

   /**
    * Updates point index (0 to 3, otherwise ArrayIndexOutOfBoundsException) through copyFrom, then
    * invalidates the length cache so the next query resamples the changed curve.
    */
   void setControlPoint(int index, Vector3 vector3) {
      this.controlPoints[index].copyFrom(vector3);
      this.invalidate();
   }

   /**
    * Returns the stored instance itself; changing its fields does not reset the cached lengths, so
    * call invalidate after editing it.
    */
   Vector3 getControlPoint(int index) {
      return this.controlPoints[index];
   }

   // Evaluates the cubic Bezier curve at parameter t, returning {x, y, z}
   double[] evaluateCurve(float t) {
      float t2 = t * t;
      float t3 = t2 * t;
      // Power-basis coefficients per axis are c1 = 3(P1-P0), c2 = 3(P2-P1) - c1 and c3 = P3 - P0 -
      // c1 - c2, so the value is c3 t^3 + c2 t^2 + c1 t + P0. For x values 0, 1, 2, 3 this gives
      // c1 = 3, c2 = 0, c3 = 0 and x(0.5) = 1.5.
      double cx1 = 3.0F * (this.controlPoints[1].x - this.controlPoints[0].x);
      double cx2 = 3.0F * (this.controlPoints[2].x - this.controlPoints[1].x) - cx1;
      double cx3 = this.controlPoints[3].x - this.controlPoints[0].x - cx1 - cx2;
      // t is not clamped, so values outside 0 to 1 extrapolate beyond P0 or P3.
      double x = cx3 * t3 + cx2 * t2 + cx1 * t + this.controlPoints[0].x;

      double cy1 = 3.0F * (this.controlPoints[1].y - this.controlPoints[0].y);
      double cy2 = 3.0F * (this.controlPoints[2].y - this.controlPoints[1].y) - cy1;
      double cy3 = this.controlPoints[3].y - this.controlPoints[0].y - cy1 - cy2;
      double y = cy3 * t3 + cy2 * t2 + cy1 * t + this.controlPoints[0].y;

      double cz1 = 3.0F * (this.controlPoints[1].z - this.controlPoints[0].z);
      double cz2 = 3.0F * (this.controlPoints[2].z - this.controlPoints[1].z) - cz1;
      double cz3 = this.controlPoints[3].z - this.controlPoints[0].z - cz1 - cz2;
      double z = cz3 * t3 + cz2 * t2 + cz1 * t + this.controlPoints[0].z;

      double[] result = new double[3];
      result[0] = x;
      result[1] = y;
      result[2] = z;
      return result;
   }

   BezierCurve() {
      // The points must exist before invalidate or any setter runs, since the setters call
      // copyFrom on them.
      for(int i = 0; i < 4; ++i) {
         this.controlPoints[i] = new Vector3();
      }

      this.invalidate();
   }

   // Maps an arc-length distance along the curve to the curve parameter t in [0, 1]
   float mapDistanceToParamA(float distance) {
      // Lazy rebuild: the first call after any invalidation samples the curve before answering.
      if(this.totalLength == -1.0F) {
         this.buildLengthTable();
      }

      // Distances at or beyond either end clamp to t = 0 or t = 1 rather than extrapolating.
      if(distance <= 0.0F) {
         return 0.0F;
      } else if(distance >= this.totalLength) {
         return 1.0F;
      } else {
         // Scans segments keeping accumulated as the distance at the start of segment i-1 and
         // nextAccumulated as its end, and interpolates inside the first segment whose end exceeds
         // distance. Example: for 20 segments of length 10, distance 25 stops at i = 3 with localT
         // 0.5, baseT 0.1 and endT 0.15, returning 0.125.
         float accumulated = 0.0F;
         float nextAccumulated = this.segmentLengths[0];

         for(int i = 1; i < this.segmentLengths.length; ++i) {
            if(distance < nextAccumulated) {
               float localT = (distance - accumulated) / (nextAccumulated - accumulated);
               float baseT = (float)(i - 1) / (float)this.segmentLengths.length;
               float endT = (float)i / (float)this.segmentLengths.length;
               return baseT + (endT - baseT) * localT;
            }

            accumulated = nextAccumulated;
            nextAccumulated += this.segmentLengths[i];
         }

         // Reached only when distance falls in the last segment, which the loop never tests; its t
         // range runs from (n-1)/n to 1.
         float tailLocalT = (distance - accumulated) / (nextAccumulated - accumulated);
         float tailBaseT = (float)(this.segmentLengths.length - 1) / (float)this.segmentLengths.length;
         return tailBaseT + (1.0F - tailBaseT) * tailLocalT;
      }
   }

   /**
    * Total arc length, building the table first if it is stale.
    */
   float getLength() {
      if(this.totalLength == -1.0F) {
         this.buildLengthTable();
      }

      return this.totalLength;
   }

   /**
    * Same lookup and clamping as mapDistanceToParamA, step for step.
    */
   float mapDistanceToParamB(float distance) {
      if(this.totalLength == -1.0F) {
         this.buildLengthTable();
      }

      if(distance <= 0.0F) {
         return 0.0F;
      } else if(distance >= this.totalLength) {
         return 1.0F;
      } else {
         float accumulated = 0.0F;
         float nextAccumulated = this.segmentLengths[0];

         for(int i = 1; i < this.segmentLengths.length; ++i) {
            if(distance < nextAccumulated) {
               float localT = (distance - accumulated) / (nextAccumulated - accumulated);
               float baseT = (float)(i - 1) / (float)this.segmentLengths.length;
               float endT = (float)i / (float)this.segmentLengths.length;
               return baseT + (endT - baseT) * localT;
            }

            accumulated = nextAccumulated;
            nextAccumulated += this.segmentLengths[i];
         }

         float tailLocalT = (distance - accumulated) / (nextAccumulated - accumulated);
         float tailBaseT = (float)(this.segmentLengths.length - 1) / (float)this.segmentLengths.length;
         return tailBaseT + (1.0F - tailBaseT) * tailLocalT;
      }
   }

   // Estimates the curve length from 20 samples, then stores per-segment lengths
   // using roughly one segment per 20 units (at least 20 segments)
   void buildLengthTable() {
      // First pass: 20 equal steps in t give a rough length, used only to size the table.
      int segments = 20;
      double[] prev = this.evaluateCurve(0.0F);
      float totalApprox = 0.0F;
      // diff is scratch reused for every chord; only its fields and length() are used.
      Vector3 diff = Vector3.obtainOrigin();

      double[] next;
      for(int i = 1; i <= segments; ++i) {
         float t = (float)i / (float)segments;
         next = this.evaluateCurve(t);
         diff.x = (float)(next[0] - prev[0]);
         diff.y = (float)(next[1] - prev[1]);
         diff.z = (float)(next[2] - prev[2]);
         // A chord never exceeds the arc between its ends, so both passes slightly underestimate
         // the length on curved stretches.
         totalApprox += diff.length();
         prev = next;
      }

      // About one segment per 20 units of rough length, never fewer than 20: a rough length of
      // 1000 gives 50 segments, while 150 gives 7 and is raised to 20.
      int segmentCount = (int)(totalApprox / 20.0F);
      if(segmentCount < segments) {
         segmentCount = segments;
      }

      this.segmentLengths = new float[segmentCount];
      // Second pass restarts at t = 0 and stores each chord of the finer sampling.
      prev = this.evaluateCurve(0.0F);
      float lengthSum = 0.0F;

      for(int i = 1; i <= segmentCount; ++i) {
         float t = (float)i / (float)segmentCount;
         next = this.evaluateCurve(t);
         diff.x = (float)(next[0] - prev[0]);
         diff.y = (float)(next[1] - prev[1]);
         diff.z = (float)(next[2] - prev[2]);
         float len = diff.length();
         lengthSum += len;
         this.segmentLengths[i - 1] = len;
         prev = next;
      }

      // Set last, so the sentinel is cleared only after segmentLengths is fully filled.
      this.totalLength = lengthSum;
   }

   /**
    * Behaves exactly like setControlPoint: copyFrom into point index, then invalidate.
    */
   void replaceControlPoint(int index, Vector3 vector3) {
      this.controlPoints[index].copyFrom(vector3);
      this.invalidate();
   }

   /**
    * Also identical to setControlPoint.
    */
   void updateControlPoint(int index, Vector3 vector3) {
      this.controlPoints[index].copyFrom(vector3);
      this.invalidate();
   }

   /**
    * Same effect as invalidate: marks the length table stale for the next query.
    */
   void clearCache() {
      this.totalLength = -1.0F;
      this.segmentLengths = null;
   }

   /**
    * Same formula as evaluateCurve; the length-table builders call evaluateCurve, not this method.
    */
   double[] evaluateCurveAlt(float t) {
      float t2 = t * t;
      float t3 = t2 * t;
      double cx1 = 3.0F * (this.controlPoints[1].x - this.controlPoints[0].x);
      double cx2 = 3.0F * (this.controlPoints[2].x - this.controlPoints[1].x) - cx1;
      double cx3 = this.controlPoints[3].x - this.controlPoints[0].x - cx1 - cx2;
      double x = cx3 * t3 + cx2 * t2 + cx1 * t + this.controlPoints[0].x;

      double cy1 = 3.0F * (this.controlPoints[1].y - this.controlPoints[0].y);
      double cy2 = 3.0F * (this.controlPoints[2].y - this.controlPoints[1].y) - cy1;
      double cy3 = this.controlPoints[3].y - this.controlPoints[0].y - cy1 - cy2;
      double y = cy3 * t3 + cy2 * t2 + cy1 * t + this.controlPoints[0].y;

      double cz1 = 3.0F * (this.controlPoints[1].z - this.controlPoints[0].z);
      double cz2 = 3.0F * (this.controlPoints[2].z - this.controlPoints[1].z) - cz1;
      double cz3 = this.controlPoints[3].z - this.controlPoints[0].z - cz1 - cz2;
      double z = cz3 * t3 + cz2 * t2 + cz1 * t + this.controlPoints[0].z;

      double[] result = new double[3];
      result[0] = x;
      result[1] = y;
      result[2] = z;
      return result;
   }

   /**
    * Identical to getLength.
    */
   float getArcLength() {
      if(this.totalLength == -1.0F) {
         this.buildLengthTable();
      }

      return this.totalLength;
   }

   /**
    * Same lookup as mapDistanceToParamA.
    */
   float mapDistanceToParamC(float distance) {
      if(this.totalLength == -1.0F) {
         this.buildLengthTable();
      }

      if(distance <= 0.0F) {
         return 0.0F;
      } else if(distance >= this.totalLength) {
         return 1.0F;
      } else {
         float accumulated = 0.0F;
         float nextAccumulated = this.segmentLengths[0];

         for(int i = 1; i < this.segmentLengths.length; ++i) {
            if(distance < nextAccumulated) {
               float localT = (distance - accumulated) / (nextAccumulated - accumulated);
               float baseT = (float)(i - 1) / (float)this.segmentLengths.length;
               float endT = (float)i / (float)this.segmentLengths.length;
               return baseT + (endT - baseT) * localT;
            }

            accumulated = nextAccumulated;
            nextAccumulated += this.segmentLengths[i];
         }

         float tailLocalT = (distance - accumulated) / (nextAccumulated - accumulated);
         float tailBaseT = (float)(this.segmentLengths.length - 1) / (float)this.segmentLengths.length;
         return tailBaseT + (1.0F - tailBaseT) * tailLocalT;
      }
   }

   /**
    * Same lookup as mapDistanceToParamA.
    */
   float mapDistanceToParamD(float distance) {
      if(this.totalLength == -1.0F) {
         this.buildLengthTable();
      }

      if(distance <= 0.0F) {
         return 0.0F;
      } else if(distance >= this.totalLength) {
         return 1.0F;
      } else {
         float accumulated = 0.0F;
         float nextAccumulated = this.segmentLengths[0];

         for(int i = 1; i < this.segmentLengths.length; ++i) {
            if(distance < nextAccumulated) {
               float localT = (distance - accumulated) / (nextAccumulated - accumulated);
               float baseT = (float)(i - 1) / (float)this.segmentLengths.length;
               float endT = (float)i / (float)this.segmentLengths.length;
               return baseT + (endT - baseT) * localT;
            }

            accumulated = nextAccumulated;
            nextAccumulated += this.segmentLengths[i];
         }

         float tailLocalT = (distance - accumulated) / (nextAccumulated - accumulated);
         float tailBaseT = (float)(this.segmentLengths.length - 1) / (float)this.segmentLengths.length;
         return tailBaseT + (1.0F - tailBaseT) * tailLocalT;
      }
   }

   /**
    * Resets the cache to its stale state; -1 works as the marker because each getter compares
    * against it before reading segmentLengths.
    */
   void invalidate() {
      this.totalLength = -1.0F;
      this.segmentLengths = null;
   }

   /**
    * Same two-pass sampling as buildLengthTable, but it runs whenever called, even if the cached
    * table is current.
    */
   void rebuildLengthTable() {
      int segments = 20;
      double[] prev = this.evaluateCurve(0.0F);
      float totalApprox = 0.0F;
      Vector3 diff = Vector3.obtainOrigin();

      double[] next;
      for(int i = 1; i <= segments; ++i) {
         float t = (float)i / (float)segments;
         next = this.evaluateCurve(t);
         diff.x = (float)(next[0] - prev[0]);
         diff.y = (float)(next[1] - prev[1]);
         diff.z = (float)(next[2] - prev[2]);
         totalApprox += diff.length();
         prev = next;
      }

      int segmentCount = (int)(totalApprox / 20.0F);
      if(segmentCount < segments) {
         segmentCount = segments;
      }

      this.segmentLengths = new float[segmentCount];
      prev = this.evaluateCurve(0.0F);
      float lengthSum = 0.0F;

      for(int i = 1; i <= segmentCount; ++i) {
         float t = (float)i / (float)segmentCount;
         next = this.evaluateCurve(t);
         diff.x = (float)(next[0] - prev[0]);
         diff.y = (float)(next[1] - prev[1]);
         diff.z = (float)(next[2] - prev[2]);
         float len = diff.length();
         lengthSum += len;
         this.segmentLengths[i - 1] = len;
         prev = next;
      }

      this.totalLength = lengthSum;
   }

   /**
    * Same computation as buildLengthTable.
    */
   void recomputeLengthTable() {
      int segments = 20;
      double[] prev = this.evaluateCurve(0.0F);
      float totalApprox = 0.0F;
      Vector3 diff = Vector3.obtainOrigin();

      double[] next;
      for(int i = 1; i <= segments; ++i) {
         float t = (float)i / (float)segments;
         next = this.evaluateCurve(t);
         diff.x = (float)(next[0] - prev[0]);
         diff.y = (float)(next[1] - prev[1]);
         diff.z = (float)(next[2] - prev[2]);
         totalApprox += diff.length();
         prev = next;
      }

      int segmentCount = (int)(totalApprox / 20.0F);
      if(segmentCount < segments) {
         segmentCount = segments;
      }

      this.segmentLengths = new float[segmentCount];
      prev = this.evaluateCurve(0.0F);
      float lengthSum = 0.0F;

      for(int i = 1; i <= segmentCount; ++i) {
         float t = (float)i / (float)segmentCount;
         next = this.evaluateCurve(t);
         diff.x = (float)(next[0] - prev[0]);
         diff.y = (float)(next[1] - prev[1]);
         diff.z = (float)(next[2] - prev[2]);
         float len = diff.length();
         lengthSum += len;
         this.segmentLengths[i - 1] = len;
         prev = next;
      }

      this.totalLength = lengthSum;
   }

   /**
    * Same computation as buildLengthTable.
    */
   void refreshLengthTable() {
      int segments = 20;
      double[] prev = this.evaluateCurve(0.0F);
      float totalApprox = 0.0F;
      Vector3 diff = Vector3.obtainOrigin();

      double[] next;
      for(int i = 1; i <= segments; ++i) {
         float t = (float)i / (float)segments;
         next = this.evaluateCurve(t);
         diff.x = (float)(next[0] - prev[0]);
         diff.y = (float)(next[1] - prev[1]);
         diff.z = (float)(next[2] - prev[2]);
         totalApprox += diff.length();
         prev = next;
      }

      int segmentCount = (int)(totalApprox / 20.0F);
      if(segmentCount < segments) {
         segmentCount = segments;
      }

      this.segmentLengths = new float[segmentCount];
      prev = this.evaluateCurve(0.0F);
      float lengthSum = 0.0F;

      for(int i = 1; i <= segmentCount; ++i) {
         float t = (float)i / (float)segmentCount;
         next = this.evaluateCurve(t);
         diff.x = (float)(next[0] - prev[0]);
         diff.y = (float)(next[1] - prev[1]);
         diff.z = (float)(next[2] - prev[2]);
         float len = diff.length();
         lengthSum += len;
         this.segmentLengths[i - 1] = len;
         prev = next;
      }

      this.totalLength = lengthSum;
   }
}
