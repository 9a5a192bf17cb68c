/*
 * Runs queued Packets one at a time against a Dispatcher3. Producers append to taskQueue while
 * holding its monitor, then notify. The consumer loop waits while the queue is empty, polls the
 * head, and passes it to process with busy raised. Processing resets the dispatcher for RESET
 * packets and applies any other packet, spins until the dispatcher reports ready, then finishes it
 * and signals client.frameSync. Several public methods repeat these bodies under other names, and
 * the class also holds static script operations that read and write a ScriptContext stack.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class TaskWorker implements Runnable {

   /**
    * FIFO of pending Packets and the monitor shared by producers and the consumer; every add,
    * emptiness check and poll takes its lock.
    */
   LinkedList taskQueue;
   // true while a queued packet is being processed
   volatile boolean busy = false;
   /**
    * Created as Dispatcher3(true) by the constructor; setDispatcher replaces it without taking any
    * lock.
    */
   Dispatcher3 dispatcher;


   /**
    * Never returns normally; each iteration blocks only while the queue is empty.
    */
   public void run() {
      try {
         while(true) {
            // Each pass consumes at most one packet; the loop ends only through a
            // RuntimeException, which is wrapped with this location.
            this.takeAndRun(2104709053);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.run(" + ')');
      }
   }

   public void submitEntityList(EntityList node, int guard) {
      try {
         // Calls the dispatcher directly on the caller's thread instead of going through
         // taskQueue, so it is not ordered with queued packets.
         this.dispatcher.submit(node, 2098011120);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.m(" + ')');
      }
   }

   public void postTask(Packet packet, byte guard) {
      try {
         synchronized(this.taskQueue) {
            this.taskQueue.add(packet);
            // notify wakes at most one thread waiting on the queue, and each wake leads to one
            // poll.
            this.taskQueue.notify();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.b(" + ')');
      }
   }

   public boolean isBusy(byte guard) {
      try {
         // busy is volatile, so this read sees the worker thread's latest write without locking.
         return this.busy;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.d(" + ')');
      }
   }

   public Dispatcher3 getDispatcher(byte guard) {
      try {
         return this.dispatcher;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.y(" + ')');
      }
   }

   void setDispatcher(Dispatcher3 dispatcher, int guard) {
      try {
         this.dispatcher = dispatcher;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.z(" + ')');
      }
   }

   public void loopWait() {
      while(true) {
         this.takeAndRun(1086506538);
      }
   }

   /**
    * Waits only while the queue is empty, then polls one packet. An interrupt falls through
    * to the poll. pollFirst gives null on an empty queue, and the null check below turns that into
    * a no-op.
    */
   void takeAndRun(int guard) {
      try {
         Packet packet = null;
         synchronized(this.taskQueue) {
            try {
               // A single if rather than a loop, so any wake-up, spurious or not, goes straight on
               // to pollFirst.
               if(this.taskQueue.isEmpty()) this.taskQueue.wait();
            } catch (InterruptedException e) {  ;
            }

            // Polling while still holding the lock keeps the emptiness check and the removal
            // atomic with respect to producers.
            packet = (Packet)this.taskQueue.pollFirst();
         }

         try {
            if(packet != null) {
               // busy is raised only for a non-null packet, and the finally clears it on every
               // exit, including the early return below.
               this.busy = true;
               this.process(packet, 1354608844);
            }
         } catch (Exception e) {
            // Any Exception from process, including the wrapped RuntimeExceptions it rethrows, is
            // dropped here so that the calling loop keeps running.
            return;
         } finally {
            this.busy = false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.j(" + ')');
      }
   }

   void process(Packet packet, int async) {
      try {
         // RESET packets reset the dispatcher and every other kind is applied to it; when async
         // equals the constant tested here, a RESET returns before any dispatcher call.
         if(packet.kind == Opcodes.RESET) {
            if(async == -1038828476) {
               return;
            }

            this.dispatcher.reset(-410868704);
         } else {
            this.dispatcher.apply(packet, 1195313289);
         }

         // isReady is polled in a tight loop with no wait until it returns true; finish and the
         // frameSync signal run only after that, in that order.
         boolean inited = this.dispatcher.isReady((byte) -88);

         while(!inited) {
            if(async == -1038828476) {
               throw new IllegalStateException();
            }

            inited = this.dispatcher.isReady((byte) 5);
         }

         this.dispatcher.finish(-208164210);
         client.frameSync.signal(1102690332);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.g(" + ')');
      }
   }

   public TaskWorker() {
      // The queue starts empty, so the first takeAndRun blocks until a producer adds a packet and
      // notifies.
      this.taskQueue = new LinkedList();
      this.dispatcher = new Dispatcher3(true);
   }

   public void loopForever() {
      // Same loop as run, without the exception wrapping.
      while(true) {
         this.takeAndRun(1252345827);
      }
   }

   public void submit(EntityList node) {
      // Same call as submitEntityList, without wrapping.
      this.dispatcher.submit(node, 2098011120);
   }

   public void addTask(Packet packet) {
      synchronized(this.taskQueue) {
         // Same add-and-notify as postTask.
         this.taskQueue.add(packet);
         this.taskQueue.notify();
      }
   }

   public void queueTask(Packet packet) {
      synchronized(this.taskQueue) {
         this.taskQueue.add(packet);
         this.taskQueue.notify();
      }
   }

   public void submitTask(Packet packet) {
      synchronized(this.taskQueue) {
         this.taskQueue.add(packet);
         this.taskQueue.notify();
      }
   }

   /**
    * Same steps as takeAndRun without its outer wrapper: wait once if empty, poll, process with
    * busy raised, drop any exception.
    */
   void processNext() {
      Packet packet = null;
      synchronized(this.taskQueue) {
         try {
            if(this.taskQueue.isEmpty()) this.taskQueue.wait();
         } catch (InterruptedException e) {  ;
         }

         packet = (Packet)this.taskQueue.pollFirst();
      }

      try {
         if(packet != null) {
            this.busy = true;
            this.process(packet, 2139146960);
         }
      } catch (Exception e) {
         return;
      } finally {
         this.busy = false;
      }

   }

   public boolean isActive() {
      return this.busy;
   }

   public Dispatcher3 getWorker() {
      return this.dispatcher;
   }

   void executeTask(Packet packet) {
      // Same sequence as process without the async checks, so a RESET always resets and the ready
      // loop never throws.
      if(packet.kind == Opcodes.RESET) {
         this.dispatcher.reset(-635516851);
      } else {
         this.dispatcher.apply(packet, 1116486174);
      }

      boolean inited = this.dispatcher.isReady((byte) -119);

      while(!inited) {
         inited = this.dispatcher.isReady((byte) -17);
      }

      this.dispatcher.finish(-1496527515);
      client.frameSync.signal(1952231546);
   }

   void processOne() {
      Packet packet = null;
      synchronized(this.taskQueue) {
         try {
            if(this.taskQueue.isEmpty()) this.taskQueue.wait();
         } catch (InterruptedException e) {  ;
         }

         packet = (Packet)this.taskQueue.pollFirst();
      }

      try {
         if(packet != null) {
            this.busy = true;
            this.process(packet, 1370390848);
         }
      } catch (Exception e) {
         return;
      } finally {
         this.busy = false;
      }

   }

   public boolean isProcessing() {
      return this.busy;
   }

   void dispatchTask(Packet packet) {
      if(packet.kind == Opcodes.RESET) {
         this.dispatcher.reset(-187404931);
      } else {
         this.dispatcher.apply(packet, 1827980969);
      }

      boolean inited = this.dispatcher.isReady((byte) -69);

      while(!inited) {
         inited = this.dispatcher.isReady((byte) -64);
      }

      this.dispatcher.finish(-2034910558);
      client.frameSync.signal(-490732688);
   }

   public Dispatcher3 getStateMachine() {
      return this.dispatcher;
   }

   static void testTopEntry(ScriptContext ctx, short guard) {
      try {
         // Rewrites the top entry in place without moving top: the id stored there is looked up
         // through the renderer and replaced by 1 if the result is valid for
         // GameDefaults.dataSource, otherwise by 0.
         ctx.ids[ctx.top * 1861835811 - 1] = Operators.renderer.lookup(ctx.ids[ctx.top * 1861835811 - 1], 1865966358).isValidFor(GameDefaults.dataSource, (byte) 1)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.n(" + ')');
      }
   }

   static final void pushIndexForName(ScriptContext ctx, int guard) {
      try {
         // Pops one String from values; count is lowered before the read, so the slot read is the
         // former top.
         String string = (String) ctx.values[(ctx.count -= 1287635885) * 801282085];
         // For either tag prefix the first seven characters are removed; a string with neither
         // prefix is looked up unchanged.
         if(string.startsWith(StringLookup.formatImageTag(0, -2123078282))) {
            string = string.substring(7);
         } else {
            if(guard >= 715464465) {
               throw new IllegalStateException();
            }

            if(string.startsWith(StringLookup.formatImageTag(1, -623784033))) {
               if(guard >= 715464465) {
                  return;
               }

               string = string.substring(7);
            }
         }

         // Pushes the index found for the resulting name onto ids.
         ctx.ids[(ctx.top += 499135371) * 1861835811 - 1] = AssetStore.findClientIndex(string, 421499534);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.yz(" + ')');
      }
   }

   static final void pushDataOffset(ScriptContext ctx, int guard) {
      try {
         ctx.ids[(ctx.top += 499135371) * 1861835811 - 1] = -964373541 * ModelIdFactory.dataOffset;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.arq(" + ')');
      }
   }

   static final void pushIsActiveId(ScriptContext ctx, int guard) {
      try {
         // Pushes 1 when client.interactingIndex, as compared, equals the connection's active id,
         // otherwise 0.
         ctx.ids[(ctx.top += 499135371) * 1861835811 - 1] = client.interactingIndex * 1864085879 == ctx.connection.getActiveId( -497129913)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.aup(" + ')');
      }
   }

   public static void resetTasks(int guard) {
      try {
         // A fresh ArrayPool(8) and a zero epoch are set before every SoundEmitter in
         // SkillTable.entries is disposed.
         SkillTable.buffer = new ArrayPool(8);
         SkillTable.epoch = 0;

         for (SoundEmitter emitter : (List<SoundEmitter>) SkillTable.entries) {
            emitter.dispose();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.y(" + ')');
      }
   }

   static final void applyFlagFromFrame(ScriptContext ctx, int guard) {
      try {
         // Takes the secondary queue when ctx.secondary is set, otherwise the primary one, and
         // passes its current component and level on.
         ScriptFrame frame = ctx.secondary?ctx.secondaryQueue:ctx.primaryQueue;
         CameraState.applyBooleanFlag(frame.current, frame.level, ctx, 903477539);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.fm(" + ')');
      }
   }
}
