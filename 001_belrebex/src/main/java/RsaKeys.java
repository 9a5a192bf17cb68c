/*
 * Holds RSA public-key parameters as BigIntegers parsed from hex text, next to script ops that
 * work on ScriptState stacks and a sender for a text packet. EXPONENT with MODULUS is one key, and
 * GRAB_SERVER_PUBLIC_EXPONENT with GRAB_SERVER_MODULUS is another; the last of these is set in the
 * static block. The script ops read operands from the object or int stack and write results back.
 * sendStringPacket writes a size byte and then the text into an outgoing packet.
 */
package unnamed;
import java.math.BigInteger;

public class RsaKeys {

	public static BigInteger GRAB_SERVER_MODULUS;
	static BigInteger EXPONENT = new BigInteger("10001", 16);

	/**
	 * Always throws, so RsaKeys is never instantiated.
	 */
	RsaKeys() throws Throwable {
		throw new Error();
	}

	static BigInteger MODULUS = new BigInteger("8201aed3619705e2a902f3f9aabfc0725d8dfcfc41eb21c5b670056353d6223067c6d8fc8de112cacee01e179573de4b933bb9e4cef6492a29502ae0d66f0ca7", 16);
	public static Archive archive;

	public static BigInteger GRAB_SERVER_PUBLIC_EXPONENT = new BigInteger("10001", 16);

	static {
		// Static initialisers run in text order, so this assignment happens after EXPONENT,
		// MODULUS and GRAB_SERVER_PUBLIC_EXPONENT are set.
		GRAB_SERVER_MODULUS = new BigInteger("8a093cdbadb68cd4a4cb4cda7696570eb0ecd97d82c2e674c715c0fac5c5e1cb0cec92493df96f5aa24b933bf991b8fcb479ef10310a5cbc300f1f8d50a21118311b165424aad69fc62ea41eab8aa095eb347373712b1768b68eb396eb51fc2d9634338f48979da17196348f21398bebebac6c4a9c915f538dbefa4ea74af551cf86a1781290ef5ad7edf2df37fc84b8aec1ea12b0b48cb2cfc0a3fb721f6bbc69cc0166a59c370e5ed521cea1930d301891725815361a6f5dfa8222f9ef7aa8a722b1c96ff65820bf07a55a6fbcf7a6898129dfb67b74d4294326c75a7c642e0dfa4ea33d7b8e9f54154da1c6231bb84c69a9fa566512ea0724df249cb0e2854985413f726ad0a76beb5904e94eea3398ca4c6c5025bfce0edb0fec71f0abfbc3b62b22633b948d1543995238a0028a99622600b047157f026976df9664874918c444d4bd014709d240fda790aa1a1e1441ac1285bb5bd4ac04fcc712f69c6a57b0ab0501535191205103bc1463cd3fb300035621a1483c6fef230970303deb2f656d3e64e1fb8690a242a93fdda2c531d7ccd9f0aa1db95884e5f4013dfc74438c74337d4b49dec34d332d496cb3728655d0e2ed66ce78265cbe87779698d55ef3398e4eefeb3b8fea77af37efbafcc53222b6ba432608de6971e0acd2be98f6616bd8f2ba05cee73c0e69b97d67e62d7606f7929029c49ab62797e2653bd5", 16);
		new BigInteger("10001", 16);
		new BigInteger("81bf5f64a20fdc3a65f739e6dba3c1e2126fe7a908b1bfe5a2dfa5e5926a8b1295b57fbc2ffc900b16337733af7ae0c4fb1654e7f6f95ecd729a3596d574f0db", 16);
	}

	static final void concatStrings(ScriptState scriptState, int dummy) {
		// The pointer is moved back so the two strings come from neighbouring slots, with the
		// lower slot as the left operand. String concatenation turns a null entry into the text
		// null instead of throwing.
		scriptState.objectStackPointer -= -1719695526;
		String first = (String) scriptState.objectStack[801282085 * scriptState.objectStackPointer];
		String second = (String) scriptState.objectStack[1 + 801282085 * scriptState.objectStackPointer];
		scriptState.objectStack[(scriptState.objectStackPointer += 1287635885) * 801282085 - 1] = first + second;
	}

	static final void clearPendingState(ScriptState scriptState, int dummy) {
		// Applies the value read from the int stack to the cache's current entry. The buffer write
		// and the flag reset run only after that call returns.
		GameContext.gameCache.applyEntry(GameContext.gameCache.cacheEntry, scriptState.intStack[(scriptState.intStackPointer -= 499135371) * 1861835811], (short) 376);
		Bzip2State.writeBufferToFile(246614094);
		client.pendingClear = false;
	}

	static final void lookupValue(ScriptState scriptState, int dummy) {
		int key = scriptState.intStack[(scriptState.intStackPointer -= 499135371) * 1861835811];
		// Replaces the key read from the stack with whatever valueTable returns for it.
		scriptState.intStack[(scriptState.intStackPointer += 499135371) * 1861835811 - 1] = GameConstants.valueTable.lookup(key, (byte) 26);
	}

	public static final void sendStringPacket(String text, int dummy) {
		// An empty string sends no packet, and a null text throws NullPointerException here.
		if (!text.equals("")) {
			PacketSendContext sendContext = ConnectionUtil.openPacketContext(699952501);
			OutgoingPacketContext packetContext = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.packetType, sendContext.connection, 2019808694);
			// The encoded size is written as a byte before the string, and preparePacket is called
			// only after both have been written.
			packetContext.stream.writeByte(StringCodec.getEncodedStringSize(text, -505169565), -746454263);
			packetContext.stream.writeString(text, -389231080);
			sendContext.preparePacket(packetContext, -238903994);
		}

	}
}
