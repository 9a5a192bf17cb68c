package unnamed;

/**
 * A varbit definition as VariableAccessor (a part-1 file of another revision) takes it: part 1's
 * name for PacketFactory, the bit field of an int word (its left-out copies call
 * PacketFactory.createBuffer VarpBitDefinitions.writeOutgoingPacket). It adds the var the field
 * lies in under that revision's name (fileSystem, keyed by its priority); no line sets it.
 */
public class VarpBitDefinitions extends PacketFactory {

	/**
	 * Keyed by priority; nothing in this class reads it.
	 */
	FileSystem fileSystem;

	/**
	 * The field's value in word (PacketFactory.extractBits); the int argument is not read.
	 */
	int getBits(int word, int dummy) {
		return extractBits(word, (byte) 0);
	}

	/**
	 * word with the field's bits replaced by value (PacketFactory.setBits); a value that does not
	 * fit throws. The short argument is not read.
	 */
	int setBits(int word, int value, short dummy) throws VarBitException {
		try {
			// The (byte) cast picks PacketFactory's byte overload, which is more specific than
			// this short one, so the call does not recurse.
			return setBits(word, value, (byte) 0);
		} catch (ConfigException e) {
			// Callers see only VarBitException, built from the ConfigException.
			throw new VarBitException(e);
		}
	}
}
