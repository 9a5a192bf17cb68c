package unnamed;
/**
 * An entry tied to a Rankable owner. Unlike CacheEntry.key, weight is stored as given.
 */
public abstract class ValueHolder extends LinkNode2 {
	/**
	 * Any Rankable is accepted here, null included; nothing in this class checks it.
	 */
	Rankable owner;
	int weight;

	abstract Object getDefault();

	abstract Object getValue();

	abstract boolean hasValue();

	ValueHolder(Rankable owner, int i) {
		this.owner = owner;
		weight = i;
	}

	abstract boolean isEmpty();

	abstract Object takeValue();
}
