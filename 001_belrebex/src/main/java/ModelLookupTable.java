/*
 * Queues interface areas whose renderer query returns null, then draws the queued areas later.
 * queueDraw and queueDrawAlt add entries to the shared entryCache. The renderPending variants
 * drain that cache, either into the target directly or through an offscreen renderer that is built
 * lazily and kept in static fields until a release method clears it. The file also holds a login
 * step that runs on each call and a component action handler.
 */
package unnamed;
import java.awt.Canvas;
import java.io.IOException;

public class ModelLookupTable {

	/**
	 * drawTarget and glyphRenderer are created together and cleared together, so glyphRenderer is
	 * only set while drawTarget is set.
	 */
	static DrawTarget2 drawTarget;
	static TextRenderer glyphRenderer;
	/**
	 * This queue is shared by both queue methods and all three render variants.
	 */
	static EntryCache entryCache = new EntryCache();
	public static DefinitionLoader3 definitionLoader;

	static void releaseRenderer() {
		if (drawTarget != null) {
			drawTarget.release(-1434054760);
			drawTarget = null;
			glyphRenderer = null;
		}
	}

	static void queueDraw(DrawTarget2 target, InterfaceComponent component) {
		// The OR with -16777216 sets the top byte, so a colour of 0x123456 becomes 0xFF123456.
		// Texture data is passed only when useTexture is set.
		Object area = ConnectionState.areaRenderer.queryArea(target, component.x * -888351425, component.y * 1675491397, component.width * -1144444393, 
				component.colour * 13751987 | -16777216, 1755885413 * component.alpha, component.useTexture ? GameContext2.textureHolder.textureData : null, 2103985183);
		boolean missing = area == null;
		if (missing) {
			// The entry keeps the useTexture flag rather than the texture data, so the data is
			// fetched again at draw time.
			entryCache.add(new AreaEntry(component.x * -888351425, component.y * 1675491397,
					component.width * -1144444393, component.colour * 13751987
					| -16777216, 1755885413 * component.alpha, component.useTexture), -1364105110);
			MilisecondsTimer.markVisible(component, (short) 128);
		}

	}

	static void queueDrawAlt(DrawTarget2 target, InterfaceComponent component) {
		// This is identical to queueDraw.
		Object area = ConnectionState.areaRenderer.queryArea(target, component.x * -888351425, component.y * 1675491397, component.width * -1144444393, 
				component.colour * 13751987 | -16777216, 1755885413 * component.alpha, component.useTexture ? GameContext2.textureHolder.textureData : null, 1696080877);
		boolean missing = area == null;
		if (missing) {
			entryCache.add(new AreaEntry(component.x * -888351425, component.y * 1675491397,
					component.width * -1144444393, component.colour * 13751987
					| -16777216, 1755885413 * component.alpha, component.useTexture), -1364105110);
			MilisecondsTimer.markVisible(component, (short) 128);
		}

	}

