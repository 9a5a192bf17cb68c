package unnamed;

/**
 * The dispatcher a world-map area record hands its last value to as it is built (LocInfo). It has
 * no twin and no line shows what it does.
 */
public class BufferDispatcher {

	static void dispatch(int value, int check) {
		throw new IllegalStateException("the dispatch of a world-map area's last value stands in no file");
	}
}
