package unnamed;

/**
 * Holds the handler STATE_INIT_WINDOW builds over the projection archive. The loader builds it
 * only while this is null, so it is built and attached once.
 */
public class WindowHolder {
   /**
    * It is null until built. Setting it back to null would make the loader build and attach
    * another handler.
    */
   public static ArchiveHandle window;
}
