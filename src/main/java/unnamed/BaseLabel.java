/*
 * Holds a labelled entry copied from a MapLocation: a kind, a name, an optional note, a secondary
 * kind and a rank, while subclasses answer visibility, index, depth and weight. The constructor
 * copies each field once, and the getters only read them back. The several describe methods build
 * the same "kind name : note" text. The rank is stored scaled by one constant, is read back
 * through a second one, and is available only for the ARRAY kind.
 */
package unnamed;

public abstract class BaseLabel extends CacheNode2 {
    /**
     * Optional free text, appended to descriptions only when it is non-null and non-empty.
     */
    String note;
    String name;
    OpCode kind;
    /**
     * Holds location.flags multiplied by a constant, not the plain flags; read it through getRank
     * or getRankValue, which apply the matching multiplier.
     */
    int rank;
    OpCode secondKind;

    public abstract boolean isVisible(final int n);

    BaseLabel(MapLocation location) {
        super();
        try {
            this.kind = location.kind;
            this.name = location.altText;
            this.note = location.text;
            this.rank = 190793331 * location.flags;
            this.secondKind = location.altKind;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ali.<init>(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            // kind must be non-null here, or the NullPointerException is wrapped. Example: name
            // "door" with a null note gives the kind's text plus " door"; note "open" gives it
            // plus " door : open".
            String string = this.kind.toString() + " " + this.name;
            if (this.note != null && !"".equals(this.note)) {
                string = string + " : " + this.note;
            }
            return string;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ali.toString(" + ')');
        }
    }

    String getName(final int n) {
        try {
            return this.name;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ali.b(" + ')');
        }
    }

    public OpCode getType(final byte b) {
        try {
            return this.kind;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ali.d(" + ')');
        }
    }

    public OpCode getSecondaryKind(final int n) {
        try {
            return this.secondKind;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ali.y(" + ')');
        }
    }

    // The rank is only defined for array-kind labels.
    public int getRank(final int n) {
        try {
            if (this.kind != OpCode.ARRAY) {
                // For a non-array kind, only n equal to 1731218744 reaches the
                // ValidationException. Any other n throws IllegalStateException instead.
                if (n != 1731218744) {
                    throw new IllegalStateException();
                }
                throw new ValidationException(this, this.kind.toString().toLowerCase());
            }
            else {
                // The stored scaled rank is multiplied by a second constant to give the returned
                // value, so the two constants must change together.
                return this.rank * 139876659;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ali.z(" + ')');
        }
    }

    public abstract int getIndex(final int n);

    /**
     * Makes the same check as getRank but with no gate on an argument: every non-array kind throws
     * the ValidationException directly, without ErrorWrapper.
     */
    public int getRankValue() {
        if (this.kind != OpCode.ARRAY) {
            throw new ValidationException(this, this.kind.toString().toLowerCase());
        }
        return this.rank * 139876659;
    }

    public abstract boolean isEnabled(final int n);

    /**
     * Gives the same text as toString without the wrapping; describeFull, describeShort and
     * describeBrief repeat this exact logic, so a format change must be made in all of them.
     */
    public String describe() {
        String string = this.kind.toString() + " " + this.name;
        if (this.note != null && !"".equals(this.note)) {
            string = string + " : " + this.note;
        }
        return string;
    }

    public String describeFull() {
        String string = this.kind.toString() + " " + this.name;
        if (this.note != null && !"".equals(this.note)) {
            string = string + " : " + this.note;
        }
        return string;
    }

    public abstract boolean setActiveProgram(final int n);

    public String describeShort() {
        String string = this.kind.toString() + " " + this.name;
        if (this.note != null && !"".equals(this.note)) {
            string = string + " : " + this.note;
        }
        return string;
    }

    String getLabel() {
        return this.name;
    }

    String getTitle() {
        return this.name;
    }

    public OpCode getPrimaryKind() {
        return this.kind;
    }

    /**
     * getBackupKind and getFallbackKind both return secondKind.
     */
    public OpCode getBackupKind() {
        return this.secondKind;
    }

    public String describeBrief() {
        String string = this.kind.toString() + " " + this.name;
        if (this.note != null && !"".equals(this.note)) {
            string = string + " : " + this.note;
        }
        return string;
    }

    public OpCode getFallbackKind() {
        return this.secondKind;
    }

    public abstract int getDepth(final int n);

    public abstract int getWeight(final int n);
}
