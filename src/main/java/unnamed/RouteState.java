/*
 * Resolves a sequence's coordinate entries into up to two FileGroup references and a bit set
 * describing their state, caching the result until reset. tryMatchA and tryMatchB run the same
 * steps; once one succeeds, resolved stays true and later calls return true without reading their
 * arguments until one of the four identical reset methods clears it. The class also holds static
 * helpers that replace the top script int with a looked-up offset, queue a floating map label, and
 * order two numeric codes.
 */
package unnamed;
public class RouteState {
	/**
	 * Kept scaled; the match methods read it back, OR in bits and store it scaled again, and only
	 * the reset methods clear it.
	 */
	int flags;

	int primaryCoord;

	int secondaryCoord;

	FileGroup primaryTile;

	FileGroup secondary;

	boolean resolved;

	final void reset() {
		this.resolved = false;
		this.flags = 0;
		this.secondary = null;
		this.primaryTile = null;
	}

	final boolean tryMatchA(SequenceCache cache, ObjectDefinition2 sequence, int index, int secondIndex, int[] coords,
			byte unused) {
		if (!(this.resolved)) {
			// An index past the end fails without changing state.
			if (index >= coords.length) {
				return false;
			}
			this.primaryCoord = (coords[index] * -257117697);
			// The value read back from primaryCoord is split: its upper 16 bits pick the group
			// from the cache and its lower 16 bits stay as the entry, so 0x00030005 gives group 3,
			// entry 5.
			this.primaryTile = (cache.getFrameGroupChecked(462376447 * (this.primaryCoord) >> 16, -1045864555));
			this.primaryCoord = (462376447 * (this.primaryCoord) & 0xffff) * -257117697;
			// A missing primary group returns false and leaves resolved false, so the lookup can
			// be retried, though primaryCoord and primaryTile keep their new values.
			if (this.primaryTile != null) {
				// The second group is looked up only for occluding sequences whose secondIndex is
				// not -1 and lies within coords; it is split the same way.
				if (sequence.occludes && -1 != secondIndex && secondIndex < coords.length) {
					this.secondaryCoord = (-1348479329 * coords[secondIndex]);
					this.secondary = (cache.getFrameGroupChecked(1645856095 * (this.secondaryCoord) >> 16, -1045864555));
					this.secondaryCoord = (1645856095 * (this.secondaryCoord) & 0xffff) * -1348479329;
				}
				if (sequence.translucent)
					this.flags = (-1522269139 * (this.flags) | 0x200) * 1764027301;
				if (this.primaryTile.isValid(462376447 * (this.primaryCoord), -855000296))
					this.flags = (-1522269139 * (this.flags) | 0x80) * 1764027301;
				if (this.primaryTile.isFinishedChecked(462376447 * (this.primaryCoord), -662211464))
					this.flags = 1764027301 * (-1522269139 * (this.flags) | 0x100);
				if (this.primaryTile.isLoaded(462376447 * (this.primaryCoord), -2077565734))
					this.flags = 1764027301 * (-1522269139 * (this.flags) | 0x400);
				// The secondary group adds the same 0x80, 0x100 and 0x400 bits as the primary, so
				// each bit means either group passed that check.
				if (this.secondary != null) {
					if (this.secondary.isValid(1645856095 * (this.secondaryCoord), -366697703))
						this.flags = (-1522269139 * (this.flags) | 0x80) * 1764027301;
					if (this.secondary.isFinishedChecked(1645856095 * (this.secondaryCoord), -909728237))
						this.flags = (-1522269139 * (this.flags) | 0x100) * 1764027301;
					if (this.secondary.isLoaded(1645856095 * (this.secondaryCoord), -2001150053))
						this.flags = 1764027301 * (-1522269139 * (this.flags) | 0x400);
				}
				// 0x20 is set on every successful match; all bits are OR-ed onto the current
				// flags, which are zero after a reset.
				this.flags = 1764027301 * (-1522269139 * (this.flags) | 0x20);
				this.resolved = true;
				return true;
			}
			return false;
		}
		return true;
	}

	final void resetA(int i) {
		this.resolved = false;
		this.flags = 0;
		this.secondary = null;
		this.primaryTile = null;
	}

	final void resetB() {
		this.resolved = false;
		this.flags = 0;
		this.secondary = null;
		this.primaryTile = null;
	}

