package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * A server the client connects to: its id, host name and the two ports derived from the id. SharedState
 * keeps the pending, current, queued and main one.
 */
public class LoadEntry {
	/**
	 * Compared only through its product with 1101985059; that multiplier is odd, so the products
	 * match exactly when the keys do.
	 */
	public int key;
	public String name;
	public int hashA;
	public int hashB;

	/**
	 * Whether the next socket goes to the second port (hashB) instead of the first (hashA). Each
	 * failed connect moves on to the other one.
	 */
	boolean useSecondPort;

	/**
	 * Opens a socket to the host on the port now in use. The ports are stored multiplied: hashA
	 * reads back as 40000 + id and hashB as 50000 + id.
	 */
	public Socket openSocket(int dummy) throws IOException {
		// Uses the same products as getPort, so this socket always goes to the port getPort
		// reports.
		return new Socket(this.name, this.useSecondPort ? this.hashB * -840334637 : this.hashA * -501724775);
	}

	/**
	 * Moves on to the other port after a failed connect, so the retry tries the next address.
	 */
	public void reset(int dummy) {
		// Two flips return to the first port, so retries alternate between the two.
		this.useSecondPort = !this.useSecondPort;
	}

	/**
	 * The port the entry now connects on, the one openSocket would use: the second port once a
	 * failed connect has moved on to it, otherwise the first. The argument is not read.
	 */
	public int getPort(byte unused) {
		return this.useSecondPort ? this.hashB * -840334637 : this.hashA * -501724775;
	}

	/**
	 * Whether the other entry is the same server: the ids are compared, as the login block compares
	 * the current entry with the one the login reply names. The second argument is not read.
	 */
	public boolean isCompatible(LoadEntry other, int unused) {
		return this.key * 1101985059 == other.key * 1101985059;
	}
}
