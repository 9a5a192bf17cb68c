/*
 * Defines fixed id-carrying instances, with ids 0 to 8 and five named map-region file kinds at ids
 * 9 to 13. Each id is stored in archiveId multiplied by a constant. drawItems works through the
 * pending icon requests and draws each one in one of two ways. It draws straight onto the given
 * surface, or it goes through a small offscreen surface that is built once and then kept.
 * unsupportedOp has no successful path.
 */
package unnamed;

import java.awt.Canvas;

public class MapFileType {

	/**
	 * Field initializers and the static block run in textual order. The instances are therefore
	 * created as 0, 1, 9 through 13, and then 2 through 8.
	 */
	public static final MapFileType TYPE_ZERO = new MapFileType(0);

	static final MapFileType TYPE_FIVE;

	public static final MapFileType TYPE_TWO;

	public static final MapFileType TYPE_ONE = new MapFileType(1);

	public static final MapFileType TYPE_FOUR;

	public static final MapFileType TYPE_THREE;

	static final MapFileType TYPE_SIX;

	static final MapFileType TYPE_SEVEN;

	static final MapFileType TYPE_EIGHT;

	// The five files of a map region's group that SceneManager reads (Archives.maps.getFile/exists
	// with archiveId as the file id). Which of the nine ids each one is, no line of the code says,
	// so each takes an id apart from the nine's, in the order SceneManager reads them (9 to 13).
	public static MapFileType TERRAIN = new MapFileType(9);

	/**
	 * TERRAIN through NPC_SPAWNS are not final, so unlike TYPE_ZERO through TYPE_EIGHT they can be
	 * reassigned while running.
	 */
	public static MapFileType LOCATIONS = new MapFileType(10);

	public static MapFileType UNDERWATER_TERRAIN = new MapFileType(11);

	public static MapFileType UNDERWATER_LOCATIONS = new MapFileType(12);

	public static MapFileType NPC_SPAWNS = new MapFileType(13);

	static {
		TYPE_TWO = new MapFileType(2);
		TYPE_THREE = new MapFileType(3);
		TYPE_FOUR = new MapFileType(4);
		TYPE_FIVE = new MapFileType(5);
		TYPE_SIX = new MapFileType(6);
		TYPE_SEVEN = new MapFileType(7);
		TYPE_EIGHT = new MapFileType(8);
	}

	public final int archiveId;

	MapFileType(int id) {
		try {
			// archiveId holds the product of the id and the constant in 32-bit arithmetic, not the
			// id itself. For example, TYPE_ONE holds -496470211, and only TYPE_ZERO holds its
			// plain id, 0.
			this.archiveId = id * -496470211;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nw.<init>(" + ')');
		}
	}

	static final void unsupportedOp(ScriptState state, int check) {
		try {
			// The throw always happens, and the catch below then rewraps the exception with this
			// operation's tag.
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nw.aff(" + ')');
		}
	}

	static void drawItems(RenderSurface target, int check) {
		try {
			// With no pending requests nothing is drawn. Otherwise, a screen-size state of 0
			// selects direct drawing onto target, and any other state selects the offscreen path.
			if (Settings.pendingTasks.countNodes((byte) -104) == 0) {
				if (check >= 1152749597) {
					return;
				}
			} else if (FrameScheduler.settings.screenSizeSettingAlt.getStateValue(-1051034114) == 0) {
				IconRequest request = (IconRequest) Settings.pendingTasks.first(-943655812);

				while (null != request) {
					if (check >= 1152749597) {
						throw new IllegalStateException();
					}

					// A request with hasHooks passes the local player's appearance, and any other
					// request passes null.
					VariantType.definitions.createSprite(target, target, request.shadowOpacity * -2003677241,
							request.shadowRadius * 1844794169, request.lightingLevel * -918935849, request.tintColor
									* -393558883, false, false,
							request.ambientSpecular * -1886424897, CursorKind.cursorSprite,
							request.hasHooks ? GameContext2.localPlayer.appearance : null, Runtime.panel, 1178402621);
					// Each request is unlinked right after its sprite is made, so it is not drawn
					// again on a later call.
					request.unlink(1420149176);
					request = (IconRequest) Settings.pendingTasks.next(-1249149240);
				}

				// markAllSlotsDirty runs only after the direct branch, never after the offscreen
				// one.
				ConstantKind.markAllSlotsDirty(550061307);
			} else {
				// Draw through a small offscreen surface with its own font
				if (Settings.scene == null) {
					// The 36 by 32 surface and its text renderer are made only on first use. They
					// are then kept in Settings, so later calls reuse them.
					Canvas canvas = new Canvas();
					canvas.setSize(36, 32);
					Settings.scene =
							RenderSurface.create(0, canvas, StateManager.cache, SpriteHolder.loader, ScriptOpcodes2.graphicsContext, 0, 463470501);
					Settings.sceneModel = Settings.scene.createTextRenderer(
							ScriptUtil2.loadArchive(MixerChannel.lastHandler, StateCodes.p11Full * 2037220199, 0, -1252231129),
							(FrameHeader[]) SpriteLoader2.loadFrames(Priority2.pendingTarget,
									2037220199 * StateCodes.p11Full, 0), true);
				}

				for (IconRequest request =
						(IconRequest) Settings.pendingTasks.first(-943655812); request != null; request =
							(IconRequest) Settings.pendingTasks.next(-2017557775)) {
					if (check >= 1152749597) {
						return;
					}

					VariantType.definitions.createSprite(Settings.scene, target, request.shadowOpacity * -2003677241,
							request.shadowRadius * 1844794169, request.lightingLevel * -918935849, request.tintColor
									* -393558883, false, false,
							request.ambientSpecular * -1886424897, Settings.sceneModel,
							request.hasHooks ? GameContext2.localPlayer.appearance : null, Runtime.panel, 2037244181);
					request.unlink(1999888281);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nw.b(" + ')');
		}
	}

}
