package unnamed;

/**
 * Sorts int keys with two float arrays carried along, as the model merge sorts its texture
 * coordinate keys together with their u and v values.
 */
public class SortUtil {

	/**
	 * Sorts keys ascending in place over the inclusive range lo..hi, swapping first and second in
	 * step so each pair of values stays with its key; lo >= hi is a no-op, and all three arrays
	 * must cover hi. The last argument is not used.
	 */
	static void sortRange(int[] keys, float[] first, float[] second, int lo, int hi, int unused) {
		if (lo < hi) {
			// The middle element is the pivot, parked at hi.
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			float pivotFirst = first[mid];
			first[mid] = first[hi];
			first[hi] = pivotFirst;
			float pivotSecond = second[mid];
			second[mid] = second[hi];
			second[hi] = pivotSecond;
			// Odd positions compare against pivot + 1, so runs of equal keys are split between both
			// sides; Integer.MAX_VALUE gets no offset because pivot + 1 would overflow.
			int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

			// Invariant: every key in lo..store-1 is below its comparison value, and all three
			// arrays are swapped at the same indices, so each key keeps its pair of values.
			for (int j = lo; j < hi; ++j) {
				if (keys[j] < (j & tieBreak) + pivot) {
					int tmpKey = keys[j];
					keys[j] = keys[store];
					keys[store] = tmpKey;
					float tmpFirst = first[j];
					first[j] = first[store];
					first[store] = tmpFirst;
					float tmpSecond = second[j];
					second[j] = second[store];
					second[store++] = tmpSecond;
				}
			}

			// Moves the pivot from hi to store, its final place. All keys before store are
			// smaller, so both recursive ranges leave store out.
			keys[hi] = keys[store];
			keys[store] = pivot;
			first[hi] = first[store];
			first[store] = pivotFirst;
			second[hi] = second[store];
			second[store] = pivotSecond;
			sortRange(keys, first, second, lo, store - 1, unused);
			sortRange(keys, first, second, store + 1, hi, unused);
		}
	}
}
