/*
 * Runs a client's login handshake as a state machine that is polled over and over, plus a few
 * small helpers. updateLoginState reads a shared login state held in IntFormatter and acts on it.
 * Depending on the state it opens a socket and sends a handshake packet, or it waits until enough
 * reply bytes are available, reads them, stores the results and writes the next state. Shared
 * fields carry data between calls: the retry count, a tick counter, the XTEA seed keys, the
 * connection reader and the pending packet type and length. One call can run several blocks in a
 * row when the state one block writes matches a later check. Timeouts and I/O errors close the
 * connection and retry the attempt up to a limit, then give up with a display mode.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

/**
 * Holds only static helpers that this file uses, apart from the connection field.
 */
public class ClientStateMachine {

	public LinkedNodeList connection = new LinkedNodeList();
	/**
	 * 8191 is 2^13 - 1, so ANDing a value with it keeps its low 13 bits and gives a result from 0
	 * to 8191.
	 */
	public static final int SEQUENCE_MASK = 8191;

	static int idleTicks;

	/**
	 * One SecureRandom serves every login attempt; it supplies the random filler ints, the short
	 * and the nonce placed inside the RSA block.
	 */
	private static final SecureRandom loginRandom = new SecureRandom();

	/**
	 * Builds a new three-element array on each call, in the order SMALL, MEDIUM, LARGE; the int
	 * argument is not read.
	 */
	static WidgetType[] getGfValues(int i) {
		try {
			return (new WidgetType[] { WidgetType.SMALL, WidgetType.MEDIUM, WidgetType.LARGE });
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown wrapped with a fixed tag that names this method.
			throw ErrorWrapper.wrapError(runtimeexception, "dv.m(" + ')');
		}
	}

	/**
	 * Advances the login handshake by one step, reading server responses as they arrive.
	 */
	static final void updateLoginState(int peekerTracker) {
		// The outer try only wraps runtime exceptions; the inner try turns I/O failures into a
		// retry or a final failure.
		try {
			if (IntFormatter.loginState * 909917703 == 6 || '\u0067' == IntFormatter.loginState * 909917703) {
				return;
			}
			try {
				// Picks the limit that stateTicks may reach before the attempt is dropped.
				// Example: retryCount 0 in state 14 gives 500, and any retry gives 2000.
				int loginTimeout = 0;
				if (IntFormatter.retryCount * 933699075 == 0 && IntFormatter.loginState * 909917703 < 95) {
					loginTimeout = 500;
				} else {
					loginTimeout = 2000;
				}
				// The member path from state 61 onward gets the longest limit, 6000, whatever the
				// retry count.
				if (IntFormatter.isMember && IntFormatter.loginState * 909917703 >= 61) {
					loginTimeout = 6000;
				}
				// stateTicks advances only under the conditions in this labelled block; the break
				// skips the second refCount test.
				ticking: {
					// With refCount 282 the counter advances in every state but 218, unless
					// lastSubStatus is 42.
					if (-51788129 * ServiceLocator2.refCount == 282 && 218 != IntFormatter.loginState * 909917703) {
						if (peekerTracker == 65535) {
							return;
						}
						if (42 != 1267956289 * IntFormatter.lastSubStatus) {
							IntFormatter.stateTicks += 1730100693;
							break ticking;
						}
					}
					// With refCount 124 the counter advances unless lastStatus is 49 or 52.
					if (124 == ServiceLocator2.refCount * -51788129) {
						if (peekerTracker == 65535) {
							return;
						}
						if (49 != IntFormatter.lastStatus * -1248809603 && 52 != -1248809603 * IntFormatter.lastStatus) {
							if (peekerTracker == 65535) {
								return;
							}
							IntFormatter.stateTicks += 1730100693;
						}
					}
				}

				// Once the ticks pass the limit the connection is closed. At 3 or more retries the
				// login ends with display mode -5; otherwise the server entry is reset and the
				// same retry state is stored that the I/O handler and response 23 use.
				if (IntFormatter.stateTicks * 260576125 > loginTimeout) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					IntFormatter.connection.close(-2076218473);
					if (933699075 * IntFormatter.retryCount >= 3) {
						IntFormatter.loginState = -774578614;
						TextCodec.setDisplayMode(-5, -141869824);
						ScriptHandler2.updateMenuState(1668927807);
						return;
					}
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					// The entry is chosen by the same refCount test used to open the socket in
					// state 14, so the reset and the reconnect act on the same entry.
					if (282 == -51788129 * ServiceLocator2.refCount) {
						SharedState.currentEntry.reset(2095283536);
					} else {
						SharedState.mainEntry.reset(2104173140);
					}
					IntFormatter.stateTicks = 0;
					IntFormatter.retryCount += 1486683307;
					IntFormatter.loginState = -375694334;
				}
				// State 14 opens the socket and sends the first packet. Member logins send a
				// length-prefixed body with an RSA block; other logins send only a single mode
				// byte.
				if (14 == IntFormatter.loginState * 909917703) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					// Both branches pass 15000 to openSocket and give the chosen entry's name to
					// attachStream.
					if (282 == ServiceLocator2.refCount * -51788129) {
						IntFormatter.connection.attachStream(
								CacheSettings.openSocket(SharedState.currentEntry.openSocket(-591147364), 15000, (byte) -2), SharedState.currentEntry.name, 1737448498);
					} else {
						IntFormatter.connection.attachStream(CacheSettings.openSocket(SharedState.mainEntry.openSocket(-591147364), 15000, (byte) -101), SharedState.mainEntry.name, 1737448498);
					}
					// Drops anything already queued on the connection before the handshake packet
					// is queued.
					IntFormatter.connection.clearQueue((byte) 76);
					Packet value = PositionTracker.createBuffer((byte) 22);
					if (IntFormatter.isMember) {
						if (peekerTracker == 65535) {
							return;
						}
						// Member packet layout: mode byte, a two-byte zero placeholder, then the
						// body. endPacketVarShort receives the number of bytes written after the
						// placeholder.
						value.layout.writeByte(-741871453 * AttributeType.OVERRIDE.id, -675286229);
						value.layout.writeShortLE2(0, 1679529471);
						// Records the offset just past the two-byte placeholder, where the counted
						// body starts.
						int actionType = value.layout.offset * -1227117707;
						// The same pair 788 and 1 opens the non-member body of the state-86
						// packet.
						value.layout.writeIntBE(788, (short) 20915);
						value.layout.writeIntBE(1, (short) 5769);
						if (282 == ServiceLocator2.refCount * -51788129) {
							// Only with refCount 282 is a flag byte written: 1 when gameState is
							// 8, otherwise 0.
							value.layout.writeByte(1169669643 * client.gameState == 8 ? 1 : 0, -1203310296);
						}
						// The RSA block holds the session key byte, a random short, the layout id,
						// the world flags, six random ints, the client token, the group byte and a
						// nonce byte, in that order.
						PacketBuffer rsaBlock = TooltipFont.createSessionHandshake(-2052338335);
						rsaBlock.writeByte(-1905008687 * IntFormatter.sessionKey, -611221655);
						rsaBlock.writeShortLE2(loginRandom.nextInt(99999999), 1150559424);
						rsaBlock.writeByte(ParamTable.sharedLayout.getId(1489225975), 913960181);
						rsaBlock.writeIntBE(client.worldFlags * 2091488585, (short) 3272);
						for (int index = 0; index < 6; index++) {
							if (peekerTracker == 65535) {
								throw new IllegalStateException();
							}
							rsaBlock.writeIntBE(loginRandom.nextInt(99999999), (short) 27558);
						}
						rsaBlock.writeLong(client.clientToken * -6427155014014702799L);
						rsaBlock.writeByte(client.context.groupId * 275252979, -1610446820);
						int nonce = loginRandom.nextInt(99999999);
						rsaBlock.writeByte(nonce, 438287783);
						// Encryption runs after every field is written. The next line copies
						// rsaBlock.offset bytes as they stand after rsaEncrypt.
						rsaBlock.rsaEncrypt(RsaKeys.clientExponent, RsaKeys.clientModulus, (short) 433);
						value.layout.writeBytes(rsaBlock.buffer, 0, rsaBlock.offset * -1227117707, 1665555931);
						// Example: if the body after the placeholder ends 140 bytes past
						// actionType, 140 is passed to endPacketVarShort.
						value.layout.endPacketVarShort(value.layout.offset * -1227117707 - actionType, 1366124353);
					} else {
						value.layout.writeByte(-741871453 * AttributeType.ALT.id, 960268643);
					}
					// The packet is queued and flushed before the state changes, so the next state
					// waits for the server's reply to it.
					IntFormatter.connection.preparePacket(value, 1457126863);
					IntFormatter.connection.flush((byte) -32);
					IntFormatter.loginState = -352504388;
				}
				// State 36 reads one status byte. Zero continues the handshake on the member or
				// non-member path. Any other value ends the login and uses that byte as the
				// display mode.
				if (36 == IntFormatter.loginState * 909917703) {
					if (peekerTracker == 65535) {
						return;
					}
					if (!IntFormatter.connection.getStream(-350566468).isAvailable(1, 1138394140)) {
						if (peekerTracker == 65535) {
							return;
						}
						return;
					}
					IntFormatter.connection.getStream(-1663965080).read(IntFormatter.connection.reader.buffer, 0, 1, 1985101208);
					// The byte was read into buffer[0], so the offset is reset before
					// readUnsignedByte reads it back.
					IntFormatter.connection.reader.offset = 0;
					int response = IntFormatter.connection.reader.readUnsignedByte((byte) 44);
					if (response != 0) {
						if (peekerTracker == 65535) {
							return;
						}
						IntFormatter.loginState = -774578614;
						ClientHooks.noOpHook(response, (byte) -6);
						TextCodec.setDisplayMode(response, -1286272709);
						IntFormatter.connection.close(-2066442415);
						ScriptHandler2.updateMenuState(1668927807);
						return;
					}
					// Resets the offset so the next state reads from the start of the buffer.
					IntFormatter.connection.reader.offset = 0;
					if (IntFormatter.isMember) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						IntFormatter.loginState = -1901661616;
					} else {
						IntFormatter.loginState = -1080703110;
					}
				}
				// State 48 reads a two-byte length and stores it in reader.offset. State 50 then
				// uses that offset as the number of bytes to wait for; for example, a length of 40
				// makes it wait for 40 bytes.
				if (909917703 * IntFormatter.loginState == 48) {
					if (!IntFormatter.connection.getStream(-848468202).isAvailable(2, -921014040)) {
						return;
					}
					IntFormatter.connection.getStream(1752763814).read(IntFormatter.connection.reader.buffer, 0, 2, 2052172422);
					IntFormatter.connection.reader.offset = 0;
					IntFormatter.connection.reader.offset = IntFormatter.connection.reader.readUnsignedShort(-1720375135) * -367686435;
					IntFormatter.loginState = -728198722;
				}

