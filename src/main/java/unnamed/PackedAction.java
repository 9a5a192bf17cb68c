package unnamed;

/**
 * The packed social action ScreenUtilSub1.sendSocialAction (a part-1 op of another revision) pops
 * and sends: its kind (read * 846365825, -1 is refused), index (* -487893351) and slot
 * (* -304916251). No line shows how the int packs them, so the constructor keeps the packed value
 * and the three fields stay unset.
 */
public class PackedAction {

	int packed;

	int kind;

	int index;

	int slot;

	/**
	 * kind, index and slot stay 0, so kind decodes to 0 (0 * 846365825), not the refused -1.
	 */
	PackedAction(int packed) {
		this.packed = packed;
	}
}
