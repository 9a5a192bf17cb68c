package unnamed;

import java.awt.Point;

public class FrameScheduler {

   float[] slotAlphas;
   int[] limitsC;
   static final float MAX_COLOR = 255.0F;
   float[] tableD;
   float timeScale;
   Matrix4 viewMatrix;
   int counter;
   float[] tableC;
   boolean paused;
   int pendingCount;
   ScheduleTracker tracker;
   boolean enabled;
   Matrix4 worldMatrix;
   Matrix4 stateA;
   boolean suspended;
   Matrix4 stateB;
   int stride;
   Matrix4 projectionMatrix;
   Runnable callback;
   int activeSlot;
   float[] slotScales;
   float[] slotOffsets;
   int[] slotIds;
   int[] limitsA;
   int[] limitsB;
   int[] bufferA;
   float inverseSmoothing;
   int[] bufferB;
   int[] indexMap;
   float angleStep;
   float smoothing;
   int cursor;
   float[] slotWeights;
   float gainLevel;
   float baseLevel;
   float peakLevel;
   float[] tableA;
   float rangeScale;
   SlotLayer[] layersA;
   SlotLayer[] layersB;
   float[] pairScale;
   float[] tableB;
   RenderTarget3 mapComponent;
   float spanScale;
   float[] tableE;
   float[] axisVector;
   public static ClientConfig settings;


   /**
    * Each call replaces tracker with a new ScheduleTracker bound to the current mapComponent,
    * discarding the old one. initTracker and rebuildTracker do the same.
    */
   void resetTracker() {
      this.tracker = new ScheduleTracker(this.mapComponent, this);
   }

