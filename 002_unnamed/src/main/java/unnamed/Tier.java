/*
 * Defines nineteen fixed Tier instances, each built once in the static initializer from an integer
 * id. values, allValues and listValues each return a new array of all of them in the same order.
 * getIntValue, getId and getIdChecked all read the id through the same multiplier, and
 * getIdChecked also rethrows failures through ErrorWrapper. The static reloadDirtySprites walks
 * two sprite lists and reloads the sprites marked dirty; it shares no state with the Tier
 * instances.
 */
package unnamed;

public class Tier implements IntValued {
    static final Tier tier33;
    static final Tier tier2;
    static final Tier tier4;
    public static final Tier tierMinus3;
    static final Tier tier38;
    static final Tier tier21;
    static final Tier tier20;
    static final Tier tier10;
    static final Tier tier8;
    static final Tier tier32;
    static final Tier tier9;
    static final Tier tier30;
    static final Tier tier31;
    static final Tier tier7;
    static final Tier tier34;
    static final Tier tier6;
    public static final Tier tierMinus2;
    public static final Tier tier3;
    static final Tier tier5;
    final int id;

    @Override
    public int getIntValue() {
        return this.id * -1651815777;
    }

    @Override
    public int getIdChecked(int dummy) {
        try {
            return this.id * -1651815777;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wq.b(" + ')');
        }
    }

    @Override
    public int getId() {
        return this.id * -1651815777;
    }

    /**
     * Builds a new array on each call, so callers may change it without affecting other callers.
     * The order is fixed but not sorted by id.
     */
    public static Tier[] values() {
        return new Tier[]{tier33, tier6, tier34, tier21, tier32, tier5, tier9, tier8, tier2, tier4, tier7, tier20, tier3, tierMinus3, tier30, tierMinus2, tier31, tier10, tier38};
    }

    public static Tier[] allValues() {
        return new Tier[]{tier33, tier6, tier34, tier21, tier32, tier5, tier9, tier8, tier2, tier4, tier7, tier20, tier3, tierMinus3, tier30, tierMinus2, tier31, tier10, tier38};
    }

    /**
     * Stores the id scaled by a multiplier, and every getter scales it back with its own constant,
     * so both sides must change together.
     */
    Tier(int id) {
        try {
            this.id = -1351790241 * id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wq.<init>(" + ')');
        }
    }

    public static Tier[] listValues() {
        return new Tier[]{tier33, tier6, tier34, tier21, tier32, tier5, tier9, tier8, tier2, tier4, tier7, tier20, tier3, tierMinus3, tier30, tierMinus2, tier31, tier10, tier38};
    }

    /**
     * Walks mapSprites and then actorSprites with getFirst and getNext, calling reloadSettings on
     * each sprite whose dirty flag is set. If dummy is not 1998948096 and mapSprites is not empty,
     * the method returns at the first map sprite without reloading anything or visiting
     * actorSprites.
     */
    public static void reloadDirtySprites(int dummy) {
        try {
            for (SceneSprite sprite = (SceneSprite) SceneSprite.mapSprites.getFirst(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.mapSprites.getNext(354748167)) {
                if (dummy != 1998948096) {
                    return;
                }

                if (sprite.dirty) {
                    sprite.reloadSettings((byte) 64);
                }
            }

            for (SceneSprite sprite = (SceneSprite) SceneSprite.actorSprites.getFirst(-943655812); null != sprite; sprite = (SceneSprite) SceneSprite.actorSprites.getNext(1863437996)) {
                if (sprite.dirty) {
                    sprite.reloadSettings((byte) 11);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wq.b(" + ')');
        }
    }

    static {
        tierMinus2 = new Tier(-2);
        tierMinus3 = new Tier(-3);
        tier2 = new Tier(2);
        tier3 = new Tier(3);
        tier4 = new Tier(4);
        tier5 = new Tier(5);
        tier6 = new Tier(6);
        tier7 = new Tier(7);
        tier8 = new Tier(8);
        tier9 = new Tier(9);
        tier10 = new Tier(10);
        tier20 = new Tier(20);
        tier21 = new Tier(21);
        tier30 = new Tier(30);
        tier31 = new Tier(31);
        tier32 = new Tier(32);
        tier33 = new Tier(33);
        tier34 = new Tier(34);
        tier38 = new Tier(38);
    }
}
