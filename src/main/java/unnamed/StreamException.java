/*
 * An IOException subtype that carries only the message passed to its constructor.
 */
package unnamed;

import java.io.IOException;

public class StreamException extends IOException {
   StreamException(String msg) {
      super(msg);
   }
}
