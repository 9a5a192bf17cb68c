package unnamed;

/**
 * Thrown by a varbit write (VarpBitDefinitions.setBits) whose value does not fit the field; it
 * carries the ConfigException that PacketFactory.setBits throws.
 */
public class VarBitException extends Exception {

	/**
	 * Being checked, it must be caught or declared by every method it passes through.
	 */
	VarBitException(Throwable cause) {
		super(cause);
	}
}
