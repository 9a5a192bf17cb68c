/*
 * Stand-in for the update server, the outside server the client fetches its cache data from (the
 * socket that LoadEntry.openSocket opens and that the cache's request queue, ResourceRequester,
 * writes to and reads from). It holds no data of the product and makes none up: every archive's
 * reference table lists no groups, and every other group is empty.
 *
 * Worked out from the client's own reads and writes:
 * - Ports (LoadEntry.openSocket, SharedState.setPendingEntry): the update server's entry
 *   (SharedState.pendingEntry, which client.run connects the queue through) holds the id k =
 *   1099 + n for setPendingEntry(host, n) and connects on 40000 + k, and on 12000 + k after a
 *   failed connect moves it on (LoadEntry.reset; its second port is set apart from the other
 *   entries' 50000 + k). Both are listened on here.
 * - Every message of the request queue is one 6-byte frame (PacketQueue's outBuffer): an opcode
 *   and five bytes. Opcodes 0 and 1 are group requests, the five bytes the archive id (one byte)
 *   and the group id (an int) (ResourceRequester.pumpTransfers, PacketBuffer.writeLong40); 1 comes
 *   from the request list the loaders fill first (requestFile(.., true, ..)), 0 from the prefetch
 *   list. 4 hands over a key byte with which the client XORs every byte it reads from then on
 *   (setConnection). 6 (sync: medium 3, short 0), 2/3 (the state flag) and 7 carry nothing the
 *   code waits an answer for, so they are read and not answered. No line of the code reads a
 *   handshake status from this server: the queue writes its frames as soon as it has a stream.
 * - A reply (pumpTransfers): a 5-byte header, the archive byte and the group int, with the top bit
 *   set for an opcode-0 request; then the container, which starts with its own 5-byte header
 *   (compression type, length). The stream is cut into blocks of 512 bytes; every block after the
 *   first starts with the 5-byte reply header again. The client keeps the last two bytes of a
 *   group's buffer for the version it writes itself, so none is sent.
 * - The container (ScriptOps8.decompress): type 0 is stored bytes, the length counts the payload.
 * - A reference table (archive 255, group = the archive's id; VerifiedArchive.parseIndex): format
 *   5 (no revision), flags 0 (no keys, no digests), group count 0 (an unsigned short).
 * - The master table (255, 255; MapRegionLoader, Utf8Measurer): a count byte, an entry per archive
 *   (CRC-32 and version of its reference table, two ints no loader uses, its Whirlpool digest),
 *   then a signature block that the client decrypts with the RSA key in RsaKeys and checks against
 *   the Whirlpool digest of the count and the entries (Utf8Measurer, which throws on a mismatch).
 *   Only the holder of that key's private half can make the block, so this stand-in cannot serve
 *   a master table the client accepts: it leaves that request unanswered, and the client's
 *   loading waits at its first step (STATE_INIT) with its loading screen up. Without the master
 *   table the loaders ask for no reference table; one asked for all the same is answered.
 * - An empty group: a stored container with no payload. No reference table here lists a group,
 *   so the client asks for none. (The queue finishes a reply with no payload only when a later
 *   byte reaches it: it looks at its stream's count before it sees that nothing is left to read.)
 *
 * Start: java -cp target/classes updateserver.UpdateServer <id> [address]
 * where id is the entry id the client's LoadEntry holds, and address the one to listen on (the
 * loopback address when left out).
 */
