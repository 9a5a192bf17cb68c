/*
 * Declares three boolean tests an implementation applies to a ShapedEntity.
 */
package unnamed;

public interface ItemFilter {

	public boolean accepts(ShapedEntity item);

	public boolean filterWithFlag(ShapedEntity item, byte flag);

	public boolean isHidden(ShapedEntity item);
}
