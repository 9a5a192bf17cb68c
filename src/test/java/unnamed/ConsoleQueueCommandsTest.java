package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * The console's commands 6 and 11 on the update-server queue (PacketQueue.compact and release,
 * that is close and sendCloseImmediate).
 */
public class ConsoleQueueCommandsTest {
	/** The console's commands run on the preferences file system (PrefStorage.fileSystem). */
	private static InputStream consoleOnQueue(ServerSocket server) throws Exception {
		ResourceRequester queue = new ResourceRequester();
		// The client socket connects into the listen backlog, so the accept below returns it
		// without a second thread.
		queue.setConnection(CacheSettings.openSocket(new Socket(server.getInetAddress(), server.getLocalPort()), 15000, (byte) 0), true, 0);
		PrefStorage.fileSystem = queue;
		Socket peer = server.accept();
		// A five-second read timeout makes a missing frame or a stream left open fail the test
		// instead of hanging it.
		peer.setSoTimeout(5000);
		return peer.getInputStream();
	}

	/** Console command 11 (PacketQueue.release): the opcode 7 frame, as sendCloseImmediate. */
	@Test
	public void command11SendsTheCloseFrame() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			InputStream in = consoleOnQueue(server);
			DebugCommandHandler.runDebugCommand(11, 1816593017);
			byte[] frame = new byte[6];
			do {
				// read may return fewer bytes than asked; this fills all six before the opcode is
				// checked, so frames of other opcodes are skipped whole.
				for (int n = 0; n < 6; n += in.read(frame, n, 6 - n)) {
				}
			} while (frame[0] != 7);
			assertEquals(0L, frame[1] | frame[2] | frame[3] | frame[4] | frame[5]);
			PrefStorage.fileSystem.close(0);
		}
	}

	/** Console command 6 (PacketQueue.compact): the stream is closed, as close. */
	@Test
	public void command6ClosesTheStream() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			InputStream in = consoleOnQueue(server);
			DebugCommandHandler.runDebugCommand(6, 1816593017);
			// Ends only when read reports end of stream.
			while (in.read() != -1) {
			}
		}
	}
}