				// State 50 reads the message whose length state 48 left in the offset, decrypts it
				// with the seed keys, reads a string from it and passes that string to
				// openBrowser.
				if (IntFormatter.loginState * 909917703 == 50) {
					if (peekerTracker == 65535) {
						return;
					}
					if (!IntFormatter.connection.getStream(1094065829).isAvailable(-1227117707 * IntFormatter.connection.reader.offset, 2051644638)) {
						return;
					}
					IntFormatter.connection.getStream(236526495).read(IntFormatter.connection.reader.buffer, 0,
							-1227117707 * IntFormatter.connection.reader.offset, 1858410664);
					// The offset still holds the byte count while the buffer is decrypted; it goes
					// back to 0 only after that.
					IntFormatter.connection.reader.xteaDecryptAll(IntFormatter.seedKeys, (byte) 16);
					IntFormatter.connection.reader.offset = 0;
					String message = IntFormatter.connection.reader.readCString7(37539540);
					IntFormatter.connection.reader.offset = 0;
					OperatorType.openBrowser(message, true, Engine.kindO.getName(-1429579994), client.clientUrl, 198650304);
					IntFormatter.loginState = -716603749;
				}
				// State 61 reads one byte at a time and moves on only when the byte is 1.
				// Otherwise the state is left as it is, so the next call reads another byte.
				if (909917703 * IntFormatter.loginState == 61) {
					if (!IntFormatter.connection.getStream(1120889547).isAvailable(1, -560441196)) {
						if (peekerTracker == 65535) {
							return;
						}
						return;
					}
					IntFormatter.connection.getStream(1312349734).read(IntFormatter.connection.reader.buffer, 0, 1, 1773281433);
					if ((IntFormatter.connection.reader.buffer[0] & 255) == 1) {
						IntFormatter.loginState = 81164811;
					}
				}
				// State 77 reads 16 bytes, decrypts them and takes two longs from them,
				// sessionToken and sessionTime. It then stores the same next state as the
				// non-member path out of state 36.
				if (909917703 * IntFormatter.loginState == 77) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					if (!IntFormatter.connection.getStream(2042051365).isAvailable(16, 2064271435)) {
						return;
					}
					IntFormatter.connection.getStream(-1739995369).read(IntFormatter.connection.reader.buffer, 0, 16, 1770483580);
					// The decryption runs with the offset this line stores; the offset is reset to
					// 0 right after, before the longs are read.
					IntFormatter.connection.reader.offset = -1588015664;
					IntFormatter.connection.reader.xteaDecryptAll(IntFormatter.seedKeys, (byte) 78);
					IntFormatter.connection.reader.offset = 0;
					IntFormatter.sessionToken = IntFormatter.connection.reader.readLong((byte) 56) * -6048268175556668047L;
					IntFormatter.sessionTime = IntFormatter.connection.reader.readLong((byte) 26) * -4862083897409206987L;

