/*
 * Pings one host over and over from a background thread and also holds three static script-opcode
 * handlers. A host is set first with setHost, resetHost or changeHost, which resolve it to an
 * InetAddress. The run loop then calls pingStep until running is cleared. Each step passes the
 * address bytes to Ping.method970, stores the scaled result in latency, and sleeps one second. The
 * getters undo the scaling. The static handlers pop and push values on a ScriptState's stacks.
 */
package unnamed;

import belrebex.ping.Ping;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostPinger implements Runnable {
   InetAddress address;
   String host;
   // Stored scaled by a multiplier; getLatency() decodes it.
   volatile long latency = 953029089905721275L;
   /**
    * Volatile so that a stop call from another thread is seen by a loop that is already running.
    */
   volatile boolean running = true;
   static ClientContext context;

   public void pingLoop() {
      while (this.running) {
         this.pingStep(-1843240697);
      }

   }

   /**
    * Clears the old address and latency before resolving, so a failed lookup leaves address null
    * and the loops only sleep. When guard is not -1585091911, it returns before resolving and
    * address stays null.
    */
   void setHost(String newHost, int guard) {
      try {
         this.host = newHost;
         this.address = null;
         this.latency = 953029089905721275L;
         if (null != this.host) {
            if (guard != -1585091911) {
               return;
            }

            try {
               this.address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ignored) {
               ;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.m(").append(')').toString());
      }
   }

   long getLatencyChecked(byte guard) {
      try {
         // Multiplies by a second constant to undo the scaling that the ping methods apply when
         // storing.
         return -5452078198880284019L * this.latency;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.b(").append(')').toString());
      }
   }

   void pingOnce() {
      long result;
      if (null != this.address) {
         try {
            // Only the first four bytes of the raw address are passed to the ping call.
            byte[] bytes = this.address.getAddress();
            result = Ping.method970(bytes[0], bytes[1], bytes[2], bytes[3], 10000L);
            this.latency = result * -953029089905721275L;
         } catch (Throwable ignored) {
            ;
         }
      }

      // Sleeps whether or not a ping ran, so an unresolved host does not make the loop spin.
      TimerControl.sleep(1000L);
   }

   @Override
   public void run() {
      try {
         while (this.running) {
            this.pingStep(-1232279498);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.run(").append(')').toString());
      }
   }

   public void monitorLoop() {
      while (this.running) {
         this.pingStep(1659984572);
      }

   }

   /**
    * Does the same work as setHost but has no guard, so it always tries to resolve a non-null
    * host.
    */
   void resetHost(String newHost) {
      this.host = newHost;
      this.address = null;
      this.latency = 953029089905721275L;
      if (null != this.host) {
         try {
            this.address = InetAddress.getByName(this.host);
         } catch (UnknownHostException ignored) {
            ;
         }
      }

   }

   long getLatency() {
      return -5452078198880284019L * this.latency;
   }

   void stop() {
      this.running = false;
   }

   void shutdown() {
      this.running = false;
   }

   void halt() {
      this.running = false;
   }

   /**
    * The body of every loop in this class: it pings at most once, then waits one second.
    */
   void pingStep(int guard) {
      try {
         if (null != this.address) {
            if (guard == -1781842593) {
               // This IllegalStateException is a RuntimeException, so the catch below wraps it
               // through ErrorWrapper.
               throw new IllegalStateException();
            }

            long result;
            try {
               byte[] bytes = this.address.getAddress();
               result = Ping.method970(bytes[0], bytes[1], bytes[2], bytes[3], 10000L);
               this.latency = result * -953029089905721275L;
            } catch (Throwable ignored) {
               ;
            }
         }

         TimerControl.sleep(1000L);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.y(").append(')').toString());
      }
   }

   void stopRunning(int guard) {
      try {
         this.running = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.d(").append(')').toString());
      }
   }

   void pingAgain() {
      if (null != this.address) {
         try {
            byte[] bytes = this.address.getAddress();
            long result = Ping.method970(bytes[0], bytes[1], bytes[2], bytes[3], 10000L);
            this.latency = result * -953029089905721275L;
         } catch (Throwable ignored) {
            ;
         }
      }

      TimerControl.sleep(1000L);
   }

   void pingRepeat() {
      if (null != this.address) {
         try {
            byte[] bytes = this.address.getAddress();
            long result = Ping.method970(bytes[0], bytes[1], bytes[2], bytes[3], 10000L);
            this.latency = result * -953029089905721275L;
         } catch (Throwable ignored) {
            ;
         }
      }

      TimerControl.sleep(1000L);
   }

   void changeHost(String newHost) {
      this.host = newHost;
      this.address = null;
      this.latency = 953029089905721275L;
      if (null != this.host) {
         try {
            this.address = InetAddress.getByName(this.host);
         } catch (UnknownHostException ignored) {
            ;
         }
      }

   }

   /**
    * Sets both LibraryLoader2 counters back to zero.
    */
   public static void resetCounters(int guard) {
      try {
         LibraryLoader2.stage = 0;
         LibraryLoader2.progress = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.b(").append(')').toString());
      }
   }

   static final void opInvokeComponent(ScriptState state, int guard) throws ConfigException {
      try {
         // Takes the entry at the scaled magic index of refValues and reads argStack at the same
         // index to pick the map.
         PacketFactory entry = (PacketFactory)state.renderer.refValues[state.magic * 709154445];
         Object command;
         if (state.argStack[state.magic * 709154445] == 0) {
            if (guard == 420877650) {
               // This early return comes before the intStack pop, so the stack is left unchanged.
               return;
            }

            command = state.keyMap.get(entry.value.context);
         } else {
            command = state.nameMap.get(entry.value.context);
         }

         ((ScriptCommand)command).writeVarbit(entry, state.intStack[(state.intStackSize -= 499135371) * 1861835811], 1861835811);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.aw(").append(')').toString());
      }
   }

   static final void opLookupLong(ScriptState state, int guard) {
      try {
         // Pops the top string before fetching the response, so it is consumed on both branches.
         String text = (String)state.values[(state.count -= 1287635885) * 801282085];
         long response = CameraManager.fetchLoginResponse(-2119712264);
         if (response == 0L) {
            // A zero response pushes the fixed code 5 and skips submitLoginRequest.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 5;
         } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = LoginRequestClient.submitLoginRequest(response, text);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.ame(").append(')').toString());
      }
   }

   static final void opCheckFlag(ScriptState state, byte guard) {
      try {
         int[] ids = state.intStack;
         // The push slot is reserved here, before the flag is known, so the stack has already
         // grown if the guard check below throws.
         int index = (state.intStackSize += 499135371) * 1861835811 - 1;
         int flag;
         // The flag is 1 only when settings state is exactly 1, and that branch also requires
         // guard to be 3.
         if (FrameScheduler.settings.getState(1983937456) == 1) {
            if (guard != 3) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         ids[index] = flag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("m.anf(").append(')').toString());
      }
   }

   HostPinger() {
   }
}
