/*
 * Checked exception that carries a message and a numeric code alongside its cause. The code is
 * stored multiplied by 1110028325, so anything reading it must undo that factor.
 */
package unnamed;

public class LoadException extends Exception {
    public final String message;
    public final int code;
    static Frame2 edge;

    LoadException(int code, String message, Throwable cause) {
        super(cause);

        try {
            this.message = message;
            this.code = code * 1110028325;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajc.<init>(" + ')');
        }
    }

    LoadException(int code, String message) {
        this(code, message, null);
    }
}
