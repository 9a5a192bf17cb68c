/*
 * Holds the state its drawing subclasses share and leaves the drawing to them: a claim on one of
 * eight process-wide slots, a table from canvases to their RasterBase buffers, and a stack of up
 * to four layers over the current buffer. A canvas is bound first (bindCanvas or an attachCanvas
 * form), then activateCanvas sets currentBuffer; bindTarget pushes layers and releaseTarget pops
 * them, each switch hiding the old target before making the new one current. create reads the
 * canvas size and createByType picks a factory by mode. The dispose methods free the slot and
 * buffers once.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class RenderSurface {

  /**
   * MODE_ZERO, MODE_ONE, MODE_THREE and MODE_FIVE are the values createByType builds a surface
   * for; MODE_TWO is accepted by isModeZero but falls through createByType to its
   * IllegalArgumentException.
   */
  public static final int MODE_ZERO = 0;

  public static final int MODE_FIVE = 5;

  public static final int MODE_TWO = 2;

  /**
   * Set once by the constructor from the SpriteSource the factory passes (param3 in create and
   * createByType).
   */
  public final SpriteSource dataTable;

  /**
   * The buffer of the canvas last made current by activateCanvas or its checked forms; null until
   * then. It is the target the layer stack falls back to when its last layer is popped, and
   * bindTarget on an empty stack calls isHidden on it, so a canvas must be activated before the
   * first push.
   */
  protected RasterBase currentBuffer;

  /**
   * Number of entries in slotUsed, which bounds how many surfaces can be alive at once; the
   * constructor throws when all of them are claimed.
   */
  protected static final int SLOT_COUNT = 8;

  /**
   * Shared by every instance: true marks a slot held by a live surface. The constructor sets the
   * first false entry, and the dispose methods clear it again through slotIndex.
   */
  static boolean[] slotUsed = new boolean[SLOT_COUNT];

  // Stored scaled; 2080690707 * slotIndex gives the slot in slotUsed.
  public final int slotIndex;

  // Set by the first teardown, so the slot and buffers are released only once.
  private boolean disposed;

  public static final int MODE_ONE = 1;

  /**
   * Kept from the RenderConfig argument the factory passes (named target in create and
   * createByType).
   */
  public final RenderConfig renderConfig;

  public static final int TYPE_ZERO = 0;

  static final int SLOT_CAPACITY = 8;

  public static final int MODE_THREE = 3;

  protected static final int FLAG_ONE = 1;

  protected static final int FLAG_TWO = 2;

  protected static final int FLAG_FOUR = 4;

  public static final int TYPE_TWO = 2;

  protected static final int FLAG_SIXTEEN = 16;

  protected static final int FLAG_THIRTY_TWO = 32;

  static final int FLAG_FOUR_ALT = 4;

  // Stored scaled; stackTop * -851253237 gives the top index of layerStack, -1 when empty.
  int stackTop;

  public static final int TYPE_ONE = 1;

  /**
   * The target drawing now goes to: the top of layerStack, or currentBuffer when the stack is
   * empty. RasterBase values are stored here too, so RasterBase is assignable to UiLayoutHelper.
   */
  protected UiLayoutHelper currentLayer;

  /**
   * Maps each bound Canvas to its RasterBase. Entries are added only through storeBuffer and its
   * twins, which refuse a null buffer, and removed by releaseCanvas and the detachCanvas forms
   * after the buffer is disposed. Hashtable also refuses a null canvas key with a
   * NullPointerException.
   */
  protected Hashtable buffers;

  /**
   * Fixed at four entries; bindTarget and the push methods refuse to push once the decoded top
   * index reaches 3, so only indices 0 to 3 are ever written.
   */
  final UiLayoutHelper[] layerStack;

  public abstract int getPendingCount();

  RenderSurface(RenderConfig renderConfig, SpriteSource dataTable) {
    // Everything below sits in one try, so any RuntimeException, the no-free-slot case included,
    // leaves through ErrorWrapper.wrapError with the constructor's tag.
    try {
      // The layer stack starts with no entries. bindTarget and releaseTarget move this scaled value in
      // steps of 876503971.
      stackTop = -876503971;
      buffers = new Hashtable<>();
      layerStack = new UiLayoutHelper[4];
      this.renderConfig = renderConfig;
      this.dataTable = dataTable;
      int freeSlot = -1;
      // First-fit search: with slots 0 and 1 claimed and slot 2 free, slot 2 is marked used and
      // freeSlot becomes 2. The mark is set before the break, so the slot is held as soon as it is
      // found.
      for (int slot = 0; slot < SLOT_COUNT; slot++) {
        if (!slotUsed[slot]) {
          slotUsed[slot] = true;
          freeSlot = slot;
          break;
        }
      }
      // All eight slots are claimed, so no further surface can be made until a disposed one clears
      // its entry.
      if (-1 == freeSlot) {
        throw new IllegalStateException("");
      }
      // The slot is kept scaled; the dispose methods get the array index back by multiplying with
      // 2080690707, as the field comment states.
      slotIndex = 1594214427 * freeSlot;
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.<init>(").append(')').toString());
    }
  }

  public abstract SurfaceState createMask0();

  /**
   * Copies a srcWidth by srcRows block of ints into a new dstWidth by dstRows array, padding each
   * row to the right with its last source value and each extra row with a copy of the last source
   * row. A srcStride of 0 means rows are packed srcWidth apart. Callers need srcWidth and srcRows
   * of at least 1 and dstWidth no smaller than srcWidth.
   */
  public int[] tileInts(
    int srcWidth,
    int srcRows,
    int dstWidth,
    int dstRows,
    int[] src,
    int srcOffset,
    int srcStride
  ) {
    int[] dst = new int[dstRows * dstWidth];
    // Example: srcWidth 2, srcRows 2, dstWidth 4, dstRows 3, src {a, b, c, d}, offset 0 and stride
    // 0 give a stride of 2 and the rows a b b b, c d d d, c d d d.
    int stride = srcStride == 0 ? srcWidth : srcStride;
    for (int row = 0; row < dstRows; row++) {
      int dstOff = row * dstWidth;
      if (row < srcRows) {
        int srcOff = srcOffset + row * stride;
        for (int col = 0; col < srcWidth; col++) {
          dst[dstOff + col] = src[srcOff + col];
        }
        // The last pixel of this source row; with srcWidth 0 the index would be srcOff - 1, so an
        // empty source row is not supported.
        int last = src[srcOff + srcWidth - 1];
        for (int col = srcWidth; col < dstWidth; col++) {
          dst[dstOff + col] = last;
        }
      } else {
        // Rows past the source repeat the last row already written into dst, so the offset is
        // counted in dstWidth, not in the source stride, and the padded columns come along. With
        // srcRows 0 this offset is negative and the copy throws.
        int srcRow = (srcRows - 1) * dstWidth;
        for (int col = 0; col < dstWidth; col++) {
          dst[dstOff + col] = dst[srcRow + col];
        }
      }
    }
    return dst;
  }

  abstract void flushFrame(int param1, int param2) throws PlayerCounter;

  public abstract void render();

  public void onFlagChanged(boolean param1) {}

  public abstract void setListenerA(int param1, Utf8Writer param2);

  public abstract void setMode(int param1);

  public abstract void setListener(int param1, Utf8Writer param2);

  public abstract void reset();

  public abstract ModelData createMask(int param1, int param2, int[] param3, int[] param4);

  public abstract boolean isReady();

  public abstract boolean isActive();

  public abstract boolean isVisible();

  public abstract boolean isLocked();

  public abstract boolean isAttached();

  public abstract boolean isEmpty();

  public abstract boolean isHighDetail();

  public abstract boolean hasLighting();

  /**
   * Binds a canvas once. A later call with another size keeps the existing surface, so use
   * resize to change it. Repaint is disabled before the surface is created.
   */
  public final void bindCanvas(Canvas target, int width, int height, byte param) {
    try {
      if (!buffers.containsKey(target)) {
        // storeBuffer ignores the int it is passed. The surface comes from the subclass's
        // createSurface, and a null result makes storeBuffer throw, so the canvas stays unbound.
        CanvasSetup.disableRepaint(target, -1603944357);
        RasterBase surface = createSurface(target, width, height);
        storeBuffer(target, surface, -839384294);
      }
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ad(").append(')').toString());
    }
  }

  public void getBufferSize(int[] out) {
    try {
      // out must hold at least two entries: width at index 0, height at index 1. Before any canvas
      // is made current both are set to 0.
      if (currentBuffer != null) {
        out[0] = currentBuffer.getWidth();
        out[1] = currentBuffer.getHeight();
      } else {
        out[1] = 0;
        out[0] = 0;
      }
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.k(").append(')').toString());
    }
  }

  public final UiLayoutHelper getCurrentLayer(int param) {
    try {
      // Returns whichever of the top layer or currentBuffer drawing now goes to; param is ignored.
      return currentLayer;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.t(").append(')').toString());
    }
  }

  final void storeBuffer(Canvas target, RasterBase source, int param) {
    try {
      // A null buffer is refused so that activateCanvas and resize can read a null lookup as "not
      // bound". The int param is ignored, and put replaces a buffer already stored for the same
      // canvas without calling dispose on it.
      if (null == source) {
        throw new RuntimeException();
      }
      buffers.put(target, source);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ar(").append(')').toString());
    }
  }

  /**
   * Same tiling as tileInts, step for step, with the same preconditions.
   */
  public int[] tileIntsA(
    int srcWidth,
    int srcRows,
    int dstWidth,
    int dstRows,
    int[] src,
    int srcOffset,
    int srcStride
  ) {
    int[] dst = new int[dstRows * dstWidth];
    int stride = srcStride == 0 ? srcWidth : srcStride;
    for (int row = 0; row < dstRows; row++) {
      int dstOff = row * dstWidth;
      if (row < srcRows) {
        int srcOff = srcOffset + row * stride;
        for (int col = 0; col < srcWidth; col++) {
          dst[dstOff + col] = src[srcOff + col];
        }
        int last = src[srcOff + srcWidth - 1];
        for (int col = srcWidth; col < dstWidth; col++) {
          dst[dstOff + col] = last;
        }
      } else {
        int srcRow = (srcRows - 1) * dstWidth;
        for (int col = 0; col < dstWidth; col++) {
          dst[dstOff + col] = dst[srcRow + col];
        }
      }
    }
    return dst;
  }

  public final void flush() throws PlayerCounter {
    // Both arguments are 0; flushPending, flushNow and present(byte) make the same call. A
    // PlayerCounter from the subclass's flushFrame passes through unwrapped.
    flushFrame(0, 0);
  }

  public final void releaseCanvas(Canvas source, int threshold) {
    try {
      if (buffers.containsKey(source)) {
        // With the canvas bound, a threshold of -896272783 or above throws IllegalStateException
        // before anything is disposed; only lower values reach the release. An unbound canvas
        // returns without testing the threshold.
        if (threshold >= -896272783) {
          throw new IllegalStateException();
        }
        RasterBase surface = (RasterBase) buffers.get(source);
        // The buffer is disposed, then its entry removed; activateCanvas for the same canvas then
        // fails its null check until the canvas is bound again.
        surface.dispose();
        buffers.remove(source);
      }
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ak(").append(')').toString());
    }
  }

  public final void activateCanvas(Canvas source, int threshold) {
    try {
      // An unbound canvas throws at once. The switch needs at most one layer on the stack (decoded
      // index -1 or 0) and currentBuffer equal to currentLayer; otherwise the method ends at the
      // RuntimeException below.
      RasterBase surface = (RasterBase) buffers.get(source);
      if (surface == null) {
        throw new RuntimeException();
      }
      if (-851253237 * stackTop <= 0) {
        if (currentBuffer == currentLayer) {
          if (null != currentLayer) {
            // Each threshold check in this method returns without changing anything when the value
            // is -453000104 or below.
            if (threshold <= -453000104) {
              return;
            }
            // The old target is hidden before the new buffer is made current, the same
            // hide-then-make-current order the layer stack uses.
            currentLayer.isHidden();
          }
          // With no layer pushed, the new buffer also becomes currentLayer, so drawing goes to it;
          // with one layer pushed, only currentBuffer changes and currentLayer keeps the pushed
          // layer.
          if (stackTop * -851253237 < 0) {
            if (threshold <= -453000104) {
              return;
            }
            currentLayer = surface;
          }
          currentBuffer = surface;
          surface.makeCurrent();
          return;
        }
        if (threshold <= -453000104) {
          return;
        }
      }
      // Reached when two or more layers are pushed, whatever the threshold, or when currentBuffer
      // differs from currentLayer and the threshold is above -453000104.
      throw new RuntimeException();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ag(").append(')').toString());
    }
  }

  public abstract CacheConfig getFont(int param);

  public abstract void setModelMatrix(Matrix4 matrix4);

  public final void releaseTarget(UiLayoutHelper target, int threshold) {
    try {
      // Only the top layer can be popped. With any layer pushed, a threshold of 1436564940 or
      // above returns without popping; an empty stack, or a target other than the top with a lower
      // threshold, ends in the RuntimeException below.
      if (-851253237 * stackTop >= 0) {
        if (threshold >= 1436564940) {
          return;
        }
        // The match is by identity: the target must be the very object on top, not merely an equal
        // one.
        if (target == layerStack[-851253237 * stackTop]) {
          // The decrement runs first and the +1 then points back at the slot just vacated: with
          // the top at index 2, stackTop moves to index 1 and slot 2 is cleared, so the array
          // keeps no reference to the popped layer.
          layerStack[
            ((stackTop -= 876503971) * -851253237 + 1)
          ] = null;
          // The popped layer is hidden before its successor is made current. The successor is the
          // layer now on top, or currentBuffer once the stack is empty, the same order bindTarget
          // uses.
          target.isHidden();
          // When layers remain, the top index is still 0 or more and the layer beneath becomes
          // current; at -1 drawing returns to currentBuffer.
          if (stackTop * -851253237 >= 0) {
            currentLayer = layerStack[stackTop * -851253237];
            layerStack[stackTop * -851253237].makeCurrent();
          } else {
            currentLayer = currentBuffer;
            currentBuffer.makeCurrent();
          }
          return;
        }
        if (threshold >= 1436564940) {
          throw new IllegalStateException();
        }
      }
      throw new RuntimeException();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ay(").append(')').toString());
    }
  }

  public abstract void setSceneMode(boolean param);

  public abstract boolean hasPostEffects();

  public abstract void setCapacity(int param);

  public final void drawFull(int param1, int param2, int param3, int param4, int param5) {
    // The five values reach drawRect in order, with its last argument fixed at 1.
    drawRect(param1, param2, param3, param4, param5, 1);
  }

  public abstract Attachment createSprite(int param1, int param2, int param3);

  public abstract Attachable createTexture(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5);

  /**
   * Called last by disposeAll and its twins, and at most once per surface because the disposed
   * flag is set before it.
   */
  abstract void releaseResources();

  public final void drawWallLine(int param1, int param2, int param3, int param4, int param5, byte param6) {
    try {
      // Same call as drawFull; param6 is ignored, and a RuntimeException is wrapped with this
      // method's tag.
      drawRect(param1, param2, param3, param4, param5, 1);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.bd(").append(')').toString());
    }
  }

  public abstract void setViewport(int param1, int param2, int param3, int param4);

  public abstract void setRange(float param1, float param2);

  public abstract void resetClip();

  public abstract void clipTo(int param1, int param2, int param3, int param4);

  public abstract Matrix4 getMatrix();

  public void onToggle(boolean param) {
    try {
      // An empty hook in this base: param is not used.
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ao(").append(')').toString());
    }
  }

  public abstract void getClip(int[] param);

  public abstract void setSize(int param1, int param2);

  public static RenderSurface create(
    int mode,
    Canvas source,
    RenderConfig target,
    SpriteSource param3,
    IndexedArchive param4,
    int param5
  ) {
    // A null canvas leaves width and height at 0. The size is read once here, so a later canvas
    // resize does not reach the new surface through this path.
    int width = 0;
    int height = 0;
    if (null != source) {
      Dimension dim = source.getSize();
      width = dim.width;
      height = dim.height;
    }
    // The byte 3 passes the check createByType makes for MODE_ZERO and MODE_ONE.
    return createByType(mode, source, target, param3, param4, param5, width, height, (byte) 3);
  }

  /**
   * param6 is unused. fillRect gets 1 as its last argument.
   */
  public final void fillRectAlpha(int target, int x, int y, int width, int height, int param6) {
    try {
      fillRect(target, x, y, width, height, 1);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ab(").append(')').toString());
    }
  }

  public final void blitA(int source, int x, int y, int width, int height) {
    try {
      // height is not passed on: drawLine gets source, x, y, width and a fixed 1.
      drawLine(source, x, y, width, 1);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.aq(").append(')').toString());
    }
  }

  public final void blitB(int source, int x, int y, int width, byte param) {
    try {
      // The byte param is dropped; drawLineA receives a fixed 1 as its last argument.
      drawLineA(source, x, y, width, 1);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.bi(").append(')').toString());
    }
  }

  public abstract Matrix4 getProjection();

  public abstract void drawImageFull(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9, int param10, int param11, int param12);

  public abstract void writeFrame(int[] param);

  /**
   * bindCanvas and the attachCanvas forms store what this returns for a canvas at the given size;
   * a null result is refused by storeBuffer.
   */
  abstract RasterBase createSurface(Canvas param1, int param2, int param3);

  public abstract void drawPath(int param1, int param2, float param3, int param4, int param5, float param6, int param7, int param8, float param9, int param10, int param11, int param12, int param13);

  public abstract ScriptUtil interpolate(ScriptUtil param1, ScriptUtil param2, float param3, ScriptUtil param4);

  abstract void drawLineA(int param1, int param2, int param3, int param4, int param5);

  abstract void drawLineB(int param1, int param2, int param3, int param4, int param5);

  public abstract boolean needsRedraw();

  public abstract void drawImage(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9);

  public abstract void drawQuad(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9);

  public abstract boolean isBusy();

  public abstract void drawTriangle(int param1, int param2, int param3, int param4, int param5, int param6, int param7);

  public abstract boolean hasBufferSupport();

  public boolean drawWithBounds(int param1, int param2, Matrix42 param3, ChildLink param4, int param5) {
    try {
      // Forwards to hitTest with 0 in its third and fourth places; param5 is ignored and the
      // boolean result is returned as is.
      return hitTest(param1, param2, 0, 0, param3, param4);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.bj(").append(')').toString());
    }
  }

  abstract boolean hitTest(int param1, int param2, int param3, int param4, Matrix42 param5, ChildLink param6);

  public abstract Attachment createSpriteAttachment(int param1, int param2, int param3);

  public abstract CacheConfig allocateBuffer(int param);

  public abstract void setBuffer(CacheConfig param);

  public SharedContext getSurface(int param1, int param2, boolean param3, int param4) {
    try {
      // Reads through readSurface with its last flag false; param4 is dropped. obtainSurface and
      // obtainSurfaceAlt make the same call.
      return readSurface(param1, param2, param3, false);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.bg(").append(')').toString());
    }
  }

  @Override
  protected void finalize() {
    try {
      // Passes the value disposeAll compares against, so a surface never disposed releases its
      // slot and buffers when the garbage collector finalizes it; one disposed earlier returns at
      // once through the disposed flag.
      disposeAll(-1434054760);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.finalize(").append(')').toString());
    }
  }

  public abstract SharedContext readPixels(int[] param1, int param2, int param3, int param4, int param5, boolean param6);

  public SharedContext getSurfaceFromInts(int[] values, int width, int height, int depth, int stride, byte param6) {
    try {
      // readPixels gets the last flag true; param6 is ignored. obtainFromInts, obtainFromIntsAlt
      // and obtainFromIntsB make the same call.
      return readPixels(values, width, height, depth, stride, true);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.bp(").append(')').toString());
    }
  }

  public abstract SharedContext readImage(Frame2 param1, boolean param2);

  public abstract SharedContext readRegion(int param1, int param2, int param3, int param4, boolean param5);

  public void onCreate() {
    try {
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.co(").append(')').toString());
    }
  }

  public void onInit() {
    try {
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ci(").append(')').toString());
    }
  }

  public static void disableRepaint(Canvas target) {
    try {
      // Calls Canvas.setIgnoreRepaint(true) by reflection. Any exception, a missing method or a
      // failed invoke alike, is swallowed, so the canvas keeps its repaint behaviour and the
      // caller is not told. disableRepaintA, disableRepaintB and disableRepaintC are the same.
      Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(target, Boolean.TRUE);
    } catch (Exception exception) {
    }
  }

  public abstract ModelData createMaskA(int param1, int param2, int[] param3, int[] param4);

  public abstract void drawMask(int param1, ModelData param2, int param3, int param4);

  public abstract TextRenderer createShapeA(Viewport param1, FrameHeader[] param2, boolean param3);

  public abstract Matrix4 getMatrixD();

  public abstract Matrix42 createMatrix();

  public final void activateCanvasChecked(Canvas source) {
    // Same switch as activateCanvas without the threshold: each failed condition throws a plain
    // RuntimeException instead of returning, and nothing is wrapped.
    RasterBase surface = (RasterBase) buffers.get(source);
    if (surface == null) {
      throw new RuntimeException();
    }
    // Allows an empty stack (index -1) or one pushed layer (index 0).
    if (-851253237 * stackTop > 0) {
      throw new RuntimeException();
    }
    if (currentBuffer != currentLayer) {
      throw new RuntimeException();
    }
    if (null != currentLayer) {
      currentLayer.isHidden();
    }
    if (stackTop * -851253237 < 0) {
      currentLayer = surface;
    }
    // currentBuffer changes even when a layer stays on top, so popping that layer later makes this
    // buffer current.
    currentBuffer = surface;
    surface.makeCurrent();
  }

  public abstract Model2 createModel(ModelData2 param1, int param2, int param3, int param4, int param5);

  public abstract int getPixel(int param1, int param2);

  public abstract void drawGradient(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void setFog(int param1, int param2, int param3);

  public abstract Attachable createTextureA(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5);

  public abstract Attachable createColorTexture(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5);

  public abstract void setCamera(Matrix42 param);

  public final UiLayoutHelper getLayer() {
    // Same value as getCurrentLayer without the ignored argument; getLayerB and getLayerC are
    // identical.
    return currentLayer;
  }

  public abstract void setDepthTest(boolean param);

  public abstract boolean shadowsEnabled();

  public abstract Matrix4 getMatrixC();

  public abstract void setAmbientIntensity(float param);

  public abstract void setLight(int param1, float param2, float param3, float param4, float param5, float param6);

  public abstract void setFlag(int param);

  public abstract void setBlend(int param1, int param2, int param3);

  public abstract int workerCount();

  public MovingSprite newStroke(int param1, int param2, int param3, int param4, int param5, float param6) {
    try {
      // Builds a fresh MovingSprite from the six arguments in order; newStrokeA and newStrokeB do
      // the same without the wrapping catch.
      return new MovingSprite(param1, param2, param3, param4, param5, param6);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.cd(").append(')').toString());
    }
  }

  public abstract void setWidth(float param);

  public abstract ScriptUtil loadSkyTexture(int param);

  public abstract void setStrokes(int param1, MovingSprite[] param2);

  public abstract boolean supportsPendingModels();

  abstract void drawLine(int param1, int param2, int param3, int param4, int param5);

  public abstract void resetLighting();

  public abstract void prepareFrame();

  public abstract boolean supportsDepthBuffer();

  public abstract void setFog(float param1, float param2, float param3, float param4, float param5);

  public abstract VertexGroup createTexture(int[] param);

  public abstract boolean supportsStencil();

  public abstract void drawMaskA(int param1, ModelData param2, int param3, int param4);

  public abstract boolean supportsMipmaps();

  public abstract void clearDepth();

  public abstract boolean supportsCompression();

  public abstract void setClip(int param1, int param2, int param3, int param4);

  abstract void applyTransform(float param1, float param2, float param3, float param4, float param5, float param6);

  public abstract boolean supportsVertexBuffers();

  public abstract void setListenerB(int param1, Utf8Writer param2);

  public abstract void setViewMatrix(Matrix4 param);

  public abstract void setSpotLight(int param1, float param2, float param3, float param4, float param5, float param6);

  public abstract void projectPoint(float param1, float param2, float param3, float[] param4);

  /**
   * Same tiling as tileInts with sentinel guards: the guard runs at the start of each row, so any
   * call with at least one destination row throws IllegalStateException unless sentinel is above
   * 1071666968.
   */
  public int[] tileIntsWithCheck(int srcWidth, int srcRows, int dstWidth, int dstRows, int[] src, int srcOffset, int srcStride, int sentinel) {
    try {
      int[] dst = new int[dstRows * dstWidth];
      int stride = srcStride == 0 ? srcWidth : srcStride;
      for (int row = 0; row < dstRows; row++) {
        if (sentinel <= 1071666968) {
          throw new IllegalStateException();
        }
        int dstOff = row * dstWidth;
        if (row < srcRows) {
          if (sentinel <= 1071666968) {
            throw new IllegalStateException();
          }
          int srcOff = srcOffset + row * stride;
          for (int col = 0; col < srcWidth; col++) {
            dst[dstOff + col] = src[srcOff + col];
          }
          int last = src[srcOff + srcWidth - 1];
          for (int col = srcWidth; col < dstWidth; col++) {
            if (sentinel <= 1071666968) {
              throw new IllegalStateException();
            }
            dst[dstOff + col] = last;
          }
        } else {
          // As in tileInts, the replicated row is read from dst itself, counted in dstWidth.
          int srcRow = (srcRows - 1) * dstWidth;
          for (int col = 0; col < dstWidth; col++) {
            dst[dstOff + col] = dst[srcRow + col];
          }
        }
      }
      return dst;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.dn(").append(')').toString());
    }
  }

  /**
   * Float tiling with interleaved channels: each pixel is channels consecutive floats, and padding
   * repeats the whole last pixel, not just its last float. The guard at the start of every row
   * throws unless sentinel is below -286372231.
   */
  public float[] tileFloats(int srcWidth, int srcRows, int dstWidth, int dstRows, float[] src, int srcOffset, int srcStride, int channels, int sentinel) {
    try {
      float[] dst = new float[dstRows * dstWidth * channels];
      int stride = srcStride;
      if (srcStride == 0) {
        if (sentinel >= -286372231) {
          throw new IllegalStateException();
        }
        // With no stride given, a source row is srcWidth pixels of channels floats each; an
        // explicit srcStride is also counted in floats, not pixels.
        stride = channels * srcWidth;
      }
      for (int row = 0; row < dstRows; row++) {
        if (sentinel >= -286372231) {
          throw new IllegalStateException();
        }
        if (row < srcRows) {
          int srcOff = srcOffset + row * stride;
          for (int col = 0; col < srcWidth; col++) {
            for (int ch = 0; ch < channels; ch++) {
              if (sentinel >= -286372231) {
                throw new IllegalStateException();
              }
              // Example: dstWidth 4, channels 3, row 1, col 2, ch 0 give 1*4*3 + 2*3 + 0 = 18.
              int dstIdx = row * dstWidth * channels + col * channels + ch;
              int srcIdx = srcOff + col * channels + ch;
              dst[dstIdx] = src[srcIdx];
            }
          }
          // A new array per row holds the last source pixel's channels; with srcWidth 2 and
          // channels 3 they come from srcOff + 3 to srcOff + 5.
          float[] last = new float[channels];
          for (int ch = 0; ch < channels; ch++) {
            if (sentinel >= -286372231) {
              throw new IllegalStateException();
            }
            last[ch] = src[srcOff + (srcWidth - 1) * channels + ch];
          }
          for (int col = srcWidth; col < dstWidth; col++) {
            for (int ch = 0; ch < channels; ch++) {
              if (sentinel >= -286372231) {
                throw new IllegalStateException();
              }
              int dstIdx = row * dstWidth * channels + col * channels + ch;
              dst[dstIdx] = last[ch];
            }
          }
        } else {
          // Start of the last source row inside dst, at dstWidth * channels floats per row: with
          // srcRows 2, dstWidth 4 and channels 3 it is 12.
          int srcRow = (srcRows - 1) * dstWidth * channels;
          for (int col = 0; col < dstWidth; col++) {
            if (sentinel >= -286372231) {
              throw new IllegalStateException();
            }
            for (int ch = 0; ch < channels; ch++) {
              int dstIdx = row * dstWidth * channels + col * channels + ch;
              int srcIdx = srcRow + col * channels + ch;
              dst[dstIdx] = dst[srcIdx];
            }
          }
        }
      }
      return dst;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.dq(").append(')').toString());
    }
  }

  /**
   * Byte tiling with interleaved channels. sentinel must equal 1327823550 only on the paths that
   * test it: a zero srcStride, a padding column or a replicated row; a call with an explicit
   * stride, dstWidth equal to srcWidth and dstRows at most srcRows never checks it.
   */
  public byte[] tileBytes(int srcWidth, int srcRows, int dstWidth, int dstRows, byte[] src, int srcOffset, int srcStride, int channels, int sentinel) {
    try {
      byte[] dst = new byte[dstRows * dstWidth * channels];
      int stride = srcStride;
      if (srcStride == 0) {
        if (sentinel != 1327823550) {
          throw new IllegalStateException();
        }
        // Example: srcWidth 3 and channels 4 with no stride make a source row 12 bytes long.
        stride = srcWidth * channels;
      }
      for (int row = 0; row < dstRows; row++) {
        if (row < srcRows) {
          int srcOff = srcOffset + row * stride;
          for (int col = 0; col < srcWidth; col++) {
            for (int ch = 0; ch < channels; ch++) {
              int dstIdx = row * dstWidth * channels + col * channels + ch;
              int srcIdx = srcOff + col * channels + ch;
              dst[dstIdx] = src[srcIdx];
            }
          }
          byte[] last = new byte[channels];
          for (int ch = 0; ch < channels; ch++) {
            last[ch] = src[srcOff + (srcWidth - 1) * channels + ch];
          }
          for (int col = srcWidth; col < dstWidth; col++) {
            for (int ch = 0; ch < channels; ch++) {
              if (sentinel != 1327823550) {
                throw new IllegalStateException();
              }
              int dstIdx = row * dstWidth * channels + col * channels + ch;
              dst[dstIdx] = last[ch];
            }
          }
        } else {
          // Replicated rows copy the last source row already in dst, so srcRows must be at least 1
          // whenever dstRows exceeds it.
          int srcRow = (srcRows - 1) * dstWidth * channels;
          for (int col = 0; col < dstWidth; col++) {
            for (int ch = 0; ch < channels; ch++) {
              if (sentinel != 1327823550) {
                throw new IllegalStateException();
              }
              int dstIdx = row * dstWidth * channels + col * channels + ch;
              int srcIdx = srcRow + col * channels + ch;
              dst[dstIdx] = dst[srcIdx];
            }
          }
        }
      }
      return dst;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.dr(").append(')').toString());
    }
  }

  public abstract void fillRect(int param1, int param2, int param3, int param4);

  public abstract SurfaceState getSurfaceState();

  public abstract void applyPostEffects();

  abstract void onResize();

  public abstract boolean supportsFrameBuffers();

  abstract void onContextLost();

  public abstract TextRenderer createTextRenderer(Viewport param1, FrameHeader[] param2, boolean param3);

  public abstract int getMaxTextureSize();

  public abstract int getMaxTextureUnits();

  public abstract int getMaxVertexCount();

  public abstract boolean supportsMultiTexture();

  public abstract boolean supportsCubeMaps();

  public abstract boolean supportsFloatTextures();

  public abstract boolean supportsNonPowerOfTwo();

  public final void drawRectAlpha(int target, int x, int y, int width, int height, int param6) {
    try {
      // param6 is ignored; drawRectA gets a fixed 1, as drawFullA does.
      drawRectA(target, x, y, width, height, 1);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ac(").append(')').toString());
    }
  }

  public abstract boolean supportsInstancing();

  public abstract ScriptUtil interpolateB(ScriptUtil param1, ScriptUtil param2, float param3, ScriptUtil param4);

  public abstract boolean supportsClipPlanes();

  public abstract boolean supportsPointSprites();

  public abstract Attachment createDepthAttachment(int param1, int param2);

  public abstract boolean supportsAlphaTest();

  public abstract void setPointLight(int param1, float param2, float param3, float param4, float param5, float param6);

  public void pn() {}

  public abstract boolean supportsBloom();

  public abstract boolean supportsShadows();

  public abstract boolean supportsWater();

  public abstract boolean supportsSkybox();

  public abstract boolean supportsParticles();

  public abstract SharedContext readPixelsScaled(int[] param1, int param2, int param3, int param4, int param5, boolean param6);

  public abstract boolean supportsHdr();

  public boolean pq() {
    return true;
  }

  public abstract boolean supportsTextureArrays();

  public abstract boolean supportsSrgb();

  public abstract boolean supportsMultisample();

  public abstract boolean supportsAnisotropy();

  public abstract boolean supportsOcclusion();

  public abstract int[] readInts(int param1, int param2, int param3, int param4);

  public abstract int[] readIntsA(int param1, int param2, int param3, int param4);

  public abstract int[] readIntsB(int param1, int param2, int param3, int param4);

  public static boolean isModeOne(int mode) {
    // True for 1, 3 and 5, the modes besides MODE_ZERO that createByType builds; isModeOneA and
    // isModeOneB are identical copies.
    if (mode == MODE_ONE) {
      return true;
    }
    if (MODE_THREE == mode) {
      return true;
    }
    if (mode == MODE_FIVE) {
      return true;
    }
    return false;
  }

  public abstract void setOrigin(int param);

  public abstract SharedContext readSurfaceScaled(int param1, int param2, boolean param3, boolean param4);

  public abstract void beginBatch();

  public void fillBufferSize(int[] out) {
    // Same as getBufferSize without the wrapping catch; out needs two entries.
    if (currentBuffer != null) {
      out[0] = currentBuffer.getWidth();
      out[1] = currentBuffer.getHeight();
    } else {
      out[1] = 0;
      out[0] = 0;
    }
  }

  public abstract void setDepthWrite(boolean param);

  abstract void endBatchInternal();

  public static boolean isModeOneA(int mode) {
    if (mode == MODE_ONE) {
      return true;
    }
    if (MODE_THREE == mode) {
      return true;
    }
    if (mode == MODE_FIVE) {
      return true;
    }
    return false;
  }

  public abstract void setDirty(boolean param);

  public void pi() {}

  public abstract void endBatch();

  public abstract UiLayoutHelper getTopLayer();

  public abstract void drawSegment(int param1, int param2, int param3, int param4);

  public abstract void resetState();

  public abstract void setBounds(int param1, int param2, int param3, int param4);

  public abstract boolean supportsScissor();

  public abstract void lineTo(float param1, float param2);

  public abstract void fillRect(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void quadTo(float param1, float param2);

  public abstract void swapBuffers();

  public final RasterBase getCurrentBuffer(int param) {
    try {
      // Returns the field as is; param is ignored, and getBuffer and getBufferRef return the same
      // field.
      return currentBuffer;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.i(").append(')').toString());
    }
  }

  public abstract void applyColor(ScriptUtil param);

  public abstract void fillOval(int param1, int param2, int param3, int param4);

  public abstract void strokeOval(int param1, int param2, int param3, int param4);

  final void storeBufferChecked(Canvas target, RasterBase source) {
    // Same as storeBuffer without the wrapping: a null buffer throws a bare RuntimeException and
    // nothing is stored.
    if (null == source) {
      throw new RuntimeException();
    }
    buffers.put(target, source);
  }

  public abstract void setPalette(int[] param);

  public abstract void readPalette(int[] param);

  public abstract Matrix4 getMatrixB();

  public abstract void setOrigin(int param1, int param2);

  public abstract void setDepthMode(int param1, int param2);

  public abstract void setSkew(int param1, int param2);

  public abstract boolean supportsTriangleFans();

  public abstract void drawArc(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void drawArcA(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void drawArcB(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract boolean supportsQuads();

  public abstract void fillArc(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void strokeArc(int param1, int param2, int param3, int param4, int param5, int param6);

  abstract void fillPoly(int param1, int param2, int param3, int param4, int param5);

  abstract void strokePoly(int param1, int param2, int param3, int param4, int param5);

  public abstract void setDither(boolean param);

  public abstract SharedContext readPixelsRaw(int[] param1, int param2, int param3, int param4, int param5, boolean param6);

  public abstract void drawRoundRect(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void drawRoundRectA(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void fillRoundRect(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void strokeRoundRect(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void drawStyledLine(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9);

  public abstract void drawEllipseA(int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9);

  public void disposeAll(int param) {
    try {
      // The flag is set before anything is released, so a second call, the one finalize makes
      // included, returns here even when the first call stopped partway.
      if (disposed) {
        return;
      }
      disposed = true;
      // The slot is freed first, so a surface constructed after this line can claim it even if the
      // buffer disposal below then throws.
      slotUsed[2080690707 * slotIndex] = false;
      Enumeration entries = buffers.keys();
      while (entries.hasMoreElements()) {
        // With at least one canvas bound, a param other than -1434054760 returns here with the
        // slot freed and the flag set but no buffer disposed and releaseResources not run;
        // finalize and hc pass the matching value. With no canvas bound the loop is skipped and
        // releaseResources runs whatever param is.
        if (param != -1434054760) {
          return;
        }
        Canvas entry = (Canvas) entries.nextElement();
        // Buffers are disposed but left in the table; the disposed flag is what stops a second
        // pass over them.
        RasterBase buffer = (RasterBase) buffers.get(entry);
        buffer.dispose();
      }
      // Subclass resources go last, after the bound canvas buffers.
      releaseResources();
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.w(").append(')').toString());
    }
  }

  public abstract void applyParams(RenderParams params);

  public abstract void drawLineClipped(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9);

  public abstract void drawImageB(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9);

  public abstract void drawStyledLineClipped(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9, int param10, int param11, int param12);

  public abstract void drawThickLine(int param1, int param2, int param3, int param4, int param5, int param6, int param7);

  public abstract void drawTriangleShaded(int param1, int param2, int param3, int param4, int param5, int param6, int param7);

  public abstract int computeOutcode(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract int clipLineLength(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract int clipRectArea(int param1, int param2, int param3, int param4, int param5, int param6);

  public final void drawAt(int target, int x, int y, int width) {
    // drawLineB gets a fixed 1 as its last argument; drawAtAlt, drawAtB and blitD make the same
    // call.
    drawLineB(target, x, y, width, 1);
  }

  public abstract void drawImageC(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9);

  public abstract void drawShape(Matrix42 matrix42, LayerCell param2, ChildLink param3);

  public abstract void drawShapeA(Matrix42 matrix42, LayerCell param2, ChildLink param3);

  public abstract CacheConfig getFontB(int param);

  public abstract CacheConfig getFontC(int param);

  public static boolean isModeOneB(int mode) {
    if (mode == MODE_ONE) {
      return true;
    }
    if (MODE_THREE == mode) {
      return true;
    }
    if (mode == MODE_FIVE) {
      return true;
    }
    return false;
  }

  public abstract void releaseFont(CacheConfig param);

  public abstract SharedContext readSurfaceRaw(int param1, int param2, boolean param3, boolean param4);

  public abstract int[] readIntsE(int param1, int param2, int param3, int param4);

  public abstract SharedContext readSurfaceAlpha(int param1, int param2, boolean param3, boolean param4);

  public abstract void setAmbient(int param1, int param2, int param3);

  public abstract SharedContext readPixelsFlipped(int[] param1, int param2, int param3, int param4, int param5, boolean param6);

  public abstract void drawRect(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract SharedContext readPixelsAlpha(int[] param1, int param2, int param3, int param4, int param5, boolean param6);

  static synchronized RenderSurface createByType(
    int mode,
    Canvas source,
    RenderConfig target,
    SpriteSource param3,
    IndexedArchive param4,
    int param5,
    int param6,
    int param7,
    byte param8
  ) {
    try {
      // Only MODE_ZERO uses the size in param6 and param7, only MODE_FIVE and MODE_THREE get the
      // IndexedArchive, and MODE_ZERO and MODE_ONE require param8 to be 3. The method is static
      // synchronized, so concurrent calls take the class lock one at a time.
      if (mode == MODE_ZERO) {
        if (param8 != 3) {
          throw new IllegalStateException();
        }
        // TileWorld.createSurface gets the canvas size create read, with a constant last argument
        // passed as is.
        return TileWorld.createSurface(
          source,
          target,
          param3,
          param6,
          param7,
          1666200200
        );
      }
      if (mode == MODE_ONE) {
        if (param8 != 3) {
          throw new IllegalStateException();
        }
        // This factory gets param5 but neither the archive nor the canvas size.
        return RendererFactory.createRenderer(source, target, param3, param5);
      }
      if (MODE_FIVE == mode) {
        return GlContextFactory.createGlContext(
          source,
          target,
          param3,
          param4,
          param5
        );
      }
      if (mode == MODE_THREE) {
        return DirectXBootstrap.createSurface(
          source,
          target,
          param3,
          param4,
          param5
        );
      }
      // Any other mode, MODE_TWO included, ends here; the catch below wraps it like the other
      // failures.
      throw new IllegalArgumentException("");
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.b(").append(')').toString());
    }
  }

  public abstract SharedContext readImageScaled(Frame2 param1, boolean param2);

  public abstract SharedContext readImageRaw(Frame2 param1, boolean param2);

  public abstract SharedContext readRegionRaw(int param1, int param2, int param3, int param4, boolean param5);

  public abstract void clearRect(int param1, int param2, int param3, int param4);

  public abstract void drawFrame(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract void curveTo(float param1, float param2);

  public final void detachCanvas(Canvas source) {
    // Same as releaseCanvas without the threshold check; an unbound canvas is a no-op.
    // detachCanvasAlt, detachCanvasB and detachCanvasC are copies.
    if (buffers.containsKey(source)) {
      RasterBase data = (RasterBase) buffers.get(source);
      data.dispose();
      buffers.remove(source);
    }
  }

  public abstract TextRenderer createTextLayout(Viewport param1, FrameHeader[] param2, boolean param3);

  public final void bindTarget(UiLayoutHelper layer, byte param) {
    try {
      // A decoded top of 3 means all four slots are taken, so the push is refused: param 0 or
      // above gives IllegalStateException, a negative one a plain RuntimeException, both wrapped
      // below.
      if (-851253237 * stackTop >= 3) {
        if (param >= 0) {
          throw new IllegalStateException();
        }
        throw new RuntimeException();
      }
      // With layers already pushed, param must be negative or the push throws before any change;
      // on an empty stack param is not checked.
      if (-851253237 * stackTop >= 0) {
        if (param >= 0) {
          throw new IllegalStateException();
        }
        layerStack[-851253237 * stackTop].isHidden();
      } else {
        // With no layer pushed, the canvas buffer is the target being left, so activateCanvas must
        // have set it; a null currentBuffer throws NullPointerException here, wrapped below.
        currentBuffer.isHidden();
      }
      // This step is the one releaseTarget subtracts. The new layer is written at the new top and
      // becomes currentLayer.
      stackTop += 876503971;
      // From an empty stack the top index goes from -1 to 0 and the layer lands in slot 0; the
      // fourth push fills slot 3.
      layerStack[stackTop * -851253237] = layer;
      currentLayer = layer;
      layer.makeCurrent();
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.as(").append(')').toString());
    }
  }

  public abstract void setActiveTextureUnit(int param);

  public abstract Model2 createModelScaled(ModelData2 param1, int param2, int param3, int param4, int param5);

  public abstract Model2 createModelRaw(ModelData2 param1, int param2, int param3, int param4, int param5);

  public abstract int mergeFlags(int param1, int param2);

  public abstract void setListenerE(int param1, Utf8Writer param2);

  public abstract Matrix42 getCamera();

  public abstract Matrix42 getClipShape();

  public final void drawAtAlt(int target, int x, int y, int width) {
    drawLineB(target, x, y, width, 1);
  }

  public abstract Matrix42 getClipMask();

  public abstract int getFrameCount();

  public final void attachCanvas(Canvas source, int param1, int param2) {
    // Same as bindCanvas without the wrapping catch: only an unbound canvas gets a new surface,
    // and a null surface from createSurface makes storeBuffer throw. attachCanvasAlt and
    // attachCanvasB are copies.
    if (!buffers.containsKey(source)) {
      CanvasSetup.disableRepaint(source, -1634385841);
      RasterBase surface = createSurface(source, param1, param2);
      storeBuffer(source, surface, -1366678321);
    }
  }

  public MovingSprite newStrokeA(int param1, int param2, int param3, int param4, int param5, float param6) {
    return new MovingSprite(param1, param2, param3, param4, param5, param6);
  }

  public MovingSprite newStrokeB(int param1, int param2, int param3, int param4, int param5, float param6) {
    return new MovingSprite(param1, param2, param3, param4, param5, param6);
  }

  public abstract void setSpacing(int param1, MovingSprite[] param2);

  public abstract void setStrokeList(int param1, MovingSprite[] param2);

  public abstract void pushParams(RenderParams params);

  public final void drawAtB(int source, int x, int y, int width) {
    drawLineB(source, x, y, width, 1);
  }

  public abstract void setClipB(Matrix42 param);

  public abstract void present();

  public abstract void setClipC(Matrix42 param);

  public abstract Matrix42 getClipC();

  public abstract void setOffset(int param);

  public abstract void setProjectionMatrix(Matrix4 matrix4);

  public abstract void setAntialias(boolean param);

  public final void flushPending() throws PlayerCounter {
    flushFrame(0, 0);
  }

  public abstract void drawPoint(int param1, int param2, int param3, int param4);

  public abstract void restoreState();

  public abstract Matrix4 getMatrixF();

  public abstract void setHeight(float param);

  public abstract void setOpacity(float param);

  public abstract boolean supportsLineWidth();

  public abstract void setStyle(int param);

  public abstract void setDepth(int param);

  public abstract void setSmooth(boolean param);

  public abstract void setSpacingB(int param1, int param2, int param3);

  public void disposeBuffers() {
    // Same once-only release as disposeAll without the param check, so each bound buffer is
    // disposed before releaseResources; disposeBuffersAlt is a copy.
    if (disposed) {
      return;
    }
    disposed = true;
    slotUsed[2080690707 * slotIndex] = false;
    Enumeration entries = buffers.keys();
    while (entries.hasMoreElements()) {
      Canvas entry = (Canvas) entries.nextElement();
      RasterBase buffer = (RasterBase) buffers.get(entry);
      buffer.dispose();
    }
    releaseResources();
  }

  public abstract Mesh buildMesh(int param1, int param2, int[][] param3, int[][] param4, int param5, int param6, int param7);

  public abstract ScriptUtil getColor(int param);

  public abstract void moveTo(float param1, float param2);

  public abstract ModelData createMaskB(int param1, int param2, int[] param3, int[] param4);

  public abstract ScriptUtil interpolateEdgeSettings(ScriptUtil param1, ScriptUtil param2, float param3, ScriptUtil param4);

  public abstract Mesh buildMeshA(int param1, int param2, int[][] param3, int[][] param4, int param5, int param6, int param7);

  public abstract void setColor(ScriptUtil param);

  public static boolean isModeZero(int mode) {
    // True for MODE_ZERO and MODE_TWO; of the two, createByType builds only MODE_ZERO. isModeZeroA
    // and isModeZeroB are copies.
    if (mode == MODE_ZERO) {
      return true;
    }
    if (MODE_TWO == mode) {
      return true;
    }
    return false;
  }

  public abstract void invalidateRegion(int param1, int param2, int param3, int param4);

  public abstract void pushState();

  public abstract void popState();

  public abstract void saveState();

  public abstract void setTextureMatrix(Matrix4 matrix4);

  public abstract boolean supportsPolygonOffset();

  public abstract boolean supportsColorMask();

  public abstract void resetTransform();

  public abstract boolean supportsDepthClamp();

  public final void drawFullB(int target, int x, int y, int width) {
    // drawLine gets a fixed 1 as its last argument; blitA makes the same call.
    drawLine(target, x, y, width, 1);
  }

  public abstract void setPostEffects(float param1, float param2, float param3, float param4, float param5);

  public abstract void setFogRange(float param1, float param2, float param3, float param4, float param5);

  public abstract void setFogDensity(float param1, float param2, float param3, float param4, float param5);

  public abstract VertexGroup createIndexGroup(int[] param);

  public abstract Matrix42 getClipBounds();

  public abstract void setBlendTextures(VertexGroup param1, float param2, VertexGroup param3, float param4, VertexGroup param5, float param6);

  public abstract void mixVertexGroups(VertexGroup param1, float param2, VertexGroup param3, float param4, VertexGroup param5, float param6);

  public abstract ScriptUtil getLightColor(int param);

  public abstract boolean supportsTimerQueries();

  public abstract boolean supportsSync();

  public abstract void disableClipping();

  public void setLightAngles(float param1, float param2, float param3, byte param4) {
    try {
      // The three values go to applyTransform with 0, 1 and 1 in the last three places; param4 is
      // ignored. translateA and translateB make the same call.
      applyTransform(param1, param2, param3, 0.0F, 1.0F, 1.0F);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.dc(").append(')').toString());
    }
  }

  public abstract boolean supportsBufferStorage();

  abstract void applyRotation(float param1, float param2, float param3, float param4, float param5, float param6);

  public abstract int getDepth(int param1, int param2);

  public abstract void setListenerG(int param1, Utf8Writer param2);

  public final void pushLayerUnchecked(UiLayoutHelper layer) {
    // Same push as bindTarget with no param and no wrapping; a full stack throws a bare
    // RuntimeException.
    if (-851253237 * stackTop >= 3) {
      throw new RuntimeException();
    }
    if (-851253237 * stackTop >= 0) {
      layerStack[-851253237 * stackTop].isHidden();
    } else {
      currentBuffer.isHidden();
    }
    stackTop += 876503971;
    layerStack[stackTop * -851253237] = layer;
    currentLayer = layer;
    layer.makeCurrent();
  }

  public boolean isIdle(short param) {
    try {
      // Returns true in this base whatever param is.
      return true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.cy(").append(')').toString());
    }
  }

  public abstract void setListenerC(int param1, Utf8Writer param2);

  public abstract void setListenerD(int param1, Utf8Writer param2);

  public abstract void enableClipping();

  public abstract void drawTexturedPath(int param1, int param2, float param3, int param4, int param5, float param6, int param7, int param8, float param9, int param10, int param11, int param12, int param13);

  public abstract void transformPointsE(float param1, float param2, float param3, float[] param4);

  public abstract void transformPointsF(float param1, float param2, float param3, float[] param4);

  public abstract UiLayoutHelper getBaseLayer();

  public abstract SharedContext readSurface(int param1, int param2, boolean param3, boolean param4);

  public abstract void lerpVertexGroups(VertexGroup param1, float param2, VertexGroup param3, float param4, VertexGroup param5, float param6);

  public abstract Attachable createRenderTexture(int param1, int param2, RenderTarget param3, BufferUsage param4, int param5);

  public abstract Attachment createStencilAttachment(int param1, int param2);

  abstract boolean hitTestRect(int param1, int param2, int param3, int param4, Matrix42 param5, ChildLink param6);

  public abstract boolean supportsComputeShaders();

  public abstract Attachment createColorAttachment(int param1, int param2, int param3);

  void hc() {
    // Runs disposeAll with the value that lets it dispose the buffers.
    disposeAll(-1434054760);
  }

  abstract void flushRegion(int param1, int param2) throws PlayerCounter;

  abstract boolean hitTestShape(int param1, int param2, int param3, int param4, Matrix42 param5, ChildLink param6);

  public abstract boolean supportsGeometryShaders();

  abstract RasterBase createOffscreenSurface(Canvas param1, int param2, int param3);

  abstract RasterBase createWindowSurface(Canvas param1, int param2, int param3);

  public abstract void transformPoints(float param1, float param2, float param3, float[] param4);

  public abstract Matrix42 getClipRegion();

  public abstract void transformPointsB(float param1, float param2, float param3, float[] param4);

  public abstract void transformPointsC(float param1, float param2, float param3, float[] param4);

  public abstract int getPixelC(int param1, int param2);

  public abstract int getPixelD(int param1, int param2);

  public abstract int getPixelE(int param1, int param2);

  public abstract void transformPointsD(float param1, float param2, float param3, float[] param4);

  public abstract void fillGradient(int param1, int param2, int param3, int param4);

  public abstract SharedContext readPixelsE(int[] param1, int param2, int param3, int param4, int param5, boolean param6);

  final void storeBufferAlt(Canvas target, RasterBase source) {
    if (null == source) {
      throw new RuntimeException();
    }
    buffers.put(target, source);
  }

  public abstract void setFilter(boolean param);

  public abstract void setAlpha(int param);

  public abstract int[] readIntsD(int param1, int param2, int param3, int param4);

  public abstract void blendRegion(int param1, int param2, int param3, int param4);

  public abstract int countVisible(int param1, int param2, int param3, int param4, int param5, int param6);

  public abstract boolean supportsTessellation();

  public static boolean isModeZeroA(int mode) {
    if (mode == MODE_ZERO) {
      return true;
    }
    if (MODE_TWO == mode) {
      return true;
    }
    return false;
  }

  public static boolean isModeZeroB(int mode) {
    if (mode == MODE_ZERO) {
      return true;
    }
    if (MODE_TWO == mode) {
      return true;
    }
    return false;
  }

  public final void resize(Canvas source, int param1, int param2, byte param3) {
    try {
      // An unbound canvas throws; otherwise the stored buffer is resized in place, so its table
      // entry stays and currentBuffer still names it if it was current. param3 is ignored.
      RasterBase surface = (RasterBase) buffers.get(source);
      if (surface == null) {
        throw new RuntimeException();
      }
      surface.resize(param1, param2);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.aw(").append(')').toString());
    }
  }

  public final void flushNow() throws PlayerCounter {
    flushFrame(0, 0);
  }

  public abstract boolean supportsVsync();

  public abstract Attachment createDepthTexture(int param1, int param2, int param3);

  public void disposeBuffersAlt() {
    if (disposed) {
      return;
    }
    disposed = true;
    slotUsed[2080690707 * slotIndex] = false;
    Enumeration entries = buffers.keys();
    while (entries.hasMoreElements()) {
      Canvas entry = (Canvas) entries.nextElement();
      RasterBase buffer = (RasterBase) buffers.get(entry);
      buffer.dispose();
    }
    releaseResources();
  }

  public abstract void finishFrame();

  public abstract boolean supportsFullscreen();

  public abstract void setListenerF(int param1, Utf8Writer param2);

  public abstract boolean supportsResize();

  abstract void fillTriangle(int param1, int param2, int param3, int param4, int param5);

  public abstract void setEdgeSettings(ScriptUtil param);

  public static void disableRepaintA(Canvas target) {
    try {
      Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(target, Boolean.TRUE);
    } catch (Exception exception) {
    }
  }

  public static void disableRepaintB(Canvas source) {
    try {
      Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(source, Boolean.TRUE);
    } catch (Exception exception) {
    }
  }

  public int[] tileIntsB(int srcWidth, int srcRows, int dstWidth, int dstRows, int[] src, int srcOffset, int srcStride) {
    int[] dst = new int[dstRows * dstWidth];
    int stride = srcStride == 0 ? srcWidth : srcStride;
    for (int row = 0; row < dstRows; row++) {
      int dstOff = row * dstWidth;
      if (row < srcRows) {
        int srcOff = srcOffset + row * stride;
        for (int col = 0; col < srcWidth; col++) {
          dst[dstOff + col] = src[srcOff + col];
        }
        int last = src[srcOff + srcWidth - 1];
        for (int col = srcWidth; col < dstWidth; col++) {
          dst[dstOff + col] = last;
        }
      } else {
        int srcRow = (srcRows - 1) * dstWidth;
        for (int col = 0; col < dstWidth; col++) {
          dst[dstOff + col] = dst[srcRow + col];
        }
      }
    }
    return dst;
  }

  public static void disableRepaintC(Canvas target) {
    try {
      Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(target, Boolean.TRUE);
    } catch (Exception exception) {
    }
  }

  public final UiLayoutHelper getLayerB() {
    return currentLayer;
  }

  public final UiLayoutHelper getLayerC() {
    return currentLayer;
  }

  public abstract void transformPointsA(float param1, float param2, float param3, float[] param4);

  public boolean pm() {
    return true;
  }

  public final RasterBase getBuffer() {
    return currentBuffer;
  }

  public final void attachCanvasAlt(Canvas source, int param1, int param2) {
    if (!buffers.containsKey(source)) {
      CanvasSetup.disableRepaint(source, -1856289292);
      RasterBase surface = createSurface(source, param1, param2);
      storeBuffer(source, surface, -1448021071);
    }
  }

  public final void attachCanvasB(Canvas source, int param1, int param2) {
    if (!buffers.containsKey(source)) {
      CanvasSetup.disableRepaint(source, -1696387143);
      RasterBase surface = createSurface(source, param1, param2);
      storeBuffer(source, surface, -448606901);
    }
  }

  public abstract int[] readIntsC(int param1, int param2, int param3, int param4);

  public abstract void copyRegion(int param1, int param2, int param3, int param4);

  public abstract void setFogParams(float param1, float param2, float param3, float param4, float param5);

  public final void detachCanvasAlt(Canvas source) {
    if (buffers.containsKey(source)) {
      RasterBase data = (RasterBase) buffers.get(source);
      data.dispose();
      buffers.remove(source);
    }
  }

  public final void detachCanvasB(Canvas source) {
    if (buffers.containsKey(source)) {
      RasterBase data = (RasterBase) buffers.get(source);
      data.dispose();
      buffers.remove(source);
    }
  }

  public final void detachCanvasC(Canvas source) {
    if (buffers.containsKey(source)) {
      RasterBase data = (RasterBase) buffers.get(source);
      data.dispose();
      buffers.remove(source);
    }
  }

  public abstract void morphVertexGroups(VertexGroup param1, float param2, VertexGroup param3, float param4, VertexGroup param5, float param6);

  public abstract void drawImageD(int param1, int param2, int param3, int param4, int param5, int param6, ModelData param7, int param8, int param9);

  public final void activateCanvasAlt(Canvas source) {
    // Same checks and switch as activateCanvasChecked.
    RasterBase surface = (RasterBase) buffers.get(source);
    if (surface == null) {
      throw new RuntimeException();
    }
    if (-851253237 * stackTop > 0) {
      throw new RuntimeException();
    }
    if (currentBuffer != currentLayer) {
      throw new RuntimeException();
    }
    if (null != currentLayer) {
      currentLayer.isHidden();
    }
    if (stackTop * -851253237 < 0) {
      currentLayer = surface;
    }
    currentBuffer = surface;
    surface.makeCurrent();
  }

  /**
   * Same rule as resize.
   */
  public final void resizeCanvasBuffer(Canvas source, int param1, int param2) {
    RasterBase surface = (RasterBase) buffers.get(source);
    if (surface == null) {
      throw new RuntimeException();
    }
    surface.resize(param1, param2);
  }

  public abstract void drawShapeB(Matrix42 matrix42, LayerCell param2, ChildLink param3);

  /**
   * Same push as bindTarget without the param check. A full stack still throws.
   */
  public final void pushLayerChecked(UiLayoutHelper layer) {
    if (-851253237 * stackTop >= 3) {
      throw new RuntimeException();
    }
    if (-851253237 * stackTop >= 0) {
      layerStack[-851253237 * stackTop].isHidden();
    } else {
      currentBuffer.isHidden();
    }
    stackTop += 876503971;
    layerStack[stackTop * -851253237] = layer;
    currentLayer = layer;
    layer.makeCurrent();
  }

  /**
   * Same pop as releaseTarget without the threshold: an empty stack or a target other than the top
   * throws before anything changes.
   */
  public final void popLayerChecked(UiLayoutHelper target) {
    if (-851253237 * stackTop < 0) {
      throw new RuntimeException();
    }
    if (target != layerStack[-851253237 * stackTop]) {
      throw new RuntimeException();
    }
    layerStack[
      ((stackTop -= 876503971) * -851253237 + 1)
    ] = null;
    target.isHidden();
    if (stackTop * -851253237 >= 0) {
      currentLayer = layerStack[stackTop * -851253237];
      layerStack[stackTop * -851253237].makeCurrent();
    } else {
      currentLayer = currentBuffer;
      currentBuffer.makeCurrent();
    }
  }

  public final void popLayerAlt(UiLayoutHelper target) {
    // Same pop as popLayerChecked; popLayerB is a copy too.
    if (-851253237 * stackTop < 0) {
      throw new RuntimeException();
    }
    if (target != layerStack[-851253237 * stackTop]) {
      throw new RuntimeException();
    }
    layerStack[
      ((stackTop -= 876503971) * -851253237 + 1)
    ] = null;
    target.isHidden();
    if (stackTop * -851253237 >= 0) {
      currentLayer = layerStack[stackTop * -851253237];
      layerStack[stackTop * -851253237].makeCurrent();
    } else {
      currentLayer = currentBuffer;
      currentBuffer.makeCurrent();
    }
  }

  public final void popLayerB(UiLayoutHelper target) {
    if (-851253237 * stackTop < 0) {
      throw new RuntimeException();
    }
    if (target != layerStack[-851253237 * stackTop]) {
      throw new RuntimeException();
    }
    layerStack[
      ((stackTop -= 876503971) * -851253237 + 1)
    ] = null;
    target.isHidden();
    if (stackTop * -851253237 >= 0) {
      currentLayer = layerStack[stackTop * -851253237];
      layerStack[stackTop * -851253237].makeCurrent();
    } else {
      currentLayer = currentBuffer;
      currentBuffer.makeCurrent();
    }
  }

  public void onFlagA(boolean param) {}

  public void onFlagB(boolean param) {}

  public void onFlagC(boolean param) {}

  public final void present(byte param) throws PlayerCounter {
    try {
      // The byte param is dropped; this is the flushFrame(0, 0) of flush, but a RuntimeException
      // is wrapped with this method's tag.
      flushFrame(0, 0);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.j(").append(')').toString());
    }
  }

  public final void drawFullA(int target, int x, int y, int width, int height) {
    // drawRectA gets a fixed 1 as its last argument.
    drawRectA(target, x, y, width, height, 1);
  }

  public final void drawFullC(int target, int x, int y, int width, int height) {
    // The six-argument fillRect gets a fixed 1 as its last argument; drawFullD makes the same
    // call.
    fillRect(target, x, y, width, height, 1);
  }

  public final void drawFullD(int target, int x, int y, int width, int height) {
    fillRect(target, x, y, width, height, 1);
  }

  public boolean pg() {
    return true;
  }

  public final void drawAtD(int target, int x, int y, int width) {
    drawLine(target, x, y, width, 1);
  }

  public final void drawAtE(int target, int x, int y, int width) {
    drawLineA(target, x, y, width, 1);
  }

  abstract void strokeTriangle(int param1, int param2, int param3, int param4, int param5);

  public final void blitD(int target, int x, int y, int width, int height) {
    try {
      drawLineB(target, x, y, width, 1);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.bu(").append(')').toString());
    }
  }

  public abstract int getDeviceId();

  public abstract void popParams(RenderParams params);

  public SharedContext obtainSurface(int param1, int param2, boolean param3) {
    return readSurface(param1, param2, param3, false);
  }

  public SharedContext obtainSurfaceAlt(int param1, int param2, boolean param3) {
    return readSurface(param1, param2, param3, false);
  }

  public SharedContext obtainFromInts(int[] values, int width, int height, int depth, int stride) {
    return readPixels(values, width, height, depth, stride, true);
  }

  public SharedContext obtainFromIntsAlt(int[] values, int width, int height, int depth, int stride) {
    return readPixels(values, width, height, depth, stride, true);
  }

  public SharedContext obtainFromIntsB(int[] values, int width, int height, int depth, int stride) {
    return readPixels(values, width, height, depth, stride, true);
  }

  public abstract Matrix4 getCameraMatrix();

  public abstract boolean supportsOffscreen();

  public void pu() {}

  public void pw() {}

  public void px() {}

  public final RasterBase getBufferRef() {
    return currentBuffer;
  }

  public void onStart() {
    try {
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.cp(").append(')').toString());
    }
  }

  public abstract void drawRectA(int param1, int param2, int param3, int param4, int param5, int param6);

  public boolean pz() {
    return true;
  }

  public void translateA(float param1, float param2, float param3) {
    applyTransform(param1, param2, param3, 0.0F, 1.0F, 1.0F);
  }

  public void translateB(float param1, float param2, float param3) {
    applyTransform(param1, param2, param3, 0.0F, 1.0F, 1.0F);
  }

  public abstract boolean supportsReadback();

  public abstract void setClipArea(Matrix42 matrix42);

  public abstract Matrix42 getClipArea();

  public float[] tileFloatsB(int srcWidth, int srcRows, int dstWidth, int dstRows, float[] src, int srcOffset, int srcStride, int channels) {
    // Same float channel tiling as tileFloats without sentinel or wrapping, so any dstRows works
    // here.
    float[] dst = new float[dstRows * dstWidth * channels];
    int stride = srcStride == 0 ? channels * srcWidth : srcStride;
    for (int row = 0; row < dstRows; row++) {
      if (row < srcRows) {
        int srcOff = srcOffset + row * stride;
        for (int col = 0; col < srcWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcOff + col * channels + ch;
            dst[dstIdx] = src[srcIdx];
          }
        }
        float[] last = new float[channels];
        for (int ch = 0; ch < channels; ch++) {
          last[ch] = src[srcOff + (srcWidth - 1) * channels + ch];
        }
        for (int col = srcWidth; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            dst[dstIdx] = last[ch];
          }
        }
      } else {
        int srcRow = (srcRows - 1) * dstWidth * channels;
        for (int col = 0; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcRow + col * channels + ch;
            dst[dstIdx] = dst[srcIdx];
          }
        }
      }
    }
    return dst;
  }

  public byte[] tileBytesC(int srcWidth, int srcRows, int dstWidth, int dstRows, byte[] src, int srcOffset, int srcStride, int channels) {
    // Same byte channel tiling as tileBytes without sentinel checks; tileBytesA, tileBytesD and
    // tileBytesE are copies.
    byte[] dst = new byte[dstRows * dstWidth * channels];
    int stride = srcStride == 0 ? srcWidth * channels : srcStride;
    for (int row = 0; row < dstRows; row++) {
      if (row < srcRows) {
        int srcOff = srcOffset + row * stride;
        for (int col = 0; col < srcWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcOff + col * channels + ch;
            dst[dstIdx] = src[srcIdx];
          }
        }
        byte[] last = new byte[channels];
        for (int ch = 0; ch < channels; ch++) {
          last[ch] = src[srcOff + (srcWidth - 1) * channels + ch];
        }
        for (int col = srcWidth; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            dst[dstIdx] = last[ch];
          }
        }
      } else {
        // The last source row is read from dst at dstWidth * channels per row, so srcRows must be
        // at least 1 whenever dstRows exceeds it.
        int srcRow = (srcRows - 1) * dstWidth * channels;
        for (int col = 0; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcRow + col * channels + ch;
            dst[dstIdx] = dst[srcIdx];
          }
        }
      }
    }
    return dst;
  }

  public byte[] tileBytesA(int srcWidth, int srcRows, int dstWidth, int dstRows, byte[] src, int srcOffset, int srcStride, int channels) {
    byte[] dst = new byte[dstRows * dstWidth * channels];
    int stride = srcStride == 0 ? srcWidth * channels : srcStride;
    for (int row = 0; row < dstRows; row++) {
      if (row < srcRows) {
        int srcOff = srcOffset + row * stride;
        for (int col = 0; col < srcWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcOff + col * channels + ch;
            dst[dstIdx] = src[srcIdx];
          }
        }
        byte[] last = new byte[channels];
        for (int ch = 0; ch < channels; ch++) {
          last[ch] = src[srcOff + (srcWidth - 1) * channels + ch];
        }
        for (int col = srcWidth; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            dst[dstIdx] = last[ch];
          }
        }
      } else {
        int srcRow = (srcRows - 1) * dstWidth * channels;
        for (int col = 0; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcRow + col * channels + ch;
            dst[dstIdx] = dst[srcIdx];
          }
        }
      }
    }
    return dst;
  }

  public byte[] tileBytesD(int srcWidth, int srcRows, int dstWidth, int dstRows, byte[] src, int srcOffset, int srcStride, int channels) {
    byte[] dst = new byte[dstRows * dstWidth * channels];
    int stride = srcStride == 0 ? srcWidth * channels : srcStride;
    for (int row = 0; row < dstRows; row++) {
      if (row < srcRows) {
        int srcOff = srcOffset + row * stride;
        for (int col = 0; col < srcWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcOff + col * channels + ch;
            dst[dstIdx] = src[srcIdx];
          }
        }
        byte[] last = new byte[channels];
        for (int ch = 0; ch < channels; ch++) {
          last[ch] = src[srcOff + (srcWidth - 1) * channels + ch];
        }
        for (int col = srcWidth; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            dst[dstIdx] = last[ch];
          }
        }
      } else {
        int srcRow = (srcRows - 1) * dstWidth * channels;
        for (int col = 0; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcRow + col * channels + ch;
            dst[dstIdx] = dst[srcIdx];
          }
        }
      }
    }
    return dst;
  }

  public byte[] tileBytesE(int srcWidth, int srcRows, int dstWidth, int dstRows, byte[] src, int srcOffset, int srcStride, int channels) {
    byte[] dst = new byte[dstRows * dstWidth * channels];
    int stride = srcStride == 0 ? srcWidth * channels : srcStride;
    for (int row = 0; row < dstRows; row++) {
      if (row < srcRows) {
        int srcOff = srcOffset + row * stride;
        for (int col = 0; col < srcWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcOff + col * channels + ch;
            dst[dstIdx] = src[srcIdx];
          }
        }
        byte[] last = new byte[channels];
        for (int ch = 0; ch < channels; ch++) {
          last[ch] = src[srcOff + (srcWidth - 1) * channels + ch];
        }
        for (int col = srcWidth; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            dst[dstIdx] = last[ch];
          }
        }
      } else {
        int srcRow = (srcRows - 1) * dstWidth * channels;
        for (int col = 0; col < dstWidth; col++) {
          for (int ch = 0; ch < channels; ch++) {
            int dstIdx = row * dstWidth * channels + col * channels + ch;
            int srcIdx = srcRow + col * channels + ch;
            dst[dstIdx] = dst[srcIdx];
          }
        }
      }
    }
    return dst;
  }

  static final void popFrame(ScriptState target, byte param1) {
    try {
      // Pops one int off target's integer stack and hands it to
      // RenderDevice2.defaultStore.preload. intStackSize is kept scaled: it moves in steps of
      // 499135371 and is read back through 1861835811, as in the push operations below. param1 is
      // ignored.
      target.intStackSize -= 499135371;
      // The decrement comes first, so the read takes the entry at the new size, which is the old
      // top.
      int value = target.intStack[target.intStackSize * 1861835811];
      RenderDevice2.defaultStore.preload(value, 263208486);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.ti(").append(')').toString());
    }
  }

  static final void updateQueueState(ScriptState target, byte param1) {
    try {
      TileCursor queue;
      // Picks the secondary or primary queue by target.secondary and passes its current entry and
      // level, with the state, to ItemTable2.updateState. On the secondary path param1 must be 3
      // or the call returns without updating; the primary path does not check it.
      if (target.secondary) {
        if (param1 != 3) {
          return;
        }
        queue = target.secondaryQueue;
      } else {
        queue = target.primaryQueue;
      }
      ItemTable2.updateState(queue.current, queue.level, target, (byte) 31);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.go(").append(')').toString());
    }
  }

  static final void pushIntResult(ScriptState target, int param1) {
    try {
      // The size grows first, so the timer value from FrameScheduler.active lands at the new size
      // minus one, the new top.
      target.intStackSize += 499135371;
      target.intStack[target.intStackSize * 1861835811 - 1] = FrameScheduler.active.timer.read(-559648341);
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.aoi(").append(')').toString());
    }
  }

  static final void pushBufferResult(ScriptState target, int param1) {
    try {
      // Pushes IntFormatter.lastKey, read back through the -48068021 multiplier, in the same
      // grow-then-write order.
      target.intStackSize += 499135371;
      target.intStack[target.intStackSize * 1861835811 - 1] = -48068021 * IntFormatter.lastKey;
      return;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, new StringBuilder().append("df.alf(").append(')').toString());
    }
  }

  public abstract void fillCircle(int param1, int param2, int param3, int param4, int param5);

  /**
   * Clears the current target: bit 1 of flags clears the colour buffer to colour, bit 2 the depth
   * buffer (RenderDevice passes both to the device's Clear).
   */
  public abstract void setMode(int flags, int colour);

  public abstract void clear(int flags, int colour);

  /** Makes a new offscreen render target, which bindTarget makes current and releaseTarget leaves. */
  public abstract Framebuffer createTarget();

  /**
   * The form the toolkit's callers use, with their dummy last argument; the surface is made as
   * create makes it.
   */
  public static RenderSurface create(
    int mode,
    Canvas source,
    RenderConfig target,
    SpriteSource param3,
    IndexedArchive param4,
    int param5,
    int dummy
  ) {
    return create(mode, source, target, param3, param4, param5);
  }

  /** What the toolkit reports of its graphics adapter (RenderDevice builds it from the adapter identifier). */
  public abstract AdapterInfo getAdapterInfo();

  /**
   * Draws a particle batch: the particles a TaskGroup gathered in its batch list (getPayload),
   * each projected on this surface and filled by Particle.drawOn. An entity's draw hands its
   * group's batch here after its model, so the particles come with it; an empty batch draws
   * nothing.
   */
  public void applyPayload(ClientStateMachine batch) {
    // Each node in the batch list is cast to Particle, so a node of any other type throws
    // ClassCastException; the walk runs from getFirst through getNext until it returns null.
    for (LinkNode node = batch.connection.getFirst((byte) 1); node != null; node = batch.connection.getNext(0)) {
      ((Particle) node).drawOn(this);
    }
  }

  /*
   * The toolkit steps the scene draw (TileWorld) calls. Each fits several same-shape slots above
   * that no other line calls, and nothing chooses, so they are declared under the names TileWorld
   * uses; the toolkits here are the stand-ins (stubs/), which draw nothing.
   */

  /** Projects the world point (x, y, z) into out: the screen x and y and the depth. */
  public abstract void project(int x, int y, int z, float[] out);

  /** Whether the segment (x1, y1, z1)-(x2, y2, z2) is hidden by what was drawn: 0 when it is not. */
  public abstract int testOcclusion(int x1, int y1, int z1, int x2, int y2, int z2);

  /** Draws under the given environment (the underwater pass) until popEnvironment. */
  public abstract void pushEnvironment(int id, Utf8Writer environment);

  /** Ends the environment pushEnvironment set. */
  public abstract void popEnvironment();

  /** Sets the lights the next entities are drawn with (count of lights, null for none). */
  public abstract void setLights(int count, MovingSprite[] lights);

  /** Sets the ground environment (the tile under the entity) at the ground height. */
  public abstract void applyEnvironment(int height, Utf8Writer environment);

  /*
   * The overlay steps the scene's overlay draw (ListHandle.renderOverlay) and the model
   * component draw (ScriptOps) call. No toolkit in any file shows what they do, and no line gives
   * them anything to draw (GameClient.overlayPrimary and ComponentState.overlay are set by no
   * line), so each stops with the step it lacks (README, "Known gaps").
   */

  /** Makes source the surface the overlay draw draws from (ListHandle.renderOverlay). */
  public void attachSource(Object source) {
    throw new IllegalStateException("RenderSurface.attachSource: no toolkit in any file shows how an overlay source is attached");
  }

  /** Lays overlay over the source attachSource set (ListHandle.renderOverlay). */
  public void attachOverlay(Object overlay) {
    throw new IllegalStateException("RenderSurface.attachOverlay: no toolkit in any file shows how an overlay is attached");
  }

  /** Draws a model component's effect over its model (ScriptOps' component draw). */
  public void drawEffect(Object effect) {
    throw new IllegalStateException("RenderSurface.drawEffect: no toolkit in any file shows how a component's effect is drawn");
  }
}