					IntFormatter.loginState = -1080703110;
				}
				// State 86 builds the main login packet. Each layout writes a mode byte and a zero
				// length placeholder, then the body, the CRCs and an XTEA pass. Last comes the
				// length patch, for example lengthStart 3 with the body ending at 203 gives 200.
				if (86 == IntFormatter.loginState * 909917703) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					IntFormatter.connection.reader.offset = 0;
					IntFormatter.connection.clearQueue((byte) 37);
					Packet value = PositionTracker.createBuffer((byte) 82);
					PacketReader builder = value.layout;
					// refCount 282 picks the longer layout; the else branch writes fewer fields
					// and in a different order.
					if ((ServiceLocator2.refCount * -51788129) == 282) {
						AttributeType mode;
						if (IntFormatter.isMember) {
							mode = AttributeType.ACTIVE;
						} else {
							mode = AttributeType.BASE;
						}

						builder.writeByte(-741871453 * mode.id, 417835041);
						builder.writeShortLE2(0, -303250971);
						// Both offsets start right after the placeholder. For members no prefix is
						// written, so XTEA covers the whole body.
						int lengthStart = -1227117707 * builder.offset;
						int encryptStart = -1227117707 * builder.offset;
						if (!IntFormatter.isMember) {
							builder.writeIntBE(788, (short) 11240);
							builder.writeIntBE(1, (short) 31738);
							int modeFlag;
							if (client.gameState * 1169669643 == 8) {
								if (peekerTracker == 65535) {
									return;
								}
								modeFlag = 1;
							} else {
								modeFlag = 0;
							}
							builder.writeByte(modeFlag, 7774939);
							int blockStart = -1227117707 * builder.offset;
							// The login block stays outside the XTEA range, because encryptStart
							// is moved past it. Example: if the block ends at offset 150, XTEA
							// starts at 150.
							PacketBuffer loginBlock = Alignment.newLoginPacket(608634211);
							builder.writeBytes(loginBlock.buffer, 0, loginBlock.offset * -1227117707, -311851519);
							encryptStart = builder.offset * -1227117707;
							// A flag of 1 means sessionToken reads as -1 and the username string
							// follows. A flag of 0 means the token long follows instead.
							builder.writeByte(-1L == 8043317136439053201L * IntFormatter.sessionToken ? 1 : 0, -1650778914);
							if (IntFormatter.sessionToken * 8043317136439053201L == -1L) {
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
								builder.writeCString(IntFormatter.username, -1375731260);
							} else {
								builder.writeLong(IntFormatter.sessionToken * 8043317136439053201L);
							}

						}
						// The fields shared by both refCount 282 paths start here: render mode,
						// canvas width, viewport height and an option byte.
						builder.writeByte(LocDefinition.getRenderMode(404201817), -251557268);
						builder.writeShortLE2(1466617077 * DisplayInfo.canvasWidth, -2043366316);
						builder.writeShortLE2(client.viewportHeight * -2099024843, 1137373335);
						builder.writeByte(Config.instance.options.lookup(1064596531), 410970835);
						EntryTable.readHeader(builder, 1807274628);
						builder.writeCString(client.settingsString, 615964844);
						builder.writeIntBE(client.worldFlags * 2091488585, (short) 27350);
						PacketBuffer settingsBlock = FrameScheduler.settings.encode(-289376372);
						// The settings block is sent with a one-byte length in front of its bytes.
						builder.writeByte(settingsBlock.offset * -1227117707, 446708502);
						builder.writeBytes(settingsBlock.buffer, 0, -1227117707 * settingsBlock.offset, 1439163304);
						client.dbReady = true;
						// The graphics bytes are copied by buffer.length, not by an offset, so the
						// whole buffer sized by encodeState is sent.
						PacketBuffer graphicsBlock = (new PacketBuffer(GraphicsSettings.instance.encodeState(-801669848)));
						GraphicsSettings.instance.writeTo(graphicsBlock, -2102348366);
						builder.writeBytes(graphicsBlock.buffer, 0, graphicsBlock.buffer.length, -903998961);
						builder.writeIntBE(client.affiliateId * 363669211, (short) 6607);
						builder.writeIntBE(1551426341 * client.clientBuild, (short) 24336);
						builder.writeIntBE(1703694501 * client.clientSubBuild, (short) 10497);
						builder.writeCString(ClientSetup.statusText, -891467476);
						// A presence byte comes first, and the host string is written only when
						// the byte is 1.
						builder.writeByte((null == client.clientHost) ? 0 : 1, -478463135);
						if (null != client.clientHost) {
							builder.writeCString(client.clientHost, -155670261);
						}
						builder.writeByte((LibraryLoader.instance.isLoaded("pridalix", -140288121)) ? 1 : 0, -1372381010);
						int debugFlag;
						if (client.clientDebug) {
							if (peekerTracker == 65535) {
								throw new IllegalStateException();
							}
							debugFlag = 1;
						} else {
							debugFlag = 0;
						}
						builder.writeByte(debugFlag, 830362563);
						int loadedFlag;
						if (client.clientLoaded) {
							if (peekerTracker == 65535) {
								return;
							}
							loadedFlag = 1;
						} else {
							loadedFlag = 0;
						}
						builder.writeByte(loadedFlag, -2055999307);
						builder.writeByte(-1996085571 * LinkList.counter, -1243149890);
						builder.writeIntBE(client.buildSeed * -346396513, (short) 25950);
						builder.writeCString(client.launcherParams, 770025467);
						// The flag is 1 when there is no cacheRef or when its key differs from the
						// current entry's key.
						builder.writeByte(((null == ScriptVarAdapter.cacheRef) || ((SharedState.currentEntry.key * 1101985059) != (ScriptVarAdapter.cacheRef.key * 1101985059))) ? 1 : 0,
								-664741646);
						ModelUtil.writeCrcs(builder, -1434751751);
						// Encryption runs before endPacketVarShort, and the whole encrypted range lies
						// after the length field, so the length itself is never encrypted.
						builder.encryptXtea(IntFormatter.seedKeys, encryptStart, (-1227117707 * builder.offset), 1729577601);
						builder.endPacketVarShort((-1227117707 * builder.offset - lengthStart), 1409365785);
					} else {
						// Non-member logins here use mode LOCAL instead of BASE, and no gameState
						// flag follows the 788 and 1 pair.
						AttributeType mode;
						if (IntFormatter.isMember) {
							if (peekerTracker == 65535) {
								throw new IllegalStateException();
							}
							mode = AttributeType.ACTIVE;
						} else {
							mode = AttributeType.LOCAL;
						}
						builder.writeByte(-741871453 * mode.id, 147298785);
						builder.writeShortLE2(0, 249219188);
						int lengthStart = builder.offset * -1227117707;
						int encryptStart = builder.offset * -1227117707;
						if (!IntFormatter.isMember) {
							if (peekerTracker == 65535) {
								return;
							}
							builder.writeIntBE(788, (short) 14426);
							builder.writeIntBE(1, (short) 31211);
							PacketBuffer loginBlock = Alignment.newLoginPacket(608634211);
							builder.writeBytes(loginBlock.buffer, 0, loginBlock.offset * -1227117707, 519566119);
							encryptStart = builder.offset * -1227117707;
							int noTokenFlag;
							if (8043317136439053201L * IntFormatter.sessionToken == -1L) {
								if (peekerTracker == 65535) {
									return;
								}
								noTokenFlag = 1;
							} else {
								noTokenFlag = 0;
							}
							builder.writeByte(noTokenFlag, -464904463);
							if (-1L == 8043317136439053201L * IntFormatter.sessionToken) {
								builder.writeCString(IntFormatter.username, -1578823555);
							} else {
								builder.writeLong(8043317136439053201L * IntFormatter.sessionToken);
							}

						}
						// The byte written is client.context.groupId, followed by the shared
						// layout id.
						int displayWidth = 275252979 * client.context.groupId;
						builder.writeByte(displayWidth, -436735913);
						builder.writeByte(ParamTable.sharedLayout.getId(1489225975), -1070710833);
						EntryTable.readHeader(builder, 1615980895);
						builder.writeCString(client.settingsString, -1670348868);

						PacketBuffer settingsBlock = FrameScheduler.settings.encode(2009994314);
						builder.writeByte((-1227117707 * settingsBlock.offset), -1974221241);
						builder.writeBytes(settingsBlock.buffer, 0, -1227117707 * settingsBlock.offset, 386819828);

						PacketBuffer graphicsBlock = (new PacketBuffer(GraphicsSettings.instance.encodeState(-1858399762)));
						GraphicsSettings.instance.writeTo(graphicsBlock, -993745472);
						builder.writeBytes(graphicsBlock.buffer, 0, graphicsBlock.buffer.length, -2024721841);

						builder.writeIntBE((363669211 * client.affiliateId), (short) 15997);
						builder.writeCString(ClientSetup.statusText, -1351563142);
						builder.writeIntBE(client.worldFlags * 2091488585, (short) 20648);
						builder.writeIntBE(-346396513 * client.buildSeed, (short) 15006);
						builder.writeCString(client.launcherParams, 1341427630);
						ModelUtil.writeCrcs(builder, -1434751751);
						builder.encryptXtea(IntFormatter.seedKeys, encryptStart, (-1227117707 * builder.offset), 1729577601);
						builder.endPacketVarShort((builder.offset * -1227117707) - lengthStart, 2042600188);
					}

					// The packet goes out under the seed keys before the ciphers below replace
					// them for the rest of the connection.
					IntFormatter.connection.preparePacket(value, -877413434);
					IntFormatter.connection.flush((byte) -101);

					// cipher (outgoing) uses the keys as they stand. The +50 loop then changes them for
					// inCipher (incoming), so the two lines must stay in this order. Example: key 1000
					// gives 1000 for cipher and 1050 for inCipher, which keys the reader.
					IntFormatter.connection.cipher = new KeyedScrambler(IntFormatter.seedKeys);

					for (int keyIndex = 0; keyIndex < 4; ++keyIndex) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						IntFormatter.seedKeys[keyIndex] += 50;
					}
					IntFormatter.connection.inCipher = new KeyedScrambler(IntFormatter.seedKeys);

					new KeyedScrambler(IntFormatter.seedKeys);

					// The reader is keyed with the incoming cipher, and then seedKeys is set to
					// null. States 50, 77 and 86 read seedKeys, so they must run before this point
					// on a connection.
					IntFormatter.connection.reader.setKeyChecked(IntFormatter.connection.inCipher, 1429661176);
					IntFormatter.seedKeys = null;

					IntFormatter.loginState = 2052396265;

				}
				// State 95 reads the login response byte, and each code picks a path. 21, 52, 15,
				// 53 and 2 each lead to a further state, while 1 and 42 set a state and a display
				// mode. 23 and a member switch retry, and most other codes end the login.
				if (95 == 909917703 * IntFormatter.loginState) {
					if (!IntFormatter.connection.getStream(1007012190).isAvailable(1, 202068196)) {
						return;
					}
					IntFormatter.connection.getStream(-389404256).read(IntFormatter.connection.reader.buffer, 0, 1, 1847070412);
					// The byte is read at the current offset, which the state-86 step left at 0;
					// the offset is reset again afterwards.
					int response = IntFormatter.connection.reader.readUnsignedByte((byte) 77);
					IntFormatter.connection.reader.offset = 0;
					if (response == 21) {
						if (peekerTracker == 65535) {
							return;
						}
						IntFormatter.loginState = -259744604;
					} else {
						if (1 == response) {
							if (peekerTracker == 65535) {
								throw new IllegalStateException();
							}
							IntFormatter.loginState = -1843686751;
							TextCodec.setDisplayMode(response, -48494013);
							return;
						}
						if (response == 52) {
							// The response is kept in pendingCount, and later steps use
							// pendingCount as a display mode.
							Dispatcher.pendingCount = 695411721 * response;
							IntFormatter.loginState = 231899460;
						} else if (2 == response) {
							if (peekerTracker == 65535) {
								throw new IllegalStateException();
							}
							// When awaitingConfirm is set, response 2 only clears it and restarts
							// through the retry state; the retry count is not raised.
							if (IntFormatter.awaitingConfirm) {
								IntFormatter.awaitingConfirm = false;
								IntFormatter.loginState = -375694334;
								return;
							}
							if (-51788129 * ServiceLocator2.refCount == 282) {
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
								// With refCount 282 the session's transient data is cleared before
								// moving on.
								SessionHolder.session.clearTransient((byte) -12);
								IntFormatter.loginState = 1052857966;
							} else {
								IntFormatter.loginState = 1711486850;
							}
						} else if (response == 15) {
							if (peekerTracker == 65535) {
								return;
							}
							// pendingLength is preset before the state changes, for a later read
							// that is driven by that length.
							IntFormatter.connection.pendingLength = 1667584342;
							IntFormatter.loginState = 994883101;
						} else {
							// Response 23 retries only while fewer than 3 attempts have run. After
							// that it falls through to the general failure path.
							if (23 == response && IntFormatter.retryCount * 933699075 < 3) {
								IntFormatter.stateTicks = 0;
								IntFormatter.retryCount += 1486683307;
								IntFormatter.loginState = -375694334;
								IntFormatter.connection.close(-2055087423);
								return;
							}
							if (42 == response) {
								IntFormatter.loginState = -941563434;
								TextCodec.setDisplayMode(response, -768805759);
								return;
							}
							// With refCount 124 and code 49 outside gameState 11, the call returns
							// with the state unchanged, so the next call reads another response
							// byte.
							if (-51788129 * ServiceLocator2.refCount == 124 && 49 == response) {
								if (peekerTracker == 65535) {
									return;
								}
								if (client.gameState * 1169669643 != 11) {
									if (52 != -1248809603 * IntFormatter.lastStatus) {
										if (peekerTracker == 65535) {
											return;
										}
										TextCodec.setDisplayMode(response, -1798508048);
									}
									return;
								}
							}
							if (IntFormatter.autoLogin) {
								if (peekerTracker == 65535) {
									return;
								}
								if (!IntFormatter.isMember) {
									if (peekerTracker == 65535) {
										return;
									}
									// With autoLogin on a non-member path, code 35 with a session
									// key other than -1 switches to the member path and
									// reconnects. retryCount is not raised.
									if (-1 != -1905008687 * IntFormatter.sessionKey && response == 35) {
										if (peekerTracker == 65535) {
											return;
										}
										IntFormatter.isMember = true;
										IntFormatter.stateTicks = 0;
										IntFormatter.loginState = -375694334;
										IntFormatter.connection.close(-2097174500);
										return;
									}
								}
							}
							// Every code not handled above, other than 53, ends the login: failure
							// state, display mode set to the code, the connection closed and the
							// menu updated.
							if (53 != response) {
								IntFormatter.loginState = -774578614;
								TextCodec.setDisplayMode(response, -1534715223);
								IntFormatter.connection.close(-2082130275);
								ScriptHandler2.updateMenuState(1668927807);
								return;
							}
							if (peekerTracker == 65535) {
								return;
							}
							IntFormatter.loginState = -1692952102;
						}
					}
				}

				// State 124 reads one byte into lastCode, then ends the login with display mode
				// 21.
				if (IntFormatter.loginState * 909917703 == 124) {
					if (!IntFormatter.connection.getStream(2127105279).isAvailable(1, 520212750)) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						return;
					}
					IntFormatter.connection.getStream(-1622287722).read(IntFormatter.connection.reader.buffer, 0, 1, 2096309706);
					IntFormatter.lastCode = (IntFormatter.connection.reader.buffer[0] & 255) * 1493760826;
					IntFormatter.loginState = -774578614;
					TextCodec.setDisplayMode(21, -1250850914);
					IntFormatter.connection.close(-2091055959);
					ScriptHandler2.updateMenuState(1668927807);
					return;
				}
				if (909917703 * IntFormatter.loginState == 218) {
					if (!IntFormatter.connection.getStream(1406245947).isAvailable(2, 1323608232)) {
						return;
					}
					IntFormatter.connection.getStream(-1504803390).read(IntFormatter.connection.reader.buffer, 0, 2, 1838698971);
					IntFormatter.lastPort = 489066161
							* (((IntFormatter.connection.reader.buffer[0] & 0xff) << 8) + (IntFormatter.connection.reader.buffer[1] & 0xff));
					IntFormatter.loginState = 2052396265;
					return;
				}
				// State 246 reads a 4-byte int into loginErrorCode and then ends the login with
				// display mode 53.
				if (IntFormatter.loginState * 909917703 == 246) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					if (!IntFormatter.connection.getStream(-1619342906).isAvailable(4, 425507478)) {
						if (peekerTracker == 65535) {
							return;
						}
						return;
					}
					IntFormatter.connection.getStream(1097467954).read(IntFormatter.connection.reader.buffer, 0, 4, 1827375863);
					IntFormatter.loginErrorCode = IntFormatter.connection.reader.readIntBE(892686005) * -812196589;
					IntFormatter.connection.reader.offset = 0;
					IntFormatter.loginState = -774578614;
					TextCodec.setDisplayMode(53, 645254392);
					IntFormatter.connection.close(-2136095748);
					ScriptHandler2.updateMenuState(1668927807);
					return;
				}
				// State 197 uses pendingCount to choose the reply size. With 29 it reads one byte
				// into lastKey; with 45 it reads three bytes; any other value throws.
				if (197 == 909917703 * IntFormatter.loginState) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					if (1706535481 * Dispatcher.pendingCount == 29) {
						if (!IntFormatter.connection.getStream(1036308380).isAvailable(1, -166350999)) {
							return;
						}
						IntFormatter.connection.getStream(-1731584117).read(IntFormatter.connection.reader.buffer, 0, 1, 2143113109);
						IntFormatter.lastKey = 2018144099 * (IntFormatter.connection.reader.buffer[0] & 255);
					} else {
						if (45 != 1706535481 * Dispatcher.pendingCount) {
							throw new IllegalStateException();
						}
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						if (!IntFormatter.connection.getStream(984930011).isAvailable(3, 312283044)) {
							if (peekerTracker == 65535) {
								return;
							}
							return;
						}
						IntFormatter.connection.getStream(-959070636).read(IntFormatter.connection.reader.buffer, 0, 3, 2020875279);
						IntFormatter.lastKey = (IntFormatter.connection.reader.buffer[0] & 255) * 2018144099;
						// The second and third bytes form a big-endian short. Example: bytes 0x01
						// and 0x2C give lastMode 300.
						IntFormatter.lastMode = (((IntFormatter.connection.reader.buffer[1] & 255) << 8) + (IntFormatter.connection.reader.buffer[2] & 255)) * -1056279055;
					}
					IntFormatter.loginState = -774578614;
					TextCodec.setDisplayMode(1706535481 * Dispatcher.pendingCount, -342710786);
					IntFormatter.connection.close(-2112443550);
					ScriptHandler2.updateMenuState(1668927807);
					return;
				}
				// State 220 reads a two-byte size into Utf8Writer.payloadSize for state 234.
				if (220 == IntFormatter.loginState * 909917703) {
					if (!IntFormatter.connection.getStream(995863692).isAvailable(2, -958898231)) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						return;
					}
					IntFormatter.connection.getStream(1023497546).read(IntFormatter.connection.reader.buffer, 0, 2, 1919219504);
					IntFormatter.connection.reader.offset = 0;
					Utf8Writer.payloadSize = IntFormatter.connection.reader.readUnsignedShort(-1917168733) * 2120783083;
					IntFormatter.connection.reader.offset = 0;
					IntFormatter.loginState = -143794874;
					return;
				}
				// State 234 reads payloadSize bytes of text, opens it through openJsUrl and shows
				// pendingCount as the display mode.
				if (909917703 * IntFormatter.loginState == 234) {
					if (!IntFormatter.connection.getStream(-1205800077).isAvailable(-1978436669 * Utf8Writer.payloadSize, -695116816)) {
						return;
					}
					IntFormatter.connection.getStream(-1969725008).read(IntFormatter.connection.reader.buffer, 0, Utf8Writer.payloadSize * -1978436669, 2003975169);
					IntFormatter.connection.reader.offset = 0;
					// The array is one byte longer than the payload, and Java zero-fills it, so
					// the string always ends in a 0. Example: payloadSize 10 gives an 11-byte
					// array whose last byte is 0.
					byte[] payload = new byte[Utf8Writer.payloadSize * -1978436669 + 1];
					IntFormatter.connection.reader.readBytesChecked(payload, 0, -1978436669 * Utf8Writer.payloadSize, (byte) -27);
					IntFormatter.connection.reader.offset = 0;
					String text = new PacketBuffer(payload).readCString(1071783707);
					AppletHolder3.openJsUrl(text, true, client.clientUrl);
					TextCodec.setDisplayMode(Dispatcher.pendingCount * 1706535481, -1579633710);
					// With refCount 124 outside gameState 11 the connection stays open and the
					// state moves on; in every other case the login ends.
					if (ServiceLocator2.refCount * -51788129 == 124) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						if (11 != 1169669643 * client.gameState) {
							IntFormatter.loginState = 2052396265;
							return;
						}
					}
					IntFormatter.loginState = -774578614;
					IntFormatter.connection.close(-2107380050);
					ScriptHandler2.updateMenuState(1668927807);
					return;
				}
				// State 258 reads a two-byte length into pendingLength for state 266.
				if (IntFormatter.loginState * 909917703 == 258) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					if (!IntFormatter.connection.getStream(50176740).isAvailable(2, 1515815926)) {
						return;
					}
					IntFormatter.connection.getStream(28283037).read(IntFormatter.connection.reader.buffer, 0, 2, 2039833233);
					IntFormatter.connection.reader.offset = 0;
					IntFormatter.connection.pendingLength = IntFormatter.connection.reader.readUnsignedShort(101046643) * -833792171;
					IntFormatter.loginState = 1451742246;
				}
				// State 266 reads pendingLength bytes. The first byte asks for an acknowledgement,
				// and the rest is a run of values, each stored in the session store under its
				// hash.
				if (909917703 * IntFormatter.loginState == 266) {
					if (!IntFormatter.connection.getStream(-500325744).isAvailable(-1763971587 * IntFormatter.connection.pendingLength,
							1138198404)) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						return;
					}
					IntFormatter.connection.getStream(-938227890).read(IntFormatter.connection.reader.buffer, 0,
							-1763971587 * IntFormatter.connection.pendingLength, 1954262485);
					IntFormatter.connection.reader.offset = 0;
					boolean needsAck;
					if (IntFormatter.connection.reader.readUnsignedByte((byte) 67) == 1) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						needsAck = true;
					} else {
						needsAck = false;
					}
					boolean sendAck = needsAck;
					// The loop stops when the offset reaches pendingLength. A length of 1, just
					// the flag byte, stores nothing. Each readDefinedValue call must move the
					// offset forward.
					while ((-1227117707 * IntFormatter.connection.reader.offset) < IntFormatter.connection.pendingLength * -1763971587) {
						CacheKey entry = SharedData.dataNode.readDefinedValue(IntFormatter.connection.reader, -1637543359);
						SessionHolder.session.store.putObject(1906407831 * entry.hash, entry.value, (byte) 9);
					}
					// The acknowledgement is a single DEFAULT mode byte, flushed before the state
					// changes.
					if (sendAck) {
						Packet ackPacket = PositionTracker.createBuffer((byte) 102);
						ackPacket.layout.writeByte(AttributeType.DEFAULT.id * -741871453, -959348051);

						IntFormatter.connection.preparePacket(ackPacket, -354795674);
						IntFormatter.connection.flush((byte) -15);
						IntFormatter.loginState = -1421612525;
					} else {
						IntFormatter.loginState = 1052857966;
					}
				}
				// State 133 reads one code. A code of 2 continues to the state that response 2
				// also reaches without refCount 282. Codes 29 and 45 go through pendingCount to
				// state 197's handling. Any other code ends the login.
				if (133 == IntFormatter.loginState * 909917703) {
					if (!IntFormatter.connection.getStream(915231568).isAvailable(1, -133435065)) {
						return;
					}
					IntFormatter.connection.getStream(1224695923).read(IntFormatter.connection.reader.buffer, 0, 1, 2114457411);
					int code = IntFormatter.connection.reader.buffer[0] & 255;
					if (2 != code) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						if (29 != code) {
							if (peekerTracker == 65535) {
								throw new IllegalStateException();
							}
							if (code != 45) {
								IntFormatter.loginState = -774578614;
								TextCodec.setDisplayMode(code, -1514181344);
								IntFormatter.connection.close(-2056824385);
								ScriptHandler2.updateMenuState(1668927807);
								return;
							}
						}
						Dispatcher.pendingCount = 695411721 * code;
						IntFormatter.loginState = 1769461715;
						return;
					}
					IntFormatter.loginState = 1711486850;
				}
				// State 142 reads one byte into instanceCounter, the number of bytes that state
				// 157 waits for.
				if (142 == 909917703 * IntFormatter.loginState) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					if (!IntFormatter.connection.getStream(-246098686).isAvailable(1, 1807718927)) {
						if (peekerTracker == 65535) {
							return;
						}
						return;
					}
					IntFormatter.connection.getStream(-1113330045).read(IntFormatter.connection.reader.buffer, 0, 1, 1918945798);
					ObjectTable.instanceCounter = (IntFormatter.connection.reader.buffer[0] & 255) * -1981115555;
					IntFormatter.loginState = -224959685;
				}
				// State 157 reads instanceCounter bytes of account data, and refCount 282 selects
				// the field layout.
				if (909917703 * IntFormatter.loginState == 157) {
					if (peekerTracker == 65535) {
						return;
					}
					PacketReader input = IntFormatter.connection.reader;
					settings: {
						if (ServiceLocator2.refCount * -51788129 == 282) {
							if (!IntFormatter.connection.getStream(-1808803510).isAvailable(ObjectTable.instanceCounter * 1387092213, -135397776)) {
								if (peekerTracker == 65535) {
									return;
								}
								return;
							}
							IntFormatter.connection.getStream(-215231734).read(input.buffer, 0, 1387092213 * ObjectTable.instanceCounter, 2094613369);
							input.offset = 0;
							client.playerRights = input.readUnsignedByte((byte) 115) * 1499461959;
							client.RANGED_VALUE = input.readUnsignedByte((byte) 45) * -235228635;
							boolean featureOn;
							if (input.readUnsignedByte((byte) 23) == 1) {
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
								featureOn = true;
							} else {
								featureOn = false;
							}
							client.featureOn = featureOn;
							client.featureB = input.readUnsignedByte((byte) 15) == 1;
							boolean featureC;
							if (input.readUnsignedByte((byte) 88) == 1) {
								if (peekerTracker == 65535) {
									return;
								}
								featureC = true;
							} else {
								featureC = false;
							}
							client.featureC = featureC;
							boolean featureD;
							if (input.readUnsignedByte((byte) 45) == 1) {
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
								featureD = true;
							} else {
								featureD = false;
							}
							client.featureD = featureD;
							client.localPlayerIndex = input.readUnsignedShort(840088635) * -361223693;
							client.featureF = input.readUnsignedByte((byte) 44) == 1;
							VarLookupResolver.lastSeenCount = input.readShortSigned(2115177121) * -1344113599;
							boolean featureG;
							if (input.readUnsignedByte((byte) 32) == 1) {
								if (peekerTracker == 65535) {
									return;
								}
								featureG = true;
							} else {
								featureG = false;
							}
							// The members flag read here is pushed into the world, the region, the
							// variant definitions and the shared font at the next lines.
							client.membersWorld = featureG;
							RenderConstants3.label = input.readCString(1598196831);
							client.world.getLocTypes(1673563776).setMembersOnly(client.membersWorld, 1674326539);
							Category2.categoryLoader.getRegion((byte) -42).getLocTypes(-1542901344).setMembersOnly(client.membersWorld, 844314088);
							VariantType.definitions.setMembers(client.membersWorld, 2017985031);
							OpType.sharedFont.setMembers(client.membersWorld, 1499699272);
						} else {
							if (!IntFormatter.connection.getStream(1976423278).isAvailable(ObjectTable.instanceCounter * 1387092213, -159827966)) {
								return;
							}
							IntFormatter.connection.getStream(968620790).read(input.buffer, 0, 1387092213 * ObjectTable.instanceCounter, 1982859551);
							input.offset = 0;
							client.playerRights = input.readUnsignedByte((byte) 107) * 1499461959;
							client.RANGED_VALUE = input.readUnsignedByte((byte) 52) * -235228635;
							client.featureOn = input.readUnsignedByte((byte) 8) == 1;
							VarLookupResolver.lastSeenCount = input.readShortSigned(460111384) * -1344113599;
							// moveMode keeps only the low 8 bits of the unsigned byte, because of
							// the cast to byte.
							GameContext2.localPlayer.moveMode = (byte) input.readUnsignedByte((byte) 47);
							boolean featureB;
							if (input.readUnsignedByte((byte) 12) == 1) {
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
								featureB = true;
							} else {
								featureB = false;
							}
							client.featureB = featureB;
							client.featureC = input.readUnsignedByte((byte) 126) == 1;
							WeakIdentityCache.nextId = input.readLong((byte) 108) * -8932705596971512407L;
							// lastTickTime takes nextId, minus the local monotonic time, minus a
							// second long read from the stream.
							ClientResetState.lastTickTime = (WeakIdentityCache.nextId * 106468578767431321L - Clock.monotonicTimeChecked((byte) 1)
									- input.readLongBE(-1842517478)) * 3702385921493880053L;
							int flags = input.readUnsignedByte((byte) 55);
							boolean featureF;
							if (0 != (flags & 1)) {
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
								featureF = true;
							} else {
								featureF = false;
							}
							client.featureF = featureF;
							// Bit 0 of the flags byte sets featureF and bit 1 sets secondFlag.
							// Example: a flags byte of 3 sets both.
							LoginFlags.secondFlag = (flags & 2) != 0;
							Renderer2.frameCounter = input.readIntBE(-1310537933) * 640739117;
							RenderContext.lastOffset = input.readIntBE(616995298) * 848209327;
							TintedPanel.countA = input.readUnsignedShort(2134135112) * 2090383209;
							LinkNode.sessionCounter = input.readUnsignedShort(-1561506848) * 1876636021;
							ClientRequestQueue.counter = input.readUnsignedShort(-1925203482) * -1276372409;
							EntryTable3.loadCount = input.readIntBE(-577929888) * 1948293875;
							// A resolver thread is started on each pass through this step, using
							// loadCount.
							ButtonUtil.hostNameResolver = new HostResolver(-424604101 * EntryTable3.loadCount);
							new Thread(ButtonUtil.hostNameResolver).start();
							ScriptOps7.opIndex = input.readUnsignedByte((byte) 54) * 1556522001;
							LoginStats.recentCount = input.readUnsignedShort(415879635) * 244772947;
							RequestQueueWorker.sequenceNumber = input.readUnsignedShort(1771211464) * -263363385;
							RenderInfo.active = input.readUnsignedByte((byte) 50) == 1;
							// player and samePlayer are the same object, so plainName and name
							// both end up holding the read string.
							Player2 player = GameContext2.localPlayer;
							Player2 samePlayer = GameContext2.localPlayer;
							String playerName = input.readCString7(37539540);
							Session2.lastName = playerName;
							samePlayer.name = playerName;
							player.plainName = playerName;
							ScriptRunner.counter = input.readUnsignedByte((byte) 77) * -100176053;
							StringContext.instanceCount = input.readIntBE(215716715) * -769311279;
							ScriptVarAdapter.cacheRef = new LoadEntry();
							ScriptVarAdapter.cacheRef.key = input.readUnsignedShort(1632909363) * -1383538037;
							// A key read as 65535 is replaced by a stored value before the name is
							// read.
							if (1101985059 * ScriptVarAdapter.cacheRef.key == 65535) {
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
								ScriptVarAdapter.cacheRef.key = 1383538037;
							}

							ScriptVarAdapter.cacheRef.name = input.readCString7(37539540);
							// hashA and hashB are derived from the key only when the cache mode is
							// not kind.
							if (DeploymentMode.kind != SceneTileRefresher.cache) {
								ScriptVarAdapter.cacheRef.hashA = ScriptVarAdapter.cacheRef.key * 208405019 - 1359108544;
								ScriptVarAdapter.cacheRef.hashB = 643117681 * ScriptVarAdapter.cacheRef.key + 69205360;
							}

							if (DeploymentMode.standalone != SceneTileRefresher.cache) {
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
								// In restricted mode, a player with rights of 2 or more leaves the
								// settings block early and skips the palette check.
								if (DeploymentMode.restricted == SceneTileRefresher.cache) {
									if (client.playerRights * 907272311 >= 2) {
										break settings;
									}
									if (peekerTracker == 65535) {
										return;
									}
								}
								if (SharedState.currentEntry.isCompatible(TextCodec.overlayImage, -1789843389)) {
									Palette.refresh(-1555195481);
								}
							}
						}
					}

					// zap is invoked when featureOn is set without featureC, or when featureF is
					// set. Otherwise unzap is invoked. Errors from unzap are ignored.
					scripts: {
						zap: {
							if (client.featureOn) {
								if (peekerTracker == 65535) {
									return;
								}
								if (!client.featureC) {
									break zap;
								}
								if (peekerTracker == 65535) {
									throw new IllegalStateException();
								}
							}
							if (!client.featureF) {
								try {
									Reflection.invokeMethod(ClassRegistry.applet, "unzap", (short) 22195);
									break scripts;
								} catch (Throwable unzapError) {
									break scripts;
								}
							}
						}
						try {
							Reflection.invokeMethod(ClassRegistry.applet, "zap", (short) 29348);
						} catch (Throwable zapError) {
							// If zap fails and clientAppletFlag is set, the applet context is told
							// to show a document; any error from that is ignored.
							if (client.clientAppletFlag) {
								if (peekerTracker == 65535) {
									return;
								}
								try {
									ClassRegistry.applet.getAppletContext().showDocument(new URL(ClassRegistry.applet.getCodeBase(), "blank.ws"), "tbi");
								} catch (Exception showError) {
								}
							}
						}
					}
					if (DeploymentMode.kind == SceneTileRefresher.cache) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						Engine.kindB.pulse(189073469);
					}
					// Without refCount 282 the login finishes here: display mode 2, caches
					// flushed, client state 9 and no pending packet type. With 282 it moves on to
					// state 170.
					if (282 != -51788129 * ServiceLocator2.refCount) {
						IntFormatter.loginState = -774578614;
						TextCodec.setDisplayMode(2, -719533196);
						Camera2.flushCaches(2027483419);
						ChatSender.setClientState(9, 1771811954);
						IntFormatter.connection.pending = null;
						return;
					}
					if (peekerTracker == 65535) {
						return;
					}
					IntFormatter.loginState = 960098182;
				}

				// State 170 reads 3 bytes into buffer positions 0 to 2, and state 183 decodes
				// them.
				if (170 == 909917703 * IntFormatter.loginState) {
					if (peekerTracker == 65535) {
						throw new IllegalStateException();
					}
					if (!IntFormatter.connection.getStream(-1192012515).isAvailable(3, -14230168)) {
						return;
					}
					IntFormatter.connection.getStream(1983057904).read(IntFormatter.connection.reader.buffer, 0, 3, 1947633127);
					IntFormatter.loginState = 2145156049;
				}
				// When isSmallValue returns true, one more byte is read at index 3, so the three
				// bytes already held stay intact. The packet type and length are then read from
				// the buffer.
				if (IntFormatter.loginState * 909917703 == 183) {
					PacketReader input = IntFormatter.connection.reader;
					input.offset = 0;
					if (input.isSmallValue(1098689635)) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						if (!IntFormatter.connection.getStream(-908957627).isAvailable(1, 677116998)) {
							if (peekerTracker == 65535) {
								return;
							}
							return;
						}
						IntFormatter.connection.getStream(-320311649).read(input.buffer, 3, 1, 1756175963);
					}
					IntFormatter.connection.pending = PacketFactory.allTypes((byte) -91)[input.readSmartValue(-1652405528)];
					IntFormatter.connection.pendingLength = input.readUnsignedShort(2115701689) * -833792171;
					IntFormatter.loginState = -612248992;
				}
				// State 160 reads the final packet of pendingLength bytes, shows display mode 2,
				// resets state and adds the local player. The bytes left over are queued as a
				// network event.
				if (909917703 * IntFormatter.loginState == 160) {
					if (!IntFormatter.connection.getStream(-1711491614).isAvailable(-1763971587 * IntFormatter.connection.pendingLength, -314959656)) {
						if (peekerTracker == 65535) {
							throw new IllegalStateException();
						}
						return;
					}
					IntFormatter.connection.getStream(461517316).read(IntFormatter.connection.reader.buffer, 0, IntFormatter.connection.pendingLength * -1763971587,
							1914630124);
					IntFormatter.connection.reader.offset = 0;
					int length = -1763971587 * IntFormatter.connection.pendingLength;
					IntFormatter.loginState = -774578614;
					TextCodec.setDisplayMode(2, -1634287139);
					ZeroHolder.resetState((byte) -36);
					BitUtils.addLocalPlayer(IntFormatter.connection.reader, 1084701683);
					// The bytes left after the player data are handed on as a separate event
					int remaining = length - -1227117707 * IntFormatter.connection.reader.offset;
					PacketReader remainder = new PacketReader(remaining);
					System.arraycopy(IntFormatter.connection.reader.buffer, -1227117707 * IntFormatter.connection.reader.offset, remainder.buffer, 0, remaining);
					IntFormatter.connection.reader.offset += -367686435 * remaining;
					// The event kind follows the pending packet type: ALTERNATE when it is
					// PacketTypes.ALTERNATE, STANDARD otherwise.
					if (PacketTypes.ALTERNATE == IntFormatter.connection.pending) {
						client.connection.enqueue(new NetworkEvent(EventKind.ALTERNATE, remainder), 2112372356);
					} else {
						client.connection.enqueue(new NetworkEvent(EventKind.STANDARD, remainder), 1074861482);
					}
					// If the bytes used differ from the declared length, a runtime error is raised
					// that carries both numbers.
					if ((-1227117707 * IntFormatter.connection.reader.offset) != length) {
						throw new RuntimeException((IntFormatter.connection.reader.offset * -1227117707) + " " + length);
					}
					IntFormatter.connection.pending = null;
					return;
				}
				// Any state not handled above, other than 203, leaves the call with nothing done.
				if (203 != IntFormatter.loginState * 909917703) {
					return;
				}
				if (peekerTracker == 65535) {
					throw new IllegalStateException();
				}
				// A pendingLength of -2 means the real length comes first as a two-byte value on
				// the stream.
				if (-1763971587 * IntFormatter.connection.pendingLength == -2) {
					if (!IntFormatter.connection.getStream(-744535605).isAvailable(2, 853123135)) {
						return;
					}
					IntFormatter.connection.getStream(-1071733822).read(IntFormatter.connection.reader.buffer, 0, 2, 2055185145);
					IntFormatter.connection.reader.offset = 0;
					IntFormatter.connection.pendingLength = IntFormatter.connection.reader.readUnsignedShort(-976506607) * -833792171;
				}
				if (!IntFormatter.connection.getStream(-974863483).isAvailable(-1763971587 * IntFormatter.connection.pendingLength, 1228327336)) {
					return;
				}
				IntFormatter.connection.getStream(830628213).read(IntFormatter.connection.reader.buffer, 0, IntFormatter.connection.pendingLength * -1763971587,
						1789327280);
				IntFormatter.connection.reader.offset = 0;
				int length = -1763971587 * IntFormatter.connection.pendingLength;
				// State 203 shows display mode 15, resets the game state, sets the load flag and
				// adds the local player. The data must use exactly the declared length.
				IntFormatter.loginState = -774578614;
				TextCodec.setDisplayMode(15, -684064514);
				ThrowingOutputStream.resetGameState((byte) 52);
				ToggleState.setLoadFlag(true, (byte) 16);
				BitUtils.addLocalPlayer(IntFormatter.connection.reader, 957282161);
				if ((IntFormatter.connection.reader.offset * -1227117707) != length) {
					throw new RuntimeException((IntFormatter.connection.reader.offset * -1227117707) + " " + length);
				}
				IntFormatter.connection.pending = null;
				return;
			} catch (IOException ioException) {
				IntFormatter.connection.close(-2133049825);
				if (IntFormatter.retryCount * 933699075 < 3) {
					if (282 == -51788129 * ServiceLocator2.refCount) {
						SharedState.currentEntry.reset(2120186256);
					} else {
						SharedState.mainEntry.reset(2100814568);
					}

					IntFormatter.stateTicks = 0;
					IntFormatter.retryCount += 1486683307;
					IntFormatter.loginState = -375694334;
					return;
				}
				IntFormatter.loginState = -774578614;
				TextCodec.setDisplayMode(-4, -521878589);
				ScriptHandler2.updateMenuState(1668927807);
				return;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "dv.q(" + ')');
		}
	}

	/**
	 * Pushes three ints onto script.ids: client.fps twice, then 1. Each push increments top before
	 * writing at the new top minus one.
	 */
	static final void writeClientInfo(ScriptState script, short cyclelogicinfo) {
		try {
			// The three pushes go into consecutive slots. Example: with three ints already on the
			// stack, the values land in slots 3, 4 and 5.
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = client.fps * 1483596725;
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = 1483596725 * client.fps;
			script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "dv.avp(" + ')');
		}
	}

	/**
	 * Builds a new six-element array on each call, in this fixed order; the argument is not read.
	 */
	public static Mode2[] getSnValues(int i) {
		try {
			return (new Mode2[] { Mode2.THREE_STATE, Mode2.FOUR_STATE, Mode2.TWO_STATE, Mode2.FIVE_STATE, Mode2.ONE_STATE, Mode2.ZERO_STATE });
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "dv.m(" + ')');
		}
	}

	public static Matrix42 createRandomTransform(short seed) {
		try {
			Matrix42 transform = new Matrix42();
			// The first rotation is about the Y axis by a random angle in [0, 2π).
			transform.setRotation(0.0F, 1.0F, 0.0F, (float) (6.283185307179586D * Math.random()));
			// The X shift is (0.5 + r·0.5)·256 − 128 with r in [0, 1), so it lies in [0, 128).
			// Example: r = 0.5 gives 0.75·256 − 128 = 64.
			transform.translate((float) (0.5D + Math.random() * 0.5D) * 256.0F - 128.0F, 0.0F, 0.0F);
			// A second random Y rotation follows the shift, which spins the moved point to a
			// random angle.
			transform.rotate(0.0F, 1.0F, 0.0F, (float) (6.283185307179586D * Math.random()));
			return transform;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "dv.b(" + ')');
		}
	}

}
