/*
 * Defines nine fixed display modes, each with a numeric id, and two static helpers. One helper
 * always throws. The other draws every pending render request and then removes it from the list.
 * When no loads are pending, it draws straight into the target with the default projection.
 * Otherwise it uses an offscreen renderer and view projection that are created on first need and
 * then kept in Settings.
 */
package unnamed;
import java.awt.Canvas;

public class DisplayMode
{

	/**
	 * DISPLAY_0 and DISPLAY_1 are built in their initializers and the rest in the static block;
	 * Java runs these in textual order, so all nine exist once the class is initialized.
	 */
	public static DisplayMode DISPLAY_0 = new DisplayMode(0);
	static DisplayMode DISPLAY_5;
	public static DisplayMode DISPLAY_2;
	public static DisplayMode DISPLAY_1 = new DisplayMode(1);
	public static DisplayMode DISPLAY_4;
	public static DisplayMode DISPLAY_3;
	static DisplayMode DISPLAY_6;
	static DisplayMode DISPLAY_7;
	static DisplayMode DISPLAY_8;
	public int id;

	static {
		DISPLAY_2 = new DisplayMode(2);
		DISPLAY_3 = new DisplayMode(3);
		DISPLAY_4 = new DisplayMode(4);
		DISPLAY_5 = new DisplayMode(5);
		DISPLAY_6 = new DisplayMode(6);
		DISPLAY_7 = new DisplayMode(7);
		DISPLAY_8 = new DisplayMode(8);
	}

	DisplayMode(int value)
	{
		// The id is stored scaled by a constant, so any reader must apply the matching factor
		// before using it as the plain value.
		this.id = value * -496470211;
	}

	/**
	 * Ignores both arguments; every call ends with an unchecked exception whose message is empty.
	 */
	static final void throwRuntime(ScriptState state, int dummy)
	{
		throw new RuntimeException("");
	}

	static void renderFrame(DrawTarget2 target, int dummy)
	{
		// With an empty request list nothing is drawn, and the offscreen renderer is not created.
		if (Settings.pendingRequests.getCount((byte)-104) != 0) {
			RenderRequest request;
			// With no loads pending, target is passed as both the renderer and the destination,
			// together with the default projection.
			if (GameContext.gameState.pendingLoads.getPendingCount(-1051034114) == 0) {
				for (request = (RenderRequest)Settings.pendingRequests.getFirst(-943655812); request != null; request = (RenderRequest)Settings.pendingRequests
						.getNext(-1249149240)) {
					ConnectionState.definitionLoader.draw(target, target,
							request.objectId * -2003677241, 1844794169 * request.x, -918935849 * request.y, -393558883 * request.plane, false,
							false, -1886424897 * request.rotation, MovementType.defaultProjection,
							request.highlighted ? GameContext2.highlight.material : null, Defaults.renderState, 1178402621);
					// Each request is unlinked once drawn, so after the loop the list is empty and
					// no request is drawn twice.
					request.unlink(1420149176);
				}

				ComponentIdentity.setAllFlagsTrue(550061307);
			} else {
				// The offscreen renderer is created on first use.
				if (Settings.renderer == null) {
					// The canvas is sized before the renderer is built from it.
					Canvas canvas = new Canvas();
					canvas.setSize(36, 32);
					Settings.renderer = ScriptVarType.createRenderer(0, canvas, RenderHolder.renderBackend,
							GameWindow.renderHost, RandomUtil.archive, 0, 463470501);
					// The projection is made once, together with the renderer, from textures and
					// sprites loaded with the same scaled p11Full value, and is reused by every
					// later draw.
					Settings.viewProjection = Settings.renderer.createViewProjection(
							ScriptUtil2.loadTextureList(Texture.textureArchive, StateCodes.p11Full * 2037220199, 0, -1252231129),
							SpriteLoader.loadSprites(ArchiveHolder.archive, 2037220199 * StateCodes.p11Full, 0), true);
				}

				for (request = (RenderRequest)Settings.pendingRequests.getFirst(-943655812); request != null; request = (RenderRequest)
						Settings.pendingRequests.getNext(-2017557775)) {
					// Same walk as above, but the offscreen renderer draws into target with the
					// cached view projection.
					ConnectionState.definitionLoader.draw(Settings.renderer, target, request.objectId * -2003677241,
							1844794169 * request.x, -918935849 * request.y, -393558883 * request.plane, false, false,
							request.rotation * -1886424897, Settings.viewProjection,
							request.highlighted ? GameContext2.highlight.material : null, Defaults.renderState, 2037244181);
					request.unlink(1999888281);
				}

			}
		}
	}

}
