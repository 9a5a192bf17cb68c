package unnamed;

import java.io.FileOutputStream;

/**
 * Holds the console's log file: while it is open, every console line is also written to it.
 */
public class Definition {
	/**
	 * Null while no log file is open, so each console write must check it before writing.
	 */
	static FileOutputStream outputStream = null;
}