   void initTracker(int i) {
      try {
         this.tracker = new ScheduleTracker(this.mapComponent, this);
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("at.m(")
            .append(')')
            .toString());
      }
   }

   void setCallbackWithIndex(Runnable runnable, int i) {
      try {
         this.callback = runnable;
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("at.b(")
            .append(')')
            .toString());
      }
   }

   void setCallback(Runnable runnable) {
      this.callback = runnable;
   }

   void rebuildTracker() {
      this.tracker = new ScheduleTracker(this.mapComponent, this);
   }

   FrameScheduler(RenderTarget3 rendertarget3) {
      try {
         // inverseSmoothing is derived from smoothing on the next line, for example 1.0 - 0.85
         // gives 0.15, so it must be set after it.
         this.smoothing = 0.85F;
         this.inverseSmoothing = 1.0F - this.smoothing;
         this.counter = 0;
         this.activeSlot = 0;
         this.paused = false;
         this.pendingCount = 0;
         this.cursor = 0;
         this.enabled = true;
         this.worldMatrix = new Matrix4();
         this.stateA = new Matrix4();
         this.stateB = new Matrix4();
         this.viewMatrix = new Matrix4();
         this.projectionMatrix = new Matrix4();
         this.slotIds = new int[SlotLayer.SLOT_COUNT];
         this.slotWeights = new float[SlotLayer.SLOT_COUNT];
         this.slotScales = new float[SlotLayer.SLOT_COUNT];
         this.slotOffsets = new float[SlotLayer.SLOT_COUNT];
         this.slotAlphas = new float[SlotLayer.SLOT_COUNT];
         this.limitsA = new int[8];
         this.limitsB = new int[8];
         this.limitsC = new int[8];
         this.bufferA = new int[10000];
         this.bufferB = new int[10000];
         this.gainLevel = 1.0F;
         this.baseLevel = 0.0F;
         this.peakLevel = 1.0F;
         this.pairScale = new float[2];
         this.layersA = new SlotLayer[7];
         this.layersB = new SlotLayer[7];
         this.tableA = new float[64];
         this.tableB = new float[64];
         this.tableC = new float[64];
         this.tableD = new float[64];
         this.tableE = new float[64];
         this.axisVector = new float[3];
         this.mapComponent = rendertarget3;
         // Needs mapComponent assigned first, otherwise the tracker and the layers below would
         // receive null.
         this.tracker = new ScheduleTracker(this.mapComponent, this);
         // Fills all seven slots of both layer arrays. The loop bound must match their length of
         // 7.
         for(int i = 0; i < 7; ++i) {
            this.layersA[i] = new SlotLayer(this.mapComponent);
            this.layersB[i] = new SlotLayer(this.mapComponent);
         }
         this.indexMap = new int[SlotLayer.ENTRY_COUNT];
         // Every entry starts at -1 instead of the array default of 0.
         for(int i = 0; i < SlotLayer.ENTRY_COUNT; ++i) {
            this.indexMap[i] = -1;
         }
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder())
            .append("at.<init>(")
            .append(')')
            .toString());
      }
   }

   /**
    * Returns ZERO or ONE when i matches that entry's code, and null when neither matches. On a
    * match, j at or below 2109283801 throws.
    */
   public static MiscUtil findPoolById(int i, int j) {
      try {
         if(i == -1863110193 * MiscUtil.ZERO.code) {
            if(j <= 2109283801) {
               throw new IllegalStateException();
            }
            return MiscUtil.ZERO;
         }
         if(i == -1863110193 * MiscUtil.ONE.code) {
            if(j <= 2109283801) {
               throw new IllegalStateException();
            }
            return MiscUtil.ONE;
         }
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder())
            .append("at.m(")
            .append(')')
            .toString());
      }
      return null;
   }

   static final void pushPointToStack(ComponentState componentState, ScriptState ctx, byte flag) {
      try {
         Viewport font = componentState.getFont(Audio.loader, client.fontArchive, -1722629018);
         // pops the text index, then pushes the caret's x and y
         int len = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
         // The caret position depends on the label text, translationX, ambientMin and the popped
         // index.
         Point point = font.getCaretPosition(componentState.label, -1781842593 * componentState.width, 588624639 * componentState.cacheIndexY, len, Hitmark.hitmarks, -267471395);
         // Two pushes after one pop, so the stack ends one slot deeper, with y on top.
         ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = point.x;
         ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = point.y;
      } catch (RuntimeException arg) {
         throw ErrorWrapper.wrapError(arg, "at.qa(" + ')');
      }
   }

   /**
    * Stores x and y in FlagHolder through multipliers. flag is not used.
    */
   static void setPosition(int x, int y, byte flag) {
      try {
         Config.minPitch = x * 632626345;
         Config.maxPitch = y * 39517833;
      } catch (RuntimeException arg) {
         throw ErrorWrapper.wrapError(arg, "at.ay(" + ')');
      }
   }

   /**
    * The client's settings (the one ClientConfig settings holds) under the name RenderSurface's
    * script op reads them by. The start assigns it.
    */
   public static ClientConfig active;

   /**
    * The settings store as Npc's jitter roll (options) and SkillTable's scheduler flag (state)
    * read it. No line assigns it: the start is to make it the store it loads into settings.
    */
   public static ClientConfig current;

   /**
    * The settings store as LoginRequestClient.resetCacheState writes its render slots (setSlot
    * with applyChange's dummy, (short) 376). No line assigns it: the start is to make it the store
    * it loads into settings.
    */
   public static ClientConfig renderState;

   /**
    * The settings store as ActorStateHolder's sampler reads it. No line assigns it: the start is
    * to make it the store it loads into settings.
    */
   public static ClientConfig display;

   /**
    * The value converter PositionUpdater.swapStackValue decodes through. No line sets it.
    */
   static ValueTypeConvertCodec converter;

	/**
	 * The client's settings (the one ClientConfig settings holds) as the script op
	 * MoveType.pushSkillLevel reads levelSetting from them. No line assigns it: the start is to make
	 * it the store it loads into settings.
	 */
	static ClientConfig displayConfig;
}
