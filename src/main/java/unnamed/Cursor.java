package unnamed;

public class Cursor extends AbstractBuffer {
   public int mapX;
   public int count;
   public int screenY;
   public int mapY;
   public int screenX;
   /**
    * The default is -1 scaled the same way the constructor scales its argument.
    */
   public int elementId = -493915413;
   public boolean hovered = false;

   Cursor(int value) {
      try {
         this.elementId = value * 493915413;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agq.<init>(").append(')').toString());
      }
   }

   /**
    * The archive STATE_LOAD_UI opens as ARCHIVE_CURSOR; the cursor set and scene controller built in STATE_LOAD_SCENE read it.
    */
   public static IndexedArchive archive;
}
