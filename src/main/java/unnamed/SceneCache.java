package unnamed;

/**
 * The holder of the byte-array step ExpiryComparator.applyLocsFromStack (op 824, 'nr.ji') hands
 * its component and two one-byte arrays to.
 */
public class SceneCache {

	/**
	 * Takes no slot index and an int dummy, so it is not ClientResetState.setCacheEntry (slot,
	 * arrays, byte check), whose slot-10 byte pair is op 1039's step (SectionSpec.pushByteArgs
	 * 'xq.jx', as part 1's ConfigState calls it). ConfigMap.runKeyPairOp hands arrays in this
	 * form to LocList.apply, which stands in no file either; nothing pins the two as one.
	 */
	static void applyByteArgs(ComponentState component, byte[] first, byte[] second, ScriptState state, int guard) {
		throw new IllegalStateException("SceneCache.applyByteArgs: the byte-array step of opcode 824 stands in no line");
	}
}
