/*
 * Stand-in for the update server, the outside server the client fetches its cache data from (the
 * socket that LoadEntry.openSocket opens and that the cache's request queue, ResourceRequester,
 * writes to and reads from). It holds no data of the product and makes none up: every archive's
 * reference table lists no groups, and every other group is empty.
 *
 * Worked out from the client's own reads and writes:
 * - Ports (LoadEntry.openSocket, SharedState's entry setters): an entry with id k connects on
 *   40000 + k, and on 50000 + k after a failed connect moves it on (LoadEntry.reset). Both are
 *   listened on here. k is the id the entry holds: SharedState.setMainEntry(host, id) stores
 *   id + 1099, setCurrentEntry(id, name) stores id.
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
 * - The master table (255, 255; MapRegionLoader, Utf8Measurer), read from the container as it
 *   came (stored, type 0): a count byte, then per archive four ints and a 64-byte Whirlpool
 *   digest, then the signature block. The loaders check a reference table against its archive's
 *   entry (MapRegionLoader.createEntry, ResourceLoader.getBuffer, VerifiedArchive): the first
 *   int is the CRC-32 of the whole container as received, the second its version, compared with
 *   the table's revision (0 for format 5); the third and fourth ints are read into ArchiveEntry
 *   and used by no loader (0 here); the digest is the Whirlpool digest of the whole container.
 *   The table lists 255 archives, every id a request's archive byte can name but 255, the master
 *   table's own; each is the same empty reference table.
 * - The signature block: the client decrypts it with the RSA key in RsaKeys (serverExponent,
 *   serverModulus) and wants 65 bytes back, the last 64 the Whirlpool digest of the count byte
 *   and the entries. The key's private half cannot be had, so this block is the digest as the
 *   code's keyless path reads it (a zero byte, then the 64 digest bytes); a client built with
 *   RsaKeys' key rejects it and the master table does not load.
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
import java.util.zip.CRC32;

public final class UpdateServer {

	/** LoadEntry: the first port reads back as 40000 + id, the second as 50000 + id. */
	static final int FIRST_PORT_BASE = 40000;
	static final int SECOND_PORT_BASE = 50000;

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
	/** The master table's count is one byte; 255 is the master table's own id. */
	static final int ARCHIVE_COUNT = 255;

	/** A stored container of the reference table: format 5, flags 0, no groups. */
	static final byte[] REFERENCE_TABLE = container(new byte[] { 5, 0, 0, 0 });
	/** A stored container with no payload. */
	static final byte[] EMPTY_GROUP = container(new byte[0]);
	static final byte[] MASTER_TABLE = masterTable();

	public static void main(String[] args) throws IOException {
		if (args.length < 1 || args.length > 2) {
			System.err.println("usage: UpdateServer <id> [address]");
			System.exit(2);
		}
		int id = Integer.parseInt(args[0]);
		InetAddress address = args.length > 1 ? InetAddress.getByName(args[1]) : InetAddress.getLoopbackAddress();
		listen(new ServerSocket(FIRST_PORT_BASE + id, 50, address));
		listen(new ServerSocket(SECOND_PORT_BASE + id, 50, address));
		System.out.println("update server stand-in on " + address.getHostAddress() + ", ports " + (FIRST_PORT_BASE + id) + " and "
				+ (SECOND_PORT_BASE + id));
	}

	static void listen(ServerSocket server) {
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

	/** The container asked for: the master table, a reference table, or an empty group. */
	static byte[] containerFor(int archive, int group) {
		if (archive == MASTER_ARCHIVE) {
			return group == MASTER_GROUP ? MASTER_TABLE : REFERENCE_TABLE;
		}
		return EMPTY_GROUP;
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

	/**
	 * The master table's container: the count, an entry per archive (CRC, version, two unused ints,
	 * digest of the reference table), then the signature block as the keyless path reads it.
	 */
	static byte[] masterTable() {
		CRC32 crc = new CRC32();
		crc.update(REFERENCE_TABLE);
		byte[] digest = Whirlpool.digest(REFERENCE_TABLE, 0, REFERENCE_TABLE.length);
		int entrySize = 16 + 64;
		byte[] table = new byte[1 + ARCHIVE_COUNT * entrySize];
		table[0] = (byte) ARCHIVE_COUNT;
		for (int i = 0; i < ARCHIVE_COUNT; i++) {
			int at = 1 + i * entrySize;
			putInt(table, at, (int) crc.getValue());
			putInt(table, at + 4, 0);
			putInt(table, at + 8, 0);
			putInt(table, at + 12, 0);
			System.arraycopy(digest, 0, table, at + 16, 64);
		}
		byte[] payload = new byte[table.length + 65];
		System.arraycopy(table, 0, payload, 0, table.length);
		System.arraycopy(Whirlpool.digest(table, 0, table.length), 0, payload, table.length + 1, 64);
		return container(payload);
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

	/**
	 * The Whirlpool digest (ISO/IEC 10118-3) the client checks its tables with (it hands the hashing
	 * to Bouncy Castle; this stand-in keeps to the JDK). Whole bytes only.
	 */
	static final class Whirlpool {
		static final int ROUNDS = 10;
		static final long[][] C = new long[8][256];
		static final long[] RC = new long[ROUNDS + 1];

		static {
			// The S-box from its mini-boxes E, E^-1 and R.
			int[] e = { 0x1, 0xB, 0x9, 0xC, 0xD, 0x6, 0xF, 0x3, 0xE, 0x8, 0x7, 0x4, 0xA, 0x2, 0x5, 0x0 };
			int[] r = { 0x7, 0xC, 0xB, 0xD, 0xE, 0x4, 0x9, 0xF, 0x6, 0x3, 0x8, 0xA, 0x2, 0x5, 0x1, 0x0 };
			int[] ei = new int[16];
			for (int i = 0; i < 16; i++) {
				ei[e[i]] = i;
			}
			int[] sbox = new int[256];
			for (int x = 0; x < 256; x++) {
				int left = e[x >> 4];
				int right = ei[x & 15];
				int mixed = r[left ^ right];
				sbox[x] = e[left ^ mixed] << 4 | ei[right ^ mixed];
			}
			for (int x = 0; x < 256; x++) {
				long s1 = sbox[x];
				long s2 = times2(s1);
				long s4 = times2(s2);
				long s5 = s4 ^ s1;
				long s8 = times2(s4);
				long s9 = s8 ^ s1;
				long row = s1 << 56 | s1 << 48 | s4 << 40 | s1 << 32 | s8 << 24 | s5 << 16 | s2 << 8 | s9;
				for (int t = 0; t < 8; t++) {
					C[t][x] = Long.rotateRight(row, 8 * t);
				}
			}
			for (int round = 1; round <= ROUNDS; round++) {
				int i = 8 * (round - 1);
				long constant = 0;
				for (int t = 0; t < 8; t++) {
					constant ^= C[t][i + t] & 0xff00000000000000L >>> 8 * t;
				}
				RC[round] = constant;
			}
		}

		static long times2(long value) {
			value <<= 1;
			return value >= 0x100 ? value ^ 0x11d : value;
		}

		static byte[] digest(byte[] data, int offset, int length) {
			// Padding: a one bit, zeros, then the length in bits as a 256-bit number.
			int padded = (length + 1 + 32 + 63) / 64 * 64;
			byte[] message = new byte[padded];
			System.arraycopy(data, offset, message, 0, length);
			message[length] = (byte) 0x80;
			long bits = (long) length * 8;
			for (int i = 0; i < 8; i++) {
				message[padded - 1 - i] = (byte) (bits >>> 8 * i);
			}
			long[] hash = new long[8];
			long[] block = new long[8];
			for (int at = 0; at < padded; at += 64) {
				for (int i = 0; i < 8; i++) {
					long word = 0;
					for (int j = 0; j < 8; j++) {
						word = word << 8 | message[at + 8 * i + j] & 0xff;
					}
					block[i] = word;
				}
				processBlock(hash, block);
			}
			byte[] out = new byte[64];
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 8; j++) {
					out[8 * i + j] = (byte) (hash[i] >>> 56 - 8 * j);
				}
			}
			return out;
		}

		static void processBlock(long[] hash, long[] block) {
			long[] key = hash.clone();
			long[] state = new long[8];
			for (int i = 0; i < 8; i++) {
				state[i] = block[i] ^ key[i];
			}
			long[] next = new long[8];
			for (int round = 1; round <= ROUNDS; round++) {
				for (int i = 0; i < 8; i++) {
					next[i] = 0;
					for (int t = 0; t < 8; t++) {
						next[i] ^= C[t][(int) (key[i - t & 7] >>> 56 - 8 * t) & 0xff];
					}
				}
				next[0] ^= RC[round];
				System.arraycopy(next, 0, key, 0, 8);
				for (int i = 0; i < 8; i++) {
					next[i] = key[i];
					for (int t = 0; t < 8; t++) {
						next[i] ^= C[t][(int) (state[i - t & 7] >>> 56 - 8 * t) & 0xff];
					}
				}
				System.arraycopy(next, 0, state, 0, 8);
			}
			for (int i = 0; i < 8; i++) {
				hash[i] ^= state[i] ^ block[i];
			}
		}
	}
}
