/*
 * Provides two shared int-valued constants, STATE_0 and STATE_1, through IntValueSource, whose
 * three getValue variants all return the same computed value. The static helpers alongside push a
 * display setting onto the script stack, open a scene entity through the minimap renderer, and
 * sample terrain height at a point, moving up one plane according to collision flags.
 */
package unnamed;
public class ToggleState2 implements IntValueSource {
    int value;
    public static ToggleState2 STATE_1;
    public static ToggleState2 STATE_0;

    static {
        STATE_0 = new ToggleState2(0);
        STATE_1 = new ToggleState2(1);
    }

    ToggleState2(int i) {
        // The value is stored scaled by one constant, and each getter multiplies it by another, so
        // create and read it only through these members.
        this.value = 1755282869 * i;
    }

    @Override
    public int getValue(int i) {
        return this.value * -1130280803;
    }

    @Override
    public int getValue() {
        return this.value * -1130280803;
    }

    @Override
    public int getValue2() {
        return this.value * -1130280803;
    }

    static final void pushClientValue(ScriptState state, int unused) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.preferences.displaySetting.getSettingValue((byte) 102);
    }

    /**
     * Always passes true as the third argument of focusOnEntity; only the entity, sub-id and
     * filter flag come from the caller.
     */
    public static final void openComponent(SceneEntity component, int subComponentId, boolean hasFilters, byte unused) {
        MinimapRenderer.focusOnEntity(component, subComponentId, true, hasFilters, 1225437921);
    }

    /**
     * Returns 0 when no terrain is loaded. Below plane 3, it also returns 0 when (tileZ, roundedX)
     * or the tile indices are off the map or on its low edge, and it moves up one plane when the 2
     * bit of the plane-1 collision flag is set. Shifting by 9 and masking with 0x1FF split a
     * coordinate into a tile and a 512-unit offset.
     */
    public static final int getTileFlagsAt(int tileX, int tileY, int tileZ, int roundedX, int roundedY, int unused) {
        if (client.world.getTerrain(-1052578589) == null) {
            return 0;
        }
        if (roundedY < 3) {
            CollisionMap clip = client.world.getCollisionMap(1616266980);
            int i = tileX >> 9;
            int j = tileY >> 9;
            if (tileZ < 0 || roundedX < 0 || tileZ > client.world.getWidth(-217529406) - 1 || roundedX > client.world.getLength(-1338731973) - 1) {
                return 0;
            }
            if (i < 1 || j < 1 || i > client.world.getWidth(-872225779) - 1 || j > client.world.getLength(-1338731973) - 1) {
                return 0;
            }
            boolean fail = (clip.tileFlags[1][tileX >> 9][tileY >> 9] & 2) != 0;
            // On an exact tile boundary, if the tiles on either side disagree on the 2 bit, the
            // flag at (tileZ, roundedX) decides. For example, tileX 1024 is tile 2 at offset 0, so
            // tiles 1 and 2 are compared.
            if ((tileX & 0x1FF) == 0) {
                boolean one = (clip.tileFlags[1][i - 1][tileY >> 9] & 2) != 0;
                boolean two = (clip.tileFlags[1][i][tileY >> 9] & 2) != 0;
                if (two != one) {
                    fail = (clip.tileFlags[1][tileZ][roundedX] & 2) != 0;
                }
            }
            if ((tileY & 0x1FF) == 0) {
                boolean one = (clip.tileFlags[1][tileX >> 9][j - 1] & 2) != 0;
                boolean two = (clip.tileFlags[1][tileX >> 9][j] & 2) != 0;
                if (two != one) {
                    fail = (clip.tileFlags[1][tileZ][roundedX] & 2) != 0;
                }
            }
            if (fail) {
                roundedY++;
            }
        }
        return client.world.getTerrain(-1052578589).planes[roundedY].getHeight(tileX, tileY, -1555159895);
    }
}
