/*
 * A source type that resolves raw and default values alike, giving -1 for the null var type and
 * the varType default otherwise. It also hosts two static helpers that work on shared Config state
 * and on the object factory.
 */
package unnamed;
final class ObjectSourceTypeVariantThree extends ObjectSourceType {
   public static ConnectionHandler connectionHandler;

   @Override
   Object resolveDefault(InterfaceChangeRecord record) {
      return record.varType == ScriptVarType.nullType ? -1 : record.varType.getDefaultValue(1873475663);
   }

   @Override
   Object resolveRaw(InterfaceChangeRecord record, short dummy) {
      return record.varType == ScriptVarType.nullType ? -1 : record.varType.getDefaultValue(1414533983);
   }

   ObjectSourceTypeVariantThree(BitMask bitMask, int id, boolean flag, boolean otherFlag) {
      super(bitMask, id, flag, otherFlag);
   }

   // Moves nodes with a count above one into the timer map, then resets all pending state.
   static void clearPendingQueues(int dummy) {
      for(LinkNode node = (LinkNode)Config.queue.head(687611817); node != null; node = (LinkNode)Config.queue.next((byte)29)) {
         if (node.count * -408801003 > 1) {
            // The count is reset before the node goes into timerMap, so the node enters the map
            // with a zero count.
            node.count = 0;
            // The key is the owner entry's key multiplied by a long constant.
            Config.timerMap.put(node, ((NamedEntry)node.owner.entryRef.target).key * 9028407374649662767L);
            node.owner.clear(-1633110419);
         }
      }

      // This runs after the loop, so nodes whose count was one or less are never moved, and the
      // queue clear below drops them.
      Config.cameraY = 0;
      Config.cameraX = 0;
      Config.pendingList.clearAll(1250205330);
      Config.cache.clearCache((byte)123);
      Config.queue.clear(-1633110419);
      // The pending entry is queued last, after all of the caches and lists above have been
      // emptied.
      GraphicsSettings.enqueueNamedEntry(DrawTargetSub.pendingEntry, 1579094984);
   }

   public static void queueEffect(int low, int high, int dummy) {
      // Puts high in the upper 32 bits and low in the lower ones; for example, high 1 and low 5
      // give the key 4294967301.
      ScriptObject effect = ObjectFactory.lookupCached(20, (long)high << 32 | low);
      effect.release(-2062876932);
   }
}
