/*
 * Recycles event records through a shared static pool. Each record holds an x and y offset, an
 * integer type code, an extra value and a timestamp from Clock.monotonicTimeChecked. The factory
 * methods pop a record from pool when poolSize is non-zero, or allocate one, and refill every
 * field. The release methods push a record back while the pool has room; both sides lock on the
 * pool array. The other methods read fields back through their multipliers or map the type code to
 * small numbers and flags through switch tables.
 */
package unnamed;

import java.awt.Point;

public class PooledEvent extends WidgetInfo {
   static final int EVENT_514;
   static final int EVENT_161;
   static final int EVENT_162;
   static final int EVENT_166;
   static final int EVENT_164;
   static final int EVENT_165;
   int offsetX;
   static final int EVENT_167;
   static final int EVENT_168;
   static final int EVENT_169;
   static final int EVENT_672;
   static final int EVENT_171;
   static final int EVENT_160;
   static final int EVENT_173;
   static final int EVENT_517;
   static final int EVENT_512;
   static final int EVENT_174;
   int extra;
   static final int EVENT_515;
   static final int EVENT_170;
   static final int EVENT_172;
   static final int EVENT_518;
   static final int EVENT_519;
   static final int EVENT_520;
   static final int EVENT_163;
   static final int EVENT_521;
   static final int EVENT_513;
   static final int EVENT_525;
   static final int EVENT_674;
   /**
    * Stack of released records: slots 0 to poolSize - 1 hold reusable entries. poolSize is stored
    * in multiplied form and read with 2142280087.
    */
   static PooledEvent[] pool;
   static int poolSize;
   int type;
   static final int EVENT_522;
   long timeStamp;
   static final int EVENT_516;
   int offsetY;

   /**
    * Maps the type: 160 and 512 give 0, and the eight codes 163, 166, 169, 173, 515, 518, 521 and
    * 525 give 2. Any other code, including unknown ones, gives 1. getWidth, getSize, getChannel
    * and getIndex use the same table.
    */
   @Override
   public int getCount() {
      switch (this.type * 320358555) {
         case 160:
         case 512:
            return 0;
         case 163:
         case 166:
         case 169:
         case 173:
         case 515:
         case 518:
         case 521:
         case 525:
            return 2;
         default:
            return 1;
      }
   }

