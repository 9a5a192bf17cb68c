/*
 * The source type used for id 0: raw and default resolution both return -1 for the null var type
 * and otherwise the record varType's default.
 */
package unnamed;
final class ObjectSourceTypeVariantOne extends ObjectSourceType {
   @Override
   Object resolveDefault(InterfaceChangeRecord record) {
      return record.varType == ScriptVarType.nullType ? -1 : record.varType.getDefaultValue(1192148101);
   }

   @Override
   Object resolveRaw(InterfaceChangeRecord record, short dummy) {
      return record.varType == ScriptVarType.nullType ? -1 : record.varType.getDefaultValue(-1371223682);
   }

   ObjectSourceTypeVariantOne(BitMask bitMask, int id, boolean flag, boolean otherFlag) {
      super(bitMask, id, flag, otherFlag);
   }
}
