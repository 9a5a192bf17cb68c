package unnamed;
public class EmptyRuntimeException extends RuntimeException {
    public static LoadableTexture[] loadableTextures;

    /**
     * The message is the empty string rather than null.
     */
    public EmptyRuntimeException() {
        super("");
    }
}
