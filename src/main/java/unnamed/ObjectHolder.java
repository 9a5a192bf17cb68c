/*
 * Reads a position, flags and a plane from a PacketBuffer, spawns a PlaybackState from
 * RenderDevice2.defaultStore with them, and prepares it. While that holder exists, update, onTick,
 * onStart and onStop call play on it. onSetup and onReset stop it, return it to the store and drop
 * the reference, after which every hook does nothing. Two static helpers do not use the holder:
 * containsTile scans a grid rectangle, and dispatchScript passes an int from a ScriptState's stack
 * to IntNode.setMaskDefaults.
 */
package unnamed;

public class ObjectHolder extends ComponentBase {

    final int originX;
    final int flags;
    final int originY;
    final int plane;
    PlaybackState holder;

    @Override
    public void update(int guard) {
        try {
            if (null != this.holder) {
                // A call with guard at most 153031533 returns before play; only larger guards play
                // the holder.
                if (guard <= 153031533) {
                    return;
                }
                this.holder.play(1934553692);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acd.b(" + ')');
        }
    }

    @Override
    public void onTick() {
        if (null != this.holder) {
            this.holder.play(-785834177);
        }
    }

    @Override
    void onSetup(int guard) {
        try {
            if (null != this.holder) {
                this.holder.stopAll(50, 1708368755);
                RenderDevice2.defaultStore.release(this.holder, (byte) 111);
                // Nulling the reference after release makes a second onSetup or onReset a no-op
                // and keeps a released holder from being played again.
                this.holder = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acd.d(" + ')');
        }
    }

    @Override
    void onReset() {
        if (null != this.holder) {
            this.holder.stopAll(50, 1042226060);
            RenderDevice2.defaultStore.release(this.holder, (byte) 85);
            this.holder = null;
        }
    }

    @Override
    public void onStart() {
        if (null != this.holder) {
            this.holder.play(449106688);
        }
    }

    @Override
    public void onStop() {
        if (null != this.holder) {
            this.holder.play(616078456);
        }
    }

    ObjectHolder(PacketBuffer buffer) {
        super(buffer);
        try {
            // The stream holds an unsigned short followed by three unsigned bytes. This is not the
            // order spawn takes them: spawn gets originX, plane and flags, with originY further
            // along.
            this.originX = buffer.readUnsignedShort(-516115044) * -195966353;
            this.flags = buffer.readUnsignedByte((byte) 125) * -1989079559;
            this.originY = buffer.readUnsignedByte((byte) 39) * 902678309;
            this.plane = buffer.readUnsignedByte((byte) 78) * -2131014619;
            this.holder = RenderDevice2.defaultStore.spawn(DrawMode.instanceW, this,
                this.originX * -1508584305, this.plane * -1165234259,
                304882761 * this.flags, ColorPalette.instance.getValue((byte) -61), PositionMode.NONE,
                0.0F, 0.0F, null, 0, -741802835 * this.originY, false, -1421290497);
            // When spawn gives null, checkPending is skipped and every later hook does nothing.
            if (null != this.holder) {
                this.holder.prepare(1231000398);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acd.<init>(" + ')');
        }
    }

    static final boolean containsTile(int[][] grid, int[][] counts, int value,
                                      int startX, int startY, int endX, int endY,
                                      byte guard) {
        try {
            // Bounds are inclusive on both axes; for example, startX = endX = 2 with startY = 0
            // and endY = 1 checks (2,0) and (2,1). A cell matches when it holds value and its
            // count is at most 1, and the first match returns true. A guard of 2 or less throws
            // IllegalStateException on any cell holding value.
            for (int x = startX; x <= endX; x++) {
                for (int y = startY; y <= endY; y++) {
                    if (value == grid[x][y]) {
                        if (guard <= 2) throw new IllegalStateException();
                        if (counts[x][y] <= 1) {
                            if (guard <= 2) throw new IllegalStateException();
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acd.id(" + ')');
        }
    }

    static final void dispatchScript(ScriptState script, byte guard) {
        try {
            IntNode.setMaskDefaults(script.intStack[(script.intStackSize -= 499135371) * 1861835811],
                1722567389);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "acd.agd(" + ')');
        }
    }
}
