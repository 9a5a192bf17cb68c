package unnamed;
/**
 * Plain holder for three sizes, all starting at zero.
 */
public class Dimensions {

	int sizeX;

	int sizeY;

	int sizeZ;

	Dimensions() {
	}

}
