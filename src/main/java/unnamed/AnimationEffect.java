/*
 * Decodes a component from a packet buffer that names an archive entry and an optional rectangle.
 * On start, update, tick and stop it applies that entry's state-1 region at the rectangle to
 * client.world. The constructor reads its fields in a fixed order, and a flag byte decides which
 * optional blocks follow, so the read order must match the writer's layout.
 */
package unnamed;

public class AnimationEffect extends ComponentBase {
   final int sizeX;
   final int originX;
   final int index;
   final int originY;
   final int sizeY;

   @Override
   public void update(int tick) {
      try {
         // This is the same call as in onStart, onTick and onStop, which differ only in the
         // trailing argument, so a change to how the region is applied must be made in all four
         // hooks.
         ArchiveLoader.entries[this.index * 860601877].getState((byte)1).applyRegion(this.originX * 1413531321, this.originY * 820568163, this.sizeX * 851757391, this.sizeY * -378800497, client.world, 0, 1709514828);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aby.b(" + ')');
      }
   }

   AnimationEffect(PacketBuffer buffer) {
      super(buffer);

      try {
         // Each int field is stored multiplied by one constant and read multiplied by another, so
         // any new read or write of a field must keep that field's pair.
         this.index = buffer.readUnsignedShort(997780823) * -1519967939;
         int mask = buffer.readUnsignedByte((byte)88);
         // Flag value 1 means an origin follows, 2 a size, and 4 two further shorts; each block is
         // present only when its bit is set.
         if ((mask & 1) != 0) {
            this.originX = buffer.readUnsignedShort(-1136513876) * -1328586871;
            this.originY = buffer.readUnsignedShort(-913112890) * -1422352053;
         } else {
            // When the origin block is absent, these constants are stored in its place, and the
            // same is done for the size below.
            this.originX = 1328586871;
            this.originY = 1422352053;
         }

         if ((mask & 2) != 0) {
            this.sizeX = buffer.readUnsignedShort(-1297326699) * -40850001;
            this.sizeY = buffer.readUnsignedShort(685867485) * -1533384593;
         } else {
            this.sizeX = 40850001;
            this.sizeY = 1533384593;
         }

         if ((mask & 4) != 0) {
            // Reading both shorts moves the buffer past this block even though no field keeps the
            // result; a zero second short throws ArithmeticException, which the catch below wraps.
            int amount = buffer.readUnsignedShort(-610761023);
            int alpha = 255 * amount / buffer.readUnsignedShort(-2121215435);
            if (amount > 0 && alpha < 1) {
               int clampedAlpha = 1;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aby.<init>(" + ')');
      }
   }

   @Override
   public void onTick() {
      ArchiveLoader.entries[this.index * 860601877].getState((byte)1).applyRegion(this.originX * 1413531321, this.originY * 820568163, this.sizeX * 851757391, this.sizeY * -378800497, client.world, 0, 382438287);
   }

   @Override
   public void onStart() {
      ArchiveLoader.entries[this.index * 860601877].getState((byte)1).applyRegion(this.originX * 1413531321, this.originY * 820568163, this.sizeX * 851757391, this.sizeY * -378800497, client.world, 0, -1237073602);
   }

   @Override
   public void onStop() {
      ArchiveLoader.entries[this.index * 860601877].getState((byte)1).applyRegion(this.originX * 1413531321, this.originY * 820568163, this.sizeX * 851757391, this.sizeY * -378800497, client.world, 0, -708169361);
   }
}
