/*
 * Defines fourteen fixed TypeCode instances, each holding an id, two sizes and a layer. type0 is
 * built by its field initializer and the rest by the static block; ids 3 and 5 have no instance.
 * The findById variants scan whatever array ChatLog.getSupportedTypes returns and yield the first
 * instance whose id matches. getAllValues lists all fourteen in a fixed order that is not numeric.
 * The class also holds script stack handlers, an entry reader and a command-masking routine.
 */
package unnamed;
public class TypeCode {
   public static TypeCode type0 = new TypeCode(0, 2, 2, 1);
   public static TypeCode type1;
   static TypeCode type2;
   static TypeCode type4;
   public static TypeCode type6;
   public static TypeCode type7;
   static TypeCode type8;
   static TypeCode type9;
   public static TypeCode type10;
   public static TypeCode type11;
   static TypeCode type12;
   static TypeCode type13;
   static TypeCode type14;
   static TypeCode type15;
   public int id;
   public int sizeX;
   public int sizeY;
   public int layer;

   public static int count;
   static {
	   type1 = new TypeCode(1, 2, 2, 0);
	   type2 = new TypeCode(2, 4, 4, 0);
	   type4 = new TypeCode(4, 1, 1, 1);
	   type6 = new TypeCode(6, 0, 4, 2);
	   type7 = new TypeCode(7, 0, 1, 1);
	   type8 = new TypeCode(8, 0, 4, 1);
	   type9 = new TypeCode(9, 0, 4, 1);
	   type10 = new TypeCode(10, 2, 2, 0);
	   type11 = new TypeCode(11, 0, 1, 2);
	   type12 = new TypeCode(12, 0, 1, 0);
	   type13 = new TypeCode(13, 0, 1, 0);
	   type14 = new TypeCode(14, 0, 4, 1);
	   type15 = new TypeCode(15, 0, 1, 0);
   }

   /**
    * Performs a linear scan that returns the first match, or null when no supported entry carries
    * the requested id.
    */
   public static TypeCode findById(int id) {
	  TypeCode[] opcodes = ChatLog.getSupportedTypes((byte) -91);

      for(int i = 0 ; i < opcodes.length ; ++i)
         if( opcodes[i].id * 137107985 == id )
            return opcodes[i];

      return null;
   }

   TypeCode(int type, int sizeX, int sizeY, int layer) {
      this.id = type * -765585679;
      this.sizeX = sizeX * -1427229373;
      this.sizeY = sizeY * 1744926749;
      this.layer = layer * 1134717675;
   }

   /**
    * Builds a new array on each call, so callers can change it without affecting later calls.
    */
   static TypeCode[] getAllValues() {
      return new TypeCode[]{type9, type13, type14, type15, type11, type6, type12, type7, type0, type4, type1, type10, type8, type2};
   }
   
   /**
    * Same search as findById.
    */
   public static TypeCode findByIdAlt(int id) {
		  TypeCode[] opcodes = ChatLog.getSupportedTypes((byte) 42);

		      for(int i = 0 ; i < opcodes.length ; ++i)
		         if( opcodes[i].id * 137107985 == id )
		            return opcodes[i];

		      return null;
		   }
   
   /**
    * Same search as findById.
    */
   public static TypeCode findByIdAlt2(int id) {
		  TypeCode[] opcodes = ChatLog.getSupportedTypes((byte) -85);

		      for(int i = 0 ; i < opcodes.length ; ++i)
		         if( opcodes[i].id * 137107985 == id )
		            return opcodes[i];

		      return null;
		   }

   public static LocationObject readEntry(PacketBuffer buffer, int dummy) {
      LocationObject entry = new LocationObject();
      // Reads a two-byte unsigned id and then resolves the model through Model.store using that
      // id.
      entry.id = buffer.readUnsignedShort(1010023807) * -1993614033;
      entry.model = Model.store.getEntry(entry.id * -1074361905, 1510983053);
      return entry;
   }

   static final void pushSpriteDraw(ScriptState state, int dummy) {
        // Consumes four stack slots: background id, x offset, y offset and texture index, in that
        // order. Nothing is pushed back.
        state.intStackSize -= 1996541484;
        int backgroundId = state.intStack[1861835811 * state.intStackSize];
        int xOffset = state.intStack[1861835811 * state.intStackSize + 1];
        int yOffset = state.intStack[1861835811 * state.intStackSize + 2];
        int textureIndex = state.intStack[1861835811 * state.intStackSize + 3];
        int opacity = 256;
        // The y offset is passed after the opacity near the end of the argument list, not next to
        // the x offset.
        MusicPlayer.spriteRenderer.drawSprite(GameConstants.NORMAL, backgroundId, xOffset, textureIndex,
                ColorPalette2.palette.getValue((byte) -128), ModeConstants.DEFAULT_MODE, 0.0F, 0.0F, null, 0,
                opacity, yOffset, -1717349014);
   }

   static final void pushLookup(ScriptState state, byte b) {
       // Pops the key and pushes the lookup result into the same slot, leaving the stack depth
       // unchanged.
       int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
       state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = LookupRegistry.lookup.lookup(key, (byte) -117);
   }

   // Replaces the arguments of a "directlogin" command with asterisks, keeping any "--> " prefix.
   static String maskPasswordInCommand(String s, int i) {
       String prefix = null;
       int index = s.indexOf("--> ");
       if (index >= 0) {
           prefix = s.substring(0, index + 4);
           s = s.substring(index + 4);
       }

       if (s.startsWith("directlogin ")) {
           // Searches for the space after the first argument. For "directlogin user pass", that
           // space is at 16 and the length is 21, so positions 17 to 20 become four asterisks,
           // giving "directlogin user ****". With no second space, the string is returned
           // unchanged.
           index = s.indexOf(" ", "directlogin ".length());
           if (index >= 0) {
               int len = s.length();
               s = s.substring(0, index) + " ";

               for (int pos = 1 + index; pos < len; pos++) {
                   s += "*";
               }
           }
       }

       if (prefix != null) {
           return prefix + s;
       } else {
           return s;
       }
   }

   static final void addStackInts(ScriptState state, byte b) {
       // Pops two operands at once and pushes their sum into the lower slot, so the net change is
       // one pop. The sum wraps on int overflow.
       state.intStackSize -= 998270742;
       int left = state.intStack[1861835811 * state.intStackSize];
       int right = state.intStack[1861835811 * state.intStackSize + 1];
       state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = left + right;
   }
}
