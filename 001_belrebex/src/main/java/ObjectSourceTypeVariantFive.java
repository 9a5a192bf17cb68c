/*
 * A source type whose raw and default resolution both read the record's varType, mapping the null
 * var type to -1. It also carries a helper that detaches an npc's sprite node.
 */
package unnamed;
final class ObjectSourceTypeVariantFive extends ObjectSourceType {
   ObjectSourceTypeVariantFive(BitMask bitMask, int id, boolean flag, boolean otherFlag) {
      super(bitMask, id, flag, otherFlag);
   }

   @Override
   Object resolveRaw(InterfaceChangeRecord record, short dummy) {
      // The -1 is boxed to an Integer, so callers get Integer -1 for nullType and otherwise the
      // varType's own default object.
      return record.varType == ScriptVarType.nullType ? -1 : record.varType.getDefaultValue(1958154987);
   }

   @Override
   Object resolveDefault(InterfaceChangeRecord record) {
      return record.varType == ScriptVarType.nullType ? -1 : record.varType.getDefaultValue(-1336639400);
   }

   public static void removeNpcSpotAnim(NpcEntity npc, int dummy) {
      for(SceneSprite node = (SceneSprite)SceneSprite.actorSprites.first(-943655812); node != null; node = (SceneSprite)SceneSprite.actorSprites.next(905855174)) {
         // Matches by reference, and the break means only the first node for this npc is removed,
         // so iteration never continues from a node after it has been unlinked.
         if (npc == node.player) {
            if (node.primaryAnim != null) {
               node.primaryAnim.stopAll(100, 1574706962);
               // The animation is stopped before it is released and the field is then nulled, so
               // the node keeps no link to the released object.
               RenderDevice2.defaultStore.release(node.primaryAnim, (byte)112);
               node.primaryAnim = null;
            }

            node.unlink(1705992512);
            break;
         }
      }

   }
}
