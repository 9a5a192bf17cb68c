/*
 * Stand-in for the game server, the outside server the client logs in to and plays on (the socket
 * that the login steps, IntFormatter.processLoginStep and its twin ClientStateMachine
 * .updateLoginState, open through LoadEntry.openSocket and talk to through a SessionManager,
 * client.connection for a name-and-password login). It decrypts no block, checks no password and
 * holds no data of the product: it answers the login so that the code enters the game state (12),
 * then keeps the session open and reads what the client sends.
 *
 * Worked out from the client's own reads and writes (the login states are the values the code
 * reads through loginState * 909917703):
 * - Ports (LoadEntry.openSocket, SharedState's entry setters): an entry with id k connects on
 *   40000 + k, and on 50000 + k after a failed connect moves it on (LoadEntry.reset); both are
 *   listened on here. The name-and-password login (refCount 124, client.connection) connects
 *   through SharedState.mainEntry, whose id is the one given to setMainEntry plus 1099; the other
 *   (refCount 282, client.lobbyConnection) through SharedState.currentEntry, whose id is the one
 *   given to setCurrentEntry.
 * - State 14 writes the opening packet: for a login with a name and password (isMember false) one
 *   login-type byte and nothing else; a token login (isMember true) writes the type byte, a
 *   two-byte length and an RSA block. State 36 then reads one status byte, and 0 continues. The
 *   token login goes on (states 48 and 50) to read a message encrypted with the keys of that RSA
 *   block, which a stand-in that decrypts no block cannot write: its session is closed unanswered.
 * - State 86 writes the login packet: the type byte, a two-byte big-endian length
 *   (PacketBuffer.endPacketVarShort) and that many bytes (an RSA block and an XTEA-encrypted
 *   part). It is read and not looked into. The type bytes are AttributeType values that no line
 *   of the code gives yet, so their values are not read either.
 * - State 95 reads one status byte. 15 is the one reply after which the code enters the game
 *   state with no byte read through the incoming cipher: state 203 reads a two-byte big-endian
 *   length (pendingLength -2), then that many bytes; it shows status 15, sets the game state to
 *   12 (ThrowingOutputStream.resetGameState) and reads the local player from the block
 *   (BitUtils.addLocalPlayer), which must use the whole block. (Status 2, the code's plain
 *   success, goes on for refCount 282 to a packet header whose opcode is read through a cipher
 *   seeded with keys that travel only in the RSA block, and for refCount 124 to game state 9.)
 * - The block (BitUtils.addLocalPlayer, read bit by bit from its start): 30 bits of the local
 *   player's position (level, x, y), then 18 bits of region for every other player slot from 1
 *   to 2047, then up to the next whole byte. The local slot is client.localPlayerIndex, which
 *   only the status-2 reply's settings block sets (ClientStateMachine/IntFormatter, state 157),
 *   so after this stand-in's login it is 0 and all 2047 slots are read: 30 + 2047 * 18 = 36876
 *   bits, 4610 bytes. They are all zero: level 0, tile (0, 0), every other player in region 0.
 * - After that the code reads game packets, each opcode through the cipher it keys from the RSA
 *   block, so nothing is sent; the client's reads give up after 30 seconds with nothing to read
 *   (SocketNetworkStream's socket timeout).
 *
 * Start: java -cp target/classes gameserver.GameServer <id> [address]
 * where id is the entry id the client's LoadEntry holds, and address the one to listen on (the
 * loopback address when left out).
 */
package gameserver;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class GameServer {

	/** LoadEntry: the first port reads back as 40000 + id, the second as 50000 + id. */
	static final int FIRST_PORT_BASE = 40000;
	static final int SECOND_PORT_BASE = 50000;

	/** State 36: zero continues. */
	static final int STATUS_CONTINUE = 0;
	/** State 95: 15 leads to state 203, which enters the game state. */
	static final int STATUS_ENTER_GAME = 15;

	/** BitUtils.addLocalPlayer: the position, then every other of the 2048 player slots. */
	static final int POSITION_BITS = 30;
	static final int REGION_BITS = 18;
	static final int PLAYER_SLOTS = 2048;
	/** Local slot 0: slots 1 to 2047 are all other players. */
	static final int PLAYER_BLOCK_SIZE = (POSITION_BITS + (PLAYER_SLOTS - 1) * REGION_BITS + 7) / 8;

	/**
	 * How long the stand-in waits after the opening's first byte for more: the token login writes
	 * its whole opening at once, the name-and-password login one byte, and then waits for the
	 * status.
	 */
	static final int OPENING_WAIT_MILLIS = 500;

	public static void main(String[] args) throws IOException {
		if (args.length < 1 || args.length > 2) {
			throw new IllegalArgumentException("usage: GameServer <id> [address]");
		}
		int id = Integer.parseInt(args[0]);
		InetAddress address = args.length > 1 ? InetAddress.getByName(args[1]) : InetAddress.getLoopbackAddress();
		listen(new ServerSocket(FIRST_PORT_BASE + id, 50, address));
		listen(new ServerSocket(SECOND_PORT_BASE + id, 50, address));
		System.out.println("game server stand-in on " + address.getHostAddress() + ", ports " + (FIRST_PORT_BASE + id) + " and "
				+ (SECOND_PORT_BASE + id));
	}

	/** Serves every client that connects to the given socket, on a thread of its own; closing the socket stops it. */
	public static void listen(ServerSocket server) {
		Thread thread = new Thread(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					Thread session = new Thread(() -> serve(socket), "game session " + socket.getRemoteSocketAddress());
					session.start();
				} catch (IOException e) {
					System.err.println("accept on " + server.getLocalPort() + ": " + e);
					return;
				}
			}
		}, "game port " + server.getLocalPort());
		thread.start();
	}

	static void serve(Socket socket) {
		try (socket) {
			socket.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			// State 14: the opening. One byte alone is the name-and-password login.
			in.readUnsignedByte();
			Thread.sleep(OPENING_WAIT_MILLIS);
			if (in.available() > 0) {
				System.out.println("token login (opening with an RSA block): not served, session closed");
				return;
			}
			// State 36.
			out.write(STATUS_CONTINUE);
			out.flush();
			// State 86: the login packet, read and not looked into.
			in.readUnsignedByte();
			int length = in.readUnsignedShort();
			in.skipNBytes(length);
			// State 95, then state 203: the length and the local player's block.
			byte[] reply = new byte[3 + PLAYER_BLOCK_SIZE];
			reply[0] = (byte) STATUS_ENTER_GAME;
			reply[1] = (byte) (PLAYER_BLOCK_SIZE >> 8);
			reply[2] = (byte) PLAYER_BLOCK_SIZE;
			out.write(reply);
			out.flush();
			System.out.println("login answered: status " + STATUS_ENTER_GAME + ", player block of " + PLAYER_BLOCK_SIZE + " bytes");
			// In game: read what the client sends until it closes.
			drain(in);
		} catch (EOFException e) {
			// The client closed the session.
		} catch (IOException | InterruptedException e) {
			System.err.println("game session: " + e);
		}
	}

	static void drain(InputStream in) throws IOException {
		byte[] buffer = new byte[4096];
		while (in.read(buffer) != -1) {
			// Nothing the client sends in game is answered.
		}
	}
}
