/*
 * Sends a login request to an account service over HTTP and turns the plain-text reply into a
 * numeric status. It also reads a server time value from the same endpoint and holds unrelated
 * static helpers for a flat square model, render-slot resets and script operations. Both submit
 * methods build one packet: an RSA-encrypted header carrying two random key words and the session
 * id, an RSA-encrypted payload, and the account name encrypted with a four-int key. The packet is
 * turned into a string, URL-encoded and posted. Known reply prefixes map straight to statuses; any
 * other reply is decrypted with the same keys and opened when it parses as a URL.
 */
package unnamed;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Holds only static members; the constructor below always throws, so the class is never
 * instantiated.
 */
public class LoginRequestClient {

	/**
	 * Returned by the submit methods when the decrypted reply parses as a URL and has been opened.
	 */
	static final int STATUS_SUCCESS = 2;

	/**
	 * Returned when the raw reply starts with OFFLINE.
	 */
	static final int STATUS_OFFLINE = 4;

	/**
	 * Returned for any other outcome: a thrown exception, an unrecognised reply, or a reply that
	 * fills all 1000 bytes before end of stream.
	 */
	public static final int STATUS_ERROR = 5;

	/**
	 * Returned when the reply starts with the social-network refusal message.
	 */
	static final int STATUS_NOT_PERMITTED = 6;

	/**
	 * Returned when the reply starts with WRONG.
	 */
	static final int STATUS_WRONG_CREDENTIALS = 7;

	/**
	 * Returned when the reply starts with RELOAD.
	 */
	static final int STATUS_RELOAD = 3;

	static final String SERVICES_SEGMENT = "services";

	static final String LOGIN_PATH = "m=accountappeal/login.ws";

	static final String PASSWORD_CHOICE_PATH = "passwordchoice.ws";

	/**
	 * Matches the 1000-byte reply buffers and read limits used by the network methods.
	 */
	static final int RESPONSE_BUFFER_SIZE = 1000;

	/**
	 * Written as the first byte of the outgoing packet.
	 */
	static final int PACKET_OPCODE = 2;

	/**
	 * Passed, together with the exponent below, to cryptRSA for both the header and the payload
	 * buffers.
	 */
	static BigInteger RSA_MODULUS = new BigInteger("80782894952180643741752986186714059433953886149239752893425047584684715842049");

	static BigInteger RSA_EXPONENT = new BigInteger("7237300117305667488707183861728052766358166655052137727439795191253340127955075499635575104901523446809299097934591732635674173519120047404024393881551683");

	LoginRequestClient() throws Throwable {
		throw new Error();
	}

