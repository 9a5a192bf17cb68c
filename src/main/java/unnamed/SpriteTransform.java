/*
 * Holds six int transform values; the one-argument constructor leaves scaleX and scaleY at 128.
 * copy builds a new instance from them, and copyFrom overwrites all six fields from another
 * instance.
 */
package unnamed;
public class SpriteTransform {

	int x;

	int scaleX = 128;

	int scaleY = 128;

	int rotation;

	int offsetX;

	int offsetY;

	SpriteTransform(int x, int scaleX, int scaleY, int rotation, int offsetX, int offsetY) {
		this.x = x;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rotation = rotation;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	SpriteTransform copy() {
		return new SpriteTransform(this.x, this.scaleX, this.scaleY, this.rotation, this.offsetX, this.offsetY);
	}

	void copyFrom(SpriteTransform other) {
		this.scaleX = other.scaleX;
		this.scaleY = other.scaleY;
		this.rotation = other.rotation;
		this.offsetX = other.offsetX;
		this.x = other.x;
		this.offsetY = other.offsetY;
	}

	SpriteTransform(int x) {
		this.x = x;
	}
}
