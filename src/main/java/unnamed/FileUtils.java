/*
 * Static helpers that read files into byte arrays. The whole-file readers pass the file's current
 * length to AnimSpec.readFileBytes, and the two stream readers fill a buffer the caller supplies.
 * The class cannot be instantiated, since its constructor throws.
 */
package unnamed;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtils {

	public static VarStore sharedStore;

	public static byte[] readFileBytes(File file) {
		// The length comes from file.length() at the time of the call.
		return AnimSpec.readFileBytes(file, (int) file.length(), -1764202017);
	}

	static void readFileInto(File file, byte[] buffer, int length) throws IOException {
		DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			// If the file is shorter than length, readFully throws EOFException, which is
			// swallowed; the bytes read are kept, the rest of the buffer is left as it was, and no
			// error reaches the caller.
			input.readFully(buffer, 0, length);
		} catch (EOFException eof) {
		}
		input.close();
	}

	/**
	 * Returns the buffer of length bytes after MenuState.readFileFully fills it, or null if that
	 * call throws IOException.
	 */
	static byte[] readFileSafe(File file, int length) {
		try {
			byte[] buffer = new byte[length];
			MenuState.readFileFully(file, buffer, length, (byte) 4);
			byte[] result = buffer;
			return result;
		} catch (IOException ex) {
			return null;
		}
	}

	FileUtils() throws Throwable {
		throw new Error();
	}

	static void readFileFully(File file, byte[] buffer, int length) throws IOException {
		DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			input.readFully(buffer, 0, length);
		} catch (EOFException eof) {
		}
		input.close();
	}

	public static byte[] loadFileBytes(File file) {
		return AnimSpec.readFileBytes(file, (int) file.length(), -1928841588);
	}

	public static byte[] readAllBytes(File file) {
		return AnimSpec.readFileBytes(file, (int) file.length(), -514037255);
	}

	final static void pushBoundValue(ScriptState scriptState, byte dummy) {
		// Pushes one int: the size counter is raised by one scaled step, and the new top slot
		// (scaled count minus one) gets getScaledSize of pendingQueue, which must be a MapLayer or
		// the cast throws.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = ((MapLayer) scriptState.pendingQueue).getScaledSize(6927144);
	}

}
