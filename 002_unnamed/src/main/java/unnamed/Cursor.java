package unnamed;

public class Cursor extends AbstractBuffer {
   public int mode;
   public int count;
   public int offset;
   public int limit;
   public int capacity;
   /**
    * The default is -1 scaled the same way the constructor scales its argument.
    */
   public int position = -493915413;
   public boolean active = false;

   Cursor(int value) {
      try {
         this.position = value * 493915413;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("agq.<init>(").append(')').toString());
      }
   }
}
