package unnamed;

/**
 * The per-slot model override an npc update's 2097152 mask block sends: eight slots, each a model
 * id and a value, -1 in both for a slot the block leaves unset.
 */
public class ModelOverride {

	int[] models;

	short[] values;

	public ModelOverride(int[] models, short[] values) {
		this.models = models;
		this.values = values;
	}
}
