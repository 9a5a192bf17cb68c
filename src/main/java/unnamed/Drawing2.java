package unnamed;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;

/**
 * The 512-bit Whirlpool digest that ParamTableLoader.digestBytes checks archive data with: init
 * starts a digest, update adds the input given as a count of bits, finish writes the 64-byte
 * result. The hashing itself is Bouncy Castle's WhirlpoolDigest. It also holds recolor, the
 * per-slot actor animation start that the update masks and TintedPanel call on this class
 * (declared nowhere under any name); the two have nothing else in common.
 */
public class Drawing2 {

	final WhirlpoolDigest digest = new WhirlpoolDigest();

	/** Starts a new digest; the argument is not read. */
	void init(byte unused) {
		digest.reset();
	}

	/** Adds the first bits / 8 bytes of source (the callers give whole bytes). */
	void update(byte[] source, long bits) {
		// The shift drops any bits past the last whole byte. Example: 1000 bits hashes 125 bytes.
		digest.update(source, 0, (int) (bits >>> 3));
	}

	/** Writes the 64-byte digest into out at offset; the last argument is not read. */
	void finish(byte[] out, int offset, byte unused) {
		// out needs 64 bytes from offset onward. Bouncy Castle's doFinal also resets the digest,
		// ready for the next use.
		digest.doFinal(out, offset);
	}

	/**
	 * Starts animations in an actor's per-slot table (RenderState.hitmarks, one SlotAnimation per
	 * slot): entry i plays sequence ids[i] in slot slots[i] once delays[i] ticks have passed
	 * (SpriteEntry.updateEntries counts the delay down, then advances the animation and drops it
	 * when it is done). An id of -1 empties the slot. The player and npc update masks read the
	 * three arrays in step; the last argument is not read.
	 */
	static void recolor(RenderState state, int[] ids, int[] slots, int[] delays, int unused) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == -1) {
				state.hitmarks[slots[i]] = null;
				continue;
			}

			// A fresh animation is made for each entry, so no two slots share one. A later entry
			// for the same slot overwrites an earlier one.
			SlotAnimation animation = new SlotAnimation(false);
			animation.setSequence(ids[i], false);
			animation.ticksLeft = delays[i] * -625105307;
			state.hitmarks[slots[i]] = animation;
		}
	}
}
