/*
 * Three shared instances, FIRST, SECOND and THIRD; they carry no fields, so only their references
 * tell them apart.
 */
package unnamed;

public class Mode {

    static final Mode FIRST = new Mode();
    static final Mode SECOND = new Mode();
    static final Mode THIRD = new Mode();

    Mode() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("id.<init>(").append(')').toString());
        }
    }

}
