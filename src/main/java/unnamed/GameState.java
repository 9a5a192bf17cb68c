package unnamed;

import java.lang.Runtime;

/**
 * The loading bar's middle sprite group id, stored multiplied by the inverse of 702022729; the
 * client-state restore op (ParticleEmitter.restoreClientState) sets it and
 * LinkableNode.drawLabeledBar loads the sprite from it. It also holds getMemoryMb, the heap in
 * use that Player2 reads on this class; no class declares it under another name.
 */
public class GameState {

	/**
	 * Stored scaled: read it through its paired multiplier, never as a plain id.
	 */
	public static int spriteCountTotal;
	/**
	 * The heap in use, in megabytes: total minus free, the figure every memory reading of the
	 * client takes (there in kilobytes). Player2 trims the caches above 50 and keeps spare
	 * buffers below it.
	 */
	public static int getMemoryMb(byte unused) {
		Runtime runtime = Runtime.getRuntime();
		// 1048576 is bytes per megabyte. For example, 200 MB total minus 120 MB free gives 80,
		// which is above Player2's 50.
		return (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1048576L);
	}
	/**
	 * Run each time a sub-interface is opened (ScriptDecoder.setActiveComponent; part 1's twin
	 * calls it EntryQueue.flushPendingEntries). Its body stands in no file (README, "Known gaps").
	 */
	static void revalidate(int guard) {
		// Throws on every call, so opening a sub-interface stops here.
		throw new IllegalStateException("GameState.revalidate: its body stands in no file");
	}
	/**
	 * Run by ScriptBridge after it refreshes a sub-interface's linked entities. Its body stands
	 * in no file (README, "Known gaps").
	 */
	static void refresh(int guard) {
		throw new IllegalStateException("GameState.refresh: its body stands in no file");
	}
}
