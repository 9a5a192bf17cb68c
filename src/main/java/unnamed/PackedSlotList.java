/*
 * Stores a sequence of ShapeType values as small integers packed side by side in one long, with
 * count tracking how many slots are filled. Slots are appended in order and read back by index,
 * either as raw bits or mapped back to a ShapeType.
 */
package unnamed;
// Packs ShapeType orders into a long, orderLimit bits per slot.
public class PackedSlotList {
   long packedSlots;
   int count;

   final int readSlot(int slot) {
      // Slot i starts at bit orderLimit * i, and only its low four bits are kept. For example,
      // with orderLimit 4 and a packed value of 0x53, slot 0 reads 3 and slot 1 reads 5.
      return (int)(this.packedSlots >> ShapeType.orderLimit * slot) & 15;
   }

   PackedSlotList(ShapeType[] types) {
      for(int i = 0; i < types.length; ++i) {
         ShapeType type = types[i];
         this.appendSlot(type);
      }

   }

   public final int getCount() {
      return this.count;
   }

   public final ShapeType getSlot(int slot) {
      // A slot at or past count reads as 0 bits, because unfilled slots are zero.
      int bits = this.readSlotBits(slot);
      return ShapeType.forIndexAlt(bits);
   }

   final int readSlotBits(int slot) {
      return (int)(this.packedSlots >> ShapeType.orderLimit * slot) & 15;
   }

   final void addSlot(ShapeType type) {
      // ORs the order into the next free slot without clearing it first, which relies on unfilled
      // slots being zero. addSlot, appendSlot and pushSlot behave the same way.
      this.packedSlots |= (long)type.order << ShapeType.orderLimit * this.count++;
   }

   public final ShapeType getSlotAt(int slot) {
      int bits = this.readSlotBits(slot);
      return ShapeType.forIndexAlt(bits);
   }

   /**
    * Starts with a single slot holding the type's order.
    */
   PackedSlotList(ShapeType type) {
      this.packedSlots = (long)type.order;
      this.count = 1;
   }

   final int readSlotNibble(int slot) {
      return (int)(this.packedSlots >> ShapeType.orderLimit * slot) & 15;
   }

   final void appendSlot(ShapeType type) {
      this.packedSlots |= (long)type.order << ShapeType.orderLimit * this.count++;
   }

   final void pushSlot(ShapeType type) {
      this.packedSlots |= (long)type.order << ShapeType.orderLimit * this.count++;
   }

   public final int getSize() {
      return this.count;
   }
}