   /**
    * Pushes this record onto the pool while poolSize is below the capacity from setPoolSize minus
    * one, so at most capacity - 1 records are kept. With capacity 4, the fourth release finds
    * poolSize 3 and is not stored. The record's fields are left as they are.
    */
   @Override
   public void release(short guard) {
      { // try
         try {
            synchronized (pool) {
               if (poolSize * 2142280087 < -603223375 * EntityRenderer.instanceCount - 1) {
                  pool[(poolSize += 750482983) * 2142280087 - 1] = this;
                  return;
               }
            }
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.g(" + ')');
         }
      }
   }

   /**
    * Stored x offset read back through its multiplier; getPosition returns the same value.
    */
   @Override
   public int getX(byte guard) {
      { // try
         try {
            return -1080035113 * this.offsetX;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.b(" + ')');
         }
      }
   }

   /**
    * Extra value given to the factory, read back; getExtraSize, getExtraCount and getExtra return
    * the same value.
    */
   public int getExtraValue(int guard) {
      { // try
         try {
            return this.extra * 309080087;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.as(" + ')');
         }
      }
   }

   /**
    * Raw type code, the same value as getType, getTypeId, getTypeCode and getTypeIndex.
    */
   public int getTypeValue(int guard) {
      { // try
         try {
            return this.type * 320358555;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.ay(" + ')');
         }
      }
   }

   /**
    * True for codes 160 through 174 and for 672 and 674, while 512 to 525 give false. isLegalType
    * and isValidType share this table.
    */
   public boolean isConsumed(int guard) {
      { // try
         try {
            switch (this.type * 320358555) {
               case 160:
               case 161:
               case 162:
               case 163:
               case 164:
               case 165:
               case 166:
               case 167:
               case 168:
               case 169:
               case 170:
               case 171:
               case 172:
               case 173:
               case 174:
               case 672:
               case 674:
                  return true;
               default:
                  return false;
            }
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.ai(" + ')');
         }
      }
   }

   /**
    * Stored y offset read back; getHeight returns the same value.
    */
   @Override
   public int getY(int guard) {
      { // try
         try {
            return this.offsetY * -1230288619;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.d(" + ')');
         }
      }
   }

   /**
    * Same table as getCount.
    */
   @Override
   public int getWidth(byte guard) {
      { // try
         try {
            switch (this.type * 320358555) {
               case 160:
               case 512:
                  return 0;
               case 163:
               case 166:
               case 169:
               case 173:
               case 515:
               case 518:
               case 521:
               case 525:
                  return 2;
               default:
                  return 1;
            }
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.y(" + ')');
         }
      }
   }

   /**
    * Pairs each code from 160 to 170 with the code 352 higher and gives both one value. 160 gives
    * -1, 161 and 163 give 0, 167 and 169 give 1, 164 and 166 give 2, 162 gives 3, 168 gives 4, 165
    * gives 5, and 170 gives 6. Codes 171 to 174, 525, 672 and 674 fall to -2, and getCode uses the
    * same table.
    */
   @Override
   public int getLength() {
      switch (320358555 * this.type) {
         case 160:
         case 512:
            return -1;
         case 161:
         case 163:
         case 513:
         case 515:
            return 0;
         case 162:
         case 514:
            return 3;
         case 164:
         case 166:
         case 516:
         case 518:
            return 2;
         case 165:
         case 517:
            return 5;
         case 167:
         case 169:
         case 519:
         case 521:
            return 1;
         case 168:
         case 520:
            return 4;
         case 170:
         case 522:
            return 6;
         default:
            return -2;
      }
   }

   /**
    * Same table as getCount.
    */
   @Override
   public int getSize() {
      switch (this.type * 320358555) {
         case 160:
         case 512:
            return 0;
         case 163:
         case 166:
         case 169:
         case 173:
         case 515:
         case 518:
         case 521:
         case 525:
            return 2;
         default:
            return 1;
      }
   }

   /**
    * Same table as isConsumed.
    */
   public boolean isLegalType() {
      switch (this.type * 320358555) {
         case 160:
         case 161:
         case 162:
         case 163:
         case 164:
         case 165:
         case 166:
         case 167:
         case 168:
         case 169:
         case 170:
         case 171:
         case 172:
         case 173:
         case 174:
         case 672:
         case 674:
            return true;
         default:
            return false;
      }
   }

   /**
    * Returns the timestamp taken by the factory; getTimestamp returns the same value.
    */
   @Override
   public long getDuration() {
      return -9221240625032980271L * this.timeStamp;
   }

   public int getExtraSize() {
      return this.extra * 309080087;
   }

   /**
    * Same table as getCount.
    */
   @Override
   public int getChannel() {
      switch (this.type * 320358555) {
         case 160:
         case 512:
            return 0;
         case 163:
         case 166:
         case 169:
         case 173:
         case 515:
         case 518:
         case 521:
         case 525:
            return 2;
         default:
            return 1;
      }
   }

   /**
    * Same table as getCount.
    */
   @Override
   public int getIndex() {
      switch (this.type * 320358555) {
         case 160:
         case 512:
            return 0;
         case 163:
         case 166:
         case 169:
         case 173:
         case 515:
         case 518:
         case 521:
         case 525:
            return 2;
         default:
            return 1;
      }
   }

   @Override
   public int getPosition() {
      return -1080035113 * this.offsetX;
   }

   /**
    * Same pooling as release, without the exception wrapper.
    */
   @Override
   public void flush() {
      synchronized (pool) {
         if (poolSize * 2142280087 < -603223375 * EntityRenderer.instanceCount - 1) {
            pool[(poolSize += 750482983) * 2142280087 - 1] = this;
         }
      }
   }

   public int getTypeId() {
      return 320358555 * this.type;
   }

   public int getTypeCode() {
      return 320358555 * this.type;
   }

   /**
    * Same pooling as release, without the exception wrapper.
    */
   @Override
   public void rewind() {
      synchronized (pool) {
         if (poolSize * 2142280087 < -603223375 * EntityRenderer.instanceCount - 1) {
            pool[(poolSize += 750482983) * 2142280087 - 1] = this;
         }
      }
   }

   public int getType() {
      return 320358555 * this.type;
   }

   public int getTypeIndex() {
      return this.type * 320358555;
   }

   /**
    * Stores the capacity in EntityRenderer.instanceCount and replaces pool with an empty array of
    * that length, so records pooled earlier are no longer reachable from pool. The release limit
    * reads this capacity back, so a capacity of 0 or 1 keeps nothing pooled.
    */
   public static void setPoolSize(int capacity) {
      EntityRenderer.instanceCount = capacity * 754351697;
      pool = new PooledEvent[capacity];
      poolSize = 0;
   }

   public int getExtraCount() {
      return this.extra * 309080087;
   }

   public int getExtra() {
      return this.extra * 309080087;
   }

   public boolean isValidType() {
      switch (this.type * 320358555) {
         case 160:
         case 161:
         case 162:
         case 163:
         case 164:
         case 165:
         case 166:
         case 167:
         case 168:
         case 169:
         case 170:
         case 171:
         case 172:
         case 173:
         case 174:
         case 672:
         case 674:
            return true;
         default:
            return false;
      }
   }

   /**
    * Fields stay zero until a factory method fills them.
    */
   PooledEvent() {
      { // try
         try {
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.<init>(" + ')');
         }
      }
   }

   @Override
   public int getCode(int guard) {
      { // try
         try {
            switch (320358555 * this.type) {
               case 160:
               case 512:
                  return -1;
               case 161:
               case 163:
               case 513:
               case 515:
                  return 0;
               case 162:
               case 514:
                  return 3;
               case 164:
               case 166:
               case 516:
               case 518:
                  return 2;
               case 165:
               case 517:
                  return 5;
               case 167:
               case 169:
               case 519:
               case 521:
                  return 1;
               case 168:
               case 520:
                  return 4;
               case 170:
               case 522:
                  return 6;
               default:
                  return -2;
            }
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.m(" + ')');
         }
      }
   }

   /**
    * Subtracts the point from the stored offsets in the same multiplied form obtain uses, making
    * the position relative to that point. An event at (100, 50) shifted by (30, 20) then reads
    * (70, 30), and setOrigin, translateBy, nudgeBy and moveBy do the same.
    */
   public void offsetBy(Point point) {
      this.offsetX -= 1685093095 * point.x;
      this.offsetY -= -844448195 * point.y;
   }

   /**
    * Same shift as offsetBy, with runtime exceptions wrapped.
    */
   public void setOrigin(Point point, int guard) {
      { // try
         try {
            this.offsetX -= 1685093095 * point.x;
            this.offsetY -= -844448195 * point.y;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.al(" + ')');
         }
      }
   }

   @Override
   public long getTimestamp(int guard) {
      { // try
         try {
            return -9221240625032980271L * this.timeStamp;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ami.z(" + ')');
         }
      }
   }

   public void translateBy(Point point) {
      this.offsetX -= 1685093095 * point.x;
      this.offsetY -= -844448195 * point.y;
   }

   /**
    * Takes the most recently released record, or a new one when poolSize is zero. It then
    * overwrites offsets, type, extra and timestamp so nothing from the record's earlier use is
    * read back. It runs under the same lock as the release methods, so poolSize and pool change
    * together; borrow and acquire do the same.
    */
   public static PooledEvent obtain(int x, int y, int type, int extra) {
      synchronized (pool) {
         PooledEvent event;
         if (2142280087 * poolSize == 0) {
            event = new PooledEvent();
         } else {
            event = pool[(poolSize -= 750482983) * 2142280087];
         }

         event.offsetX = x * 1685093095;
         event.offsetY = -844448195 * y;
         event.type = -1679139437 * type;
         event.extra = -1069283417 * extra;
         event.timeStamp = -1027809831784464335L * Clock.monotonicTimeChecked((byte)1);
         return event;
      }
   }

   public void nudgeBy(Point point) {
      this.offsetX -= 1685093095 * point.x;
      this.offsetY -= -844448195 * point.y;
   }

   public void moveBy(Point point) {
      this.offsetX -= 1685093095 * point.x;
      this.offsetY -= -844448195 * point.y;
   }

   /**
    * Same as obtain.
    */
   public static PooledEvent borrow(int x, int y, int type, int extra) {
      synchronized (pool) {
         PooledEvent event;
         if (2142280087 * poolSize == 0) {
            event = new PooledEvent();
         } else {
            event = pool[(poolSize -= 750482983) * 2142280087];
         }

         event.offsetX = x * 1685093095;
         event.offsetY = -844448195 * y;
         event.type = -1679139437 * type;
         event.extra = -1069283417 * extra;
         event.timeStamp = -1027809831784464335L * Clock.monotonicTimeChecked((byte)1);
         return event;
      }
   }

   @Override
   public int getHeight() {
      return this.offsetY * -1230288619;
   }

   /**
    * Same as obtain.
    */
   public static PooledEvent acquire(int x, int y, int type, int extra) {
      synchronized (pool) {
         PooledEvent event;
         if (2142280087 * poolSize == 0) {
            event = new PooledEvent();
         } else {
            event = pool[(poolSize -= 750482983) * 2142280087];
         }

         event.offsetX = x * 1685093095;
         event.offsetY = -844448195 * y;
         event.type = -1679139437 * type;
         event.extra = -1069283417 * extra;
         event.timeStamp = -1027809831784464335L * Clock.monotonicTimeChecked((byte)1);
         return event;
      }
   }

   static {
      // The pool starts as an empty array with poolSize 0, so the factory methods allocate fresh
      // records at first.
      EVENT_514 = 514;
      EVENT_161 = 161;
      EVENT_162 = 162;
      EVENT_166 = 166;
      EVENT_164 = 164;
      EVENT_165 = 165;
      EVENT_167 = 167;
      EVENT_168 = 168;
      EVENT_169 = 169;
      EVENT_672 = 672;
      EVENT_171 = 171;
      EVENT_160 = 160;
      EVENT_173 = 173;
      EVENT_517 = 517;
      EVENT_512 = 512;
      EVENT_174 = 174;
      EVENT_515 = 515;
      EVENT_170 = 170;
      EVENT_172 = 172;
      EVENT_518 = 518;
      EVENT_519 = 519;
      EVENT_520 = 520;
      EVENT_163 = 163;
      EVENT_521 = 521;
      EVENT_513 = 513;
      EVENT_525 = 525;
      EVENT_674 = 674;
      pool = new PooledEvent[0];
      poolSize = 0;
      EVENT_522 = 522;
      EVENT_516 = 516;
   }
}
