/*
 * Defines nineteen fixed ActionType2 constants, each holding an id scaled by a constant when
 * built, and exposes them through the IntValued getters and three array factories that list them
 * in one fixed order. It also carries flushDirtyLists, which walks the map and actor sprite lists
 * and reloads settings for entries marked dirty.
 */
package unnamed;
public class ActionType2 implements IntValued {
	static ActionType2 ACTION_33;

	public static ActionType2 ACTION_NEG3;

	static ActionType2 ACTION_9;

	static ActionType2 ACTION_5;

	static ActionType2 ACTION_4;

	static ActionType2 ACTION_6;

	static ActionType2 ACTION_7;

	static ActionType2 ACTION_8;

	static ActionType2 ACTION_10;

	static ActionType2 ACTION_20;

	static ActionType2 ACTION_21;

	static ActionType2 ACTION_30;

	static ActionType2 ACTION_31;

	static ActionType2 ACTION_32;

	public static ActionType2 ACTION_3;

	public static ActionType2 ACTION_NEG2 = new ActionType2(-2);

	static ActionType2 ACTION_34;

	static ActionType2 ACTION_2;

	static ActionType2 ACTION_38;

	int id;

	static {
		// ACTION_NEG2 is built in its own field initializer, which runs before this block because
		// it comes earlier in the class text; the block creates the other eighteen.
		ACTION_NEG3 = new ActionType2(-3);
		ACTION_2 = new ActionType2(2);
		ACTION_3 = new ActionType2(3);
		ACTION_4 = new ActionType2(4);
		ACTION_5 = new ActionType2(5);
		ACTION_6 = new ActionType2(6);
		ACTION_7 = new ActionType2(7);
		ACTION_8 = new ActionType2(8);
		ACTION_9 = new ActionType2(9);
		ACTION_10 = new ActionType2(10);
		ACTION_20 = new ActionType2(20);
		ACTION_21 = new ActionType2(21);
		ACTION_30 = new ActionType2(30);
		ACTION_31 = new ActionType2(31);
		ACTION_32 = new ActionType2(32);
		ACTION_33 = new ActionType2(33);
		ACTION_34 = new ActionType2(34);
		ACTION_38 = new ActionType2(38);
	}

	@Override
	public int getId() {
		// getId, getCodeFor and getCode all return the same product of the stored id and this
		// constant; getCodeFor ignores its key.
		return -1651815777 * id;
	}

	@Override
	public int getCodeFor(int key) {
		return -1651815777 * this.id;
	}

	@Override
	public int getCode() {
		return -1651815777 * this.id;
	}

	public static ActionType2[] getTypesByOrder() {
		// Each call allocates a new 19-element array, so a caller may change it without affecting
		// later calls; getTypesByOrderCopy and getTypesByOrderAlt build identical lists.
		return new ActionType2[] { ACTION_33, ACTION_6, ACTION_34, ACTION_21, ACTION_32, ACTION_5, ACTION_9,
				ACTION_8, ACTION_2, ACTION_4, ACTION_7, ACTION_20, ACTION_3, ACTION_NEG3, ACTION_30, ACTION_NEG2,
				ACTION_31, ACTION_10, ACTION_38 };
	}

	public static ActionType2[] getTypesByOrderCopy() {
		return new ActionType2[] { ACTION_33, ACTION_6, ACTION_34, ACTION_21, ACTION_32, ACTION_5, ACTION_9,
				ACTION_8, ACTION_2, ACTION_4, ACTION_7, ACTION_20, ACTION_3, ACTION_NEG3, ACTION_30, ACTION_NEG2,
				ACTION_31, ACTION_10, ACTION_38 };
	}

	ActionType2(int i) {
		// The argument is stored multiplied by this constant, and the getters multiply it by a
		// second constant when reading it.
		this.id = -1351790241 * i;
	}

	public static ActionType2[] getTypesByOrderAlt() {
		return new ActionType2[] { ACTION_33, ACTION_6, ACTION_34, ACTION_21, ACTION_32, ACTION_5, ACTION_9,
				ACTION_8, ACTION_2, ACTION_4, ACTION_7, ACTION_20, ACTION_3, ACTION_NEG3, ACTION_30, ACTION_NEG2,
				ACTION_31, ACTION_10, ACTION_38 };
	}

	public static void flushDirtyLists(int i) {

		// Map sprites are handled first, then actor sprites; entries whose dirty flag is clear are
		// skipped.
		for (SceneSprite dirtyEntry = ((SceneSprite) SceneSprite.mapSprites.first(-943655812)); null != dirtyEntry; dirtyEntry = (SceneSprite) SceneSprite.mapSprites
				.next(354748167)) {
			if (dirtyEntry.dirty) {
				dirtyEntry.reloadSettings((byte) 64);
			}
		}
		for (SceneSprite dirtyEntry = ((SceneSprite) SceneSprite.actorSprites.first(-943655812)); null != dirtyEntry; dirtyEntry = (SceneSprite) SceneSprite.actorSprites
				.next(1863437996)) {
			if (dirtyEntry.dirty) {
				dirtyEntry.reloadSettings((byte) 11);
			}
		}
	}
}
