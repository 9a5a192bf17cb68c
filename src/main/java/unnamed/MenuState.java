/*
 * Groups static helpers for login state, the random.dat cache file, backend selection, script
 * callbacks and client refresh, plus three shared MenuState instances. openRandomDatFile fills
 * RandomFileHolder.cacheFile from the label directory if the file is there, otherwise by searching
 * root and name pairs, and as a last step by creating the file in the label directory. apply sets
 * ServiceLocator2.backend from a ConfigMap source. The other methods forward values from client
 * and script state to other classes, wrapping any RuntimeException with a short tag.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MenuState {
	/**
	 * Static initialisers run in textual order, so primaryInstance is built first, then
	 * secondaryInstance, and defaultInstance last in the static block.
	 */
	static final MenuState defaultInstance;
	static final MenuState primaryInstance = new MenuState();
	static final MenuState secondaryInstance = new MenuState();

	static {
		defaultInstance = new MenuState();
	}

	/**
	 * Sets refCount and copies client.connection into IntFormatter before the call, so
	 * setLoginCredentials sees that connection.
	 */
	static boolean isLoginReady(int i) {
		try {
			ServiceLocator2.refCount = 2119916036;
			IntFormatter.connection = client.connection;
			// Passes empty strings, the scaled sessionToken and a flag that is true when that
			// scaled token equals -1.
			return RenderDevice2.setLoginCredentials(IntFormatter.sessionToken * 8043317136439053201L == -1L, true, "", "", 8043317136439053201L * IntFormatter.sessionToken);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.e(").append(')').toString());
		}
	}

	MenuState() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns whether a login stage exists; when one does and i is not -1035757927, it throws
	 * IllegalStateException, which is wrapped like any other RuntimeException.
	 */
	static boolean isOpen(int i) {
		try {
			boolean result;
			if (null != LoginStageHolder.stage) {
				if (i != -1035757927)
					throw new IllegalStateException();
				result = true;
			} else
				result = false;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.d(").append(')').toString());
		}
	}

	/**
	 * Sets RandomFileHolder.cacheFile to a store over random.dat, passing 25L to each FileStore
	 * and 24, 0 to each CacheFile. Any IOException is swallowed, leaving cacheFile as it was,
	 * possibly null.
	 */
	static void openRandomDatFile(int i) {
		try {
			try {
				File file = new File(FlagSetDecoder.label, "random.dat");
				// When the label copy is missing, each name is paired with each root, and the
				// first existing path of the form root + name + separator + random.dat is opened,
				// which ends the search.
				if (!file.exists())
					search: {
						for (int nameIndex = 0; nameIndex < Types.names.length; nameIndex++) {
							for (int rootIndex = 0; rootIndex < ClientStateUtil.roots.length; rootIndex++) {
								// The i check only runs once both loops have entries, so empty
								// names or roots skip it.
								if (i <= 1371299065)
									throw new IllegalStateException();
								File candidate = new File(ClientStateUtil.roots[rootIndex] + Types.names[nameIndex] + File.separatorChar + "random.dat");
								if (candidate.exists()) {
									if (i <= 1371299065)
										throw new IllegalStateException();
									RandomFileHolder.cacheFile = new CacheFile(new FileStore(candidate, "rw", 25L), 24, 0);
									break search;
								}
							}
						}
					}
				else {
					// If the label copy exists but i is 1371299065 or less, the method returns
					// without opening anything.
					if (i <= 1371299065)
						return;
					RandomFileHolder.cacheFile = new CacheFile(new FileStore(file, "rw", 25L), 24, 0);
				}
				// Reached when the search found nothing, or after the label copy was opened; a
				// cacheFile already set by an earlier call also skips this block.
				if (null == RandomFileHolder.cacheFile) {
					if (i <= 1371299065)
						throw new IllegalStateException();
					// touch the file so that it exists before opening it
					RandomAccessFile randomaccessfile = new RandomAccessFile(file, "rw");
					// On a new empty file, read returns -1 and writing it stores the single byte
					// 0xFF; an existing file gets its first byte written back unchanged.
					int first = randomaccessfile.read();
					randomaccessfile.seek(0L);
					randomaccessfile.write(first);
					randomaccessfile.seek(0L);
					randomaccessfile.close();
					// Opens the file in the label directory, not a searched candidate.
					RandomFileHolder.cacheFile = new CacheFile(new FileStore(file, "rw", 25L), 24, 0);
				}
			} catch (IOException ioexception) {
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.w(").append(')').toString());
		}
	}

	public static void apply(ConfigMap config, short check) {
		try {
			// AUDIO gives an AudioEngine. SLOTS gives a SlotScheduler, but only when check is
			// 938. Any other source throws, and the exception is wrapped.
			if (BackendKind.AUDIO == config.source) {
				ServiceLocator2.backend = new AudioEngine(config);
			} else {
				if (config.source != BackendKind.SLOTS) {
					throw new RuntimeException();
				}
				// When check is not 938, the method returns and the previous backend stays in
				// place.
				if (check != 938)
					return;
				ServiceLocator2.backend = new SlotScheduler(config);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.m(").append(')').toString());
		}
	}

	/**
	 * Chooses the secondary queue when context.secondary is set, throwing IllegalStateException
	 * there if b is 4 or more; the primary path ignores b.
	 */
	static final void runCallbackScript(ScriptState context, byte b) {
		try {
			TileCursor realscript;
			if (context.secondary) {
				if (b >= 4)
					throw new IllegalStateException();
				realscript = context.secondaryQueue;
			} else
				realscript = context.primaryQueue;
			ObjectDefinition3.processFlag(realscript.current, realscript.level, context, (byte) -117);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.bo(").append(')').toString());
		}
	}

	/**
	 * Reads at most length bytes into buffer starting at index 0; a length larger than the buffer
	 * raises IndexOutOfBoundsException, which is wrapped.
	 */
	static void readFileFully(File file, byte[] buffer, int length, byte dummy) throws IOException {
		try {
			DataInputStream datainputstream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			try {
				datainputstream.readFully(buffer, 0, length);
			} catch (EOFException eofexception) {
				// a shorter file leaves the rest of the buffer untouched
			}
			datainputstream.close();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.m(").append(')').toString());
		}
	}

	public static void flushPending(byte dummy) {
		try {
			ClientConfig2.modelCache.flush(-163908073);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.m(").append(')').toString());
		}
	}

	/**
	 * Passes the scaled root interface id, canvas width and viewport height, together with flag,
	 * to ClientUpdater.update in one call.
	 */
	static final void updateClientState(boolean flag, int dummy) {
		try {
			ClientUpdater.update(client.rootInterfaceId * -1365515457, DisplayInfo.canvasWidth * 1466617077, -2099024843 * client.viewportHeight, flag, -2092751225);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("dq.kl(").append(')').toString());
		}
	}

	/**
	 * The matrices PacketFactory.sendPacket queues. No line reads the queue or creates it, so it
	 * is made here.
	 */
	static java.util.ArrayList<Matrix4> pendingQueue = new java.util.ArrayList<Matrix4>();
}
