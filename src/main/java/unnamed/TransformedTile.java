/*
 * Decodes a spawn record and three more values from a PacketBuffer into an ObjectSpawn that keeps
 * two of them. Every renderer query is answered with OrthoRenderer.MODE_NINE.
 */
package unnamed;

public class TransformedTile extends ObjectSpawn {

   /**
    * Both fields hold their input times a fixed constant, with int wraparound, so they differ from
    * the decoded values unless the input is 0.
    */
   public final int lastU;
   public final int lastV;


   TransformedTile(Alignment style, Alignment2 alignment, int textX, int textY, int textWidth, int textHeight, int paddingTop, int paddingBottom, int paddingLeft, int unusedValue, int lastVXY, int lastUZ) {
      super(style, alignment, textX, textY, textWidth, textHeight, paddingTop, paddingBottom, paddingLeft);
      try {
         this.lastV = -322646681 * lastVXY;
         this.lastU = 958618885 * lastUZ;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aep.<init>(").append(')').toString());
      }
   }

   @Override
   public OrthoRenderer primary() {
      return OrthoRenderer.MODE_NINE;
   }

   @Override
   public OrthoRenderer secondary() {
      return OrthoRenderer.MODE_NINE;
   }

   @Override
   public OrthoRenderer tertiary() {
      return OrthoRenderer.MODE_NINE;
   }

   @Override
   public OrthoRenderer lookup(int opcode2) {
      try {
         return OrthoRenderer.MODE_NINE;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aep.b(").append(')').toString());
      }
   }

   /**
    * Reads the base record, then two ints with readIntBEu, then one nullable smart, in that order.
    * lastV comes from the second int and lastU from the smart, and they land in the constructor's
    * lastVXY and lastUZ.
    */
   public static ObjectSpawn read(PacketBuffer buf) {
      ObjectSpawn decor = PoolableRecord.decodeSpawnRecord(buf, (byte)-90);
      int unusedValue = buf.readIntBEu(68007921);
      int lastV = buf.readIntBEu(1057364631);
      int lastU = buf.readNullableSmart(-1819940395);
      // The base fields are multiplied by constants before they reach the base constructor, the
      // same way the other spawn decoders handle them.
      return new TransformedTile(decor.style, decor.alignment, decor.textX * -1528415669, 791024227 * decor.textY, decor.textWidth * -974066465, decor.textHeight * -2077990437, decor.paddingTop * 2100185407, -1240552025 * decor.paddingBottom, decor.paddingLeft * 500315489, unusedValue, lastV, lastU);
   }

   /**
    * Same layout and result as read. Only the second arguments of the read calls differ.
    */
   public static ObjectSpawn decodeTransformedAlt(PacketBuffer buf) {
      ObjectSpawn decor = PoolableRecord.decodeSpawnRecord(buf, (byte)-7);
      int unusedValue = buf.readIntBEu(-1225932657);
      int lastV = buf.readIntBEu(-213800679);
      int lastU = buf.readNullableSmart(-1006059949);
      return new TransformedTile(decor.style, decor.alignment, decor.textX * -1528415669, 791024227 * decor.textY, decor.textWidth * -974066465, decor.textHeight * -2077990437, decor.paddingTop * 2100185407, -1240552025 * decor.paddingBottom, decor.paddingLeft * 500315489, unusedValue, lastV, lastU);
   }

}
