/*
 * Builds two parallel eight-slot arrays of int ids and short labels. They are either copied from a
 * LocDefinition's multiValueIndex and multiDefault, with unused slots set to -1, or taken as given
 * from the caller. The class also walks a tree of components to queue each component's script for
 * an event, and has a script operation that applies a popped value to the renderer setting and
 * saves.
 */
package unnamed;

public class ModelAttributes {
   public int[] faceIds;
   public short[] faceLabels;

   /**
    * Both arrays always have length 8; if either source array is null, all eight slots end up as
    * -1.
    */
   public ModelAttributes(LocDefinition definition) {
      try {
         this.faceIds = new int[8];
         this.faceLabels = new short[8];
         int count = 0;
         if (null != definition.multiValueIndex && null != definition.multiDefault) {
            // The count comes from multiValueIndex alone, so multiDefault must be at least as long
            // and neither may exceed 8 entries, or arraycopy throws and the error is wrapped; for
            // example, three ids fill slots 0 to 2, and slots 3 to 7 become -1.
            count = definition.multiValueIndex.length;
            System.arraycopy(definition.multiValueIndex, 0, this.faceIds, 0, count);
            System.arraycopy(definition.multiDefault, 0, this.faceLabels, 0, count);
         }

         // unused slots are marked with -1
         for (int slot = count; slot < 8; ++slot) {
            this.faceIds[slot] = -1;
            this.faceLabels[slot] = -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xc.<init>(" + ')');
      }
   }

   /**
    * The arrays are stored as given rather than copied, and no length of 8 is enforced here.
    */
   public ModelAttributes(int[] faceIds, short[] faceLabels) {
      try {
         this.faceIds = faceIds;
         this.faceLabels = faceLabels;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xc.<init>(" + ')');
      }
   }

   /**
    * Recursive over linkedDefs. For event 0 it queues each component's extraParams script, and for
    * event 1 its paramsAF script. A component whose formatVersion reads as 0 also has its linked
    * children visited and the location of its open interface refreshed.
    */
   static final void queueComponentScripts(ComponentState[] components, int event, int guard) {
      try {
         for (int index = 0; index < components.length; ++index) {
            ComponentState component = components[index];
            // A null entry either skips to the next component or, with guard 312292648, ends the
            // whole walk.
            if (null == component) {
               if (guard != 312292648) {
                  continue;
               }

               return;
            }

            if (component.formatVersion * -1441808923 == 0) {
               if (component.linkedDefs != null) {
                  // The recursive call passes a different guard, so inside children a null entry
                  // is skipped rather than ending the walk.
                  queueComponentScripts(component.linkedDefs, event, -1721196828);
               }

               // openInterfaces is looked up by the component's packed id, and only a component
               // with an open interface gets its location refreshed from that interface's scaled
               // x.
               RenderTask task = (RenderTask)client.openInterfaces.get(component.packedId * -1460120143);
               if (null != task) {
                  SlotDefinition.refreshLocation(294889953 * task.scaledX, event, (byte)19);
               }
            }

            if (event == 0 && component.extraParams != null) {
               if (guard == 312292648) {
                  throw new IllegalStateException();
               }

               // Each queued request points at the component and its argument array and is handed
               // to OperatorType.sendWithTimeout.
               ScriptState2 request = new ScriptState2();
               request.frame = component;
               request.args = component.extraParams;
               OperatorType.sendWithTimeout(request, -792649722);
            }

            if (event == 1) {
               if (guard == 312292648) {
                  return;
               }

               if (null != component.paramsAF) {
                  if (guard == 312292648) {
                     throw new IllegalStateException();
                  }

                  // A non-negative cacheSeed marks the component as a child slot. The request is
                  // queued only if the parent exists, has childObjects, the seed is in range and
                  // that slot still holds this same component; otherwise the component is skipped.
                  // For example, seed 2 with three children checks that childObjects[2] ==
                  // component.
                  if (component.cacheSeed * -1058466545 >= 0) {
                     ComponentState parent = ConfigStateLogin.getConfigEntry(component.packedId * -1460120143, 1877866703);
                     if (parent == null || null == parent.childObjects) {
                        continue;
                     }

                     if (guard == 312292648) {
                        throw new IllegalStateException();
                     }

                     if (component.cacheSeed * -1058466545 >= parent.childObjects.length) {
                        continue;
                     }

                     if (guard == 312292648) {
                        throw new IllegalStateException();
                     }

                     if (component != parent.childObjects[component.cacheSeed * -1058466545]) {
                        if (guard == 312292648) {
                           throw new IllegalStateException();
                        }
                        continue;
                     }
                  }

                  ScriptState2 request = new ScriptState2();
                  request.frame = component;
                  request.args = component.paramsAF;
                  OperatorType.sendWithTimeout(request, -632791597);
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xc.lr(" + ')');
      }
   }

   static final void scheduleAction(ScriptState state, int guard) {
      try {
         // Pops one value into the renderer setting and saves, without setting any change flag.
         FrameScheduler.settings.applyChange(FrameScheduler.settings.rendererSetting, state.intStack[(state.intStackSize -= 499135371) * 1861835811], (short)376);
         Bzip2State.writeBufferToFile(521152271);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xc.anh(" + ')');
      }
   }
}