	/**
	 * Builds and posts the login packet, then waits for the whole reply and maps it to one of the
	 * status constants. Any exception is caught and yields 5.
	 */
	public static final int submitLoginRequest(long sessionId, String accountName) {
		Random random = new SecureRandom();
		PacketBuffer headerBuffer = new PacketBuffer(128);
		PacketBuffer payloadBuffer = new PacketBuffer(128);
		// Keys 0 and 1 are random and keys 2 and 3 come from the session id; the same array later
		// encrypts the account name and decrypts the reply.
		int[] keys = new int[4];
		keys[0] = random.nextInt();
		keys[1] = random.nextInt();
		// Splits the session id into high and low 32-bit halves; for example 0x0000000500000007
		// gives keys[2] = 5 and keys[3] = 7.
		keys[2] = (int) (sessionId >> 32);
		keys[3] = (int) sessionId;
		// Header layout before encryption: a byte 10, four random ints, the two random key words,
		// the session id, a zero long, then four more random ints.
		headerBuffer.writeByte(10, -509080983);
		for (int i = 0; i < 4; i++) {
			headerBuffer.writeInt(random.nextInt());
		}
		headerBuffer.writeInt(keys[0]);
		headerBuffer.writeInt(keys[1]);
		headerBuffer.writeLong(sessionId);
		headerBuffer.writeLong(0L);
		for (int i = 0; i < 4; i++) {
			headerBuffer.writeInt(random.nextInt());
		}
		// Encryption runs after all header writes because the header's length is read from its
		// offset only later, when the packet is assembled.
		headerBuffer.cryptRSA(RSA_MODULUS, RSA_EXPONENT, (short) 433);

		payloadBuffer.writeByte(10, -805142580);
		for (int i = 0; i < 3; i++) {
			payloadBuffer.writeInt(random.nextInt());
		}
		payloadBuffer.writeLong(random.nextLong());
		payloadBuffer.writeLong(random.nextLong());
		EntryTable.readHeader(payloadBuffer, 924614201);
		payloadBuffer.writeLong(random.nextLong());
		payloadBuffer.cryptRSA(RSA_MODULUS, RSA_EXPONENT, (short) 433);
		int i = ThreadRunner.utf8Length(accountName, 2107359476);
		// pad to a whole number of 8-byte cipher blocks
		if (i % 8 != 0) {
			// For example, a 13-byte name grows by 8 - 5 = 3 to 16; a 16-byte name is left at 16.
			i += 8 - i % 8;
		}

		PacketBuffer credentialBuffer = new PacketBuffer(i);
		credentialBuffer.writeString(accountName, -817289430);
		// Sets the offset from the padded length i, so the encryption below covers the padded
		// buffer and not only the written string bytes.
		credentialBuffer.offset = -367686435 * i;
		credentialBuffer.encryptWithKeys(keys, (byte) -26);

		// Capacity is the three section lengths plus 5: one opcode byte, a one-byte length before
		// the header, a one-byte length before the payload, and a two-byte length before the
		// credentials.
		PacketBuffer packetBuffer = new PacketBuffer(-1227117707 * payloadBuffer.offset + (-1227117707 * headerBuffer.offset + 5) + credentialBuffer.offset * -1227117707);
		packetBuffer.writeByte(PACKET_OPCODE, -65424463);
		// Each section is preceded by its length, so the header and payload lengths must fit in a
		// single byte.
		packetBuffer.writeByte(headerBuffer.offset * -1227117707, -1362886203);
		packetBuffer.writeBytes(headerBuffer.buffer, 0, headerBuffer.offset * -1227117707, 1731342645);
		packetBuffer.writeByte(payloadBuffer.offset * -1227117707, -92481377);
		packetBuffer.writeBytes(payloadBuffer.buffer, 0, -1227117707 * payloadBuffer.offset, 579081787);
		packetBuffer.writeShort(credentialBuffer.offset * -1227117707, -1557613742);
		packetBuffer.writeBytes(credentialBuffer.buffer, 0, -1227117707 * credentialBuffer.offset, -2000419593);
		String encodedPacket = TickLoops.bytesToString(packetBuffer.buffer, -502642488);

		try {
			// Both network methods post to the same service path.
			URL url = new URL(ObjectSpawn.buildServiceUrl("services", false, 1302152861) + "m=accountappeal/login.ws");
			URLConnection connection = url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// Only a 5000 ms connect timeout is set; no read timeout is set, so a stalled reply
			// can block this thread.
			connection.setConnectTimeout(5000);
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
			// The form body carries the URL-encoded packet as data2 and the destination page as
			// dest.
			writer.write("data2=" + TileSpans.urlEncode(encodedPacket, -956347929) + "&dest=" + TileSpans.urlEncode("passwordchoice.ws", 451623683));
			writer.flush();
			InputStream input = connection.getInputStream();
			// Reuses the packet variable as a fresh 1000-byte reply buffer whose offset counts
			// bytes received so far.
			packetBuffer = new PacketBuffer(new byte[1000]);
			do {
				// Each read fills only the space still free in the buffer.
				int bytesRead = input.read(packetBuffer.buffer, packetBuffer.offset * -1227117707, 1000 - -1227117707 * packetBuffer.offset);
				if (bytesRead == -1) {
					writer.close();
					input.close();
					// Builds the string over all 1000 bytes, trailing zeros included; the prefix
					// checks below look only at the start.
					String response = new String(packetBuffer.buffer);
					if (response.startsWith("OFFLINE")) {
						return 4;
					}
					if (response.startsWith("WRONG")) {
						return 7;
					}
					if (response.startsWith("RELOAD")) {
						return 3;
					}
					if (response.startsWith("Not permitted for social network accounts.")) {
						return 6;
					}
					// Any reply that matches no known prefix is treated as ciphertext under the
					// same four keys.
					packetBuffer.decryptWithKeys(keys, (byte) 103);
					// strip trailing zero padding left by the block cipher
					while (-1227117707 * packetBuffer.offset > 0 && packetBuffer.buffer[-1227117707 * packetBuffer.offset - 1] == 0) {
						packetBuffer.offset -= -367686435;
					}
					response = new String(packetBuffer.buffer, 0, -1227117707 * packetBuffer.offset);
					// Only a reply that parses as a URL counts as success; it is opened with the
					// client's newWindow setting.
					if (ErrorReport.isValidUrl(response, -3057994)) {
						AppletHolder3.openJsUrl(response, true, client.newWindow);
						return 2;
					}
					int status = 5;
					return status;
				}
				packetBuffer.offset += -367686435 * bytesRead;
			} while (-1227117707 * packetBuffer.offset < 1000);
			// Reached when the reply filled the buffer without end of stream, so an over-long
			// reply is treated as an error.
			return 5;
		}
		catch (Throwable throwable) {
			// The stack trace is printed and the failure is reported as status 5 instead of
			// propagating.
			throwable.printStackTrace();
			return 5;
		}
	}

