/*
 * Holds a Mesh (coords) and a Vector3 (transform) that are updated together. combineFrom
 * multiplies another state's coords into this one, then rotates transform by those coords and adds
 * the other state's transform. resetState conjugates coords and moves the negated transform
 * through the result. copyFrom, assignFrom, setFrom and overwriteFrom all copy both parts into the
 * existing objects, and every string method prints "[coords|transform]".
 */
package unnamed;

public class ModelState {

	public Mesh coords;
	public Vector3 transform;

	public String toDebugString() {
		return "[" + this.coords.toString() + "|" + this.transform.toString() + "]";
	}

	/**
	 * Allocates its own Mesh and Vector3 first, because copyFrom writes into existing objects.
	 */
	public ModelState(ModelState other) {
		this.coords = new Mesh();
		this.transform = new Vector3();
		this.copyFrom(other);
	}

	public void copyFrom(ModelState other) {
		this.coords.setFrom(other.coords);
		this.transform.copyFrom(other.transform);
	}

	/**
	 * The order matters: coords is conjugated before the negated transform is rotated by it.
	 */
	public final void resetState() {
		this.coords.conjugate();
		this.transform.negate();
		this.transform.rotateBy(this.coords);
	}

	public final void combineFrom(ModelState other) {
		this.coords.multiply(other.coords);
		this.transform.rotateBy(other.coords);
		this.transform.add(other.transform);
	}

	@Override
	public String toString() {
		return "[" + this.coords.toString() + "|" + this.transform.toString() + "]";
	}

	public String toShortString() {
		return "[" + this.coords.toString() + "|" + this.transform.toString() + "]";
	}

	public String toEncodedString() {
		return "[" + this.coords.toString() + "|" + this.transform.toString() + "]";
	}

	public void assignFrom(ModelState other) {
		this.coords.setFrom(other.coords);
		this.transform.copyFrom(other.transform);
	}

	public ModelState() {
		this.coords = new Mesh();
		this.transform = new Vector3();
	}

	public void setFrom(ModelState other) {
		this.coords.setFrom(other.coords);
		this.transform.copyFrom(other.transform);
	}

	public String toPackedString() {
		return "[" + this.coords.toString() + "|" + this.transform.toString() + "]";
	}

	public void overwriteFrom(ModelState other) {
		this.coords.setFrom(other.coords);
		this.transform.copyFrom(other.transform);
	}

}
