/*
 * Holds one record of five strings (title, author, source, summary, link) plus the ints left, top
 * and flags, a hash key drawn from NamedEntry.nextCounterValue and a serial taken from
 * client.cycle. The constructor and reset fill the same fields the same way, so a node can be
 * refilled in place instead of rebuilt.
 */
package unnamed;

public class CacheNode extends LinkNode2 {
   public int flags;
   public int serial;
   public int left;
   public int top;
   public String summary;
   public String author;
   public String source;
   public int hashKey;
   public String title;
   public String link;

   /**
    * Each int argument is stored multiplied by a fixed constant, so readers must use the matching
    * read multiplier. Strings are kept as passed, with no null check.
    */
   CacheNode(int left, int top, String title, String author, String source, String summary, int flags, String link) {
      { // try
         try {
            this.hashKey = NamedEntry.nextCounterValue((short)-8217) * 1522908141;
            this.serial = 1419565907 * client.cycle;
            this.left = left * 520789369;
            this.top = top * -49476017;
            this.title = title;
            this.author = author;
            this.source = source;
            this.summary = summary;
            this.flags = 1593036053 * flags;
            this.link = link;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aml.<init>(" + ')');
         }
      }
   }

   /**
    * Refills every field as the constructor does, so a reused node matches one newly built with
    * these arguments.
    */
   void reset(int left, int top, String title, String author, String source, String summary, int flags, String link, byte guard) {
      { // try
         try {
            // A fresh hash key is drawn on each reset, so a reused node never keeps its old key.
            // serial is stamped with the current client.cycle.
            this.hashKey = NamedEntry.nextCounterValue((short)19739) * 1522908141;
            this.serial = client.cycle * 1419565907;
            this.left = left * 520789369;
            this.top = top * -49476017;
            this.title = title;
            this.author = author;
            this.source = source;
            this.summary = summary;
            this.flags = 1593036053 * flags;
            this.link = link;
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aml.m(" + ')');
         }
      }
   }
}
