/*
 * Defines fifteen OpcodeKind constants, KIND_0 to KIND_14, each storing its index multiplied by a
 * fixed constant in id. It also holds static script-op handlers that set a camera lower limit,
 * push a settings flag, and store a component field.
 */
package unnamed;

public class OpcodeKind {
   static final OpcodeKind KIND_5;
   static final OpcodeKind KIND_1;
   static final OpcodeKind KIND_2;
   static final OpcodeKind KIND_8;
   static final OpcodeKind KIND_4;
   static final OpcodeKind KIND_10;
   /**
    * KIND_0 is built in its field initializer and the others in the static block; all are created
    * during class initialization.
    */
   static final OpcodeKind KIND_0 = new OpcodeKind(0);
   static final OpcodeKind KIND_7;
   static final OpcodeKind KIND_13;
   static final OpcodeKind KIND_9;
   static final OpcodeKind KIND_11;
   static final OpcodeKind KIND_3;
   static final OpcodeKind KIND_12;
   static final OpcodeKind KIND_6;
   static final OpcodeKind KIND_14;
   final int id;

   static {
      KIND_1 = new OpcodeKind(1);
      KIND_2 = new OpcodeKind(2);
      KIND_3 = new OpcodeKind(3);
      KIND_4 = new OpcodeKind(4);
      KIND_5 = new OpcodeKind(5);
      KIND_6 = new OpcodeKind(6);
      KIND_7 = new OpcodeKind(7);
      KIND_8 = new OpcodeKind(8);
      KIND_9 = new OpcodeKind(9);
      KIND_10 = new OpcodeKind(10);
      KIND_11 = new OpcodeKind(11);
      KIND_12 = new OpcodeKind(12);
      KIND_13 = new OpcodeKind(13);
      KIND_14 = new OpcodeKind(14);
   }

   OpcodeKind(int value) {
      try {
         // id stores value times 1333040329 with int wraparound, so only KIND_0 has an id equal to
         // its index.
         this.id = value * 1333040329;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gm.<init>(" + ')');
      }
   }
   
   static final void opSetCameraTarget(ScriptState context, int i) throws GenericLoadException {
      try {
         // Reads four ints: the x, y and z of a target vector and a duration in milliseconds.
         context.intStackSize -= 1996541484;
         int cx = context.intStack[context.intStackSize * 1861835811];
         int cy = context.intStack[context.intStackSize * 1861835811 + 1];
         int cz = context.intStack[context.intStackSize * 1861835811 + 2];
         int duration = context.intStack[1861835811 * context.intStackSize + 3];
         Vector3 target = Vector3.create(cx, cy, cz);
         // -1 marks an unbounded component
         if(-1.0F == target.x) {
            target.x = Float.POSITIVE_INFINITY;
         }

         if(target.z == -1.0F) {
            target.z = Float.POSITIVE_INFINITY;
         }

         if(target.y == -1.0F) {
            target.y = Float.POSITIVE_INFINITY;
         }

         // The vector sets the lower limit before it is released, and the duration is converted to
         // seconds for checkZoomAllowed, so 1500 becomes 1.5F.
         CameraManager.sceneLoader.setLowerLimit(target, 1992645828);
         CameraManager.sceneLoader.checkZoomAllowed((float)duration / 1000.0F, (byte)56);
         target.release();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gm.akl(" + ')');
      }
   }

   static final void opPushBoolFlag(ScriptState context, byte guard) {
      try {
         int[] ids = context.intStack;
         // The stack is grown before the slot index is computed, so the flag lands at the new top:
         // 1 when the settings options report enabled, else 0.
         context.intStackSize += 499135371;
         int idx = context.intStackSize * 1861835811 - 1;

         boolean flag;
         if(SettingsHolder.settingsStore.options.isEnabled(-443076118)) {
            if (guard != 0) {
               throw new IllegalStateException();
            }
            flag = true;
         } else {
            flag = false;
         }

         ids[idx] = flag ? 1 : 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gm.atc(" + ')');
      }
   }

   static final void opStoreIntoField(ComponentState state, ClientFlags context, ScriptState script, int i) {
      try {
         // Stores the int read at the shrunken stack top into state.weight, multiplied by a fixed
         // constant; context is not read.
         state.weight = script.intStack[1861835811 * (script.intStackSize -= 499135371)] * 415015443;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gm.ii(" + ')');
      }
   }
}