	RouteState() {
		this.resolved = false;	
	}

	final boolean tryMatchB(SequenceCache cache, ObjectDefinition2 sequence, int index, int secondIndex,
			int[] coords) {
		if (!(this.resolved)) {
			if (index >= coords.length) {
				return false;
			}
			this.primaryCoord = (coords[index] * -257117697);
			this.primaryTile = (cache.getFrameGroupChecked(462376447 * (this.primaryCoord) >> 16, -1045864555));
			this.primaryCoord = (462376447 * (this.primaryCoord) & 0xffff) * -257117697;
			if (this.primaryTile != null) {
				if (sequence.occludes && -1 != secondIndex && secondIndex < coords.length) {
					this.secondaryCoord = (-1348479329 * coords[secondIndex]);
					this.secondary = (cache.getFrameGroupChecked(1645856095 * (this.secondaryCoord) >> 16, -1045864555));
					this.secondaryCoord = (1645856095 * (this.secondaryCoord) & 0xffff) * -1348479329;
				}
				if (sequence.translucent)
					this.flags = (-1522269139 * (this.flags) | 0x200) * 1764027301;
				if (this.primaryTile.isValid(462376447 * (this.primaryCoord), 973260301))
					this.flags = (-1522269139 * (this.flags) | 0x80) * 1764027301;
				if (this.primaryTile.isFinishedChecked(462376447 * (this.primaryCoord), -2057221669))
					this.flags = 1764027301 * (-1522269139 * (this.flags) | 0x100);
				if (this.primaryTile.isLoaded(462376447 * (this.primaryCoord), -1833117191))
					this.flags = 1764027301 * (-1522269139 * (this.flags) | 0x400);
				if (this.secondary != null) {
					if (this.secondary.isValid(1645856095 * (this.secondaryCoord), 1841449481))
						this.flags = (-1522269139 * (this.flags) | 0x80) * 1764027301;
					if (this.secondary.isFinishedChecked(1645856095 * (this.secondaryCoord), -1118532446))
						this.flags = (-1522269139 * (this.flags) | 0x100) * 1764027301;
					if (this.secondary.isLoaded(1645856095 * (this.secondaryCoord), -2081143813))
						this.flags = 1764027301 * (-1522269139 * (this.flags) | 0x400);
				}
				this.flags = 1764027301 * (-1522269139 * (this.flags) | 0x20);
				this.resolved = true;
				return true;
			}
			return false;
		}
		return true;
	}

	final void resetC() {
		this.resolved = false;
		this.flags = 0;
		this.secondary = null;
		this.primaryTile = null;
	}

	static final void pushLookupValue(ScriptState scriptState, byte i) {
		// Pops one key and pushes the entry's offsetX, so the stack size is unchanged and the key
		// is replaced by its result.
		int key = (scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811]);
		Comparer npcDefinition = SizeKind.sharedResource.resolveEntry(key, (byte) 57);
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = (npcDefinition.offsetX * -1940414583);
	}

	public static void queueMapEvent(int valueD, int valueB, int valueA, int valueC, int delay, int valueF, String text, short unused) {
		Bounds2 mapEvent = new Bounds2();
		mapEvent.maxY = -815266809 * valueD;
		mapEvent.minY = valueB * 908477505;
		mapEvent.minX = valueA * -891605755;
		// The width field receives the expiry cycle: with client.cycle 100 and delay 50 it is
		// built from 150.
		mapEvent.width = (client.cycle + delay) * -1865160009;
		mapEvent.maxX = -864759363 * valueC;
		mapEvent.label = text;
		mapEvent.height = valueF * 1595725903;
		client.floatingLabels.addFirst(mapEvent, -2009527814);
	}

	static boolean compareOrder(int a, int b, int unused) {
		// Returns false only when a is 1000 or more and b is below; with both below 1000, a wins
		// if ButtonType allows it, otherwise b wins if allowed, otherwise true.
		if (b >= 1000 && a < 1000) {
			return true;
		}
		if (b < 1000 && a < 1000) {
			if (ButtonType.isAllowedCode(a, (byte) 6)) {
				return true;
			}
			if (ButtonType.isAllowedCode(b, (byte) 6)) {
				return false;
			}
			return true;
		}
		if (b >= 1000 && a >= 1000) {
			return true;
		}
		return false;
	}
}
