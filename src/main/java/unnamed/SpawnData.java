/*
 * Holds placement values for one spawned item: an id, an origin point, sizes, a rotation, a mode,
 * a hidden flag and a tint colour.
 */
package unnamed;
public class SpawnData {
	short sizeX;
	int originX;
	int originY;
	int originZ;
	short sizeZ;
	int id;
	short rotation;
	byte mode;
	boolean hidden;
	int tintColor;

	SpawnData(int id, int originX, int originY, int originZ, int sizeY, int sizeX, int rotation, int extra, int mode, boolean flag, boolean hidden, int tintColor) {
		this.id = id;
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		// The sizeY argument is stored in sizeZ. Casting keeps only the low 16 bits, so 70000
		// becomes 4464.
		sizeZ = (short)sizeY;
		this.sizeX = (short)sizeX;
		this.rotation = (short)rotation;
		this.mode = (byte)mode;
		this.hidden = hidden;
		this.tintColor = tintColor;
	}

}
