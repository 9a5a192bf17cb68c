/*
 * Reads two-byte little-endian values and length-prefixed strings from a byte array, keeping the
 * read index in scaled form in position. The static helpers read or write int slots on a
 * ScriptState. Every string read calls readShortAt first, so the length prefix and its bytes come
 * from consecutive positions.
 */
package unnamed;

public class PacketReader2 {
   byte[] data;
   /**
    * Held in scaled form: reads use position * -450074271 as the array index, so the field is not
    * a plain byte offset.
    */
   int position;

   /**
    * A length of -1 gives null, and lengths above 256 throw LoginState. Any other length reads
    * that many bytes at the current index with the platform default charset and moves position
    * past them. A negative length other than -1 makes the String constructor throw, which is
    * wrapped like any other RuntimeException.
    */
   String readNullableString(int guard) {
      try {
         int length = this.readShortAt(-692192869);
         if(length == -1) {
            if(guard <= 162191285) {
               throw new IllegalStateException();
            }

            return null;
         } else if(length > 256) {
            if(guard <= 162191285) {
               throw new IllegalStateException();
            }

            throw new LoginState();
         } else {
            String value = new String(this.data, this.position * -450074271, length);
            this.position += -1547044191 * length;
            return value;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fo.b(" + ')');
      }
   }

   int readShortAt(int guard) {
      try {
         short value = 0;

         for(int i = 0; i < 2; ++i) {
            if(guard != -692192869) {
               throw new IllegalStateException();
            }

            // The first byte goes into the low 8 bits and the second into the high 8. Because
            // value is a short, bytes 0xFF 0xFF become -1 after sign extension, which the string
            // readers' -1 null check depends on.
            value |= (this.data[(this.position -= 1547044191) * -450074271 - 1] & 255) << 8 * i;
         }

         return value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fo.m(" + ')');
      }
   }

   /**
    * Same as readNullableString, without the guard checks or the wrapping.
    */
   String readStringValue() {
      int length = this.readShortAt(-692192869);
      if(length == -1) {
         return null;
      } else if(length > 256) {
         throw new LoginState();
      } else {
         String value = new String(this.data, this.position * -450074271, length);
         this.position += -1547044191 * length;
         return value;
      }
   }

   /**
    * Same two-byte read as readShortAt, sign-extended from 16 bits: bytes 0x34 then 0x12 give
    * 0x1234.
    */
   int readUnsignedShort() {
      short value = 0;

      for(int i = 0; i < 2; ++i) {
         value |= (this.data[(this.position -= 1547044191) * -450074271 - 1] & 255) << 8 * i;
      }

      return value;
   }

   int readShortValue() {
      short value = 0;

      for(int i = 0; i < 2; ++i) {
         value |= (this.data[(this.position -= 1547044191) * -450074271 - 1] & 255) << 8 * i;
      }

      return value;
   }

   int readShortLE() {
      short value = 0;

      for(int i = 0; i < 2; ++i) {
         value |= (this.data[(this.position -= 1547044191) * -450074271 - 1] & 255) << 8 * i;
      }

      return value;
   }

   PacketReader2(byte[] data) {
      try {
         this.data = data;
         this.position = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fo.<init>(" + ')');
      }
   }

   int readShortPrevious() {
      short value = 0;

      for(int i = 0; i < 2; ++i) {
         value |= (this.data[(this.position -= 1547044191) * -450074271 - 1] & 255) << 8 * i;
      }

      return value;
   }

   String readOptionalString() {
      int length = this.readShortAt(-692192869);
      if(length == -1) {
         return null;
      } else if(length > 256) {
         throw new LoginState();
      } else {
         String value = new String(this.data, this.position * -450074271, length);
         this.position += -1547044191 * length;
         return value;
      }
   }

   /**
    * Reads the int at the lowered state.top and stores it as the value of the selected option,
    * then flushes the store and clears the options-changed flag.
    */
   static final void resetDialogState(ScriptState state, byte guard) {
      try {
         FrameScheduler.options.setValue(FrameScheduler.options.selectedOption, state.ids[(state.top -= 499135371) * 1861835811], (short)376);
         BoundingBox.flushStore(-221059867);
         client.optionsChanged = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fo.amh(" + ')');
      }
   }

   static final void pushTrue(ScriptState state, int guard) {
      try {
         state.ids[(state.top += 499135371) * 1861835811 - 1] = 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fo.avc(" + ')');
      }
   }

   /**
    * Stores -2 when the scaled entry-list state is 0, -1 when it is 1, and the scaled entry count
    * otherwise. A guard of 1 or more returns in the first two cases without storing anything.
    */
   static final void pushStateValue(ScriptState state, byte guard) {
      try {
         if(0 == client.entryListState * -1008976885) {
            if(guard >= 1) {
               return;
            }

            state.ids[(state.top += 499135371) * 1861835811 - 1] = -2;
         } else if(client.entryListState * -1008976885 == 1) {
            if(guard >= 1) {
               return;
            }

            state.ids[(state.top += 499135371) * 1861835811 - 1] = -1;
         } else {
            state.ids[(state.top += 499135371) * 1861835811 - 1] = -1265487655 * client.entryCount;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fo.wz(" + ')');
      }
   }
}
