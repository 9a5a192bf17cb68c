/*
 * Defines thirteen OpcodeKind instances, each pairing an opcode from 0 to 12 with a distinct rank
 * from 1 to 13. getIndex, getLevel and getRank all return that rank. sendStringPacket pops two
 * strings from a script's object stack and, when the client's permission flags allow it, writes
 * them into an outgoing packet with a size prefix. interpolateEntityPosition moves an entity part
 * of the way toward its target tile, based on how many cycles are left.
 */
package unnamed;
public class OpcodeKind implements IndexedValue {
   int opcode;
   static OpcodeKind KIND_8;
   static OpcodeKind KIND_1;
   static OpcodeKind KIND_9;
   static OpcodeKind KIND_11;
   int rank;
   static OpcodeKind KIND_0;
   static OpcodeKind KIND_5;
   static OpcodeKind KIND_12;
   static OpcodeKind KIND_2;
   /**
    * Rank 1; built by the field initializer before the static block creates the rest.
    */
   static OpcodeKind KIND_7 = new OpcodeKind(7, 1);
   static OpcodeKind KIND_3;
   static OpcodeKind KIND_4;
   static OpcodeKind KIND_6;
   static OpcodeKind KIND_10;

   static {
      KIND_5 = new OpcodeKind(5, 2);
      KIND_9 = new OpcodeKind(9, 3);
      KIND_11 = new OpcodeKind(11, 4);
      KIND_8 = new OpcodeKind(8, 5);
      KIND_0 = new OpcodeKind(0, 6);
      KIND_3 = new OpcodeKind(3, 7);
      KIND_12 = new OpcodeKind(12, 8);
      KIND_2 = new OpcodeKind(2, 9);
      KIND_1 = new OpcodeKind(1, 10);
      KIND_10 = new OpcodeKind(10, 11);
      KIND_4 = new OpcodeKind(4, 12);
      KIND_6 = new OpcodeKind(6, 13);
   }

   static OpcodeKind[] listKinds() {
      // This order follows neither opcode nor rank, so callers that need rank order must sort by
      // getRank.
      return new OpcodeKind[]{KIND_12, KIND_10, KIND_8, KIND_2, KIND_9, KIND_5, KIND_6, KIND_3, KIND_11, KIND_1, KIND_7, KIND_4, KIND_0};
   }

   @Override
   public int getIndex(int guard) {
      // getIndex, getLevel and getRank all return this same rank value.
      return this.rank * 824901839;
   }

   OpcodeKind(int opcode, int rank) {
      this.opcode = opcode * 1899985393;
      this.rank = rank * -519436753;
   }

   @Override
   public int getLevel() {
      return this.rank * 824901839;
   }

   @Override
   public int getRank() {
      return this.rank * 824901839;
   }

   static final void sendStringPacket(ScriptState state, int guard) {
      // Drops two entries from the object stack. first comes from the lower slot and second from
      // the slot above it.
      state.objectStackSize -= -1719695526;
      String first = (String)state.objectStack[state.objectStackSize * 801282085];
      String second = (String)state.objectStack[state.objectStackSize * 801282085 + 1];
      // The packet is sent when playerRights is non-zero, or when sending is not blocked and
      // restricted mode is either off or overridden.
      if(907272311 * client.playerRights != 0 || (!client.restrictedMode || client.restrictionOverride) && !client.sendingBlocked) {
         PacketSendContext context = ConnectionUtil.currentContext(-335615491);
         OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.SEND_STRING_PAIR, context.cipher, 2050686827);
         // Writes a zero placeholder for the size. start marks where the payload begins, so
         // endPacketVarShort can fill in the number of bytes written after it.
         packet.stream.writeShort(0, -572265002);
         int start = -1227117707 * packet.stream.offset;
         packet.stream.writeString(first, 1470529340);
         PacketWriter.writeString(packet.stream, second, (short)25165);
         packet.stream.endPacketVarShort(packet.stream.offset * -1227117707 - start, 1958205828);
         context.preparePacket(packet, -931176471);
      }

   }

   static final void interpolateEntityPosition(Entity entity, int guard) {
      // Cycles left until the move ends. It must be non-zero, because both axis steps divide by
      // it.
      int remaining = 1525419261 * entity.moveEndCycle - client.cycle;
      int destX = entity.targetX * -1235913216 + entity.getSize(1540709721) * 256;
      int destZ = entity.targetZ * -989928960 + entity.getSize(1712997911) * 256;
      Vector3 position = entity.getWorldTransform().transform;
      // Each call covers 1/remaining of the gap on x and z using integer division, and keeps y.
      // For example, x 1000, destX 1600 and 3 cycles left give 1200; with 1 cycle left the entity
      // lands exactly on the target.
      entity.setPosition((int)position.x + (destX - (int)position.x) / remaining, (int)position.y, (int)position.z + (destZ - (int)position.z) / remaining);
      entity.movementStep = 0;
      entity.faceDirection(entity.targetDirection * -1599522017, -551404932);
   }
}
