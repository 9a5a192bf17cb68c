/*
 * Reads an input stream fully into a byte array when constructed. It then marks the resource
 * request as no longer loading and notifies the chat command runner. Every getter returns that
 * same array, or null when no stream was given. Static script helpers read an int array element or
 * a long local onto script stacks, pop an int array when a flag ends in Y, refresh menu labels for
 * NPCs and players, clear the model cache and format a chat name.
 */
package unnamed;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StreamDataLoader {
	byte[] payload;
	ChatCommandRunner runner;

	byte[] getPayload() {
		return payload;
	}

	byte[] getContent() {
		return payload;
	}

	byte[] getRawBytes(int unused) {
		return payload;
	}

	byte[] getBodyBytes() {
		return payload;
	}

	byte[] getDataBytes() {
		return payload;
	}

	byte[] getFileBytes() {
		return payload;
	}

	StreamDataLoader(ChatCommandRunner chatCommandRunner, InputStream is, ResourceRequest resourceRequester, URL
			url) {
		this.runner = chatCommandRunner;
		this.payload = null;

		// A null stream leaves payload null, but loading is still cleared and the runner still
		// notified below.
		if(is != null) {
			int capacity = 10240;
			PacketBuffer chunkBuffer = new PacketBuffer(capacity, true);
			int bytesRead = 0;

			byte[] temp = ByteArrays.obtainSized(1024, -981517287);

			// The loop stops at end of stream or at the first read error. An error is printed and
			// treated as end of stream, and bytes read before it are kept.
			while(bytesRead >= 0) {
				try {
					bytesRead = is.read(temp);
				} catch(IOException e) {
					e.printStackTrace();
					bytesRead = -1;
				}

				if(bytesRead > 0) {
					// Grow the buffer in 10240-byte steps when the next chunk would not fit
					if(chunkBuffer.offset * -1227117707 + bytesRead >= chunkBuffer.buffer.length) {
						int newLen = 10240 + chunkBuffer.buffer.length;
						byte[] expanded = ByteArrays.takeBuffer(newLen, true, 645090931);
						System.arraycopy(chunkBuffer.buffer, 0, expanded, 0, chunkBuffer.offset * -1227117707);
						byte[] old = chunkBuffer.buffer;
						ByteArrays.releaseBuffer(old, -2080659668);
						chunkBuffer.buffer = expanded;
					}

					chunkBuffer.writeBytes(temp, 0, bytesRead, -1935288130);
				}
			}

			// Pad the payload with zero bytes
			for(int i = 0; i < resourceRequester.priority * -822794389; i++)
				chunkBuffer.writeByte(0, -984118027);

			// The result is trimmed to the bytes actually written, padding included, before the
			// pooled buffers are released.
			byte[] result = new byte[-1227117707 * chunkBuffer.offset];
			System.arraycopy(chunkBuffer.buffer, 0, result, 0, -1227117707 * chunkBuffer.offset);
			chunkBuffer.release(-814371096);
			chunkBuffer = null;
			ByteArrays.releaseBuffer(temp, 521409295);
			temp = null;

			this.payload = result;

			try {
				is.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}

		resourceRequester.loading = false;
		chatCommandRunner.onStreamLoaded(-1789545680);
	}

	static final void loadIntArrayElement(ScriptState script, int unused) {
		// Throws a RuntimeException when the popped index is negative or not below the array's
		// recorded size. Otherwise the element is pushed into the slot just freed.
		int arrayIndex = script.intOperands[script.magic * 709154445];
		int elem = script.intStack[(script.intStackSize -= 499135371) * 1861835811];

		if(elem >= 0 && elem < script.arraySizes[arrayIndex])
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1]
					= script.arrays[arrayIndex][elem];
		else
			throw new RuntimeException();
	}

	static final void pushLongFromLocal(ScriptState script, byte unused) {
		script.longStack[(script.longStackSize += 1239583623) * -238466505 - 1]
				= script.longLocals[script.intOperands[script.magic * 709154445]];
	}

	static void clearCache(int unused) {
		ModelLoader.
				cache.reset(-349686095);
	}

	static final int[] popIntArrayIfFlagged(String flag, ScriptState script, int unused) {
		int[] ints = (int[]) null;
		// An array is read only when flag ends in Y. The length is popped first, then elements are
		// filled from the last index backwards, so the value pushed first lands at index 0. The
		// method returns null for an empty flag, a missing trailing Y, or a length of zero or
		// less.
		if(flag.length() > 0 && 'Y' == flag.charAt(flag.length() - 1)) {
			int arrayLen = script.intStack[(script.intStackSize -= 499135371) * 1861835811];

			if(arrayLen > 0) {
				ints = new int[arrayLen];

				while(arrayLen-- > 0)
					ints[arrayLen] = script.intStack[(script.intStackSize -= 499135371)
							* 1861835811];

				return ints;
			}
		}

		return ints;
	}

	static void updateEntityVisuals(Entity entity, int unused) {
		if(entity instanceof NpcEntity) {
			NpcEntity npc = (NpcEntity) entity;
			if(npc.definition != null) {
				// isOtherPlayer is true when the NPC is on a different plane from the local
				// player. NPCs without a definition are skipped.
				boolean isOtherPlayer
					= npc.plane != LocalPlayerHolder.localPlayer.plane;
				MenuOptions.applyNpcMenuLabel(npc, isOtherPlayer, (byte) 51);
			}
		} else if(entity instanceof Player) {
			Player player = (Player) entity;
			boolean isOtherPlayer
				= player.plane != LocalPlayerHolder.localPlayer.plane;
			ErrorReporter.applyPlayerMenuLabel(player, isOtherPlayer, -152596346);
		}
	}

	static String formatPlayerName(ChatEntry entry, int unused) {
		// Appends the colour tag built from 16777215 and a trailing ">" to the entry's name.
		return entry.name + ResourceRequester.colourTag(16777215, -899296864) + " >";
	}
}
