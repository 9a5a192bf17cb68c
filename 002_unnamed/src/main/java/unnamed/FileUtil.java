/*
 * Reads files from disk into byte arrays, either sized by the file's own length through
 * AnimSpec.readFileBytes or into a caller-supplied buffer, and has one script operation that
 * pushes a map layer value. The two buffer readers open a buffered data stream, fill up to the
 * requested length and swallow end-of-file, so a short file yields a partly filled buffer instead
 * of an error.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtil {
   public static VarStore sharedStore;

   public static byte[] readWholeFile(File file) {
      // The length comes from File.length() cast to int, and a file that does not exist reports 0.
      return AnimSpec.readFileBytes(file, (int)file.length(), -1764202017);
   }

   /**
    * Throws IOException if the file can't be opened or read; length must not exceed buffer.length,
    * or readFully throws IndexOutOfBoundsException.
    */
   static void readFileInto(File file, byte[] buffer, int length) throws IOException {
      DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

      try {
         stream.readFully(buffer, 0, length);
      } catch (EOFException e) {
         // a shorter file leaves the rest of the buffer untouched
      }

      stream.close();
   }

   static byte[] readFileSized(File file, int length) {
      try {
         byte[] buffer = new byte[length];
         // A short file still returns a buffer of the full requested size, with zeros past the
         // data.
         MenuState.readFileFully(file, buffer, length, (byte)4);
         return buffer;
      } catch (IOException e) {
         // Any read failure becomes a null result, so callers must check for null.
         return null;
      }
   }

   FileUtil() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xd.<init>(" + ')');
      }
   }

   static final void pushHandleValue(ScriptState state, byte guard) {
      try {
         // Pushes the map layer's scaled size onto the ids stack; pendingQueue must hold a
         // MapLayer, or the cast throws ClassCastException, which is wrapped like any other
         // runtime failure.
         state.ids[(state.top += 499135371) * 1861835811 - 1] = ((MapLayer)state.pendingQueue).getScaledSize(6927144);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "xd.auk(" + ')');
      }
   }

   static void readFileIntoBuffer(File file, byte[] buffer, int length) throws IOException {
      DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

      try {
         stream.readFully(buffer, 0, length);
      } catch (EOFException e) {
         // a shorter file leaves the rest of the buffer untouched
      }

      stream.close();
   }

   public static byte[] readFileContents(File file) {
      return AnimSpec.readFileBytes(file, (int)file.length(), -1928841588);
   }

   public static byte[] readFileData(File file) {
      return AnimSpec.readFileBytes(file, (int)file.length(), -514037255);
   }
}
