/*
 * Builds texture objects from a packet buffer: decode reads a one-byte type code, turns it into a
 * ComponentType, and constructs the subclass chosen by that type's id. The base class supplies
 * always-true checks and empty hooks that subclasses may override, leaving update, begin, end and
 * tick abstract. Three static helpers sit alongside it: one pushes a component's enabled flag onto
 * a script's int stack, one hands off to a reset, and one copies a byte array.
 */
package unnamed;
public abstract class LoadableTexture {
   public int id;

   // Reads a type code and builds the matching texture; codes with no texture give null.
   static LoadableTexture decode(PacketBuffer buffer) {
      int typeCode = buffer.readUnsignedByte((byte)88);
      ComponentType type = CameraAnchor.forId(typeCode, -1500436980);
      LoadableTexture texture = null;
      // The type's stored id is multiplied by a constant and the product selects the case; two
      // classes are reused with different constructor arguments: cases 4, 16, 18 and 30 build a
      // FlaggedTexture with argument pairs (1,0), (0,0), (1,1) and (0,1), and cases 11 and 25
      // build a ToggledTexture with false and true.
      switch(type.id * -522775425) {
      case 0:
         texture = new Type0Texture(buffer);
         break;
      case 1:
         texture = new Type1Texture(buffer);
         break;
      case 2:
         texture = new Type2Texture(buffer);
         break;
      case 3:
         texture = new Type3Texture(buffer);
         break;
      case 4:
         texture = new FlaggedTexture(buffer, 1, 0);
         break;
      case 5:
         texture = new Type5Texture(buffer);
         break;
      case 6:
         texture = new Type6Texture(buffer);
         break;
      case 7:
         texture = new Type7Texture(buffer);
         break;
      case 8:
         texture = new Type8Texture(buffer);
         break;
      // Cases 9, 12, 27 and 31, and any value outside 0 to 31, leave texture null.
      case 9:
      case 12:
      default:
         break;
      case 10:
         texture = new Type10Texture(buffer);
         break;
      case 11:
         texture = new ToggledTexture(buffer, false);
         break;
      case 13:
         texture = new Type13Texture(buffer);
         break;
      case 14:
         texture = new Type14Texture(buffer);
         break;
      case 15:
         texture = new Type15Texture(buffer);
         break;
      case 16:
         texture = new FlaggedTexture(buffer, 0, 0);
         break;
      case 17:
         texture = new Type17Texture(buffer);
         break;
      case 18:
         texture = new FlaggedTexture(buffer, 1, 1);
         break;
      case 19:
         texture = new Type19Texture(buffer);
         break;
      case 20:
         texture = new Type20Texture(buffer);
         break;
      case 21:
         texture = new Type21Texture(buffer);
         break;
      case 22:
         texture = new Type22Texture(buffer);
         break;
      case 23:
         texture = new Type23Texture(buffer);
         break;
      case 24:
         texture = new Type24Texture(buffer);
         break;
      case 25:
         texture = new ToggledTexture(buffer, true);
         break;
      case 26:
         texture = new Type26Texture(buffer);
         break;
      case 27:
      case 31:
         break;
      case 28:
         texture = new Type28Texture(buffer);
         break;
      case 29:
         texture = new Type29Texture(buffer);
         break;
      case 30:
         texture = new FlaggedTexture(buffer, 0, 1);
      }

      return texture;
   }

   public abstract void update(int unused);

   void reset(int unused) {
   }

   LoadableTexture(PacketBuffer buffer) {
      // Reads an unsigned two-byte value (0 to 65535) and stores it multiplied by a constant, so
      // id holds the product, not the raw value.
      this.id = buffer.readUnsignedShort(-1057506604) * 1824651875;
   }

   /**
    * The boolean checks in this class all return true, and reset and onRelease do nothing, so a
    * subclass that overrides none of them is always startable, active, ready and allowed.
    */
   boolean canStart() {
      return true;
   }

   public abstract void begin();

   public abstract void end();

   boolean isActive() {
      return true;
   }

   boolean isReady() {
      return true;
   }

   public abstract void tick();

   void onRelease() {
   }

   boolean isAllowed(int unused) {
      return true;
   }

   static final void pushFlagToStack(ScriptState state, byte unused) {
      // Uses the secondary queue when state.secondary is set and the primary queue otherwise, then
      // reads that queue's current component.
      TileCursor movementData = state.secondary ? state.secondaryQueue : state.primaryQueue;
      ComponentState component = movementData.current;
      // intStackSize is grown first and the write goes to the new top minus one, which makes this
      // a push: an enabled component pushes 1, otherwise 0.
      state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.enabled ? 1 : 0;
   }

   static final void clearStack(ScriptState scriptState, int fillerValue) {
      // Both arguments are ignored; the whole effect is the reset call.
      Type17Texture.resetClientState((byte) -52);
   }

   public static byte[] copyBytes(byte[] source, byte unused) {
      // A null source yields null rather than throwing; an empty array yields a new empty array,
      // and the copy is a separate array, so later writes to either one do not show in the other.
      if(source == null) {
         return null;
      } else {
         byte[] copy = new byte[source.length];
         System.arraycopy(source, 0, copy, 0, source.length);
         return copy;
      }
   }

}
