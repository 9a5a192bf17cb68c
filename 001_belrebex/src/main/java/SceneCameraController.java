package unnamed;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class SceneCameraController
{
	// Auxiliary renderer state / movement flags
	static SceneRenderer renderer;
	/**
	 * Mouse position from the previous frame. The drag rotation is driven by the difference from
	 * it.
	 */
	static int lastCameraX;
	static boolean active = false;
	static int lastCameraY;

	static boolean isActive() {
		// True once the scene has been initialised
		return active;
	}

	/**
	 * Requires initScene to have run first. After resetScene, renderer is null.
	 */
	static void renderScene() {
		// Fetch the focus and camera nodes of the scene
		FocusNode focusMesh = (FocusNode) renderer.getFocus(-603652877);
		CameraNode cameraNode = (CameraNode) renderer.getCamera((byte) 127);
		Vector3 cameraPos = focusMesh.getMeshAt(1111545071);
		Rotation cameraRot = cameraNode.getRotation((byte) 122);
		// Update the field of view from the viewport widget size
		if (client.viewportWidget != null) {
			int width = -1781842593 * client.viewportWidget.width;
			int height = client.viewportWidget.height * 153031533;
			// Create perspective
			float fov = 1000.0F;
			// Each field-of-view angle is 2*atan(half the size / 1000). A width of 1000 gives
			// 2*atan(0.5), about 0.93 rad.
			float fovX = (float) (2.0 * Math.atan(width / 2.0F / fov));
			float fovY = (float) (2.0 * Math.atan(height / 2.0F / fov));
			try {
				// A RendererException here is ignored and the frame goes on.
				renderer.setFieldOfView(fovX, fovY, -985803549);
			} catch (RendererException e) {
			}
		}
		// Rotate the camera while the mouse is dragged
		if (ScreenSize.mouse.isButtonDown(-108806129)) {
			// Vertical pan (pitch)
			Rotation pitch = Rotation.create();
			// A drag of 100 pixels turns by 0.5 rad. Pitch uses current minus last, while yaw
			// below uses last minus current.
			pitch.fromAxisAngle(1.0F, 0.0F, 0.0F, (ScreenSize.mouse.getY(414788046) - lastCameraY * 2041153239) / 200.0F);
			cameraRot.multiply(pitch);
			// Horizontal pan (yaw)
			Vector3 axis = Vector3.create(0.0F, 1.0F, 0.0F);
			// The up axis is rotated by the already pitched rotation, so yaw turns about the
			// camera's own up axis.
			axis.rotate(cameraRot);
			Rotation yaw = Rotation.create();
			yaw.fromAxisVector(axis, (lastCameraX * 552566613 - ScreenSize.mouse.getX(1879633832)) / 200.0F);
			cameraRot.multiply(yaw);
			cameraNode.setRotation(cameraRot, -1215524756);
		}
		// Updated every frame, even without a drag, so a new drag starts from a zero difference
		// instead of jumping.
		lastCameraX = ScreenSize.mouse.getX(1879633832) * -578255363;
		lastCameraY = ScreenSize.mouse.getY(1504566699) * 1435290855;
		// Keeps the rotation at unit length after repeated multiplication. The pan vectors below
		// use this normalized rotation.
		cameraRot.normalize();
		// Move the focus along the rotated axes for each held key
		if (TooltipFont.keyboard.isKeyDown(98, 1451114725)) {
			Vector3 pan = Vector3.create(0.0F, 0.0F, 25.0F);
			pan.rotate(cameraRot);
			pan.y *= -1.0F;
			cameraPos.add(pan);
		}
		if (TooltipFont.keyboard.isKeyDown(99, 730897109)) {
			Vector3 pan = Vector3.create(0.0F, 0.0F, -25.0F);
			pan.rotate(cameraRot);
			pan.y *= -1.0F;
			cameraPos.add(pan);
		}
		if (TooltipFont.keyboard.isKeyDown(96, 1158160803)) {
			Vector3 pan = Vector3.create(-25.0F, 0.0F, 0.0F);
			pan.rotate(cameraRot);
			pan.y *= -1.0F;
			cameraPos.add(pan);
		}
		if (TooltipFont.keyboard.isKeyDown(97, 921056903)) {
			Vector3 pan = Vector3.create(25.0F, 0.0F, 0.0F);
			pan.rotate(cameraRot);
			pan.y *= -1.0F;
			cameraPos.add(pan);
		}
		// The int casts truncate each coordinate toward zero.
		ScenePosition target = new ScenePosition(0, (int) cameraPos.x, (int) cameraPos.y, (int) cameraPos.z);
		focusMesh.setTargetState(target, (byte) 8);
		MapArea mapArea = client.world.getMapArea((byte) 2);
		// Shifting by 9 multiplies by 512, so a base of 3 gives 1536.
		int baseX = mapArea.baseX * 1975889939 << 9;
		int baseY = 1309947227 * mapArea.baseY << 9;
		renderer.updateTerrain(0.02F, client.world.getHeightMap((byte) -58).heights, client.world.getRegionData(1213962959), baseX, baseY, 466113349);
	}

	static void resetScene() {
		renderer = null;
		active = false;
	}

	static boolean isSceneActive() {
		return active;
	}

	/**
	 * active becomes true even if creating the nodes threw.
	 */
	static void initScene(ScenePosition cameraPos) {
		// Create a new renderer
		renderer = new SceneRenderer(client.toolkit);
		renderer.setMode(RenderMode.DEFAULT, -1203637230);
		try {
			// Create the focus and camera nodes
			FocusNode focusMesh = (FocusNode) renderer.createFocus(FocusType.DEFAULT, false, (short) 7617);
			CameraNode cameraNode = (CameraNode) renderer.createCamera(CameraType.DEFAULT, false, 2112846585);
			focusMesh.setTargetState(cameraPos, (byte) 113);
			cameraNode.setRotation(new Rotation(0.0F, 0.0F, 0.0F), -511284808);
			renderer.setFocusRange(Vector3.create(99999.0F, 99999.0F, 99999.0F), (byte) 60);
			renderer.setFocusMaxRange(Vector3.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 374292208);
			renderer.setCameraRange(Vector3.create(99999.0F, 99999.0F, 99999.0F), (short) -13770);
			renderer.setCameraMaxRange(Vector3.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 2004851097);
		} catch (RendererException e) {
		}
		// Remember the current mouse position
		lastCameraX = ScreenSize.mouse.getX(1879633832) * -578255363;
		lastCameraY = ScreenSize.mouse.getY(-622156090) * 1435290855;
		active = true;
	}

	static boolean isRendererActive() {
		return active;
	}

	/**
	 * Always throws, so this class is used only through its static members.
	 */
	SceneCameraController() throws Throwable {
		// Prevent direct instantiation
		throw new Error();
	}

	public static void applyPendingFlags(boolean refreshA, boolean refreshB, int flags) {
		if (refreshA) {
			ColourUtils.refCountA += 482888091;
			ClientSpriteConfig.initHsvPalette(356892501);
		}
		if (refreshB) {
			ColourUtils.refCountB -= 2137386211;
			ColourUtils2.initColourTables(-1851695489);
		}
	}

	static final void runBranchOpWithAccounts(ScriptState state, int i) {
		ScriptTarget target = state.useAlternateTarget ? state.alternateTarget : state.defaultTarget;
		Widget widget = target.widget;
		WidgetComponent component = target.component;
		ClientMode.processWidgetType4(widget, component, state, -1824953357);
	}

	public static long requestAccountId(int unused) {
		try {
			// Build URL to account appeal service
			URL url = new URL(BarLayout.getUrl("services", false, 520903721) + "m=accountappeal/login.ws");
			URLConnection connection = url.openConnection();
			// Configure HTTP connection parameters
			connection.setRequestProperty("connection", "close");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setConnectTimeout(5000);
			// Send initial request
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
			writer.write("data1=req");
			writer.flush();
			// Read response into buffer
			InputStream inputStream = connection.getInputStream();
			PacketBuffer buffer = new PacketBuffer(new byte[1000]);
			do {
				// Reads into the space left in the 1000-byte buffer. If a response reaches 1000
				// bytes, the loop ends before end of stream is seen and 0 is returned.
				int count = inputStream.read(buffer.buffer, -1227117707 * buffer.offset, 1000 - -1227117707 * buffer.offset);
				if (count == -1) {
					// Parse numeric account id from buffer
					buffer.offset = 0;
					// At end of stream, a long is parsed from the start of the response.
					long value = buffer.readLong((byte) 99);
					long l = value;
					return l;
				}
				buffer.offset += count * -367686435;
			} while (-1227117707 * buffer.offset < 1000);
			// Response filled the whole buffer without ending
			return 0L;
		} catch (Exception exception) {
			// Any network/parse error returns 0
			return 0L;
		}
	}

	static final void pushPlayerStringField(ScriptState state, byte i) {
		// Retrieve player object (by int param), get its name if not null, else "".
		PlayerEntry player = ObjectLookup.find(state.intStack[(state.intStackSize -= 499135371) * 1861835811]);
		// A missing player and a missing name both push "", so exactly one entry is always pushed.
		if (player == null || player.name == null) {
			state.objectStack[(state.objectStackSize += 1287635885) * 801282085 - 1] = "";
		} else {
			state.objectStack[(state.objectStackSize += 1287635885) * 801282085 - 1] = player.name;
		}
	}

	/**
	 * A layer with no object counts as passing, so an empty tile gives true. &= does not
	 * short-circuit, so all three layers are always queried.
	 */
	static boolean canPlaceAt(int x, int y, int plane, int unused) {
		// Queries three object layers at a tile.
		// Returns true only if every object found passes the check.
		ModelRenderer collision = client.world.getModelRenderer(-1052578589);
		boolean placeable = true;
		SceneObject block = (SceneObject) collision.getWallObject(x, y, plane, -918105458);
		if (block != null) {
			placeable &= SettingType.isReady(block, -447597758);
		}
		block = (SceneObject) collision.getSceneObject(x, y, plane, client.objectContext, 504164903);
		if (block != null) {
			placeable &= SettingType.isReady(block, 840616496);
		}
		block = (SceneObject) collision.getFloorDecoration(x, y, plane, -1334931229);
		if (block != null) {
			placeable &= SettingType.isReady(block, -1178988064);
		}
		return placeable;
	}

	static final void pushLookupResult(ScriptState state, int i) {
		// Pops an integer id from script stack & pushes the value stored for it.
		int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// One value is popped and one pushed, so the stack size is left unchanged.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.config.valueTable.getValue(id, (byte) 113);
	}
}
