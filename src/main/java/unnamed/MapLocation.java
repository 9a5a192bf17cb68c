/*
 * Decodes a location record from a ByteStreamReader: a kind, then for the ARRAY kind an alternate
 * kind and flags, then two strings and a list of X and Y offset pairs. decodeFrom and
 * readHeaderPlain read the same layout; decodeFrom adds a guard on its int argument and wraps
 * failures. Static script operations apply a popped name to a ComponentState, push coordinates for
 * a packed position and report client.loadFlag.
 */
package unnamed;

public class MapLocation {
   String text;
   OpCode kind;
   int flags;
   String altText;
   OpCode altKind;
   public int[] offsetsX;
   public int[] offsetsY;
   static int sizeX;
   static int sizeY;

   MapLocation() {
      try {
         // Stores the scaled form of the flags, which decodeFrom overwrites only when kind is
         // ARRAY.
         this.flags = -346817625;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fy.<init>(" + ')');
      }
   }

   void decodeFrom(ByteStreamReader reader, int i) {
      try {
         // k indexes the array returned by LoginHelper.getLoginStateArray; a value past its end
         // throws, and the error is wrapped.
         int k = reader.readShortLength(-692192869);
         // Field order matters: kind, then for ARRAY an alt kind and flags, then the two strings,
         // then the count n and n coordinate pairs read X before Y.
         this.kind = LoginHelper.getLoginStateArray(1861835811)[k];
         if(OpCode.ARRAY == this.kind) {
            // For the ARRAY kind, i must exceed 311660679 or decoding stops here.
            if(i <= 311660679) {
               throw new IllegalStateException();
            }

            int k1 = reader.readShortLength(-692192869);
            this.altKind = LoginHelper.getLoginStateArray(1861835811)[k1];
            this.flags = reader.readShortLength(-692192869) * 346817625;
         }

         this.altText = reader.readString(1726194025);
         this.text = reader.readString(1859610369);
         int n = reader.readShortLength(-692192869);
         // An n of 0 gives empty offset arrays; fields are assigned as they are read, so a failure
         // midway leaves the earlier fields already updated.
         this.offsetsX = new int[n];
         this.offsetsY = new int[n];

         for(int index = 0; index < n; ++index) {
            this.offsetsX[index] = reader.readShortLength(-692192869);
            this.offsetsY[index] = reader.readShortLength(-692192869);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fy.m(" + ')');
      }
   }

   void readHeaderPlain(ByteStreamReader reader) {
      int k = reader.readShortLength(-692192869);
      this.kind = LoginHelper.getLoginStateArray(1861835811)[k];
      // For any other kind, altKind and flags keep whatever values they held before.
      if(OpCode.ARRAY == this.kind) {
         int k1 = reader.readShortLength(-692192869);
         this.altKind = LoginHelper.getLoginStateArray(1861835811)[k1];
         this.flags = reader.readShortLength(-692192869) * 346817625;
      }

      this.altText = reader.readString(1225488740);
      this.text = reader.readString(845656277);
      int n = reader.readShortLength(-692192869);
      this.offsetsX = new int[n];
      this.offsetsY = new int[n];

      for(int i = 0; i < n; ++i) {
         this.offsetsX[i] = reader.readShortLength(-692192869);
         this.offsetsY[i] = reader.readShortLength(-692192869);
      }

   }

   static final void applyNameFilter(ComponentState state, ClientFlags options, ScriptState ctx, int i) {
      try {
         String name = (String)ctx.values[(ctx.count -= 1287635885) * 801282085];
         if(ScriptArgParser.popIntArrayIfFlagged(name, ctx, -257851831) != null) {
            // When popIntArrayIfFlagged returns non-null, the last character is dropped; an empty
            // name on that path makes substring throw.
            name = name.substring(0, name.length() - 1);
         }

         state.filteredName = Comparer.popArgumentsForCall(name, ctx, (byte)-75);
         state.hasParamsSet = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fy.nx(" + ')');
      }
   }

   static final void pushLocationCoords(ScriptState ctx, int i) {
      try {
         // The packed int splits into bits 28–29, bits 14–27 and bits 0–13, so (1 << 28) | (100 <<
         // 14) | 50 passes 1, 100 and 50.
         int packed = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
         LocInfo loc = SpriteLoader.getSharedTemplate(499135371);
         if(loc != null) {
            if(i == 1430547562) {
               return;
            }

            if(loc.fillWithDepthAt(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, ClientTimer.coords, (byte) -109)) {
               // On success coords[1] and then coords[2] are pushed; every other path pushes two
               // -1 values, except i equal to 1430547562, which returns after the pop with nothing
               // pushed.
               ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = ClientTimer.coords[1];
               ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = ClientTimer.coords[2];
            } else {
               ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1;
               ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1;
            }
         } else {
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1;
            ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = -1;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fy.agi(" + ')');
      }
   }

   static boolean isFlagSet(int i) {
      try {
         return client.loadFlag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "fy.hn(" + ')');
      }
   }
}
