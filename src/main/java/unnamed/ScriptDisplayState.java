package unnamed;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;

/**
 * The machine figures the client reads once at load time and keeps in DisplayStateHolder.instance.
 * count is the machine's memory in megabytes, stored times -1337741057 and read times 509300479
 * like the code's other int fields; it stays 0 where the memory cannot be read, and the loader
 * treats 0 as unknown (a count from 1 to 511 turns the screen-size setting off).
 */
public class ScriptDisplayState {
   int count;

   /**
    * @param read when true the figures are read from the running machine at once
    */
   public ScriptDisplayState(boolean read) {
      if (read) {
         // The count is stored scaled so that a read times 509300479 gives megabytes, and it stays
         // 0 when read is false.
         this.count = readMemoryMegabytes() * -1337741057;
      }
   }

   /**
    * The physical memory the platform reports, in megabytes, or 0 where it reports none.
    */
   static int readMemoryMegabytes() {
      // Any Throwable, including a missing com.sun class, gives 0 instead of stopping the load.
      try {
         OperatingSystemMXBean system = ManagementFactory.getOperatingSystemMXBean();
         // Total memory exists only on the com.sun extension of the bean, so other platforms fall
         // through to 0.
         if (system instanceof com.sun.management.OperatingSystemMXBean) {
            long bytes = ((com.sun.management.OperatingSystemMXBean) system).getTotalMemorySize();
            if (bytes > 0L) {
               // This rounds down to whole megabytes, so 17179869184 bytes gives 16384.
               return (int) (bytes / 1048576L);
            }
         }
      } catch (Throwable ignored) {
      }

      return 0;
   }

   /**
    * The figures this object holds, as text for an error report (RenderThread appends it to the
    * message when present() fails). No line gives the original text, so it is the figure itself:
    * the memory in megabytes, 0 where unknown.
    */
   public String describe(byte dummy) {
      // The leading space lets the text be appended straight after the error message.
      return " " + this.count * 509300479;
   }
}
