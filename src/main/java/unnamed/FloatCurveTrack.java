/*
 * Holds a list of float segments, each a start value, an end value and a divisor, and evaluates
 * the selected segment as a straight-line blend scaled by duration. Each read method replaces the
 * three parallel arrays with count fresh triples from a PacketBuffer and resets cursor to 0, so
 * the first evaluation after a read uses entry 0. The evaluation methods clamp the inherited
 * progress divided by duration into 0..1. The segment hooks shift cursor by a fixed step, which
 * changes the entry that later evaluations select.
 */
package unnamed;

public class FloatCurveTrack extends TrackBase {

   /**
    * The arrays are indexed by cursor times a constant, not by cursor itself. A cursor of 0
    * selects entry 0, and any product outside 0..count-1 makes evaluation throw
    * ArrayIndexOutOfBoundsException.
    */
   int cursor;
   float[] endValues;
   float[] startValues;
   /**
    * An evaluation divides duration by the entry's divisor, so a zero divisor gives an infinite or
    * NaN result rather than an exception.
    */
   float[] divisors;


   @Override
   void readBody(PacketBuffer buffer, int count) {
      // The arrays are replaced before reading, so a read that throws midway leaves the remaining
      // entries at 0. A count of 0 leaves the arrays empty, and any later evaluation then throws.
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.divisors = new float[count];
      this.cursor = 0;

      for(int i = 0; i < count; ++i) {
         // For each entry the stream order is start, then end, then divisor.
         this.startValues[i] = buffer.readFloat2((byte)11);
         this.endValues[i] = buffer.readFloat2((byte)105);
         this.divisors[i] = buffer.readFloat2((byte)83);
      }

   }

