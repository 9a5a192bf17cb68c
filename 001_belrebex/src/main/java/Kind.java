/*
 * Defines six shared constants built from fixed integers. All three getters return the same
 * product of tag and one multiplier, and any argument is ignored. Each listing method builds a new
 * array of the same six instances in the same order.
 */
package unnamed;
public class Kind implements IntValued {
	public static Kind kindMinus2 = new Kind(-2);

	static Kind kind2 = new Kind(2);

	static Kind kind20 = new Kind(20);

	public static Kind kind3 = new Kind(3);

	static Kind kind21 = new Kind(21);

	public static Kind kindMinus3 = new Kind(-3);
	// stored multiplied by a constant; the getters multiply by its inverse
	int tag;

	Kind(int value) {
		this.tag = value * -277888585;
	}

	@Override
	public int getId() {
		return -1182012409 * this.tag;
	}

	@Override
	public int getCode() {
		return -1182012409 * this.tag;
	}

	@Override
	public int getCodeFor(int unused) {
		return -1182012409 * this.tag;
	}

	/**
	 * Returns a new array on each call, so a caller may change it without touching the static
	 * fields.
	 */
	public static Kind[] all() {
		return new Kind[] {
			kindMinus3, kind21, kind2, kindMinus2, kind20, kind3
		};
	}

	public static Kind[] allKinds() {
		return new Kind[]{kindMinus3, kind21, kind2, kindMinus2, kind20, kind3};

	}

	public static Kind[] listAll() {
		return new Kind[]{kindMinus3, kind21, kind2, kindMinus2, kind20, kind3};
	}
}
