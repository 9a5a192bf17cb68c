package unnamed;

/**
 * The codec PositionUpdater.swapStackValue decodes a container id with. The op is called by no
 * line and the decoding stands in no line, so it gives 0.
 */
public class VarCodec {
	int decodeValue(int id, byte guard) {
		// Any id, negative or unknown included, decodes to 0.
		return 0;
	}
}
