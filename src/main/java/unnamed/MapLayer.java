/*
 * Abstract base for a layer of a TileWorld. Subclasses supply most behaviour through the abstract
 * methods, while this class holds the cells array, the world reference and the layer index. Its
 * concrete helpers decode a tile's packed occupancy entry into up to four MovingSprite outputs
 * taken from the world's sectionJobs. Others build or refresh SphereRegion bounds from a Model2's
 * extents, and read a flag from a script stack onto a component. Several defaults are fixed, such
 * as offset 0 and true for input, moving and jumping.
 */
package unnamed;

public abstract class MapLayer extends SceneNode2 {

  int visibleCount;
  MapLayer parentLayer;
  public byte layerIndex;
  public TileWorld tileData;
  public byte layerFlags;
  public LayerCell[] cells;

  abstract void setLayer(int layer);

  abstract void renderTo(RenderSurface surface);

  int getOffset(int index) {
    try {
      return 0;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahi.go(" + ')');
    }
  }

  static int pendingTotal;

  abstract boolean tryMove(RenderSurface surface, int x, int y, int z);

  abstract boolean isEnabled(int index);

  public abstract SphereRegion buildBounds(RenderSurface surface);

  abstract void linkChild(RenderSurface surface, MapLayer child, int x, int y, int z, boolean releaseOld, byte mode);

  abstract boolean canPlace(RenderSurface surface);

  abstract HitTester createRoute(RenderSurface surface, byte mode);

  abstract void applyDamage(RenderSurface surface, int value);

  public abstract SphereRegion findBounds(RenderSurface surface, int i);

  abstract boolean isStationary();

  abstract boolean checkTarget(RenderSurface surface, int i);

  public boolean acceptsInput(int i) {
    try {
      return true;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahi.gh(" + ')');
    }
  }

  public int getInverseScaledSize() {
    // Negation of the subclass's computeSize, called with a fixed argument; getScaledSize below
    // computes it the same way.
    return -computeSize(846542395);
  }

  public int getScaledSize(int i) {
    try {
      return -computeSize(378524418);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahi.bg(" + ')');
    }
  }

  void allocateCells(int count, byte mode) {
    try {
      // Replaces any previous cells with count fresh LayerCell objects; 0 yields an empty array,
      // and a negative count throws NegativeArraySizeException, which is wrapped here.
      cells = new LayerCell[count];
      for (int index = 0; index < cells.length; index++) {
        cells[index] = new LayerCell();
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahi.gx(" + ')');
    }
  }

  abstract boolean isReady();

  abstract boolean isDirty();

  abstract boolean matchesId(int id);

  abstract boolean isBlocked();

  abstract boolean isOpen();

  abstract boolean isHidden();

  abstract boolean isLocked();

  public abstract int getWidth();

  int collectNeighbors(int x, int y, MovingSprite[] nodes) {
    // occupancy is indexed by layer, then x, then y; each long packs four 16-bit entries, lowest
    // first.
    long packed = tileData.occupancy[layerIndex][x][y];
    int count = 0;

    // each 16-bit slot holds a 1-based index; a zero slot ends the list
    for (long shift = 0L; shift <= 48L; shift += 16L) {
      // Masking with 65535 keeps value in 0..65535, so the break fires only on a zero slot.
      // Example: packed 0x0000000000030005 yields 5 and then 3, storing sectionJobs[4].output and
      // sectionJobs[2].output, then stops with count 2.
      int value = (int) (packed >> (int) shift & 65535L);
      if (value <= 0) {
        break;
      }
      nodes[count++] = tileData.sectionJobs[value - 1].output;
    }

    // Nulls the rest of the first four entries so sprites from an earlier call don't remain; nodes
    // must have at least 4 elements.
    for (int i = count; i < 4; i++) {
      nodes[i] = null;
    }

    return count;
  }

  abstract boolean tryEnter(int index);

  abstract void attachTo(RenderSurface surface, MapLayer child, int x, int y, int z, boolean releaseOld);

  int fillNeighbors(int x, int y, MovingSprite[] nodes) {
    // Same decoding as collectNeighbors: up to four 1-based indices read from the low slot upward,
    // with the rest cleared to null.
    long packed = tileData.occupancy[layerIndex][x][y];
    int count = 0;

    for (long shift = 0L; shift <= 48L; shift += 16L) {
      int value = (int) (packed >> (int) shift & 65535L);
      if (value <= 0) {
        break;
      }
      nodes[count++] = tileData.sectionJobs[value - 1].output;
    }

    for (int i = count; i < 4; i++) {
      nodes[i] = null;
    }

    return count;
  }

  abstract HitTester createHandle(RenderSurface surface);

  abstract HitTester createFallback(RenderSurface surface);

  abstract void releaseHandle(RenderSurface surface);

  abstract void onAttach(RenderSurface surface);

  abstract boolean isEmpty();

  void resetCells(int count) {
    // Same as allocateCells but without the error wrapping, so a negative count throws directly.
    cells = new LayerCell[count];
    for (int index = 0; index < cells.length; index++) {
      cells[index] = new LayerCell();
    }
  }

  MapLayer(TileWorld tileData) {
    super();
    try {
      // Stores the world whose occupancy and sectionJobs the neighbor helpers read; layerIndex
      // starts at 0.
      this.tileData = tileData;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahi.<init>(" + ')');
    }
  }

  public abstract int getCount();

  abstract void flush();

  public boolean canSkip() {
    return true;
  }

  abstract boolean isActive();

  abstract boolean isPaused();

  abstract boolean isSolid();

  abstract boolean isFlipped();

  int getBaseX() {
    return 0;
  }

  int getBaseY() {
    return 0;
  }

  public boolean canMove() {
    return true;
  }

  public boolean canJump() {
    return true;
  }

  abstract boolean checkArea(RenderSurface surface, int x, int y);

  abstract int countFree(MovingSprite[] nodes);

  abstract boolean isWalkable(RenderSurface surface);

  abstract int scoreOptions(MovingSprite[] nodes, int index);

  abstract boolean isReachable(RenderSurface surface);

  abstract boolean hasChildren();

  int collectNeighborsB(int x, int y, MovingSprite[] nodes) {
    // Same decoding as collectNeighbors.
    long packed = tileData.occupancy[layerIndex][x][y];
    int count = 0;

    for (long shift = 0L; shift <= 48L; shift += 16L) {
      int value = (int) (packed >> (int) shift & 65535L);
      if (value <= 0) {
        break;
      }
      nodes[count++] = tileData.sectionJobs[value - 1].output;
    }

    for (int i = count; i < 4; i++) {
      nodes[i] = null;
    }

    return count;
  }

  abstract void linkSibling(RenderSurface surface, MapLayer layer, int x, int y, int z, boolean releaseOld);

  int fillNeighborsC(int x, int y, MovingSprite[] nodes, byte mode) {
    try {
      // Same decoding again; here a failing lookup, such as an out-of-range x, y or index, is
      // rethrown through ErrorWrapper.
      long packed = tileData.occupancy[layerIndex][x][y];
      int count = 0;

      for (long shift = 0L; shift <= 48L; shift += 16L) {
        int value = (int) (packed >> (int) shift & 65535L);
        if (value <= 0) {
          break;
        }
        nodes[count++] = tileData.sectionJobs[value - 1].output;
      }

      for (int i = count; i < 4; i++) {
        nodes[i] = null;
      }

      return count;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahi.ga(" + ')');
    }
  }

  static SphereRegion createBounds(int x, int y, int z, Model2 model) {
    // A null model gives null bounds rather than an exception; otherwise the region takes the
    // position plus the model's per-axis minimum and maximum and its radius.
    if (null == model) {
      return null;
    } else {
      return new SphereRegion(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
    }
  }

  static SphereRegion createBoundsCopy(int x, int y, int z, Model2 model) {
    // Same construction as createBounds.
    if (null == model) {
      return null;
    } else {
      return new SphereRegion(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
    }
  }

  static void updateBounds(SphereRegion bounds, int x, int y, int z, Model2 model) {
    // Updates the existing region in place with the values createBounds uses; a null model leaves
    // it unchanged, and bounds must be non-null when a model is given.
    if (model == null) {
      return;
    } else {
      bounds.updateBounds(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
    }
  }

  public abstract int getSize();

  public abstract int computeSize(int i);

  abstract boolean isAvailable(int index);

  void resetCellsAlt(int count) {
    // Same as resetCells.
    cells = new LayerCell[count];
    for (int index = 0; index < cells.length; index++) {
      cells[index] = new LayerCell();
    }
  }

  static final void readFlagFromStack(ComponentState comp, ClientFlags items, ScriptState state, int mode) {
    try {
      // Lowers intStackSize and reads the entry at the lowered position; only an exact 1 counts as
      // true.
      boolean flag = state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1;
      // A true flag with this particular mode throws instead of being applied.
      if (flag && mode == -997041566) {
        throw new IllegalStateException();
      }
      comp.isFlipped = flag;
      WidgetUpdater.markVisible(comp, (short) 128);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapError(runtimeexception, "ahi.dd(" + ')');
    }
  }

  /**
   * The hit areas HitTester tests a point against, each scaled by 2^getSubType for the test. No
   * line fills them, so the testers find none (they test for null).
   */
  HitArea[] areas;

  /**
   * getOffset under the name HitTester calls it by: the left-out copy SceneEntity declares
   * getSubType where this class has getOffset, with the same body (0).
   */
  int getSubType(int value) {
    return getOffset(value);
  }

  /**
   * tryMove under the name HitTester calls it by: the left-out copy SceneEntity declares
   * canPlaceAt(RenderSurface, int, int, int) in tryMove's place; the subclasses' bodies hit-test
   * the screen point.
   */
  boolean canPlaceAt(RenderSurface surface, int x, int y, int guard) {
    return tryMove(surface, x, y, guard);
  }
}
