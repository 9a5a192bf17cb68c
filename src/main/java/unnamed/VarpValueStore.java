package unnamed;

/**
 * The type of ClientConfig.varpStore, whose value at a varp index UpdateThread.pushVarpValue
 * pushes. No declared getter takes an int index and a byte, no line says which store it is, and
 * no line sets it.
 */
public class VarpValueStore {
	int getVarpValue(int index, byte guard) {
		// Every call throws, so UpdateThread.pushVarpValue cannot get a value through this store.
		throw new IllegalStateException("ClientConfig.varpStore.getVarpValue: which varp store this op reads stands in no line");
	}
}
