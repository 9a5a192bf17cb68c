/*
 * Checks for a cached entry and runs a script with it. Each of the three checks looks the task's
 * index up in client.npcTable. On a hit it passes the entry's RenderState to Dispatcher2.runScript
 * on the current channel and returns true. On a miss it runs nothing and returns false.
 */
package unnamed;

public class BufferCopyTask extends RenderTask {

   /**
    * Holds the constructor's index times a constant. Each lookup multiplies it by a second
    * constant, and that product is both the table key and the id passed to runScript.
    */
   final int index;

   @Override
   public boolean isReady() {
      CacheEntry entry = (CacheEntry)client.npcTable.get(this.index * 861221211);
      if(null != entry) {
         Dispatcher2.runScript(DispatchChannel.current, this.scaledX * 294889953, -1, (RenderState)entry.value, this.index * 861221211, 2030610373);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isEnabled(byte guard) {
      try {
         CacheEntry entry = (CacheEntry)client.npcTable.get(this.index * 861221211);
         if(null != entry) {
            // When an entry is present, guard must be 11. Any other value throws, and the catch
            // rewraps the exception through ErrorWrapper.
            if(guard != 11) {
               throw new IllegalStateException();
            } else {
               Dispatcher2.runScript(DispatchChannel.current, this.scaledX * 294889953, -1, (RenderState)entry.value, this.index * 861221211, 1786397004);
               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "anh.m(" + ')');
      }
   }

   public BufferCopyTask(int kind, int layer, int index) {
      super(kind, layer);
      try {
         this.index = index * -1826122029;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "anh.<init>(" + ')');
      }
   }

   @Override
   public boolean isActive() {
      CacheEntry entry = (CacheEntry)client.npcTable.get(this.index * 861221211);
      if(null != entry) {
         Dispatcher2.runScript(DispatchChannel.current, this.scaledX * 294889953, -1, (RenderState)entry.value, this.index * 861221211, 225490874);
         return true;
      } else {
         return false;
      }
   }
}
