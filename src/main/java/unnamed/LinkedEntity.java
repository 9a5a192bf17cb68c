package unnamed;

/**
 * The layer held in a tile's link slot (CacheEntry2.link): TileWorld.setAnim places it at the
 * tile's centre and height, and takeAnim/getLink hand it back.
 */
public abstract class LinkedEntity extends MapLayer {

	LinkedEntity(TileWorld world) {
		super(world);
	}
}