package updateserver;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class UpdateServer {

	/** SharedState.setPendingEntry: the first port reads back as 40000 + id, the second as 12000 + id. */
	static final int FIRST_PORT_BASE = 40000;
	static final int SECOND_PORT_BASE = 12000;

	/** Every frame the request queue writes is its 6-byte outBuffer. */
	static final int FRAME_SIZE = 6;
	/** The client reads a reply in blocks of 512 stream bytes. */
	static final int BLOCK_SIZE = 512;
	/** The reply header: the archive byte and the group int. */
	static final int REPLY_HEADER_SIZE = 5;

	static final int OP_PREFETCH = 0;
	static final int OP_REQUEST = 1;
	static final int OP_XOR_KEY = 4;

	/** The master table's archive and group, and the archive the reference tables are asked in. */
	static final int MASTER_ARCHIVE = 255;
	static final int MASTER_GROUP = 255;

	/** A stored container of the reference table: format 5, flags 0, no groups. */
	static final byte[] REFERENCE_TABLE = container(new byte[] { 5, 0, 0, 0 });
	/** A stored container with no payload. */
	static final byte[] EMPTY_GROUP = container(new byte[0]);

	public static void main(String[] args) throws IOException {
		if (args.length < 1 || args.length > 2) {
			throw new IllegalArgumentException("usage: UpdateServer <id> [address]");
		}
		int id = Integer.parseInt(args[0]);
		InetAddress address = args.length > 1 ? InetAddress.getByName(args[1]) : InetAddress.getLoopbackAddress();
		listen(new ServerSocket(FIRST_PORT_BASE + id, 50, address));
		listen(new ServerSocket(SECOND_PORT_BASE + id, 50, address));
		System.out.println("update server stand-in on " + address.getHostAddress() + ", ports " + (FIRST_PORT_BASE + id) + " and "
				+ (SECOND_PORT_BASE + id));
	}

	/** Serves every client that connects to the given socket, on a thread of its own; closing the socket stops it. */
	public static void listen(ServerSocket server) {
		Thread thread = new Thread(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					Thread session = new Thread(() -> serve(socket), "update session " + socket.getRemoteSocketAddress());
					session.start();
				} catch (IOException e) {
					System.err.println("accept on " + server.getLocalPort() + ": " + e);
					return;
				}
			}
		}, "update port " + server.getLocalPort());
		thread.start();
	}

	/** Reads the queue's frames until the client closes, answering each group request. */
	static void serve(Socket socket) {
		try (socket) {
			socket.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = new BufferedOutputStream(socket.getOutputStream());
			byte[] frame = new byte[FRAME_SIZE];
			int xorKey = 0;
			while (true) {
				try {
					in.readFully(frame);
				} catch (EOFException e) {
					return;
				}
				int opcode = frame[0] & 0xff;
				if (opcode == OP_REQUEST || opcode == OP_PREFETCH) {
					int archive = frame[1] & 0xff;
					int group = readInt(frame, 2);
					if (archive == MASTER_ARCHIVE && group == MASTER_GROUP) {
						System.err.println("master table requested: not answered (it needs the signature of RsaKeys' private key)");
						continue;
					}
					reply(out, archive, group, opcode == OP_PREFETCH, xorKey);
					out.flush();
				} else if (opcode == OP_XOR_KEY) {
					xorKey = frame[1] & 0xff;
				}
			}
		} catch (IOException e) {
			System.err.println("update session: " + e);
		}
	}

	/** The container asked for: a reference table, or an empty group. */
	static byte[] containerFor(int archive, int group) {
		return archive == MASTER_ARCHIVE ? REFERENCE_TABLE : EMPTY_GROUP;
	}

	/**
	 * Writes the container in 512-byte blocks, each starting with the reply header; the group's top
	 * bit marks the reply to a prefetch request. Every byte is XORed with the key the client gave.
	 */
	static void reply(OutputStream out, int archive, int group, boolean prefetch, int xorKey) throws IOException {
		byte[] data = containerFor(archive, group);
		int flagged = prefetch ? group | 0x80000000 : group & 0x7fffffff;
		byte[] header = { (byte) archive, (byte) (flagged >> 24), (byte) (flagged >> 16), (byte) (flagged >> 8), (byte) flagged };
		int chunk = BLOCK_SIZE - REPLY_HEADER_SIZE;
		for (int offset = 0; offset < data.length; offset += chunk) {
			write(out, header, 0, header.length, xorKey);
			write(out, data, offset, Math.min(chunk, data.length - offset), xorKey);
		}
	}

	static void write(OutputStream out, byte[] bytes, int offset, int length, int xorKey) throws IOException {
		for (int i = 0; i < length; i++) {
			out.write((bytes[offset + i] ^ xorKey) & 0xff);
		}
	}

	/** A stored container (type 0): the type byte, the payload's length, the payload. */
	static byte[] container(byte[] payload) {
		byte[] data = new byte[5 + payload.length];
		data[0] = 0;
		putInt(data, 1, payload.length);
		System.arraycopy(payload, 0, data, 5, payload.length);
		return data;
	}

	static int readInt(byte[] bytes, int at) {
		return (bytes[at] & 0xff) << 24 | (bytes[at + 1] & 0xff) << 16 | (bytes[at + 2] & 0xff) << 8 | bytes[at + 3] & 0xff;
	}

	static void putInt(byte[] bytes, int at, int value) {
		bytes[at] = (byte) (value >> 24);
		bytes[at + 1] = (byte) (value >> 16);
		bytes[at + 2] = (byte) (value >> 8);
		bytes[at + 3] = (byte) value;
	}
}
