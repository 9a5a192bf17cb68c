/*
 * Holds an ordered pair of objects, either of which may be null, with value equality and a
 * matching hash. The describe methods and toString all render "first, second", with a null shown
 * as "null". matches repeats equals, and each computeHash repeats hashCode.
 */
package unnamed;
public class BuildResult {

	public Object second;
	public Object first;

	public String describe() {
		return (first + ", " + second);
	}

	@Override
	public String toString() {
		return (first + ", " + second);
	}

	@Override
	public boolean equals(Object object) {
		// Both fields are compared null-safely through the first object's own equals, so position
		// matters: (a, b) differs from (b, a) unless a and b are equal.
		if (object != null && object instanceof BuildResult) {
			BuildResult other = (BuildResult) object;
			if (first == null) {
				if (other.first != null) {
					return false;
				}
			} else if (!first.equals(other.first)) {
				return false;
			}
			if (second == null) {
				if (other.second != null) {
					return false;
				}
			} else if (!second.equals(other.second)) {
				return false;
			}
			return true;
		}
		return false;
	}

	public int computeHash() {
		int hash = 0;
		if (first != null) {
			hash += first.hashCode();
		}
		if (second != null) {
			hash += 31 * second.hashCode();
		}
		return hash;
	}

	public boolean matches(Object object) {
		if (object != null && object instanceof BuildResult) {
			BuildResult other = (BuildResult) object;
			if (first == null) {
				if (other.first != null) {
					return false;
				}
			} else if (!first.equals(other.first)) {
				return false;
			}
			if (second == null) {
				if (other.second != null) {
					return false;
				}
			} else if (!second.equals(other.second)) {
				return false;
			}
			return true;
		}
		return false;
	}

	public BuildResult(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public String describe2() {
		return (first + ", " + second);
	}

	public String describe3() {
		return (first + ", " + second);
	}

	public String describe4() {
		return (first + ", " + second);
	}

	public int computeHash2() {
		int hash = 0;
		if (first != null) {
			hash += first.hashCode();
		}
		if (second != null) {
			hash += 31 * second.hashCode();
		}
		return hash;
	}

	@Override
	public int hashCode() {
		// A null field adds 0. A first hash of 2 and a second hash of 3 give 2 + 31 * 3 = 95, and
		// overflow wraps silently.
		int hash = 0;
		if (first != null) {
			hash += first.hashCode();
		}
		if (second != null) {
			hash += 31 * second.hashCode();
		}
		return hash;
	}

	public int computeHash3() {
		int hash = 0;
		if (first != null) {
			hash += first.hashCode();
		}
		if (second != null) {
			hash += 31 * second.hashCode();
		}
		return hash;
	}
}
