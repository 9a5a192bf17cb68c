package unnamed;
final class ObjectSourceTypeVariantFive extends ObjectSourceType {
   ObjectSourceTypeVariantFive(BitMask bitMask, int id, boolean flag, boolean otherFlag) {
      super(bitMask, id, flag, otherFlag);
   }

   @Override
   Object resolveRaw(InterfaceChangeRecord record, short dummy) {
      return record.varType == ScriptVarType.nullType ? -1 : record.varType.getDefaultValue(1958154987);
   }

   @Override
   Object resolveDefault(InterfaceChangeRecord record) {
      return record.varType == ScriptVarType.nullType ? -1 : record.varType.getDefaultValue(-1336639400);
   }

   public static void removeNpcSpotAnim(NpcEntity npc, int dummy) {
      // Only the first node whose npc matches is handled. The loop breaks after unlinking it, so
      // any later match stays in the list.
      for(SpotAnimNode node = (SpotAnimNode)SpotAnimNode.spotAnims.peekHead(-943655812); node != null; node = (SpotAnimNode)SpotAnimNode.spotAnims.peekNext(905855174)) {
         if (npc == node.npc) {
            // The link is removed from its owner and from the effects registry before the field is
            // cleared. The node itself is unlinked afterwards.
            if (node.link != null) {
               node.link.remove(100, 1574706962);
               MusicPlayer.effects.removeEntry(node.link, (byte)112);
               node.link = null;
            }

            node.unlink(1705992512);
            break;
         }
      }

   }
}