	/**
	 * Runs the same steps as submitLoginRequest and returns the same statuses; only the trailing
	 * int and byte arguments passed to the helpers differ.
	 */
	public static final int submitLoginRequestAlt(long sessionId, String accountName) {
		Random random = new SecureRandom();
		PacketBuffer headerBuffer = new PacketBuffer(128);
		PacketBuffer payloadBuffer = new PacketBuffer(128);
		int[] keys = new int[4];
		keys[0] = random.nextInt();
		keys[1] = random.nextInt();
		keys[2] = (int) (sessionId >> 32);
		keys[3] = (int) sessionId;
		headerBuffer.writeByte(10, -1816728326);
		for (int i = 0; i < 4; i++) {
			headerBuffer.writeInt(random.nextInt());
		}
		headerBuffer.writeInt(keys[0]);
		headerBuffer.writeInt(keys[1]);
		headerBuffer.writeLong(sessionId);
		headerBuffer.writeLong(0L);
		for (int i = 0; i < 4; i++) {
			headerBuffer.writeInt(random.nextInt());
		}
		headerBuffer.cryptRSA(RSA_MODULUS, RSA_EXPONENT, (short) 433);

		payloadBuffer.writeByte(10, -1690900346);
		for (int i = 0; i < 3; i++) {
			payloadBuffer.writeInt(random.nextInt());
		}
		payloadBuffer.writeLong(random.nextLong());
		payloadBuffer.writeLong(random.nextLong());
		EntryTable.readHeader(payloadBuffer, 1029496795);
		payloadBuffer.writeLong(random.nextLong());
		payloadBuffer.cryptRSA(RSA_MODULUS, RSA_EXPONENT, (short) 433);
		int i = ThreadRunner.utf8Length(accountName, 1404120104);
		// pad to a whole number of 8-byte cipher blocks
		if (i % 8 != 0) {
			i += 8 - i % 8;
		}

		PacketBuffer credentialBuffer = new PacketBuffer(i);
		credentialBuffer.writeString(accountName, -1521038017);
		credentialBuffer.offset = -367686435 * i;
		credentialBuffer.encryptWithKeys(keys, (byte) 9);

		PacketBuffer packetBuffer = new PacketBuffer(-1227117707 * payloadBuffer.offset + (-1227117707 * headerBuffer.offset + 5) + credentialBuffer.offset * -1227117707);
		packetBuffer.writeByte(PACKET_OPCODE, 520384842);
		packetBuffer.writeByte(headerBuffer.offset * -1227117707, 255029681);
		packetBuffer.writeBytes(headerBuffer.buffer, 0, headerBuffer.offset * -1227117707, 1241851961);
		packetBuffer.writeByte(payloadBuffer.offset * -1227117707, -2026574444);
		packetBuffer.writeBytes(payloadBuffer.buffer, 0, -1227117707 * payloadBuffer.offset, -124597832);
		packetBuffer.writeShort(credentialBuffer.offset * -1227117707, -1907440655);
		packetBuffer.writeBytes(credentialBuffer.buffer, 0, -1227117707 * credentialBuffer.offset, -679625926);
		String encodedPacket = TickLoops.bytesToString(packetBuffer.buffer, 638307668);

		try {
			URL url = new URL(ObjectSpawn.buildServiceUrl("services", false, 2077509831) + "m=accountappeal/login.ws");
			URLConnection connection = url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setConnectTimeout(5000);
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
			writer.write("data2=" + TileSpans.urlEncode(encodedPacket, 1812279964) + "&dest=" + TileSpans.urlEncode("passwordchoice.ws", 1720528791));
			writer.flush();
			InputStream input = connection.getInputStream();
			packetBuffer = new PacketBuffer(new byte[1000]);
			do {
				int bytesRead = input.read(packetBuffer.buffer, packetBuffer.offset * -1227117707, 1000 - -1227117707 * packetBuffer.offset);
				if (bytesRead == -1) {
					writer.close();
					input.close();
					String response = new String(packetBuffer.buffer);
					if (response.startsWith("OFFLINE")) {
						return 4;
					}
					if (response.startsWith("WRONG")) {
						return 7;
					}
					if (response.startsWith("RELOAD")) {
						return 3;
					}
					if (response.startsWith("Not permitted for social network accounts.")) {
						return 6;
					}
					packetBuffer.decryptWithKeys(keys, (byte) 58);
					// strip trailing zero padding left by the block cipher
					while (-1227117707 * packetBuffer.offset > 0 && packetBuffer.buffer[-1227117707 * packetBuffer.offset - 1] == 0) {
						packetBuffer.offset -= -367686435;
					}
					response = new String(packetBuffer.buffer, 0, -1227117707 * packetBuffer.offset);
					if (ErrorReport.isValidUrl(response, 106806054)) {
						AppletHolder3.openJsUrl(response, true, client.newWindow);
						return 2;
					}
					int status = 5;
					return status;
				}
				packetBuffer.offset += -367686435 * bytesRead;
			} while (-1227117707 * packetBuffer.offset < 1000);
			return 5;
		}
		catch (Throwable throwable) {
			throwable.printStackTrace();
			return 5;
		}
	}

