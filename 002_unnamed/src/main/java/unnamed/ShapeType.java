/*
 * Defines a fixed set of coded constants, each built from a small signed code and read back
 * through the Indexed getters, plus a static helper that restarts movement for a script's active
 * tile queue.
 */
package unnamed;

public class ShapeType implements Indexed {
   static final ShapeType NONE = new ShapeType(-1);
   public static final ShapeType NEG_TWO = new ShapeType(-2);
   public static final ShapeType NEG_THREE = new ShapeType(-3);
   static final ShapeType NEG_FOUR = new ShapeType(-4);
   public static final ShapeType NEG_FIVE = new ShapeType(-5);
   public static final ShapeType POS_TWO = new ShapeType(2);
   static final ShapeType POS_THREE = new ShapeType(3);
   static final ShapeType POS_SEVEN = new ShapeType(7);
   static final ShapeType POS_NINE = new ShapeType(9);
   /**
    * Holds the constructor's code multiplied by a constant, and each of the three getters
    * multiplies it by a second constant.
    */
   final int value;
   static final ShapeType POS_THIRTY_SEVEN = new ShapeType(37);

   @Override
   public int getId() {
      return -1521369295 * this.value;
   }

   /**
    * The argument is unused, so the result always equals getId and getCode.
    */
   @Override
   public int getCodeFor(int i) {
      try {
         return -1521369295 * this.value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "we.b(" + ')');
      }
   }

   @Override
   public int getCode() {
      return -1521369295 * this.value;
   }

   ShapeType(int code) {
      try {
         this.value = 226572753 * code;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "we.<init>(" + ')');
      }
   }

   /**
    * Builds a new array on each call, listing all ten constants in a fixed order that is not
    * sorted by code.
    */
   public static ShapeType[] values() {
      return new ShapeType[]{POS_NINE, POS_THREE, NEG_TWO, NONE, POS_THIRTY_SEVEN, POS_TWO, POS_SEVEN, NEG_FOUR, NEG_FIVE, NEG_THREE};
   }

   static final void resetScriptMovement(ScriptState script, int i) {
      try {
         // The secondary flag chooses which queue's current tile and level are passed to
         // Clock.resetMovement.
         TileCursor cursor = script.secondary ? script.secondaryQueue : script.primaryQueue;
         Clock.resetMovement(cursor.current, cursor.level, script, 176354577);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "we.gj(" + ')');
      }
   }
}
