package unnamed;

/**
 * Thrown when a shader technique is bound while none of its passes has been selected.
 */
public class MissingProgramException extends RuntimeException {
}