	/**
	 * Returns false for null or for text the URL constructor rejects; this is only a syntax check
	 * and opens no connection.
	 */
	static boolean isValidUrl(String string) {
		if (string == null) {
			return false;
		}
		try {
			new URL(string);
			return true;
		}
		catch (MalformedURLException malformedUrlException) {
			return false;
		}
	}

	/**
	 * Posts data1=req to the login endpoint, reads the whole reply and returns its first eight
	 * bytes as a long. Returns 0 on any exception or when the reply fills all 1000 bytes; bytes
	 * that never arrive stay zero in the fresh array.
	 */
	public static long fetchServerTime() {
		try {
			URL url = new URL(ObjectSpawn.buildServiceUrl("services", false, 1718398894) + "m=accountappeal/login.ws");
			URLConnection connection = url.openConnection();
			// Asks the server to close the connection once the reply is sent.
			connection.setRequestProperty("connection", "close");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setConnectTimeout(5000);
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
			writer.write("data1=req");
			writer.flush();
			InputStream input = connection.getInputStream();
			PacketBuffer buffer = new PacketBuffer(new byte[1000]);
			do {
				int bytesRead = input.read(buffer.buffer, -1227117707 * buffer.offset, 1000 - -1227117707 * buffer.offset);
				if (bytesRead == -1) {
					// Rewinds to the start so readLong reads the first eight received bytes rather
					// than past the data.
					buffer.offset = 0;
					long serverTime = buffer.readLong((byte) 111);
					long time = serverTime;
					return time;
				}
				buffer.offset += bytesRead * -367686435;
			} while (-1227117707 * buffer.offset < 1000);
			return 0L;
		}
		catch (Exception exception) {
			return 0L;
		}
	}

