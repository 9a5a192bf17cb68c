package unnamed;

/**
 * An object-stack value whose int SourceHolder.pushObjectValue (a part-1 op of another revision)
 * pushes (value read * -1594947919, a pair no other line uses). No line creates one.
 */
public class ValueNode {

	/**
	 * Holds the scaled form; 0 stays 0 under the multiplier, so a fresh node reads as 0.
	 */
	int value;
}
