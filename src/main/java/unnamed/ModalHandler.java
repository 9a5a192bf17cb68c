package unnamed;

/**
 * Keeps the handler the loader attaches in STATE_INIT_WINDOW (WindowHolder.window). No line
 * shows what the attached handler is asked for later, so attaching keeps it as the current one.
 */
public class ModalHandler {
   static ArchiveHandle attached;

   static void attach(ArchiveHandle handler, byte dummy) {
      attached = handler;
   }
}
