package unnamed;

/**
 * Keeps the handler the loader attaches in STATE_INIT_WINDOW (WindowHolder.window). No line
 * shows what the attached handler is asked for later, so attaching keeps it as the current one.
 */
public class ModalHandler {
   static ArchiveHandle attached;

   /**
    * The dummy is never read; each attach replaces the handler kept before it.
    */
   static void attach(ArchiveHandle handler, byte dummy) {
      attached = handler;
   }

	/**
	 * The script op Priority2.resetMenuState closes the open modal with this before clearing
	 * GameClient.modalOpen. No line shows what closing does (it is not the menu's resetSession,
	 * whose guard throws for this dummy).
	 */
	static void close(byte dummy) {
		// Throws IllegalStateException on every call, whatever dummy is passed.
		throw new IllegalStateException("the modal close (ModalHandler.close) has no body in any file");
	}
}
