/*
 * Abstract contract for a stream-like source exposing position, length, timing, size and lifecycle
 * calls, with state codes -1 through 6 as constants. Its three static validators are identical,
 * and each accepts only 0, 1 and 2. Two static helpers each pop one script value, a string or an
 * int id, and forward it as a packet or a widget action.
 */
package unnamed;

public abstract class WidgetInfo extends AbstractBuffer {
   static final int STATE_START = 1;
   public static final int STATE_IDLE = 0;
   static final int STATE_PAUSED = 4;
   public static final int STATE_ERROR = -1;
   static final int STATE_RUNNING = 3;
   public static final int STATE_READY = 2;
   static final int STATE_DONE = 5;
   public static final int STATE_CLOSED = 6;

   public abstract int getPosition();

   public abstract int getLength();

   public abstract int getX(byte value);

   public abstract int getY(int symbol);

   public abstract int getChannel();

   public abstract long getTimestamp(int guard);

   public abstract int getWidth(byte guard);

   WidgetInfo() {
      super();
   }

   public abstract int getHeight();

   public abstract long getDuration();

   public abstract void rewind();

   public abstract int getCode(int index);

   public abstract int getCount();

   public abstract int getSize();

   public abstract void flush();

   public abstract void release(short gain);

   public abstract int getIndex();

   public static boolean isValidMode(int mode) {
      return mode == 0 || mode == 1 || 2 == mode;
   }

   public static boolean isValidFlag(int flag) {
      return flag == 0 || flag == 1 || 2 == flag;
   }

   public static boolean isValidKind(int kind) {
      return kind == 0 || kind == 1 || 2 == kind;
   }

   static final void executeCommand(ScriptState state, int guard) {
      try {
         // Pops the top entry of values by one scaled step and casts it to String. A non-String
         // entry throws ClassCastException, which is wrapped like any other runtime error.
         String text = (String)state.values[(state.count -= 1287635885) * 801282085];
         RsaKeys.sendStringPacket(text, 1425808118);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ago.xa(").append(')').toString());
      }
   }

   static final void executeScript(ScriptState state, byte guard) {
      try {
         // The int stack shrinks by one scaled step before the read, so the id is taken from the
         // old top slot.
         int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
         UiLayoutHelper.sendWidgetAction(id, (byte)3);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ago.ale(").append(')').toString());
      }
   }
}