	static void renderPending(DrawTarget2 target) {
		// When the queue is empty, this call does nothing.
		if (entryCache.size((byte) 2) != 0) {
			// When no scene work is pending, entries are drawn straight into the target with
			// MovementType's glyph renderer, and afterwards every flag is set.
			if (GameContext.sceneHolder.sceneFlags.getPendingCount(-41986149) == 0) {
				for (AreaEntry entry = (AreaEntry) entryCache.first(-943655812); entry != null; entry = (AreaEntry) entryCache.next(-511089111)) {
					ConnectionState.areaRenderer.drawArea(target, target, entry.x * -2003677241, entry.y * 1844794169, entry.width * -918935849, 
							entry.colour * -393558883, false, false, entry.alpha * -1886424897, MovementType.glyphRenderer,
							entry.useTexture ? 
									GameContext2.textureHolder.textureData : null, Defaults.defaultMaterial, 1074618994);
					// Each entry is unlinked after it is drawn, so a later call does not draw it
					// again.
					entry.unlink(1395250356);
				}

				// Only this branch sets the flags; the offscreen branch leaves them as they are.
				ScriptVarType.setAllFlagsTrue(410930771);
			} else {
				// Lazily create an offscreen renderer for the queued areas
				if (drawTarget == null) {
					// The offscreen renderer is built once on a 36x32 canvas and reused until a
					// release method is called.
					Canvas canvas = new Canvas();
					canvas.setSize(36, 32);
					drawTarget = RendererFactory.createRenderer(0, canvas, ObjectSourceImpl.shaderSource, RenderSourceHolder.renderConfig, RandomUtil.archive, 0, 
							1850777593);
					glyphRenderer = drawTarget.createGlyphRenderer(ScriptUtil2.loadTextureArray(Texture.archive, AnimationPlayer.p11FullId * 2037220199,
							0, 795719801),
							(GlyphSprite[]) SpriteLoader.loadSpriteArray(ArchiveHolder.archive, 2037220199 * AnimationPlayer.p11FullId, 0),
							true);
				}

				for (AreaEntry entry = (AreaEntry) entryCache.first(-943655812); entry != null; entry = (AreaEntry) entryCache.next(-563144683)) {
					// The offscreen drawTarget renders while the caller's target receives the
					// result.
					ConnectionState.areaRenderer.drawArea(drawTarget, target, entry.x * -2003677241, entry.y * 1844794169, entry.width * -918935849, 
							entry.colour * -393558883, false, false, entry.alpha * -1886424897, glyphRenderer,
							entry.useTexture ? 
									GameContext2.textureHolder.textureData : null, Defaults.defaultMaterial, 2001213546);
					entry.unlink(1951688749);
				}

			}
		}
	}

	static void renderPendingAlt(DrawTarget2 target) {
		// The same steps as renderPending, with different argument values.
		if (entryCache.size((byte) -79) != 0) {
			if (GameContext.sceneHolder.sceneFlags.getPendingCount(-971099178) == 0) {
				for (AreaEntry entry = (AreaEntry) entryCache.first(-943655812); entry != null; entry = (AreaEntry) entryCache.next(1210255974)) {
					ConnectionState.areaRenderer.drawArea(target, target, entry.x * -2003677241, entry.y * 1844794169, entry.width * -918935849, 
							entry.colour * -393558883, false, false, entry.alpha * -1886424897, MovementType.glyphRenderer,
							entry.useTexture ? 
									GameContext2.textureHolder.textureData : null, Defaults.defaultMaterial, 1847453305);
					entry.unlink(469313271);
				}

				ScriptVarType.setAllFlagsTrue(2023039169);
			} else {
				if (drawTarget == null) {
					Canvas canvas = new Canvas();
					canvas.setSize(36, 32);
					drawTarget = RendererFactory.createRenderer(0, canvas, ObjectSourceImpl.shaderSource, RenderSourceHolder.renderConfig, RandomUtil.archive, 0, 
							522955370);
					glyphRenderer = drawTarget.createGlyphRenderer(ScriptUtil2.loadTextureArray(Texture.archive, AnimationPlayer.p11FullId * 2037220199,
							0, 1397233056),
							(GlyphSprite[]) SpriteLoader.loadSpriteArray(ArchiveHolder.archive, 2037220199 * AnimationPlayer.p11FullId, 0),
							true);
				}

				for (AreaEntry entry = (AreaEntry) entryCache.first(-943655812); entry != null; entry = (AreaEntry) entryCache.next(351311310)) {
					ConnectionState.areaRenderer.drawArea(drawTarget, target, entry.x * -2003677241, entry.y * 1844794169, entry.width * -918935849, 
							entry.colour * -393558883, false, false, entry.alpha * -1886424897, glyphRenderer,
							entry.useTexture ? 
									GameContext2.textureHolder.textureData : null, Defaults.defaultMaterial, 1160760086);
					entry.unlink(1386328766);
				}

			}
		}
	}

