/*
 * A source type whose raw and default resolution return -1 for the null var type and otherwise the
 * record varType's default. It also declares a static basePlane field.
 */
package unnamed;
final class ObjectSourceTypeVariantTwo extends ObjectSourceType {
   static int basePlane;

   ObjectSourceTypeVariantTwo(BitMask bitMask, int id, boolean flag, boolean otherFlag) {
      super(bitMask, id, flag, otherFlag);
   }

   @Override
   Object resolveRaw(InterfaceChangeRecord record, short dummy) {
      // For nullType this returns a boxed Integer -1 rather than a varType default.
      return ScriptVarType.nullType == record.varType ? -1 : record.varType.getDefaultValue(-1975682638);
   }

   @Override
   Object resolveDefault(InterfaceChangeRecord record) {
      return ScriptVarType.nullType == record.varType ? -1 : record.varType.getDefaultValue(-812790501);
   }
}
