/*
 * Decodes an archive group index, a handler index and a flag byte from a packet buffer. On start,
 * update, tick and stop it applies that archive entry's layers through the matching handler in
 * ListHandle.nodePool, passing the flags. dispatchCommand sends a surface to
 * ScriptHelper.dispatchMessage when the game client is active, or to Alignment.drawStatusMessage
 * otherwise.
 */
package unnamed;

public class ScriptSlotAction extends ComponentBase {
   final int handlerIndex;
   final int groupIndex;
   final int flags;

   @Override
   public void onStart() {
      Utf8Encoder entry = ArchiveLoader.entries[this.groupIndex * -621483461];
      // Neither index is range-checked here, so an out-of-range value throws
      // ArrayIndexOutOfBoundsException on every hook.
      ListHandle.nodePool[this.handlerIndex * -2144671169].applyLayers(entry, this.flags * 1230140879, 99131265);
   }

   @Override
   public void update(int tick) {
      try {
         Utf8Encoder entry = ArchiveLoader.entries[this.groupIndex * -621483461];
         ListHandle.nodePool[this.handlerIndex * -2144671169].applyLayers(entry, this.flags * 1230140879, 1892475234);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aca.b(" + ')');
      }
   }

   @Override
   public void onTick() {
      Utf8Encoder entry = ArchiveLoader.entries[this.groupIndex * -621483461];
      ListHandle.nodePool[this.handlerIndex * -2144671169].applyLayers(entry, this.flags * 1230140879, -188586814);
   }

   ScriptSlotAction(PacketBuffer buffer) {
      super(buffer);

      try {
         // The read order is group short, then handler short, then flag byte; it must match the
         // writer of this record.
         this.groupIndex = buffer.readUnsignedShort(587136299) * -162767117;
         this.handlerIndex = buffer.readUnsignedShort(-1300278912) * -1936194113;
         this.flags = buffer.readUnsignedByte((byte)19) * -1318817489;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aca.<init>(" + ')');
      }
   }

   @Override
   public void onStop() {
      Utf8Encoder entry = ArchiveLoader.entries[this.groupIndex * -621483461];
      ListHandle.nodePool[this.handlerIndex * -2144671169].applyLayers(entry, this.flags * 1230140879, 1186728848);
   }

   static void dispatchCommand(RenderSurface source, int guard) {
      try {
         if (GameClient.isActive) {
            if (guard != 1641388370) {
               return;
            }

            ScriptHelper.dispatchMessage(source, 941053871);
         } else {
            Alignment.drawStatusMessage(source, (byte)124);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aca.ad(" + ')');
      }
   }
}
