package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import updateserver.UpdateServer;

/**
 * The cache's request queue (ResourceRequester) against the update-server stand-in over a real
 * socket: the queue's frames, its XOR key and the reply framing, then the client's own decode of
 * what comes back (the container, VerifiedArchive's reference-table parse).
 */
public class UpdateTransferTest {
	@Test
	public void queueFetchesAnEmptyReferenceTableAndAnEmptyGroupAndTheMasterTableWaits() throws Exception {
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		UpdateServer.listen(server);
		ResourceRequester queue = new ResourceRequester();
		try {
			// As after a rejected index (ResourceLoader): a fresh XOR key, sent on the next attach.
			queue.setup(255, 2, (byte) 1);
			// XOR with a zero key would leave the stream unchanged, so setup must pick a nonzero
			// one.
			assertTrue(queue.xorKey != 0);
			queue.setConnection(CacheSettings.openSocket(new Socket(server.getInetAddress(), server.getLocalPort()), 15000, (byte) 0), true, 0);
			// Urgent requests (opcode 1): a group, archive 2's reference table, the master table;
			// a prefetch (opcode 0): archive 3's reference table. The empty group completes when the
			// next reply's first byte arrives.
			CacheTransferRequest group = queue.requestFile(2, 7, (byte) 2, true, (byte) 0);
			CacheTransferRequest table = queue.requestFile(255, 2, (byte) 0, true, (byte) 0);
			CacheTransferRequest master = queue.requestFile(255, 255, (byte) 0, true, (byte) 0);
			CacheTransferRequest prefetched = queue.requestFile(255, 3, (byte) 0, false, (byte) 0);
			long end = System.currentTimeMillis() + 5000;
			// ready stays true while a request waits for its answer; give up after five seconds.
			while ((group.ready || table.ready || prefetched.ready) && System.currentTimeMillis() < end) {
				assertTrue(queue.pumpTransfers(0));
				Thread.sleep(5);
			}
			assertFalse(group.ready);
			assertFalse(table.ready);
			assertFalse(prefetched.ready);
			// Every request went out; only the master table is still waiting for its answer.
			assertNull(queue.sendQueue.peekFirst(0));
			assertNull(queue.waitQueue.peekFirst(0));
			assertTrue(master.ready);
			// The one urgent request still outstanding, the master table, is what this count
			// holds.
			assertEquals(1, queue.getPrimaryCount(0));

			// A reference table listing no groups, as ResourceLoader.getBuffer adopts it (the CRC
			// the master table would give is the container's own).
			for (CacheTransferRequest request : new CacheTransferRequest[] { table, prefetched }) {
				byte[] bytes = request.decode((byte) 43);
				VerifiedArchive index = new VerifiedArchive(bytes, PacketBuffer.computeChecksum(bytes, bytes.length), null);
				// Each field reads back through its factor; an empty table gives 0 for revision,
				// groups and slots.
				assertEquals(0, index.revision * 757611415);
				assertEquals(0, index.groupCount * 318581089);
				assertEquals(0, index.slotCount * 1773251483);
			}
			// An empty group: a stored container with no payload, then the two version bytes the
			// client keeps for itself.
			byte[] bytes = group.decode((byte) 122);
			// 5 container bytes (compression 0 and a four-byte length) plus the two version bytes.
			assertEquals(5 + 2, bytes.length);
			assertEquals(0, ScriptOps8.decompress(bytes, (byte) 0).length);
		} finally {
			queue.close(0);
			server.close();
		}
	}
}
