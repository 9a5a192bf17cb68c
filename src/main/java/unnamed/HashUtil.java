package unnamed;

/**
 * What TileArea.resolve looks its key up to in a HashUtilProvider (another build's copy; no line
 * calls resolve). No line shows a member of it.
 */
public class HashUtil {
}