	static void renderPendingAlt2(DrawTarget2 target) {
		// The same steps as renderPending, with different argument values.
		if (entryCache.size((byte) -63) != 0) {
			if (GameContext.sceneHolder.sceneFlags.getPendingCount(1744241392) == 0) {
				for (AreaEntry entry = (AreaEntry) entryCache.first(-943655812); entry != null; entry = (AreaEntry) entryCache.next(1044694433)) {
					ConnectionState.areaRenderer.drawArea(target, target, entry.x * -2003677241, entry.y * 1844794169, entry.width * -918935849, 
							entry.colour * -393558883, false, false, entry.alpha * -1886424897, MovementType.glyphRenderer,
							entry.useTexture ? 
									GameContext2.textureHolder.textureData : null, Defaults.defaultMaterial, 954391953);
					entry.unlink(972051198);
				}

				ScriptVarType.setAllFlagsTrue(-2096650031);
			} else {
				if (drawTarget == null) {
					Canvas canvas = new Canvas();
					canvas.setSize(36, 32);
					drawTarget = RendererFactory.createRenderer(0, canvas, ObjectSourceImpl.shaderSource, RenderSourceHolder.renderConfig, RandomUtil.archive, 0, 
							1118019046);
					glyphRenderer = drawTarget.createGlyphRenderer(ScriptUtil2.loadTextureArray(Texture.archive, AnimationPlayer.p11FullId * 2037220199,
							0, -599473721),
							(GlyphSprite[]) SpriteLoader.loadSpriteArray(ArchiveHolder.archive, 2037220199 * AnimationPlayer.p11FullId, 0),
							true);
				}

				for (AreaEntry entry = (AreaEntry) entryCache.first(-943655812); entry != null; entry = (AreaEntry) entryCache.next(685198159)) {
					ConnectionState.areaRenderer.drawArea(drawTarget, target, entry.x * -2003677241, entry.y * 1844794169, entry.width * -918935849, 
							entry.colour * -393558883, false, false, entry.alpha * -1886424897, glyphRenderer,
							entry.useTexture ? 
									GameContext2.textureHolder.textureData : null, Defaults.defaultMaterial, 810149011);
					entry.unlink(1278365010);
				}

			}
		}
	}

	ModelLookupTable() throws Throwable {
		// Every member is static, and the constructor always throws, so no instance is ever made.
		throw new Error();
	}

	static void releaseSceneRenderer() {
		// All four release methods clear the same fields, so calling any of them drops the
		// renderer shared by every render variant.
		if (drawTarget != null) {
			drawTarget.release(-1434054760);
			drawTarget = null;
			glyphRenderer = null;
		}

	}

	static void releaseOverlayRenderer() {
		if (drawTarget != null) {
			drawTarget.release(-1434054760);
			drawTarget = null;
			glyphRenderer = null;
		}

	}

	static void releaseMinimapRenderer() {
		if (drawTarget != null) {
			drawTarget.release(-1434054760);
			drawTarget = null;
			glyphRenderer = null;
		}

	}

