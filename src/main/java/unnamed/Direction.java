/*
 * Declares a value type with no state: its only meaning is which static instance a reference
 * points to, so callers test values with == rather than by contents.
 */
package unnamed;

/**
 * A fixed set of forty values, ENTRY_0 to ENTRY_39; LocEntity.getDirectionValues lists them in
 * that order. Each value is one shared instance, compared by identity.
 */
public class Direction {

	/**
	 * The entries are built in source order while the class initializes, so all forty exist before
	 * any code can read one; ENTRY_n sits at position n of the listed order.
	 */
	static final Direction ENTRY_0 = new Direction();
	static final Direction ENTRY_1 = new Direction();
	static final Direction ENTRY_2 = new Direction();
	static final Direction ENTRY_3 = new Direction();
	static final Direction ENTRY_4 = new Direction();
	static final Direction ENTRY_5 = new Direction();
	static final Direction ENTRY_6 = new Direction();
	static final Direction ENTRY_7 = new Direction();
	static final Direction ENTRY_8 = new Direction();
	static final Direction ENTRY_9 = new Direction();
	static final Direction ENTRY_10 = new Direction();
	static final Direction ENTRY_11 = new Direction();
	static final Direction ENTRY_12 = new Direction();
	static final Direction ENTRY_13 = new Direction();
	static final Direction ENTRY_14 = new Direction();
	static final Direction ENTRY_15 = new Direction();
	static final Direction ENTRY_16 = new Direction();
	static final Direction ENTRY_17 = new Direction();
	static final Direction ENTRY_18 = new Direction();
	static final Direction ENTRY_19 = new Direction();
	/**
	 * With no fields and no equals override, ENTRY_20 differs from its neighbours only by
	 * reference, so a copy made another way would never match it.
	 */
	static final Direction ENTRY_20 = new Direction();
	static final Direction ENTRY_21 = new Direction();
	static final Direction ENTRY_22 = new Direction();
	static final Direction ENTRY_23 = new Direction();
	static final Direction ENTRY_24 = new Direction();
	static final Direction ENTRY_25 = new Direction();
	static final Direction ENTRY_26 = new Direction();
	static final Direction ENTRY_27 = new Direction();
	static final Direction ENTRY_28 = new Direction();
	static final Direction ENTRY_29 = new Direction();
	static final Direction ENTRY_30 = new Direction();
	static final Direction ENTRY_31 = new Direction();
	static final Direction ENTRY_32 = new Direction();
	static final Direction ENTRY_33 = new Direction();
	static final Direction ENTRY_34 = new Direction();
	static final Direction ENTRY_35 = new Direction();
	static final Direction ENTRY_36 = new Direction();
	static final Direction ENTRY_37 = new Direction();
	static final Direction ENTRY_38 = new Direction();
	/**
	 * ENTRY_39 is the last entry, so position 39 ends the list.
	 */
	static final Direction ENTRY_39 = new Direction();

	/**
	 * Takes no data; a further value needs a new static final here, and the listing in LocEntity
	 * may need it too.
	 */
	Direction() {
	}
}