	/**
	 * Returns null for a null model. Otherwise it takes a flat 256-by-256 square keyed by colour
	 * and alpha, from the cache or freshly built, copies it, fits it to the model's x and z
	 * bounds, then applies the optional rotations and lift.
	 */
	public static Model2 buildSpriteModel(RenderSurface drawTarget, int index, int yaw, int pitch, int lift, Model2 model, short colour, byte alpha, Animator animator, byte unused) {
		if (model == null) {
			return null;
		}
		int flags = 2055;
		if (animator != null) {
			flags |= animator.getFrameBits((short) 26334);
			// The animator's bits are merged in, but bit 0x200 is always cleared afterwards.
			flags &= ~0x200;
		}
		// Colour fills bits 8 to 23 and alpha bits 0 to 7; for example colour 0x1234 and alpha
		// 0x56 give the key 0x123456.
		long cacheKey = (colour & 65535) << 8 | (alpha & 255);
		Model2 cachedModel;
		// The model cache is shared, so every fetch and add locks on it.
		synchronized (ModelCache.models) {
			cachedModel = (Model2) ModelCache.models.fetch(cacheKey);
		}
		// Rebuilds when nothing is cached or when getPixel on the cached and required flags is
		// nonzero; the rebuilt model then merges both flag sets, so it keeps the cached model's
		// flags.
		if (cachedModel == null || drawTarget.getPixel(cachedModel.getFlags(), flags) != 0) {
			if (cachedModel != null) {
				flags = drawTarget.mergeFlags(flags, cachedModel.getFlags());
			}
			ModelData2 modelData = new ModelData2(4, 2, 2);
			int halfSize = 128;
			int[] vertexIds = new int[4];
			// Four corners at y = 0 spanning -128 to 128 on x and z.
			vertexIds[0] = modelData.lookupOrAddVertex(-halfSize, 0, -halfSize);
			vertexIds[1] = modelData.lookupOrAddVertex(halfSize, 0, -halfSize);
			vertexIds[2] = modelData.lookupOrAddVertex(halfSize, 0, halfSize);
			vertexIds[3] = modelData.lookupOrAddVertex(-halfSize, 0, halfSize);
			// The two triangles 0-1-2 and 0-2-3 together cover the whole square.
			modelData.addFace(0, 1, 2, (byte) 1, (byte) 0, (short) 0, alpha, colour);
			modelData.addFace(0, 2, 3, (byte) 1, (byte) 0, (short) 0, alpha, colour);
			modelData.putTriangleTexture((short) 1, (short) 2, (short) 0);
			modelData.putTriangleTexture((short) 2, (short) 3, (short) 0);
			cachedModel = drawTarget.createModel(modelData, flags, 1661035879 * ModelCache.ambient, 64, 768);
			synchronized (ModelCache.models) {
				ModelCache.models.add(cachedModel, cacheKey);
			}
		}
		int width = model.getMinX();
		int maxX = model.getMaxX();
		int minZ = model.getMinZ();
		int maxZ = model.getMaxZ();
		if (animator != null) {
			// Transforms run on a copy, so the cached square keeps its original size for later
			// calls.
			cachedModel = cachedModel.copy((byte) 3, flags, true);
			// Offsets are half-sums and half-differences of the bounds. For example, maxX 200 and
			// minX 100 (held in width) give a pivot x of 50 and a translation x of 150.
			cachedModel.resize(maxX - width >> 1, 128, maxZ - minZ >> 1);
			cachedModel.translate(maxX + width >> 1, 0, maxZ + minZ >> 1);
			animator.renderMask(cachedModel, 749707588);
		}
		else {
			cachedModel = cachedModel.copy((byte) 3, flags, true);
			cachedModel.resize(maxX - width >> 1, 128, maxZ - minZ >> 1);
			cachedModel.translate(width + maxX >> 1, 0, maxZ + minZ >> 1);
		}
		// Each rotation or lift is skipped when its value is zero, and the lift comes last so it
		// moves straight along y after any rotation.
		if (yaw != 0) {
			cachedModel.applyPitch(yaw);
		}
		if (pitch != 0) {
			cachedModel.applyRoll(pitch);
		}
		if (lift != 0) {
			cachedModel.translate(0, lift, 0);
		}
		return cachedModel;
	}