	static void encodeCreateNewAccountBlock(int dummy) {
		// This step is meant to be called repeatedly; it does nothing while currentState is null.
		if (ScriptExecutor2.currentState != null) {
			try {
				int timeout;
				// The first attempt gets a limit of 250 and a retry gets 2000. The timer grows on
				// each call, and after handleDisconnect the rest of the call still runs.
				if (LoginHelper.retryCount * -1118324697 == 0) {
					timeout = 250;
				} else {
					timeout = 2000;
				}
				LoginHelper.loginTimer += 2119639773;
				if (LoginHelper.loginTimer * 1772995957 > timeout) {
					FlagDispatcherI.handleDisconnect((byte) 19);
				}

				if (DisplayModeCache.STATE_SEND == ScriptExecutor2.currentState) {
					// The socket opens with a 15000 timeout, and any IOException here goes to the
					// catch below.
					client.connection.attachStream(CacheSettings.openSocket(EntryRegistry.hostEntry.getAddress(-591147364), 15000, (byte) -27), EntryRegistry.hostEntry.hostName, 1737448498);
					client.connection.reset((byte) 64);
					OutgoingPacketContext packet = SpriteLoader3.createOutgoingPacket((byte) 76);
					packet.stream.writeByte(AttributeType.DEFAULT.code * -741871453, -860922596);
					// The zero short reserves a length field, and blockStart marks where the
					// counted bytes begin.
					packet.stream.writeShort(0, 450381853);
					int blockStart = packet.stream.offset * -1227117707;
					packet.stream.writeShort(788, 1597893456);
					packet.stream.writeShort(1, -2091621447);
					// The keys are written into the packet and also kept, because the ciphers are
					// built from them after a success.
					LoginHelper.isaacKeys = KeyGenerator.createIsaacKeys(packet, (byte) 3);
					int keysEnd = packet.stream.offset * -1227117707;
					packet.stream.writeString(client.username, 1382445643);
					packet.stream.writeShort(2091488585 * client.worldFlags, 1669761234);
					packet.stream.writeInt(1551426341 * client.clientBuild);
					packet.stream.writeInt(1703694501 * client.clientSubBuild);
					packet.stream.writeString(FlagDispatcherI.authToken, 1116322263);
					packet.stream.writeByte(ColorKey.loginType.getValue(1489225975), 314134537);
					packet.stream.writeByte(275252979 * client.context.stateId, 1070255249);
					CurveConfig.writeCurve(packet.stream, 1974679053);
					String token = client.accountToken;
					// A byte of 0 or 1 says whether a token follows, and the token is written only
					// when it is present.
					packet.stream.writeByte(token == null ? 0 : 1, 825833052);
					if (token != null) {
						packet.stream.writeString(token, -900307562);
					}

					// The length is the number of bytes written after blockStart; if 40 bytes
					// follow it, 40 is recorded.
					packet.stream.endPacketVarShort(-1227117707 * packet.stream.offset - blockStart, 1834104824);
					client.connection.preparePacket(packet, -168595286);
					client.connection.flush((byte) -98);
					// Moving to the wait state means the next call reads the reply instead of
					// sending again.
					ScriptExecutor2.currentState = DisplayModeCache.STATE_WAIT;
				}

				if (DisplayModeCache.STATE_WAIT == ScriptExecutor2.currentState) {
					if (client.connection.getSocket() == null) {
						FlagDispatcherI.handleDisconnect((byte) 74);
					} else if (client.connection.getSocket().isAvailable(1, 1753913898)) {
						// One response byte is read, masked to the range 0 to 255, and matched
						// against the known responses.
						client.connection.getSocket().read(client.connection.buffer.buffer, 0, 1, 1803422625);
						ControllerSub.response = (StateType) ListUtil.findByKey(RegionType.getValues((byte) 0),
								client.connection.buffer.buffer[0] & 255, (byte) -85);
						if (ControllerSub.response == StateType.SUCCESS) {
							// The outbound cipher is seeded with the stored keys unchanged.
							client.connection.outCipher = new ColorUtil(LoginHelper.isaacKeys);
							// Inbound cipher seeds are the outbound seeds offset by 50
							int[] inKeys = new int[4];

							for (int i = 0; i < 4; ++i) {
								inKeys[i] = 50 + LoginHelper.isaacKeys[i];
							}

							client.connection.inCipher = new ColorUtil(inKeys);
							new ColorUtil(inKeys);
							client.connection.buffer.setCipher(client.connection.inCipher, 1340009509);
							// On success the game state becomes 16, and the connection's cipher
							// states, packet counter, scene store and render caches are reset.
							ColorChannelProvider.setGameState(16, 1389698322);
							client.connection.reset((byte) 28);
							client.connection.buffer.index = 0;
							client.connection.cipherState1 = null;
							client.connection.cipherState2 = null;
							client.connection.cipherState3 = null;
							client.connection.packetCounter = 0;
							GameConstants.sceneContext.sceneStore.reset(499135371);
							FileCache.clearRenderCaches(-1257103761);
						} else {
							// Any response other than SUCCESS is passed to handleError.
							client.connection.handleError(-2057901092);
						}

						// Both outcomes clear the pending packet and null the state, so later
						// calls do nothing until a new state is set.
						client.connection.pendingPacket = null;
						ScriptExecutor2.currentState = null;
					}
				}
			} catch (IOException ioexception) {
				// An I/O failure in either the send or the wait step is treated as a disconnect.
				FlagDispatcherI.handleDisconnect((byte) 20);
			}
		}

	}

	static final void applyComponentAction(ScriptState state, int dummy) {
		// useAltMovement decides which movement record supplies the component and its flags.
		MovementData movement = state.useAltMovement ? state.altMovement : state.movement;
		InterfaceComponent component = movement.component;
		ClientFlags flags = movement.flags;
		SavedScaleB.popIntToWidget(component, flags, state, (short) 4285);
	}
}
