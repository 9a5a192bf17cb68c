/*
 * Declares five int-valued scoring and priority lookups that take a StringLookup or PacketFactory
 * argument.
 */
package unnamed;

public interface ScoreFunction {

	int scoreOf(StringLookup centre);

	int scoreWith(PacketFactory offset, int index);

	int scoreBy(StringLookup offset, byte index);

	int priorityOf(StringLookup platformSettings);

	int priorityWith(PacketFactory clientStream);
}
