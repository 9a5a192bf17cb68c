/*
 * Decodes a spawn record and six nullable smart values from a PacketBuffer into an ObjectSpawn
 * that keeps the six values. Every renderer query, whatever the opcode, is answered with
 * OrthoRenderer.MODE_FOUR.
 */
package unnamed;

public class ExtendedAttributeSet extends ObjectSpawn {

   /**
    * Each attr field holds its constructor input times a fixed constant, with int wraparound, not
    * the decoded value itself. An input of 0 stays 0, and an input of 1 stores the constant.
    */
   public final int attrR;
   public final int attrH;
   public final int attrO;
   public final int attrS;
   public final int attrP;
   public final int attrF;


   ExtendedAttributeSet(Alignment style, Alignment2 alignment, int textX, int textY, int textWidth, int textHeight, int paddingTop, int paddingBottom, int paddingLeft, int oIn, int rIn, int hIn, int pIn, int sIn, int fIn) {
      super(style, alignment, textX, textY, textWidth, textHeight, paddingTop, paddingBottom, paddingLeft);
      try {
         this.attrO = oIn * 2005253809;
         this.attrR = rIn * -1616632931;
         this.attrH = hIn * 935757411;
         this.attrP = pIn * -1763256049;
         this.attrS = sIn * 1163281487;
         this.attrF = fIn * -929352721;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeq.<init>(").append(')').toString());
      }
   }

   @Override
   public OrthoRenderer primary() {
      return OrthoRenderer.MODE_FOUR;
   }

   @Override
   public OrthoRenderer secondary() {
      return OrthoRenderer.MODE_FOUR;
   }

   @Override
   public OrthoRenderer tertiary() {
      return OrthoRenderer.MODE_FOUR;
   }

   /**
    * opcode2 is ignored, and the result is the same constant that primary, secondary and tertiary
    * return.
    */
   @Override
   public OrthoRenderer lookup(int opcode2) {
      try {
         return OrthoRenderer.MODE_FOUR;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("aeq.b(").append(')').toString());
      }
   }

   /**
    * The six reads must stay in this order, since each one consumes the next value from buf. They
    * reach the constructor in the same o, r, h, p, s, f order.
    */
   public static ObjectSpawn decodeExtended(PacketBuffer buf) {
      ObjectSpawn decor = PoolableRecord.decodeSpawnRecord(buf, (byte)-81);
      int oIn = buf.readNullableSmart(-1667192822);
      int rIn = buf.readNullableSmart(-2056288255);
      int hIn = buf.readNullableSmart(-1642975008);
      int pIn = buf.readNullableSmart(-1943582536);
      int sIn = buf.readNullableSmart(-1161150194);
      int fIn = buf.readNullableSmart(-1182975780);
      // The base record's stored fields are multiplied by constants before they go to the new
      // object's base constructor. The decoded decor object is then dropped.
      return new ExtendedAttributeSet(decor.style, decor.alignment, decor.textX * -1528415669, 791024227 * decor.textY, decor.textWidth * -974066465, decor.textHeight * -2077990437, decor.paddingTop * 2100185407, -1240552025 * decor.paddingBottom, decor.paddingLeft * 500315489, oIn, rIn, hIn, pIn, sIn, fIn);
   }

   /**
    * Decodes exactly as decodeExtended does. Only the second arguments of the read calls differ.
    */
   public static ObjectSpawn decodeExtendedAlt(PacketBuffer buf) {
      ObjectSpawn decor = PoolableRecord.decodeSpawnRecord(buf, (byte)-121);
      int oIn = buf.readNullableSmart(-1400940751);
      int rIn = buf.readNullableSmart(-1824561990);
      int hIn = buf.readNullableSmart(-2140254245);
      int pIn = buf.readNullableSmart(-1120750253);
      int sIn = buf.readNullableSmart(-982582277);
      int fIn = buf.readNullableSmart(-1588466115);
      return new ExtendedAttributeSet(decor.style, decor.alignment, decor.textX * -1528415669, 791024227 * decor.textY, decor.textWidth * -974066465, decor.textHeight * -2077990437, decor.paddingTop * 2100185407, -1240552025 * decor.paddingBottom, decor.paddingLeft * 500315489, oIn, rIn, hIn, pIn, sIn, fIn);
   }

}
