/*
 * Holds a byte buffer that two-byte pairs are written into at a wrapping write index, plus a mask
 * array sized from a bit count and settings fixed at construction. The three pair writers copy the
 * input two bytes at a time. After each pair they step the write index, wrap it modulo the buffer
 * length and update position. All five position getters read that same position field. The static
 * helpers are separate: one reads a byte-counted int list from a packet, and two act on a script
 * context.
 */
package unnamed;

// Field values are kept multiplied by constants; every read multiplies back.
public class AudioRingBuffer {

   final int capacity;
   byte[] buffer;
   /**
    * Sized to bitCount / 8 bytes in the constructor.
    */
   byte[] bitmask;
   int cursor;
   AudioMixer mixer;
   int position;
   final AudioEngine engine;
   final float scale;
   final int limit;
   int mark;
   int writeIndex;
   public static GraphicsFactory[] sharedCache;

   int getPosition() {
      return -1559433465 * this.position;
   }

   /**
    * If length is 0 the loop never runs and the method returns normally. Otherwise it returns
    * before writing the first pair unless check is 255.
    */
   void writeSamplesMasked(byte[] data, int offset, int length, short check) {
      try {
         int index = offset;

         while(index < offset + length) {
            if(check != 255) {
               return;
            }

            // data[index + 1] is read even when length is odd, and buffer needs room for the
            // second byte at the write index. Otherwise an ArrayIndexOutOfBoundsException is
            // thrown and wrapped.
            this.buffer[590799069 * this.writeIndex] = data[index];
            this.buffer[this.writeIndex * 590799069 + 1] = data[index + 1];
            index += 2;
            this.writeIndex -= 1663176982;
            // Taking the decoded index modulo the buffer length keeps later writes inside the
            // buffer after the index steps past its end.
            this.writeIndex = this.writeIndex * 590799069 % this.buffer.length * 1315895157;
            this.position -= -1093231250;
         }

      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through ErrorWrapper with a short tag naming this
         // method.
         throw ErrorWrapper.wrapError(e, "qz.m(" + ')');
      }
   }

   int getCapacityLeft(byte unused) {
      try {
         return -1559433465 * this.position;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qz.b(" + ')');
      }
   }

   int getOffset() {
      return -1559433465 * this.position;
   }

   /**
    * Same pair loop as writeSamplesMasked, without the check argument or the error wrapping.
    */
   void putPairs(byte[] data, int offset, int length) {
      int index = offset;

      while(index < offset + length) {
         this.buffer[590799069 * this.writeIndex] = data[index];
         this.buffer[this.writeIndex * 590799069 + 1] = data[index + 1];
         index += 2;
         this.writeIndex -= 1663176982;
         this.writeIndex = this.writeIndex * 590799069 % this.buffer.length * 1315895157;
         this.position -= -1093231250;
      }

   }

   void putPairsRaw(byte[] data, int offset, int length) {
      int index = offset;

      while(index < offset + length) {
         this.buffer[590799069 * this.writeIndex] = data[index];
         this.buffer[this.writeIndex * 590799069 + 1] = data[index + 1];
         index += 2;
         this.writeIndex -= 1663176982;
         this.writeIndex = this.writeIndex * 590799069 % this.buffer.length * 1315895157;
         this.position -= -1093231250;
      }

   }

   int getLimit() {
      return -1559433465 * this.position;
   }

   int getMark() {
      return -1559433465 * this.position;
   }

   int getHead() {
      return -1559433465 * this.position;
   }

   AudioRingBuffer(AudioEngine engine, AudioMixer mixer, int size, float scale, int bitCount, int capacity, boolean flag, boolean otherFlag) {
      try {
         this.engine = engine;
         this.mixer = mixer;
         this.buffer = new byte[size];
         // Integer division: a bitCount of 20 gives a 2-byte mask, and any bitCount below 8 gives
         // an empty array.
         this.bitmask = new byte[bitCount / 8];
         // Position starts at the buffer length, so the getters report the full buffer size before
         // any write.
         this.position = this.buffer.length * 1600868023;
         this.scale = scale;
         this.limit = bitCount * -979925913;
         this.capacity = capacity * -483707195;
         this.writeIndex = 0;
         this.cursor = 0;
         this.mark = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qz.<init>(" + ')');
      }
   }

   /**
    * Reads one unsigned byte as the count, then that many unsigned bytes. For example, bytes 3, 7,
    * 8, 9 give [7, 8, 9], and a count of 0 gives an empty array.
    */
   public static IntArrayCondition readIntArray(PacketBuffer packet, short unused) {
      try {
         int count = packet.readUnsignedByte((byte)52);
         int[] values = new int[count];

         for(int index = 0; index < count; ++index) {
            values[index] = packet.readUnsignedByte((byte)108);
         }

         return new IntArrayCondition(values);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qz.g(" + ')');
      }
   }

   static final void runScript(ScriptState context, int unused) {
      try {
         // Picks the secondary queue when the context's secondary flag is set, otherwise the
         // primary. Its current entry and level go to the widget field setter.
         TileCursor tileCursor = context.secondary?context.secondaryQueue:context.primaryQueue;
         NativeObjectFactory.runSetWidgetField(tileCursor.current, tileCursor.level, context, (byte) -8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qz.ei(" + ')');
      }
   }

   static final void pushStringResult(ScriptState context, int unused) {
      try {
         FogMode holder = LoginHelper.getPendingMode();
         String title = ConfigTable.getTitleText((byte) 14);
         // A missing title is pushed as an empty string, so the string stack never receives null.
         if(title == null) {
            title = "";
         }

         // Each push grows its stack size by one and writes into the new top slot, which is the
         // new size minus one.
         context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = holder.getCodeFor(1489225975);
         context.values[(context.count += 1287635885) * 801282085 - 1] = title;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "qz.alk(" + ')');
      }
   }
}
