/*
 * Key event record read through many MatchEntry accessors. The constructor sets nothing, so every
 * field is zero until assigned from within the package. Several accessors return the same field:
 * keyCode by getModifiers, getModifierMask, modifierFlags and getObjectId; modifiers by
 * getVariantId, getKeyIndex and keyIndex; type by getCount and getRepeatCount; time by getTime,
 * getTimestamp, getTimeMillis and eventTime; keyChar by getKeyChar and keyChar. Each int or long
 * field is multiplied by a fixed constant on read, so a write must use the factor that matches the
 * reader.
 */
package unnamed;

public final class KeyInputEvent extends AbstractBuffer implements MatchEntry {
   int type;
   int modifiers;
   char keyChar;
   int keyCode;
   long time;
   static final int NONE = -1;

   KeyInputEvent() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agz.<init>(").append(')').toString());
      }
   }

   @Override
   public int getModifiers() {
      return -1303287481 * this.keyCode;
   }

   @Override
   public char getKeyChar(byte guard) {
      try {
         return this.keyChar;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agz.b(").append(')').toString());
      }
   }

   @Override
   public long getTime() {
      return this.time * 4592441587415696531L;
   }

   @Override
   public long getTimestamp(int guard) {
      try {
         return this.time * 4592441587415696531L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agz.y(").append(')').toString());
      }
   }

   @Override
   public int getVariantId(int guard) {
      try {
         return this.modifiers * 795577355;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agz.z(").append(')').toString());
      }
   }

   @Override
   public int getCount() {
      return 1528824455 * this.type;
   }

   @Override
   public char keyChar() {
      return this.keyChar;
   }

   @Override
   public int getKeyIndex() {
      return this.modifiers * 795577355;
   }

   @Override
   public int getModifierMask() {
      return -1303287481 * this.keyCode;
   }

   @Override
   public int modifierFlags() {
      return -1303287481 * this.keyCode;
   }

   @Override
   public int keyIndex() {
      return this.modifiers * 795577355;
   }

   @Override
   public int getObjectId(int guard) {
      try {
         return -1303287481 * this.keyCode;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agz.d(").append(')').toString());
      }
   }

   @Override
   public long getTimeMillis() {
      return this.time * 4592441587415696531L;
   }

   @Override
   public long eventTime() {
      return this.time * 4592441587415696531L;
   }

   @Override
   public int getRepeatCount(byte guard) {
      try {
         return 1528824455 * this.type;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agz.m(").append(')').toString());
      }
   }

   static void applyEffect(int id, int value, byte guard) {
      try {
         PacketFactory varBit = ComponentDef.componentCache.getGroup(id, (byte)127);
         // The object of kind 1 is looked up with the group's value id times -425355785, not with
         // the id passed in.
         ScriptObject object = ObjectFactory.lookupCached(1, varBit.value.id * -425355785);

         try {
            // When ScriptObject.created is set, the value is first reseeded from
            // Flags.dataSource's score for the group. setBits then packs value into the current
            // value, and resetState runs after the write.
            if(ScriptObject.created) {
               object.value = Flags.dataSource.scoreBy(varBit.value, (byte)55) * -1823445497;
            }

            object.value = varBit.setBits(-289562697 * object.value, value, (byte)96) * -1823445497;
            object.resetState(-2077990437);
         } catch (ConfigException ex) {
            ChatMessageBuffer.reportError("" + id, ex, (byte)-34);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agz.an(").append(')').toString());
      }
   }
}
