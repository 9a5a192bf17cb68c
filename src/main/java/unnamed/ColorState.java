/*
 * Holds six integer colour settings and copies them between instances. Five methods return a new
 * instance with the same values, and four overwrite all six fields from another instance.
 */
package unnamed;

public class ColorState {

	int brightness;
	int hue = 128;
	int tint;
	int mode;
	int saturation = 128;
	int contrast;

	/**
	 * Passes mode first because the six-argument constructor takes mode, hue, saturation,
	 * contrast, brightness, tint in that order, which differs from the field order.
	 */
	ColorState copy() {
		return new ColorState(this.mode, this.hue, this.saturation, this.contrast, this.brightness, this.tint);
	}

	/**
	 * Overwrites all six fields; assignFrom, setFrom and overwriteFrom do exactly the same.
	 */
	void copyFrom(ColorState other) {
		this.hue = other.hue;
		this.saturation = other.saturation;
		this.contrast = other.contrast;
		this.brightness = other.brightness;
		this.mode = other.mode;
		this.tint = other.tint;
	}

	void assignFrom(ColorState other) {
		this.hue = other.hue;
		this.saturation = other.saturation;
		this.contrast = other.contrast;
		this.brightness = other.brightness;
		this.mode = other.mode;
		this.tint = other.tint;
	}

	ColorState(int mode, int hue, int saturation, int contrast, int brightness, int tint) {
		this.mode = mode;
		this.hue = hue;
		this.saturation = saturation;
		this.contrast = contrast;
		this.brightness = brightness;
		this.tint = tint;
	}

	ColorState duplicate() {
		return new ColorState(this.mode, this.hue, this.saturation, this.contrast, this.brightness, this.tint);
	}

	ColorState snapshot() {
		return new ColorState(this.mode, this.hue, this.saturation, this.contrast, this.brightness, this.tint);
	}

	ColorState cloneState() {
		return new ColorState(this.mode, this.hue, this.saturation, this.contrast, this.brightness, this.tint);
	}

	ColorState replicate() {
		return new ColorState(this.mode, this.hue, this.saturation, this.contrast, this.brightness, this.tint);
	}

	void setFrom(ColorState other) {
		this.hue = other.hue;
		this.saturation = other.saturation;
		this.contrast = other.contrast;
		this.brightness = other.brightness;
		this.mode = other.mode;
		this.tint = other.tint;
	}

	/**
	 * Leaves hue and saturation at 128 and brightness, tint and contrast at zero.
	 */
	ColorState(int mode) {
		this.mode = mode;
	}

	void overwriteFrom(ColorState other) {
		this.hue = other.hue;
		this.saturation = other.saturation;
		this.contrast = other.contrast;
		this.brightness = other.brightness;
		this.mode = other.mode;
		this.tint = other.tint;
	}


}
