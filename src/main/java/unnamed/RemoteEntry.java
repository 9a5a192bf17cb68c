/*
 * Exposes the result of an asynchronous task as a byte source. The progress getters (getCapacity,
 * getLength, getPosition, readIndex) report 0 when no future is set. decode, getPayload and
 * getData return the ScriptArgParser's sized data once the task is done, and null while it is
 * still running. Because these three call isDone directly, setFuture or assignFuture must be
 * called before them.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class RemoteEntry extends BufferSource {

   // progress is all-or-nothing: 100 once the future has completed
   @Override
   int getCapacity() {
      return null == this.future?0:(this.future.isDone()?100:0);
   }

   void assignFuture(Future future, int guard) {
      try {
         this.future = future;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoc.x(" + ')');
      }
   }

   @Override
   int getLength() {
      return null == this.future?0:(this.future.isDone()?100:0);
   }

   @Override
   int readIndex(int index) {
      try {
         if(null == this.future) {
            // With no future set, an index of 829714035 or more throws. Any smaller index returns
            // 0.
            if(index >= 829714035) {
               throw new IllegalStateException();
            }

            return 0;
         }

         return this.future.isDone()?100:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoc.b(" + ')');
      }
   }

   @Override
   byte[] decode(byte level) {
      try {
         if(this.future.isDone()) {
            // When the task is done, a level of 1 or less throws. A level of 2 or more reads the
            // result.
            if(level <= 1) {
               throw new IllegalStateException();
            }

            try {
               // get on a completed future returns without blocking, and the cast requires the
               // task to produce a ScriptArgParser. A cancelled task also counts as done. Its
               // CancellationException is not caught by the two handlers below, so here it is
               // wrapped by the outer catch, while in getPayload and getData it propagates.
               ScriptArgParser argParser = (ScriptArgParser)this.future.get();
               return argParser.getSizedData(1348967004);
            } catch (InterruptedException e) {
               // An interruption or a failed task is only printed, and execution falls through to
               // return null. A caller cannot tell this apart from a task that has not finished.
               e.printStackTrace();
            } catch (ExecutionException e) {
               e.printStackTrace();
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoc.m(" + ')');
      }
   }

   @Override
   byte[] getPayload() {
      if(this.future.isDone()) {
         try {
            ScriptArgParser argParser = (ScriptArgParser)this.future.get();
            return argParser.getSizedData(-1601131039);
         } catch (InterruptedException e) {
            e.printStackTrace();
         } catch (ExecutionException e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   @Override
   int getPosition() {
      return null == this.future?0:(this.future.isDone()?100:0);
   }

   @Override
   byte[] getData() {
      if(this.future.isDone()) {
         try {
            ScriptArgParser argParser = (ScriptArgParser)this.future.get();
            return argParser.getSizedData(-797735474);
         } catch (InterruptedException e) {
            e.printStackTrace();
         } catch (ExecutionException e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   void setFuture(Future future, int dummy) {
      this.future = future;
   }

   RemoteEntry(int value) {
      try {
         this.seed = value * -279786173;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "aoc.<init>(" + ')');
      }
   }

   /**
    * The future is null until it is assigned. The data getters dereference it without checking.
    */
   Future future;
   final int seed;
}
