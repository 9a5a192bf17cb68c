package unnamed;

/**
 * One draw record of a map layer, one per model part. The toolkit model fills it when the part is
 * drawn; the layer reads visible afterwards and clears it when the part is dropped.
 */
public class LayerCell {

	/**
	 * Starts false, so a part that was never drawn reads as not visible.
	 */
	public boolean visible;

}