   @Override
   void onSegmentEnd(byte guard) {
      try {
         // This is the same step that resetState, resetOnReset and finishTrack apply.
         this.cursor -= 1691986647;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ani.n(" + ')');
      }
   }

   @Override
   void resetState() {
      this.cursor -= 1691986647;
   }

   @Override
   float computeStep(float duration, float current, float target, int guard) {
      try {
         // The current and target arguments don't enter the result; only duration, the inherited
         // progress and the selected entry do.
         float progress = this.progress / duration;
         // Clamping is needed only when progress lies outside 0..duration. In that case a guard of
         // -298790508 or more throws instead of clamping.
         if(progress < 0.0F) {
            if(guard >= -298790508) {
               throw new IllegalStateException();
            }

            progress = 0.0F;
         }

         if(progress > 1.0F) {
            if(guard >= -298790508) {
               throw new IllegalStateException();
            }

            progress = 1.0F;
         }

         // Example: start 2, end 6, progress 5 and duration 10 give p = 0.5 and a blend of 4; with
         // divisor 2 the result is 4 * (10 / 2) = 20.
         return (this.startValues[186849049 * this.cursor] + (this.endValues[186849049 * this.cursor] - this.startValues[186849049 * this.cursor]) * progress) * (duration / this.divisors[this.cursor * 186849049]);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ani.u(" + ')');
      }
   }

   @Override
   float interpolate(float duration, float current, float target) {
      // A zero duration gives an infinity, which is clamped to 0 or 1, or NaN for 0/0, which
      // passes both checks and makes the result NaN.
      float progress = this.progress / duration;
      if(progress < 0.0F) {
         progress = 0.0F;
      }

      if(progress > 1.0F) {
         progress = 1.0F;
      }

      return (this.startValues[186849049 * this.cursor] + (this.endValues[186849049 * this.cursor] - this.startValues[186849049 * this.cursor]) * progress) * (duration / this.divisors[this.cursor * 186849049]);
   }

   public FloatCurveTrack(Camera2 camera) {
      super(camera);
      try {
         this.cursor = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ani.<init>(" + ')');
      }
   }

   /**
    * interpolateAlt, interpolateBase and interpolateCurve all compute the same value as
    * interpolate.
    */
   @Override
   float interpolateAlt(float duration, float current, float target) {
      float progress = this.progress / duration;
      if(progress < 0.0F) {
         progress = 0.0F;
      }

      if(progress > 1.0F) {
         progress = 1.0F;
      }

      return (this.startValues[186849049 * this.cursor] + (this.endValues[186849049 * this.cursor] - this.startValues[186849049 * this.cursor]) * progress) * (duration / this.divisors[this.cursor * 186849049]);
   }

   @Override
   float interpolateBase(float duration, float current, float target) {
      float progress = this.progress / duration;
      if(progress < 0.0F) {
         progress = 0.0F;
      }

      if(progress > 1.0F) {
         progress = 1.0F;
      }

      return (this.startValues[186849049 * this.cursor] + (this.endValues[186849049 * this.cursor] - this.startValues[186849049 * this.cursor]) * progress) * (duration / this.divisors[this.cursor * 186849049]);
   }

   @Override
   float interpolateCurve(float duration, float current, float target) {
      float progress = this.progress / duration;
      if(progress < 0.0F) {
         progress = 0.0F;
      }

      if(progress > 1.0F) {
         progress = 1.0F;
      }

      return (this.startValues[186849049 * this.cursor] + (this.endValues[186849049 * this.cursor] - this.startValues[186849049 * this.cursor]) * progress) * (duration / this.divisors[this.cursor * 186849049]);
   }

   @Override
   void resetOnReset() {
      this.cursor -= 1691986647;
   }

   @Override
   void finishTrack() {
      this.cursor -= 1691986647;
   }

   /**
    * Same parsing as readBody; readLengths, readHeader and readExtra repeat it as well.
    */
   @Override
   void readTangents(PacketBuffer buffer, int count) {
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.divisors = new float[count];
      this.cursor = 0;

      for(int i = 0; i < count; ++i) {
         this.startValues[i] = buffer.readFloat2((byte)71);
         this.endValues[i] = buffer.readFloat2((byte)42);
         this.divisors[i] = buffer.readFloat2((byte)111);
      }

   }

   @Override
   void readLengths(PacketBuffer buffer, int count) {
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.divisors = new float[count];
      this.cursor = 0;

      for(int i = 0; i < count; ++i) {
         this.startValues[i] = buffer.readFloat2((byte)28);
         this.endValues[i] = buffer.readFloat2((byte)101);
         this.divisors[i] = buffer.readFloat2((byte)91);
      }

   }

   @Override
   void readHeader(PacketBuffer buffer, int count) {
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.divisors = new float[count];
      this.cursor = 0;

      for(int i = 0; i < count; ++i) {
         this.startValues[i] = buffer.readFloat2((byte)50);
         this.endValues[i] = buffer.readFloat2((byte)39);
         this.divisors[i] = buffer.readFloat2((byte)109);
      }

   }

   @Override
   void readExtra(PacketBuffer buffer, int count) {
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.divisors = new float[count];
      this.cursor = 0;

      for(int i = 0; i < count; ++i) {
         this.startValues[i] = buffer.readFloat2((byte)79);
         this.endValues[i] = buffer.readFloat2((byte)96);
         this.divisors[i] = buffer.readFloat2((byte)67);
      }

   }

   /**
    * Same parsing as readBody. guard is not read, and failures are rewrapped through ErrorWrapper.
    */
   @Override
   void readSegments(PacketBuffer buffer, int count, int guard) {
      try {
         this.startValues = new float[count];
         this.endValues = new float[count];
         this.divisors = new float[count];
         this.cursor = 0;

         for(int i = 0; i < count; ++i) {
            this.startValues[i] = buffer.readFloat2((byte)90);
            this.endValues[i] = buffer.readFloat2((byte)25);
            this.divisors[i] = buffer.readFloat2((byte)35);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ani.t(" + ')');
      }
   }
}