	/**
	 * Writes fixed values into a series of render-state slots, applies the NORMAL minimap code to
	 * the flicker setting, and rebuilds the draw target when it exists, is ready and reports that
	 * it needs a rebuild. It then applies a player setting, flushes preference flags, tells the
	 * world's tile grid to skip its next transition and raises resetPending.
	 */
	public static void resetCacheState(short unused) {
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.bufferSlotA, 2, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.bufferSlotB, 2, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.textureSlotA, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.textureSlotB, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.textureSlotC, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.textureSlotD, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.shaderSlotA, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.shaderSlotB, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.shaderSlotC, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.shaderSlotD, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.blendSlot, 0, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.depthSlot, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.samplerSlotA, 0, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.samplerSlotB, 0, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.stencilSlot, 1, (short) 376);
		FrameScheduler.settings.applyChange(FrameScheduler.settings.flickerSetting, MinimapState.NORMAL.code * -2078237813, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.fogSlot, 0, (short) 376);
		// The null check comes first, so the other two calls are skipped when there is no draw
		// target.
		if (CacheManager.drawTarget != null && CacheManager.drawTarget.isReady() && CacheManager.drawTarget.needsRebuild()) {
			CacheManager.drawTarget.rebuild();
		}
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.cullSlot, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.scissorSlot, 1, (short) 376);
		OpcodeHandler.applyPlayerSetting(1010060202);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.viewportSlot, 1, (short) 376);
		FrameScheduler.renderState.setSlot(FrameScheduler.renderState.clearSlot, 3, (short) 376);
		TimedValueStore.flushPreferenceFlags(-562090426);
		client.world.getTileGridB(-1248917014).skipNextTransition(99096629);
		client.resetPending = true;
	}

	/**
	 * Reads a reference value at the current index and picks keyMap or nameMap according to the
	 * argument at the same index; the varbit read from the chosen entry is pushed on the int
	 * stack.
	 */
	static final void executeVarpBitOp(ScriptState state, byte flag) {
		PacketFactory varpBit = (PacketFactory) state.renderer.refValues[709154445 * state.magic];
		ScriptCommand source;
		if (state.argStack[state.magic * 709154445] == 0) {
			// On the keyMap branch, a flag of 16 or more returns before anything is pushed.
			if (flag >= 16) {
				return;
			}
			source = (ScriptCommand) state.keyMap.get(varpBit.value.context);
		}
		else {
			source = (ScriptCommand) state.nameMap.get(varpBit.value.context);
		}
		// The stack size is increased first, and the result then goes into the new top slot.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = source.readVarbit(varpBit, 1387142283);
	}

	/**
	 * Reads the current component and level from the secondary or primary queue, chosen by
	 * state.secondary, and passes them with the state to runComponentScript.
	 */
	static final void executeComponentScript(ScriptState state, byte unused) {
		TileCursor movementData = state.secondary ? state.secondaryQueue : state.primaryQueue;
		ComponentState component = movementData.current;
		ClientFlags clientFlags = movementData.level;
		AnimationState.runComponentScript(component, clientFlags, state, (byte) -42);
	}

	static final void refreshMapView(byte unused) {
		// Does nothing when no scene is set (-1). A queued mouse event replaces the mouse position
		// with its own.
		if (-1365515457 * client.rootInterfaceId != -1) {
			int width = ModeNumbers.exState.getX();
			int height = ModeNumbers.exState.getY();
			WidgetInfo sceneHost = (WidgetInfo) client.mouseEvents.first(-943655812);
			if (sceneHost != null) {
				width = sceneHost.getX((byte) 1);
				height = sceneHost.getY(-1668766918);
			}
			// While an entity is active and the hover component equals the cached state, the scene
			// is marked dirty and the bounds are set to the full canvas width and viewport height.
			if (client.activeEntity != null && ModeValue.cachedState == client.hoverComponent) {
				client.sceneDirty = true;
				client.boundsLeft = 0;
				client.boundsTop = 0;
				client.boundsWidth = 1795289971 * DisplayInfo.canvasWidth;
				client.boundsHeight = -1864776103 * client.viewportHeight;
			}
			// Opens the root interface over the canvas and viewport, passing the chosen x and y
			// position.
			ModelUtil.openInterface(null, -1365515457 * client.rootInterfaceId, 0, 0, DisplayInfo.canvasWidth * 1466617077, client.viewportHeight * -2099024843, 0, 0, width, height, 2117929280);
			// The viewport state is updated only when a hover component is set.
			if (TooltipFont.hoverComponent != null) {
				SceneMode.updateViewportState(width, height, 967496232);
			}
		}
	}

	/**
	 * Pops a component id off the int stack, looks up its config entry and hands that entry and
	 * the state to storeIntoArray.
	 */
	static final void executeScriptOp(ScriptState state, int unused) {
		int componentId = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState component = ConfigStateLogin.getConfigEntry(componentId, 506282150);
		DisplayManager.storeIntoArray(component, state, -814465505);
	}
}
