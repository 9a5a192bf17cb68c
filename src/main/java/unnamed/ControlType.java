/*
 * Holds two shared ControlType instances and static script-op handlers. Each handler reads
 * operands from a ScriptState's int stack or values array and acts on client or component state.
 * Each handler adjusts intStackSize before reading the stack at the new position, and wraps any
 * RuntimeException through ErrorWrapper.wrapError with a short location tag. The handlers share no
 * state of their own beyond the ScriptState they are given.
 */
package unnamed;

public class ControlType {
   
   static int pendingCount;
   static final ControlType OP_ZERO;
   static final ControlType OP_ONE;
   
   static {
      OP_ZERO = new ControlType(0);
      OP_ONE = new ControlType(1);
   }
   
   /**
    * The constructor keeps nothing from value, so OP_ZERO and OP_ONE differ only by identity.
    */
   ControlType(int value) {
      try {
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gn.<init>(" + ')');
      }
   }

   /**
    * Shrinks the int stack and tests the value at the new top. Only when that value is zero does
    * magic advance by an amount read from argStack at the current magic position; any other value
    * leaves magic unchanged.
    */
   static final void opJumpIfZero(ScriptState context, int i) {
      try {
         if(context.intStack[1861835811 * (context.intStackSize -= 499135371)] == 0) {
            context.magic += -1617568699 * context.argStack[context.magic * 709154445];
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gn.bb(" + ')');
      }
   }

   /**
    * Takes a component id from the int stack. Its high 16 bits pick the script block and the full
    * id picks the config entry, and both go to GraphicsEffects.setStringOperand; for example, id
    * 0x00030005 selects block 3.
    */
   static final void opDispatchC(ScriptState context, int i) {
      try {
         int componentId = context.intStack[1861835811 * (context.intStackSize -= 499135371)];
         GraphicsEffects.setStringOperand(ConfigStateLogin.getConfigEntry(componentId, 1429697596), ScriptHandler.scriptBlocks[componentId >> 16], context, (byte)1);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gn.lk(" + ')');
      }
   }

   /**
    * Reads a value and then an index, which is reduced by one, and writes the value into the
    * component's animationOverride vertexX at that index. The dispatchMode product must equal 2
    * and the index must lie in 0..defaultModelIds.length-1 of the loaded loc definition; any other
    * case ends in a RuntimeException. For example, a read index of 1 writes vertexX[0].
    */
   static final void opStoreArrayElement(ComponentState component, ScriptState sc, int i) {
      try {
         int value = sc.intStack[1861835811 * (sc.intStackSize -= 499135371)];
         int valueId = sc.intStack[1861835811 * (sc.intStackSize -= 499135371)] - 1;
         if(2 != component.dispatchMode * 558356103) {
            throw new RuntimeException("");
         }

         int ind = -1585091911 * component.lightSourceId;
         LocDefinition definition = OpType.sharedFont.loadModel(ind, 1266308442);
         // The override is created on first use from the loc definition.
         if(null == component.animationOverride) {
            component.animationOverride = new ModelData6(definition, false);
         }

         // The hash gets a fresh counter id before the bounds checks, so even a rejected write
         // changes it.
         component.animationOverride.hash = ObjectDefinitionEntry.nextCounterId((byte)0) * 3306205602454878513L;
         if(valueId >= 0) {
            if(valueId < definition.defaultModelIds.length) {
               component.animationOverride.vertexX[valueId] = value;
               // The component is flagged through WidgetUpdater.markVisible only after the value
               // is stored.
               WidgetUpdater.markVisible(component, (short)128);
               return;
            }

            if(i <= -1755106670) {
               throw new IllegalStateException();
            }
         }

         throw new RuntimeException("");
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gn.qw(" + ')');
      }
   }

   /**
    * Reads five consecutive ints from the shrunken stack position as x, y, z, count and duration,
    * then spawns an effect through the default store using the current palette colour. Note that
    * the call passes count before duration and z last.
    */
   static final void opSpawnEffect(ScriptState context, byte guard) {
      try {
         context.intStackSize -= -1799290441;
         int x = context.intStack[1861835811 * context.intStackSize];
         int y = context.intStack[1 + context.intStackSize * 1861835811];
         int z = context.intStack[1861835811 * context.intStackSize + 2];
         int count = context.intStack[context.intStackSize * 1861835811 + 3];
         int duration = context.intStack[1861835811 * context.intStackSize + 4];

         RenderDevice2.defaultStore.spawnEffectChecked(DrawMode.instanceW, x, y, count, ColorPalette.current.getValue((byte)-70), PositionMode.NONE, 0.0F, 0.0F, null, 0, duration, z, -2076514505);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gn.ta(" + ')');
      }
   }

   /**
    * Takes a string from values and two ints (width and font id), then loads the font viewport by
    * id. The width it measures for the string is written to the int stack after the stack is grown
    * again.
    */
   static final void opInvokeStringOp(ScriptState context, int i) {
      try {
         String tag = (String)context.values[801282085 * (context.count -= 1287635885)];
         context.intStackSize -= 998270742;
         int width = context.intStack[1861835811 * context.intStackSize];
         int fontId = context.intStack[context.intStackSize * 1861835811 + 1];
         Viewport font = ScriptUtil2.loadArchive(MixerChannel.lastHandler, fontId, 0, 1140722521);
         context.intStack[1861835811 * (context.intStackSize += 499135371) - 1] = font.measureWidth(tag, width, Hitmark.hitmarks, (byte)14);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gn.abf(" + ')');
      }
   }

	/**
	 * The op FileSystem.executeSpecialOp runs (its line names this class by its left-out copy
	 * ScriptBranchMode). Nothing calls that op and no line shows its body, so it does nothing.
	 */
	static void execute(ColorUtil state, Object entity, byte dummy) {
	}
}
