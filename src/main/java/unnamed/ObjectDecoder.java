package unnamed;

/**
 * Builds the object that one archive file holds, given the file's bytes and its index buffer.
 * ArchiveObjectCache hands every file it loads to one; FrameDecoder builds sprite frames.
 */
public interface ObjectDecoder {

    /**
     * decodeObject takes the same arguments as decodeBasic plus one trailing int.
     */
    Object decodeObject(byte[] data, Viewport buffer, boolean variant, int unused);

    Object decodeBasic(byte[] data, Viewport buffer, boolean variant);
}
