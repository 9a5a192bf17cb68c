/*
 * Defines a fixed set of eleven ObjectSourceType instances, each holding an id and a BitMask. They
 * are built in a field initializer and in the static block, and handed out as fresh arrays in one
 * fixed order. A value for an InterfaceChangeRecord is resolved through resolveValue, which calls
 * the overridable resolveRaw when the record is raw and otherwise takes the default of
 * record.type. The subclasses override only resolveRaw and resolveDefault. Two static helpers sit
 * alongside: one applies a popped script value to a component, and one fetches a CachedStruct from
 * a shared cache.
 */
package unnamed;
public class ObjectSourceType implements IntValued {
   public static ObjectSourceType sourceType2;
   public static ObjectSourceType sourceType1;
   int id;
   static ObjectSourceType sourceType3;
   static ObjectSourceType sourceType4;
   static ObjectSourceType sourceType5;
   public static ObjectSourceType sourceType6;
   public static ObjectSourceType sourceType7;
   static ObjectSourceType sourceType8;
   static ObjectSourceType sourceType9;
   static ObjectSourceType sourceType10;
   /**
    * Created in its field initializer, so in textual order it exists before the static block
    * builds the other ten, and it is the only instance with id 0.
    */
   public static ObjectSourceType sourceType0Init = new ObjectSourceTypeVariantOne(BitMask.mask900, 0, true, true);
   /**
    * May be null, because sourceType9 is built without a mask, so callers of the getDataType
    * methods must allow for that.
    */
   BitMask bitMask;
   public static IndexedArchive archive;

   Object resolveDefault(InterfaceChangeRecord record) {
      return record.type.getDefaultValue(527211151);
   }

   Object resolveRaw(InterfaceChangeRecord record, short dummy) {
      return record.type.getDefaultValue(-337870501);
   }

   public BitMask getDataType(byte dummy) {
      return this.bitMask;
   }

   ObjectSourceType(BitMask bitMask, int id, boolean flag, boolean otherFlag) {
      this.bitMask = bitMask;
      // The id is stored multiplied by a constant, and every getter multiplies it by a second
      // constant before returning it, so reads should go through getCode, getCodeFor or getId
      // rather than the field.
      this.id = id * 167536055;
   }

   @Override
   public int getCodeFor(int dummy) {
      return -59734009 * this.id;
   }

   public static ObjectSourceType[] getAllTypes(int dummy) {
      // Builds a new array on each call, so a caller may reorder or overwrite it without affecting
      // others. The order is fixed and not by id: index 0 holds id 2 and the last slot holds id 0.
      return new ObjectSourceType[]{sourceType2, sourceType3, sourceType6, sourceType8, sourceType7, sourceType1, sourceType5, sourceType4, sourceType10, sourceType9, sourceType0Init};
   }

   @Override
   public int getCode() {
      return -59734009 * this.id;
   }

   @Override
   public int getId() {
      return -59734009 * this.id;
   }

   public Object resolveValue(InterfaceChangeRecord record, byte dummy) {
      // In the base class both branches end in record.type's default, since base resolveRaw does
      // the same; only a subclass that overrides resolveRaw makes the raw flag change the result.
      return record.raw ? this.resolveRaw(record, (short)-16917) : record.type.getDefaultValue(417312088);
   }

   public static ObjectSourceType[] getAllTypesCopy() {
      return new ObjectSourceType[]{sourceType2, sourceType3, sourceType6, sourceType8, sourceType7, sourceType1, sourceType5, sourceType4, sourceType10, sourceType9, sourceType0Init};
   }

   public static ObjectSourceType[] getAllTypesSnapshot() {
      return new ObjectSourceType[]{sourceType2, sourceType3, sourceType6, sourceType8, sourceType7, sourceType1, sourceType5, sourceType4, sourceType10, sourceType9, sourceType0Init};
   }

   public BitMask getDataTypeCopy() {
      return this.bitMask;
   }

   public BitMask getDataTypeView() {
      return this.bitMask;
   }

   public Object resolveValueChecked(InterfaceChangeRecord record) {
      return record.raw ? this.resolveRaw(record, (short)16035) : record.type.getDefaultValue(-2034291648);
   }

   static final void applyNpcState(ComponentState component, ClientFlags flags, ScriptState state, byte dummy) {
      component.dispatchMode = 1502748270;
      component.animator = null;
      // Takes an int from the script stack, lowering intStackSize before indexing, and stores it
      // scaled into lightSourceId.
      component.lightSourceId = state.intStack[(state.intStackSize -= 499135371) * 1861835811] * -1435796599;
      // The group is flushed only when the scaled cacheSeed is -1 and the flags are not read-only;
      // otherwise no flush happens.
      if (component.cacheSeed * -1058466545 == -1 && !flags.readOnly) {
         EntryCache.flushGroup(component.packedId * -1460120143, 188376441);
      }

   }

   public static CachedStruct getCachedStruct(int id, int dummy) {
      // The cast throws ClassCastException if the cache holds some other type under this id.
      return (CachedStruct)MapObjectCache.cache.get(id);
   }

   static {
      sourceType1 = new ObjectSourceTypeVariantFive(BitMask.mask901, 1, false, true);
      sourceType2 = new ObjectSourceTypeVariantFour(BitMask.mask902, 2, true, true);
      sourceType3 = new ObjectSourceTypeVariantThree(BitMask.mask849, 3, false, false);
      sourceType4 = new ObjectSourceType(BitMask.mask904, 4, false, false);
      sourceType5 = new ObjectSourceType(BitMask.mask893, 5, true, false);
      sourceType6 = new ObjectSourceType(BitMask.mask903, 6, true, true);
      sourceType7 = new ObjectSourceType(BitMask.mask871, 7, true, false);
      sourceType8 = new ObjectSourceTypeVariantTwo(BitMask.mask908, 8, false, false);
      // The only instance built without a mask.
      sourceType9 = new ObjectSourceType(null, 9, false, false);
      sourceType10 = new ObjectSourceType(BitMask.mask914, 10, false, false);
   }
}
