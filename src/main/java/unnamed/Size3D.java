/*
 * Holds three integer extents along X, Y and Z.
 */
package unnamed;
public class Size3D {

	int sizeX;

	int sizeY;

	int sizeZ;

	Size3D() {
	}

}
