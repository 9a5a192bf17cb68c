/*
 * Holds two BigInteger modulus and exponent pairs, both with exponent 0x10001 (65537), built once
 * in the static initializer, plus static script operations and a text-packet sender. The script
 * ops pop operands from a ScriptState stack and either push a result back or forward the value to
 * settings or the enum data source. No instance can be made, since the constructor always throws.
 */
package unnamed;

import java.math.BigInteger;

public class RsaKeys {
	static final BigInteger clientExponent;
	public static final BigInteger serverExponent;
	static final BigInteger clientModulus;
	public static final BigInteger serverModulus;
	public static IndexedArchive rsaHolder;

	static {
		clientExponent = new BigInteger("10001", 16);
		serverExponent = new BigInteger("10001", 16);
		serverModulus = new BigInteger(
				"b21a2382943e4778d3700fdb23a7be0b9df30bee32b1301d9fa6ac55cc50da35c05949d6264d5742ef688c861ed6db636750af98897337ad5c3b0ed1b15f9e2e9be78cdc89e1129b87c84f3d3fb91cb838e2b24d33325020dfb07bafeee75bb6a4a0adc95f56a82e700658e9c5945f134203fb3268dcadcef09daad11cecb882c02e2a693325cbb99cd190df69e8f39f9ca5d30413ed11f63579c9a2b61eab1deb760cbb9d64f6919375d7328abaf5d69a412e5d5272be0a5e6c3d55ff76004e7547a1c352678f6aa65f37a1fd7c3a8214318117f46c74a8bd938db14b88c0e45dc36e15d51aeb2c2af7272451c77f4c4d51c1d6f4fc01dc57910415f9a3fca7b619aa00a64803c54836803c7a7cae6e9783bba60196339d707d2483982562f250a8a2cfac4eba5e2d6e001d078dd32994eb4fb8443ef9940ba51c190699929197b526a196bb45acc26b7d7612244296006fd2d95bde441ad45cfa486c2a50785096cf73bb3a78e2bef94ef1d60d0839448f47a405fbb7b043a1da0e84e3679cc59ce8b730518b05db6807c0226debea923b3cde8c728d9d563970d5a99454fc46f2581d54ec465aee62f6bd16547455e6127a500319e3d1d7e91720b41fa49e1fa123da5f862e56cc903e57379466724bea93bdce155e228e5e00be98a04be2a778ebc0db3c90875c3ed054915914a77269838dc187971d7f82326f674ecaab",
				16);
		clientModulus = new BigInteger(
				"90b883c052ac7882ca760a72ced61261a656617edd41dd26316f59d75c9c2182b7b3d00adacc3c7148d55611678a808eafa59397ca7dd6ffaed4eed39910ab9b",
				16);
		new BigInteger("10001", 16);
		new BigInteger(
				"81bf5f64a20fdc3a65f739e6dba3c1e2126fe7a908b1bfe5a2dfa5e5926a8b1295b57fbc2ffc900b16337733af7ae0c4fb1654e7f6f95ecd729a3596d574f0db",
				16);
	}

	/**
	 * Error is not a RuntimeException, so the handler never wraps it and every construction
	 * attempt fails.
	 */
	RsaKeys() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "q.<init>(" + ')');
		}
	}

	static final void concatStrings(ScriptState ctx, int n) {
		try {
			// The subtracted amount equals twice the 1287635885 step under int wraparound (2 *
			// 1287635885 - 2^32 = -1719695526), so two strings are popped, lhs pushed first and
			// rhs second.
			ctx.count -= -1719695526;
			String lhs = (String) ctx.values[ctx.count * 801282085];
			String rhs = (String) ctx.values[ctx.count * 801282085 + 1];
			// One result is pushed back, so the stack shrinks by one overall; "ab" then "cd" leave
			// "abcd".
			ctx.values[(ctx.count += 1287635885) * 801282085 - 1] = lhs + rhs;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "q.abb(" + ')');
		}
	}

	static final void resetDbFlag(ScriptState ctx, int n) {
		try {
			// Pops the new option value; dbFlag is cleared only after the setting is applied and
			// written out.
			int value = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
			FrameScheduler.settings.applyChange(FrameScheduler.settings.optionSetting, value, (short) 376);
			Bzip2State.writeBufferToFile(246614094);
			client.dbFlag = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "q.amq(" + ')');
		}
	}

	static final void lookupEnumValue(ScriptState ctx, int n) {
		try {
			int key = ctx.intStack[(ctx.intStackSize -= 499135371) * 1861835811];
			// Pops a key and pushes its resolved value into the same slot, leaving the int stack
			// depth unchanged.
			ctx.intStack[(ctx.intStackSize += 499135371) * 1861835811 - 1] = GameDefaults.dataSource.resolve(key, (byte) 26);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "q.uu(" + ')');
		}
	}

	public static final void sendStringPacket(String text, int n) {
		try {
			// Empty text sends nothing; null text fails on equals and is rethrown wrapped.
			if (text.equals("")) {
				return;
			}

			SessionManager connection = DisplayManager.getActiveTarget(699952501);
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.textCommand, connection.cipher, 2019808694);
			// A byte holding the UTF-8 length of text goes ahead of the string itself, and the
			// finished packet is handed to the session's preparePacket.
			packet.layout.writeByte(ThreadRunner.utf8Length(text, -505169565), -746454263);
			packet.layout.writeString(text, -389231080);
			connection.preparePacket(packet, -238903994);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "q.mh(" + ')');
		}
	}
}
