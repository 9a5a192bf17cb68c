/*
 * A source type that resolves to the record varType's default, except that both excludedType and
 * nullType yield -1, in raw and default mode alike.
 */
package unnamed;
final class ObjectSourceTypeVariantFour extends ObjectSourceType {
   @Override
   Object resolveRaw(InterfaceChangeRecord record, short dummy) {
      // For example, a record whose varType is excludedType gets -1 here, while the base class
      // would return record.type's default.
      return ScriptVarType.excludedType != record.varType && record.varType != ScriptVarType.nullType ? record.varType.getDefaultValue(754361787) : -1;
   }

   ObjectSourceTypeVariantFour(BitMask bitMask, int id, boolean flag, boolean otherFlag) {
      super(bitMask, id, flag, otherFlag);
   }

   @Override
   Object resolveDefault(InterfaceChangeRecord record) {
      return ScriptVarType.excludedType != record.varType && record.varType != ScriptVarType.nullType ? record.varType.getDefaultValue(1563402099) : -1;
   }
}
