package unnamed;

/**
 * A wall decoration placed on a tile: what CacheEntry2.tertiaryRef and CacheEntry2.tag hold and
 * TileWorld.setModels/takeModel/getGroundModel store and return. Its offsets from the tile are
 * shorts, rescaled by TileWorld when the tile size changes.
 */
public abstract class RefNode extends MapLayer {

	public short extentX;

	public short extentZ;

	RefNode(TileWorld world) {
		super(world);
	}
}
