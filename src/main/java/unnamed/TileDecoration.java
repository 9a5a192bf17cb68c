package unnamed;

/**
 * A ground decoration placed on a tile: what CacheEntry2.secondaryRef holds and
 * TileWorld.setGroundLoc/takeGroundLoc/getGroundLocOrNull store and return. Actors standing on
 * the tile are lifted by its height. Built like DirectionalEntity, its wall-side sibling: layer
 * and flags are narrowed to bytes and height to a short.
 */
public abstract class TileDecoration extends MapLayer {

	public short height;

	TileDecoration(TileWorld world, int posX, int posY, int posZ, int layer, int flags, int height) {
		super(world);
		layerIndex = (byte) layer;
		layerFlags = (byte) flags;
		this.height = (short) height;
		setPosition(new Vector3(posX, posY, posZ));
	}
}
