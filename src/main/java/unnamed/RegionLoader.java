/*
 * Drives a world map view from static state: a staged loader, per-frame camera and hover handling,
 * and drawing of map elements with icons, labels and hit boxes. Choosing an area calls resetMap
 * when the region changes. A loader method is then called repeatedly, each call advancing at most
 * a stage or two and returning early while data is not ready, until loadStage reads 100. Before
 * that, the view draws a loading bar and the nearest-element lookups return -2. Afterwards,
 * drawing projects elements through the viewport and adds to MapOverlay.hitBoxes, which the tick
 * methods test against the mouse while they ease zoom and camera toward their targets.
 */
package unnamed;
import java.lang.Runtime;

public class RegionLoader extends LocRegistry
{
	public static boolean debugFlag = false;

	/**
	 * The flag getters multiply this by a fixed factor and compare the product with the requested
	 * index; a match reports minimapEnabled as 1 or 0.
	 */
	static int indexDt = 225245947;

	/**
	 * Reported by the flag getters as 1 or 0 for the index derived from indexDv. That index is
	 * checked first, so if two derived indices are equal, this flag wins.
	 */
	static boolean fogEnabled = false;

	// stored scaled by -1788376051; 100 means fully loaded
	public static int loadStage = 0;

	/**
	 * Camera goal in map-local x, relative to baseX, stored through a multiplier. Every place that
	 * cancels a glide writes back the value it is declared with. The tick methods move the camera
	 * only while both goals read back as something other than -1.
	 */
	static int targetCameraX = -777867603;

	/**
	 * Multiplied like indexDt; the product is the index the flag getters map to routeEnabled.
	 */
	static int indexDi = 850511082;

	/**
	 * Gates the hover pass in tickMap, updateView and processFrame; while it is false, hit boxes
	 * produce no menu entries or hover events.
	 */
	static boolean hasOverlay = false;
	/**
	 * Destination held for the next stage-10 pass, set through a multiplier by openArea, showArea
	 * and goToArea. Stage 10 uses it only when the player's own spot is not usable or pendingMove
	 * is set, and then writes back these declared values.
	 */
	static int pendingDestX = 241951527;
	static int pendingDestY = -436120913;
	/**
	 * Passed inverted to drawMap, and reported by the flag getters for the index derived from
	 * indexDt.
	 */
	static boolean minimapEnabled = false;

	/**
	 * Font renderers for map labels, indexed by label size (rows 0 to 2) and zoom column (0 to 3)
	 * as selectFont picks them. They are filled slot by slot in the final load stage and nulled by
	 * unloadArea, releaseArea and disposeArea.
	 */
	static TextRenderer[][] tileModels = new TextRenderer[3][4];

	/**
	 * Category to flash, compared with definition.category in the element draw methods.
	 * highlightElement and the end of a flash write back this declared value.
	 */
	static int lastHoverIndex = 1072746397;
	/**
	 * When true, stage 10 skips centring on the player even if the player is inside the map, and
	 * falls to the destination or default branches.
	 */
	static boolean pendingMove = false;
	public static boolean mapReady = false;

	/**
	 * Shared iterator over drawQueue. firstHoveredElement and getHoveredElement restart it, and
	 * the next, poll and find methods continue from where it stopped, so it must be restarted
	 * before stepping through a fresh queue.
	 */
	static ListCursor lastWidget = new ListCursor(new ListHandle());

	public static ListenerList cacheA = new ListenerList(8);

	static int indexDv = 0;

	/**
	 * Element id to flash, set through a multiplier by highlightElement and written back to this
	 * declared value when a flash ends.
	 */
	static int hoverId = -1204050617;

	static int targetCameraY = -3303459;

	public static boolean showFps = false;
	public static boolean sceneLocked = false;

	public static ListenerList cacheB = new ListenerList(8);

	/**
	 * Passed inverted to drawMap, and reported by the flag getters for the index derived from
	 * indexDi.
	 */
	static boolean routeEnabled = false;

	/**
	 * Metrics paired with tileModels slot for slot. A slot counts as loaded only when both halves
	 * are non-null, and selectFont hands both out together.
	 */
	static Viewport[][] tileTextures = new Viewport[3][4];

	/**
	 * Set to build the map over several passes of the load (buildMap called once per pass until it
	 * reports done); clear to build it in one call.
	 */
	static boolean incrementalLoad;

	/**
	 * Returns 1 or 0 for the flag whose derived index equals the argument, testing fog, then
	 * minimap, then route, and returns -1 when none matches. For example, an index equal to
	 * indexDi's product with routeEnabled set returns 1.
	 */
	public static int getFlagState(int index)
	{
		if (1218803533 * indexDv == index)
		{
			return fogEnabled ? 1 : 0;
		}
		else if (indexDt * -1749155789 == index)
		{
			return minimapEnabled ? 1 : 0;
		}
		else if (-2080350755 * indexDi == index)
		{
			return routeEnabled ? 1 : 0;
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Runs one pass of the staged area load and is meant to be called repeatedly until loadStage
	 * reads 100. The stages, tested in order, are: below 10 waits for the region archive; 10 sets
	 * up camera, zoom and caches; 20 builds the map; 60 loads static elements; 70 or more loads
	 * label fonts. A stage that cannot finish returns and is retried on the next call with its
	 * progress kept. Nothing happens once loading is complete or when no region is active.
	 */
	static final void updateSceneA(RenderSurface surface, RenderConfig rc)
	{
		if ((-1788376051 * loadStage) != 100 && null != activeRegion)
		{
			Clock.monotonicTimeChecked((byte) 1);
			Clock.monotonicTimeChecked((byte) 1);
			// While the stage reads below 10, the loader only waits: each call nudges the font
			// groups and the map archive, and the archive load alone decides whether to go on.
			if (-1788376051 * loadStage < 10)
			{
				// Font requests are re-issued on every call until the archive is ready.
				// activeScene.fontIds must be at least as large as tileModels in both dimensions.
				for (int i = 0; i < tileModels.length; ++i)
				{
					for (int j = 0; j < (tileModels[i]).length; ++j)
					{
						Priority2.pendingTarget.isGroupReady(activeScene.fontIds[i][j], 1846146995);
						MixerChannel.lastHandler.isGroupReady(activeScene.fontIds[i][j], 1846146995);
					}
				}
				if (!mapArchive.loadByName(activeRegion.name, (byte) 81))
				{
					// Until the archive is loaded, the stage mirrors its download progress as the
					// percentage divided by ten with integer division. So 57 percent gives 5, and
					// the stage stays below 10 for the next call.
					loadStage = 171287237 * (ObjectMatcher.cacheRef.getPercentByName(activeRegion.name, (byte) 1) / 10);
					return;
				}
				// There is no return here, so the same call goes straight on into the camera setup
				// check below.
				loadStage = 1712872370;
			}
			if (10 == (-1788376051 * loadStage))
			{
				// position the camera and size the caches for the new area
				baseX = (-1664269297 * activeRegion.minX >> 6 << 6);
				baseY = (444526545 * activeRegion.minY >> 6 << 6);
				mapWidth = (64 + ((892846213 * activeRegion.maxX >> 6 << 6) - baseX));
				mapHeight = ((1233865611 * activeRegion.maxY >> 6 << 6) - baseY + 64);
				// Only slots 1 and 2 of coords are read after each fill call.
				int[] coords = new int[3];
				int startX = -1;
				int startY = -1;
				// Shifting the position right by 9 divides it by 512, giving a tile offset that is
				// added to the world base; a position.x of 2600 adds 5.
				Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
				WorldPoint zClientTile = client.world.getBase((byte) 2);
				// On success fillWithDepthAt writes the projected x and y into coords[1] and coords[2].
				// On failure startX and startY stay at -1, and the bounds test below rejects them.
				if (activeRegion.fillWithDepthAt(GameContext2.localPlayer.layerIndex, zClientTile.x * 1975889939 + ((int) position.x >> 9), 1309947227 * zClientTile.y + ((int) position.z >> 9), coords, (byte) -62))
				{
					startX = coords[1] - baseX;
					startY = coords[2] - baseY;
				}
				// Picks the first centre in priority order: the player's spot when it lies inside
				// the map and no move is pending, then a pending destination, then the region's
				// own default point.
				if (!pendingMove && startX >= 0 && startX < mapWidth && startY >= 0 && startY < mapHeight)
				{
					// Each jitter term is an int from 0 to 9 minus 5, so the start lands up to 5
					// units below and up to 4 units above the player's spot on each axis.
					int jitteredX = startX + ((int) (Math.random() * 10.0) - 5);
					int jitteredY = startY + ((int) (Math.random() * 10.0) - 5);
					Flags.cursorPos = 833234921 * jitteredX;
					CameraOffset.centerY = 644283629 * jitteredY;
				}
				else if (-1 != pendingDestX * -709713047 && -1 != pendingDestY * 1162918833)
				{
					// The destination is in world units; subtracting baseX and baseY makes the
					// centre map-local, like the other branches.
					activeRegion.fillIfHitWith(pendingDestX * -709713047, 1162918833 * pendingDestY, coords, (byte) 38);
					if (null != coords)
					{
						Flags.cursorPos = (coords[1] - baseX) * 833234921;
						CameraOffset.centerY = 644283629 * (coords[2] - baseY);
					}
					// The destination fields go back to their declared values whether or not the
					// fill found a hit, and pendingMove is cleared with them.
					pendingDestY = -436120913;
					pendingDestX = 241951527;
					pendingMove = false;
				}
				else
				{
					// The default point is packed into activeRegion.width after its multiplier.
					// The bits above 14 hold x and the low 14 bits hold y, so (100 << 14) | 200
					// yields x 100 and y 200.
					activeRegion.fillIfHitWith(1608758441 * activeRegion.width >> 14 & 0x3fff, 1608758441 * activeRegion.width & 0x3fff, coords, (byte) 73);
					Flags.cursorPos = (coords[1] - baseX) * 833234921;
					CameraOffset.centerY = (coords[2] - baseY) * 644283629;
				}
				// The region type selects one of the zoom percentages 37, 50, 75, 100 or 200,
				// mapped to scales 3, 4, 6, 8 and 16; any other type gets 8. Because cellScale is
				// set equal to zoomFactor, the view starts at full zoom with no easing.
				if (((activeRegion.type * 777083953) == 37))
				{
					cellScale = 3.0F;
					zoomFactor = 3.0F;
				}
				else if (((777083953 * activeRegion.type) == 50))
				{
					cellScale = 4.0F;
					zoomFactor = 4.0F;
				}
				else if (((67 + 8) == 777083953 * activeRegion.type))
				{
					cellScale = 6.0F;
					zoomFactor = 6.0F;
				}
				else if (((100 == activeRegion.type * 777083953)))
				{
					cellScale = 8.0F;
					zoomFactor = 8.0F;
				}
				else if (((200 == activeRegion.type * 777083953)))
				{
					cellScale = 16.0F;
					zoomFactor = 16.0F;
				}
				else
				{
					cellScale = 8.0F;
					zoomFactor = 8.0F;
				}
				// maxLevel is half the zoom, truncated: 3 gives 1, 6 gives 3, 16 gives 8. The
				// shade table is rebuilt to match.
				maxLevel = (int) zoomFactor >> 1;
				shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
				ComponentSet.clampCameraState((byte) -18);
				prepareElements();
				MapOverlay.hitBoxes = new ListHandle();
				// regionY and plane take a random step from -2 to 2 on every load and are clamped
				// to -8..8 and -16..16. fillHeightRange gets regionY >> 2 << 10, so 5 becomes 1024
				// and -3 becomes -1024, and it gets plane >> 1.
				regionY += (int) (Math.random() * 5.0) - 2;
				if (regionY < -8)
					regionY = -8;
				if (regionY > 8)
					regionY = 8;
				plane += (int) (Math.random() * 5.0) - 2;
				if (plane < -16)
					plane = -16;
				if (plane > 16)
					plane = 16;
				fillHeightRange(rc, regionY >> 2 << 10, plane >> 1);
				// These sizes enlarge the caches for the built map; resetMap shrinks the same
				// caches back to 128 and 64, 64 and 64, 256, and 64.
				modelCache.resizeCaches(1024, 256, 65280);
				mapLoader.reinitCaches(256, 256, -262624177);
				RegionLoader.objectDefs.initObjectCache(4096, -137366178);
				ComponentDef.componentCache.resizeCache(256, 1918994884);
				// Returning here leaves the map build to the next call, so setup and build never
				// run in the same call.
				loadStage = -869222556;
				return;
			}
			if (loadStage * -1788376051 == 20)
			{
				// With incrementalLoad set, each call runs one slice of continueAreaLoad, and the
				// stage moves on only when it reports completion. No packets are flushed on this
				// path.
				if (incrementalLoad)
				{
					if (continueAreaLoad(surface, regionY, plane, incrementalLoad))
						loadStage = 1687299628;
					return;
				}
				// In one-shot mode the whole build happens inside this call. Pending packets are
				// flushed before and after it, the load notifier is told the step is done, and the
				// build's return value is ignored.
				PacketActionDispatcher.sendPendingPackets(true, (byte) -26);
				continueAreaLoad(surface, regionY, plane, incrementalLoad);
				loadStage = 1687299628;
				PacketActionDispatcher.sendPendingPackets(true, (byte) -33);
				LoadNotifier.onStepComplete(1884769772);
				return;
			}
			if (60 == loadStage * -1788376051)
			{
				// A region without a static-elements file gets an empty LocList. If the file
				// exists but is not loaded yet, the call returns without advancing, so the check
				// repeats next time.
				if (RegionLoader.mapArchive.hasFile(activeRegion.name + "_staticelements", -735879832))
					if (RegionLoader.mapArchive.loadByName(activeRegion.name + "_staticelements", (byte) 20))
						locList = Player.loadLocList(RegionLoader.mapArchive, activeRegion.name + "_staticelements", client.showAll, 949836325);
					else
						return;
				else
					locList = new LocList(0);
				// Location sprites are added only after locList has been set, on either branch.
				addLocationSprites();
				loadStage = -894795298;
				PacketActionDispatcher.sendPendingPackets(true, (byte) 21);
				LoadNotifier.onStepComplete(535450767);
				return;
			}
			// Loads the font and metrics for each empty slot in turn. The first slot that cannot
			// load yet ends the call. Slots already filled are skipped on the retry, because only
			// slots with a null half are touched. Each slot loaded advances the stored stage by
			// one step, as long as that keeps it below 100.
			if ((loadStage * -1788376051) >= 70)
			{
				// The bounds 3 and 4 match tileModels and tileTextures, and activeScene.fontIds
				// must cover them too.
				for (int x = 0; x < 3; x++)
				{
					for (int y = 0; y < 4; y++)
					{
						if ((null == tileModels[x][y] || null == tileTextures[x][y]))
						{
							tileModels[x][y] = (TextRenderer) Audio.loader.loadFont(client.fontArchive, activeScene.fontIds[x][y], true, true, -2060794974);
							tileTextures[x][y] = TickLoops.loadArchive(MixerChannel.lastHandler, activeScene.fontIds[x][y], (byte) -68);
							if ((null == tileModels[x][y] || null == tileTextures[x][y]))
								return;
							if ((loadStage + 513861711) * -1788376051 < 100)
								loadStage += 513861711;
						}
					}
				}
				// Once all twelve slots are filled, the stage is set to its final value in one
				// step, and System.gc asks the runtime to collect what the load left behind.
				loadStage = -51145484;
				System.gc();
			}
		}
	}

	/**
	 * Same staged load as updateSceneA, step for step; only the trailing byte and int arguments
	 * passed to callees differ.
	 */
	static final void advanceLoading(RenderSurface surface, RenderConfig rc)
	{
		if ((-1788376051 * loadStage) != 100 && null != activeRegion)
		{
			Clock.monotonicTimeChecked((byte) 1);
			Clock.monotonicTimeChecked((byte) 1);
			// Only the map archive decides when this stage ends; the font readiness results are
			// not checked until the final stage loads the fonts.
			if (-1788376051 * loadStage < 10)
			{
				for (int i = 0; i < tileModels.length; ++i)
				{
					for (int j = 0; j < (tileModels[i]).length; ++j)
					{
						Priority2.pendingTarget.isGroupReady(activeScene.fontIds[i][j], 1846146995);
						MixerChannel.lastHandler.isGroupReady(activeScene.fontIds[i][j], 1846146995);
					}
				}
				if (!mapArchive.loadByName(activeRegion.name, (byte) 124))
				{
					loadStage = 171287237 * (ObjectMatcher.cacheRef.getPercentByName(activeRegion.name, (byte) 1) / 10);
					return;
				}
				loadStage = 1712872370;
			}
			if (10 == (-1788376051 * loadStage))
			{
				baseX = (-1664269297 * activeRegion.minX >> 6 << 6);
				baseY = (444526545 * activeRegion.minY >> 6 << 6);
				mapWidth = (64 + ((892846213 * activeRegion.maxX >> 6 << 6) - baseX));
				mapHeight = ((1233865611 * activeRegion.maxY >> 6 << 6) - baseY + 64);
				int[] coords = new int[3];
				int startX = -1;
				int startY = -1;
				Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
				WorldPoint zClientTile = client.world.getBase((byte) 2);
				if (activeRegion.fillWithDepthAt(GameContext2.localPlayer.layerIndex, zClientTile.x * 1975889939 + ((int) position.x >> 9), 1309947227 * zClientTile.y + ((int) position.z >> 9), coords, (byte) -105))
				{
					startX = coords[1] - baseX;
					startY = coords[2] - baseY;
				}
				if (!pendingMove && startX >= 0 && startX < mapWidth && startY >= 0 && startY < mapHeight)
				{
					int jitteredX = startX + ((int) (Math.random() * 10.0) - 5);
					int jitteredY = startY + ((int) (Math.random() * 10.0) - 5);
					Flags.cursorPos = 833234921 * jitteredX;
					CameraOffset.centerY = 644283629 * jitteredY;
				}
				else if (-1 != pendingDestX * -709713047 && -1 != pendingDestY * 1162918833)
				{
					activeRegion.fillIfHitWith(pendingDestX * -709713047, 1162918833 * pendingDestY, coords, (byte) 47);
					if (null != coords)
					{
						Flags.cursorPos = (coords[1] - baseX) * 833234921;
						CameraOffset.centerY = 644283629 * (coords[2] - baseY);
					}
					pendingDestY = -436120913;
					pendingDestX = 241951527;
					pendingMove = false;
				}
				else
				{
					activeRegion.fillIfHitWith(1608758441 * activeRegion.width >> 14 & 0x3fff, 1608758441 * activeRegion.width & 0x3fff, coords, (byte) 10);
					Flags.cursorPos = (coords[1] - baseX) * 833234921;
					CameraOffset.centerY = (coords[2] - baseY) * 644283629;
				}
				if (((activeRegion.type * 777083953) == 37))
				{
					cellScale = 3.0F;
					zoomFactor = 3.0F;
				}
				else if (((777083953 * activeRegion.type) == 50))
				{
					cellScale = 4.0F;
					zoomFactor = 4.0F;
				}
				else if ((75 == 777083953 * activeRegion.type))
				{
					cellScale = 6.0F;
					zoomFactor = 6.0F;
				}
				else if (((100 == activeRegion.type * 777083953)))
				{
					cellScale = 8.0F;
					zoomFactor = 8.0F;
				}
				else if (((200 == activeRegion.type * 777083953)))
				{
					cellScale = 16.0F;
					zoomFactor = 16.0F;
				}
				else
				{
					cellScale = 8.0F;
					zoomFactor = 8.0F;
				}
				maxLevel = (int) zoomFactor >> 1;
				shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
				ComponentSet.clampCameraState((byte) 62);
				prepareElements();
				MapOverlay.hitBoxes = new ListHandle();
				regionY += (int) (Math.random() * 5.0) - 2;
				if (regionY < -8)
					regionY = -8;
				if (regionY > 8)
					regionY = 8;
				plane += (int) (Math.random() * 5.0) - 2;
				if (plane < -16)
					plane = -16;
				if (plane > 16)
					plane = 16;
				fillHeightRange(rc, regionY >> 2 << 10, plane >> 1);
				modelCache.resizeCaches(1024, 256, 65280);
				mapLoader.reinitCaches(256, 256, -1040662681);
				RegionLoader.objectDefs.initObjectCache(4096, -1810390340);
				ComponentDef.componentCache.resizeCache(256, 1822262470);
				loadStage = -869222556;
				return;
			}
			// Stage 20 is the one place the loader reads incrementalLoad. openArea and its twins
			// clear it, and updateCurrentArea and syncCurrentArea set it.
			if (loadStage * -1788376051 == 20)
			{
				if (incrementalLoad)
				{
					if (continueAreaLoad(surface, regionY, plane, incrementalLoad))
						loadStage = 1687299628;
					return;
				}
				PacketActionDispatcher.sendPendingPackets(true, (byte) -51);
				continueAreaLoad(surface, regionY, plane, incrementalLoad);
				loadStage = 1687299628;
				PacketActionDispatcher.sendPendingPackets(true, (byte) -31);
				LoadNotifier.onStepComplete(1170672044);
				return;
			}
			if (60 == loadStage * -1788376051)
			{
				// hasFile is checked first, so a region without the file gets an empty list on the
				// first try instead of waiting on a load.
				if (RegionLoader.mapArchive.hasFile(activeRegion.name + "_staticelements", -826020041))
					if (RegionLoader.mapArchive.loadByName(activeRegion.name + "_staticelements", (byte) 119))
						locList = Player.loadLocList(RegionLoader.mapArchive, activeRegion.name + "_staticelements", client.showAll, -1980668841);
					else
						return;
				else
					locList = new LocList(0);
				addLocationSprites();
				loadStage = -894795298;
				PacketActionDispatcher.sendPendingPackets(true, (byte) 80);
				LoadNotifier.onStepComplete(820905929);
				return;
			}
			if ((loadStage * -1788376051) >= 70)
			{
				for (int x = 0; x < 3; x++)
				{
					for (int y = 0; y < 4; y++)
					{
						if ((null == tileModels[x][y] || null == tileTextures[x][y]))
						{
							tileModels[x][y] = (TextRenderer) Audio.loader.loadFont(client.fontArchive, activeScene.fontIds[x][y], true, true, 1490506538);
							tileTextures[x][y] = TickLoops.loadArchive(MixerChannel.lastHandler, activeScene.fontIds[x][y], (byte) -49);
							if ((null == tileModels[x][y] || null == tileTextures[x][y]))
								return;
							if ((loadStage + 513861711) * -1788376051 < 100)
								loadStage += 513861711;
						}
					}
				}
				loadStage = -51145484;
				System.gc();
			}
		}
	}

	/**
	 * Same staged load as updateSceneA, step for step.
	 */
	static final void continueLoading(RenderSurface surface, RenderConfig rc)
	{
		if ((-1788376051 * loadStage) != 100 && null != activeRegion)
		{
			Clock.monotonicTimeChecked((byte) 1);
			Clock.monotonicTimeChecked((byte) 1);
			if (-1788376051 * loadStage < 10)
			{
				for (int i = 0; i < tileModels.length; ++i)
				{
					for (int j = 0; j < (tileModels[i]).length; ++j)
					{
						Priority2.pendingTarget.isGroupReady(activeScene.fontIds[i][j], 1846146995);
						MixerChannel.lastHandler.isGroupReady(activeScene.fontIds[i][j], 1846146995);
					}
				}
				if (!mapArchive.loadByName(activeRegion.name, (byte) 40))
				{
					loadStage = 171287237 * (ObjectMatcher.cacheRef.getPercentByName(activeRegion.name, (byte) 1) / 10);
					return;
				}
				loadStage = 1712872370;
			}
			if (10 == (-1788376051 * loadStage))
			{
				baseX = (-1664269297 * activeRegion.minX >> 6 << 6);
				baseY = (444526545 * activeRegion.minY >> 6 << 6);
				mapWidth = (64 + ((892846213 * activeRegion.maxX >> 6 << 6) - baseX));
				mapHeight = ((1233865611 * activeRegion.maxY >> 6 << 6) - baseY + 64);
				int[] coords = new int[3];
				int startX = -1;
				int startY = -1;
				Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
				WorldPoint zClientTile = client.world.getBase((byte) 2);
				if (activeRegion.fillWithDepthAt(GameContext2.localPlayer.layerIndex, zClientTile.x * 1975889939 + ((int) position.x >> 9), 1309947227 * zClientTile.y + ((int) position.z >> 9), coords, (byte) -31))
				{
					startX = coords[1] - baseX;
					startY = coords[2] - baseY;
				}
				// Being outside the map on either axis, or having a pending move, sends the choice
				// to the destination branches; inside means 0 up to, but not including, mapWidth
				// or mapHeight.
				if (!pendingMove && startX >= 0 && startX < mapWidth && startY >= 0 && startY < mapHeight)
				{
					int jitteredX = startX + ((int) (Math.random() * 10.0) - 5);
					int jitteredY = startY + ((int) (Math.random() * 10.0) - 5);
					Flags.cursorPos = 833234921 * jitteredX;
					CameraOffset.centerY = 644283629 * jitteredY;
				}
				else if (-1 != pendingDestX * -709713047 && -1 != pendingDestY * 1162918833)
				{
					activeRegion.fillIfHitWith(pendingDestX * -709713047, 1162918833 * pendingDestY, coords, (byte) 80);
					if (null != coords)
					{
						Flags.cursorPos = (coords[1] - baseX) * 833234921;
						CameraOffset.centerY = 644283629 * (coords[2] - baseY);
					}
					pendingDestY = -436120913;
					pendingDestX = 241951527;
					pendingMove = false;
				}
				else
				{
					activeRegion.fillIfHitWith(1608758441 * activeRegion.width >> 14 & 0x3fff, 1608758441 * activeRegion.width & 0x3fff, coords, (byte) 124);
					Flags.cursorPos = (coords[1] - baseX) * 833234921;
					CameraOffset.centerY = (coords[2] - baseY) * 644283629;
				}
				if (((activeRegion.type * 777083953) == 37))
				{
					cellScale = 3.0F;
					zoomFactor = 3.0F;
				}
				else if (((777083953 * activeRegion.type) == 50))
				{
					cellScale = 4.0F;
					zoomFactor = 4.0F;
				}
				else if ((75 == 777083953 * activeRegion.type))
				{
					cellScale = 6.0F;
					zoomFactor = 6.0F;
				}
				else if (((100 == activeRegion.type * 777083953)))
				{
					cellScale = 8.0F;
					zoomFactor = 8.0F;
				}
				else if (((200 == activeRegion.type * 777083953)))
				{
					cellScale = 16.0F;
					zoomFactor = 16.0F;
				}
				else
				{
					cellScale = 8.0F;
					zoomFactor = 8.0F;
				}
				maxLevel = (int) zoomFactor >> 1;
				shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
				ComponentSet.clampCameraState((byte) -120);
				prepareElements();
				MapOverlay.hitBoxes = new ListHandle();
				regionY += (int) (Math.random() * 5.0) - 2;
				if (regionY < -8)
					regionY = -8;
				if (regionY > 8)
					regionY = 8;
				plane += (int) (Math.random() * 5.0) - 2;
				if (plane < -16)
					plane = -16;
				if (plane > 16)
					plane = 16;
				// Shifts on negative values round down: a regionY of -1 gives -1 >> 2 = -1 and
				// then -1024, and a plane of -3 gives -2.
				fillHeightRange(rc, regionY >> 2 << 10, plane >> 1);
				modelCache.resizeCaches(1024, 256, 65280);
				mapLoader.reinitCaches(256, 256, 1634317365);
				RegionLoader.objectDefs.initObjectCache(4096, -457434718);
				ComponentDef.componentCache.resizeCache(256, 1536116463);
				loadStage = -869222556;
				return;
			}
			if (loadStage * -1788376051 == 20)
			{
				if (incrementalLoad)
				{
					if (continueAreaLoad(surface, regionY, plane, incrementalLoad))
						loadStage = 1687299628;
					return;
				}
				PacketActionDispatcher.sendPendingPackets(true, (byte) -61);
				continueAreaLoad(surface, regionY, plane, incrementalLoad);
				loadStage = 1687299628;
				PacketActionDispatcher.sendPendingPackets(true, (byte) 2);
				LoadNotifier.onStepComplete(1420131975);
				return;
			}
			if (60 == loadStage * -1788376051)
			{
				if (RegionLoader.mapArchive.hasFile(activeRegion.name + "_staticelements", -472602327))
					if (RegionLoader.mapArchive.loadByName(activeRegion.name + "_staticelements", (byte) 105))
						locList = Player.loadLocList(RegionLoader.mapArchive, activeRegion.name + "_staticelements", client.showAll, -582690325);
					else
						return;
				else
					locList = new LocList(0);
				addLocationSprites();
				loadStage = -894795298;
				PacketActionDispatcher.sendPendingPackets(true, (byte) 37);
				LoadNotifier.onStepComplete(992217593);
				return;
			}
			if ((loadStage * -1788376051) >= 70)
			{
				for (int x = 0; x < 3; x++)
				{
					for (int y = 0; y < 4; y++)
					{
						if ((null == tileModels[x][y] || null == tileTextures[x][y]))
						{
							tileModels[x][y] = (TextRenderer) Audio.loader.loadFont(client.fontArchive, activeScene.fontIds[x][y], true, true, 1207786439);
							tileTextures[x][y] = TickLoops.loadArchive(MixerChannel.lastHandler, activeScene.fontIds[x][y], (byte) -119);
							if ((null == tileModels[x][y] || null == tileTextures[x][y]))
								return;
							if ((loadStage + 513861711) * -1788376051 < 100)
								loadStage += 513861711;
						}
					}
				}
				loadStage = -51145484;
				System.gc();
			}
		}
	}

	/**
	 * Same staged load as updateSceneA, step for step.
	 */
	static final void processLoading(RenderSurface surface, RenderConfig rc)
	{
		if ((-1788376051 * loadStage) != 100 && null != activeRegion)
		{
			Clock.monotonicTimeChecked((byte) 1);
			Clock.monotonicTimeChecked((byte) 1);
			if (-1788376051 * loadStage < 10)
			{
				for (int i = 0; i < tileModels.length; ++i)
				{
					for (int j = 0; j < (tileModels[i]).length; ++j)
					{
						Priority2.pendingTarget.isGroupReady(activeScene.fontIds[i][j], 1846146995);
						MixerChannel.lastHandler.isGroupReady(activeScene.fontIds[i][j], 1846146995);
					}
				}
				if (!mapArchive.loadByName(activeRegion.name, (byte) 70))
				{
					loadStage = 171287237 * (ObjectMatcher.cacheRef.getPercentByName(activeRegion.name, (byte) 1) / 10);
					return;
				}
				loadStage = 1712872370;
			}
			if (10 == (-1788376051 * loadStage))
			{
				baseX = (-1664269297 * activeRegion.minX >> 6 << 6);
				baseY = (444526545 * activeRegion.minY >> 6 << 6);
				mapWidth = (64 + ((892846213 * activeRegion.maxX >> 6 << 6) - baseX));
				mapHeight = ((1233865611 * activeRegion.maxY >> 6 << 6) - baseY + 64);
				int[] coords = new int[3];
				int startX = -1;
				int startY = -1;
				Vector3 position = GameContext2.localPlayer.getWorldTransform().transform;
				WorldPoint zClientTile = client.world.getBase((byte) 2);
				if (activeRegion.fillWithDepthAt(GameContext2.localPlayer.layerIndex, zClientTile.x * 1975889939 + ((int) position.x >> 9), 1309947227 * zClientTile.y + ((int) position.z >> 9), coords, (byte) -32))
				{
					startX = coords[1] - baseX;
					startY = coords[2] - baseY;
				}
				if (!pendingMove && startX >= 0 && startX < mapWidth && startY >= 0 && startY < mapHeight)
				{
					int jitteredX = startX + ((int) (Math.random() * 10.0) - 5);
					int jitteredY = startY + ((int) (Math.random() * 10.0) - 5);
					Flags.cursorPos = 833234921 * jitteredX;
					CameraOffset.centerY = 644283629 * jitteredY;
				}
				else if (-1 != pendingDestX * -709713047 && -1 != pendingDestY * 1162918833)
				{
					activeRegion.fillIfHitWith(pendingDestX * -709713047, 1162918833 * pendingDestY, coords, (byte) 35);
					if (null != coords)
					{
						Flags.cursorPos = (coords[1] - baseX) * 833234921;
						CameraOffset.centerY = 644283629 * (coords[2] - baseY);
					}
					pendingDestY = -436120913;
					pendingDestX = 241951527;
					pendingMove = false;
				}
				else
				{
					activeRegion.fillIfHitWith(1608758441 * activeRegion.width >> 14 & 0x3fff, 1608758441 * activeRegion.width & 0x3fff, coords, (byte) 117);
					Flags.cursorPos = (coords[1] - baseX) * 833234921;
					CameraOffset.centerY = (coords[2] - baseY) * 644283629;
				}
				if (((activeRegion.type * 777083953) == 37))
				{
					cellScale = 3.0F;
					zoomFactor = 3.0F;
				}
				else if (((777083953 * activeRegion.type) == 50))
				{
					cellScale = 4.0F;
					zoomFactor = 4.0F;
				}
				else if ((75 == 777083953 * activeRegion.type))
				{
					cellScale = 6.0F;
					zoomFactor = 6.0F;
				}
				else if (((100 == activeRegion.type * 777083953)))
				{
					cellScale = 8.0F;
					zoomFactor = 8.0F;
				}
				else if (((200 == activeRegion.type * 777083953)))
				{
					cellScale = 16.0F;
					zoomFactor = 16.0F;
				}
				else
				{
					cellScale = 8.0F;
					zoomFactor = 8.0F;
				}
				maxLevel = (int) zoomFactor >> 1;
				// The shade table follows maxLevel, so it is rebuilt here and again whenever the
				// tick methods change zoom.
				shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
				ComponentSet.clampCameraState((byte) -13);
				prepareElements();
				MapOverlay.hitBoxes = new ListHandle();
				regionY += (int) (Math.random() * 5.0) - 2;
				if (regionY < -8)
					regionY = -8;
				if (regionY > 8)
					regionY = 8;
				plane += (int) (Math.random() * 5.0) - 2;
				if (plane < -16)
					plane = -16;
				if (plane > 16)
					plane = 16;
				fillHeightRange(rc, regionY >> 2 << 10, plane >> 1);
				modelCache.resizeCaches(1024, 256, 65280);
				mapLoader.reinitCaches(256, 256, 1050982501);
				RegionLoader.objectDefs.initObjectCache(4096, 30297602);
				ComponentDef.componentCache.resizeCache(256, 1309081326);
				loadStage = -869222556;
				return;
			}
			if (loadStage * -1788376051 == 20)
			{
				if (incrementalLoad)
				{
					if (continueAreaLoad(surface, regionY, plane, incrementalLoad))
						loadStage = 1687299628;
					return;
				}
				PacketActionDispatcher.sendPendingPackets(true, (byte) -2);
				continueAreaLoad(surface, regionY, plane, incrementalLoad);
				loadStage = 1687299628;
				PacketActionDispatcher.sendPendingPackets(true, (byte) 40);
				LoadNotifier.onStepComplete(2113898847);
				return;
			}
			if (60 == loadStage * -1788376051)
			{
				if (RegionLoader.mapArchive.hasFile(activeRegion.name + "_staticelements", -538290600))
					if (RegionLoader.mapArchive.loadByName(activeRegion.name + "_staticelements", (byte) 2))
						locList = Player.loadLocList(RegionLoader.mapArchive, activeRegion.name + "_staticelements", client.showAll, -866389208);
					else
						return;
				else
					locList = new LocList(0);
				addLocationSprites();
				loadStage = -894795298;
				PacketActionDispatcher.sendPendingPackets(true, (byte) 51);
				LoadNotifier.onStepComplete(1173856883);
				return;
			}
			if ((loadStage * -1788376051) >= 70)
			{
				for (int x = 0; x < 3; x++)
				{
					for (int y = 0; y < 4; y++)
					{
						if ((null == tileModels[x][y] || null == tileTextures[x][y]))
						{
							tileModels[x][y] = (TextRenderer) Audio.loader.loadFont(client.fontArchive, activeScene.fontIds[x][y], true, true, -389031548);
							tileTextures[x][y] = TickLoops.loadArchive(MixerChannel.lastHandler, activeScene.fontIds[x][y], (byte) -18);
							if ((null == tileModels[x][y] || null == tileTextures[x][y]))
								return;
							if ((loadStage + 513861711) * -1788376051 < 100)
								loadStage += 513861711;
						}
					}
				}
				loadStage = -51145484;
				System.gc();
			}
		}
	}

	/**
	 * Drops the active region and its fonts, then opens the same area again with no destination,
	 * so the next load rebuilds it.
	 */
	static void unloadArea()
	{
		// The id is read before activeRegion is nulled, because the reopen needs it afterwards.
		// -1 means no region was active, and then nothing is reopened.
		int areaId = -1;
		if (activeRegion != null)
		{
			areaId = -1519044817 * activeRegion.id;
		}
		// resetMap runs while activeRegion is still set. The fonts are cleared afterwards, so the
		// final load stage reloads every slot.
		resetMap();
		for (int x = 0; x < 3; x++)
		{
			for (int y = 0; y < 4; y++)
			{
				tileModels[x][y] = null;
				tileTextures[x][y] = null;
			}
		}
		// With activeRegion null, the loader methods do nothing until the area is reopened.
		activeRegion = null;
		if (areaId != -1)
		{
			TooltipFont.setCameraTarget(areaId, -1, -1, false, -664810557);
		}
	}

	/**
	 * Same steps as unloadArea: the id is captured first, the fonts are cleared, and the area is
	 * reopened only for a real area.
	 */
	static void releaseArea()
	{
		int areaId = -1;
		if (activeRegion != null)
		{
			areaId = -1519044817 * activeRegion.id;
		}
		resetMap();
		for (int x = 0; x < 3; x++)
		{
			for (int y = 0; y < 4; y++)
			{
				tileModels[x][y] = null;
				tileTextures[x][y] = null;
			}
		}
		activeRegion = null;
		if (areaId != -1)
		{
			TooltipFont.setCameraTarget(areaId, -1, -1, false, 726528134);
		}
	}

	/**
	 * Same steps as unloadArea: capture the id, reset, clear every font slot, drop the region, and
	 * reopen only a real area with no destination.
	 */
	static void disposeArea()
	{
		int areaId = -1;
		if (activeRegion != null)
		{
			areaId = -1519044817 * activeRegion.id;
		}
		resetMap();
		for (int x = 0; x < 3; x++)
		{
			for (int y = 0; y < 4; y++)
			{
				tileModels[x][y] = null;
				tileTextures[x][y] = null;
			}
		}
		activeRegion = null;
		if (areaId != -1)
		{
			TooltipFont.setCameraTarget(areaId, -1, -1, false, -1007591238);
		}
	}

	/**
	 * Sets a glide target from world coordinates, made map-local by subtracting baseX and baseY; a
	 * world x of 3300 with baseX 3200 targets 100. The target is not clamped here; the tick
	 * methods clamp the camera after each step.
	 */
	public static void setCameraTarget(int x, int y)
	{
		targetCameraX = (x - baseX) * 777867603;
		targetCameraY = (y - baseY) * 3303459;
	}

	/**
	 * Same as setCameraTarget.
	 */
	public static void moveCameraTo(int x, int y)
	{
		targetCameraX = (x - baseX) * 777867603;
		targetCameraY = (y - baseY) * 3303459;
	}

	/**
	 * Same as setCameraTarget.
	 */
	public static void panTo(int x, int y)
	{
		targetCameraX = (x - baseX) * 777867603;
		targetCameraY = (y - baseY) * 3303459;
	}

	/**
	 * Same as setCameraTarget.
	 */
	public static void scrollTo(int x, int y)
	{
		targetCameraX = (x - baseX) * 777867603;
		targetCameraY = (y - baseY) * 3303459;
	}

	/**
	 * Keeps the camera centre within 0..mapWidth and 0..mapHeight, ends included. Any correction
	 * also cancels the glide target, so a target outside the map cannot keep pulling the camera
	 * against the edge. With mapWidth 192, an x of -4 becomes 0 and 200 becomes 192.
	 */
	static void clampCamera()
	{
		if (Flags.cursorPos * -1306320807 < 0)
		{
			Flags.cursorPos = 0;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (Flags.cursorPos * -1306320807 > mapWidth)
		{
			Flags.cursorPos = 833234921 * mapWidth;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (-1322860315 * CameraOffset.centerY < 0)
		{
			CameraOffset.centerY = 0;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (-1322860315 * CameraOffset.centerY > mapHeight)
		{
			CameraOffset.centerY = mapHeight * 644283629;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
	}

	/**
	 * Same clamping as clampCamera.
	 */
	static void clampView()
	{
		if (Flags.cursorPos * -1306320807 < 0)
		{
			Flags.cursorPos = 0;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (Flags.cursorPos * -1306320807 > mapWidth)
		{
			Flags.cursorPos = 833234921 * mapWidth;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (-1322860315 * CameraOffset.centerY < 0)
		{
			CameraOffset.centerY = 0;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (-1322860315 * CameraOffset.centerY > mapHeight)
		{
			CameraOffset.centerY = mapHeight * 644283629;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
	}

	/**
	 * Same clamping as clampCamera.
	 */
	static void constrainCamera()
	{
		if (Flags.cursorPos * -1306320807 < 0)
		{
			Flags.cursorPos = 0;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (Flags.cursorPos * -1306320807 > mapWidth)
		{
			Flags.cursorPos = 833234921 * mapWidth;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (-1322860315 * CameraOffset.centerY < 0)
		{
			CameraOffset.centerY = 0;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (-1322860315 * CameraOffset.centerY > mapHeight)
		{
			CameraOffset.centerY = mapHeight * 644283629;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
	}

	/**
	 * Same clamping as clampCamera.
	 */
	static void constrainView()
	{
		if (Flags.cursorPos * -1306320807 < 0)
		{
			Flags.cursorPos = 0;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (Flags.cursorPos * -1306320807 > mapWidth)
		{
			Flags.cursorPos = 833234921 * mapWidth;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (-1322860315 * CameraOffset.centerY < 0)
		{
			CameraOffset.centerY = 0;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
		if (-1322860315 * CameraOffset.centerY > mapHeight)
		{
			CameraOffset.centerY = mapHeight * 644283629;
			targetCameraX = -777867603;
			targetCameraY = -3303459;
		}
	}

	/**
	 * Turns a map menu opcode back into an element event: 1008 to 1012 send KIND_10 to KIND_14
	 * with the element id and category, and other opcodes do nothing. These are the opcodes the
	 * tick methods attach to options[0] to options[4].
	 */
	static void dispatchOption(int opcode, int elementId, int category)
	{
		if (1008 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_10, elementId, category, (byte) 71);
		}
		else if (opcode == 1009)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_11, elementId, category, (byte) -51);
		}
		else if (1010 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_12, elementId, category, (byte) 16);
		}
		else if (1011 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_13, elementId, category, (byte) 51);
		}
		else if (1012 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_14, elementId, category, (byte) -40);
		}
	}

	/**
	 * Drops everything built for the current area and returns the loader to its first stage, so
	 * the next loader call starts over and the view draws a loading bar. Caches are cut to their
	 * small sizes and the glide target is cancelled. The area methods call it when the region
	 * changes, and the unload methods call it too.
	 */
	static void resetMap()
	{
		// The hit-box list is nulled rather than emptied. The tick methods skip the hover pass
		// while it is null, and stage 10 creates a fresh one.
		MapOverlay.hitBoxes = null;
		loadStage = 0;
		loadIndex = 0;
		MapEvents.selection = null;
		clearElements();
		// Emptying drawQueue also empties what the nearest-element lookups and the hovered-element
		// iterators walk.
		drawQueue.unlinkAll(1241222638);
		locList = null;
		groundItemTable.reset((byte) 1);
		layerTextureCache.reset((byte) 1);
		HitTester.cachedSprite = null;
		// Cancelling the glide target keeps the tick methods from moving the camera toward a point
		// from the old area.
		targetCameraX = -777867603;
		targetCameraY = -3303459;
		// modelCache, mapLoader and objectDefs may be null here and are checked.
		// ComponentDef.componentCache is used unchecked, so it must already exist.
		if (modelCache != null)
		{
			modelCache.clearCaches((byte) 110);
			modelCache.resizeCaches(128, 64, 65280);
		}
		if (null != mapLoader)
		{
			mapLoader.reinitCaches(64, 64, 917832538);
		}
		if (null != objectDefs)
		{
			objectDefs.initObjectCache(256, -357360865);
		}
		ComponentDef.componentCache.resizeCache(64, 1536812731);
	}

	/**
	 * Draws the map into the box at x, y with the given size. While loadStage is below 100 it
	 * draws a loading bar; otherwise it draws the map around the camera centre, steps the flash
	 * countdown and, when enabled, draws the fps and memory overlay.
	 */
	static void drawMapView(RenderSurface surface, int x, int y, int width, int height)
	{
		surface.setClip(x, y, x + width, height + y);
		if (-1788376051 * loadStage < 100)
		{
			// loading bar with progress text
			int textOffset = 20;
			int centerX = x + width / 2;
			// With textOffset 20, the bar's top sits 38 above the box's vertical middle, so a box
			// at y 0 with height 400 puts it at 162 and the text at 182. The outline is 304 wide
			// from centerX - 152, and the fill starts 2 inside it.
			int barY = height / 2 + y - 18 - textOffset;
			surface.fillRect(x, y, width, height, -16777216, 0);
			surface.drawRectA(centerX - 152, barY, 304, 34, client.loadingBorderColours[client.sourceIndex * -414039157].getRGB(), 0);
			surface.fillRect(centerX - 150, 2 + barY, -1070160857 * loadStage, 30, client.loadingBarColours[client.sourceIndex * -414039157].getRGB(), 0);
			Alignment2.activeFrame.drawCentered(ColorPalette.LOADING.getText(ParamTable.sharedLayout, (short) 26187), centerX, barY + textOffset, client.loadingTextColours[client.sourceIndex * -414039157].getRGB(), -1, (short) 685);
			return;
		}
		// The visible span reaches width / cellScale map units on either side of the centre, so an
		// 800-wide view at scale 8 shows 100 units left and right. maxY feeds the top edge, so map
		// y grows upward on screen.
		int minX = -1306320807 * Flags.cursorPos - (int) (width / cellScale);
		int maxY = (int) (height / cellScale) + -1322860315 * CameraOffset.centerY;
		int maxX = (int) (width / cellScale) + -1306320807 * Flags.cursorPos;
		int minY = CameraOffset.centerY * -1322860315 - (int) (height / cellScale);
		// The same left and bottom edges and the full spans are published to other shared fields
		// for code that reads them.
		PacketStream.counter = (Flags.cursorPos * -1306320807 - (int) (width / cellScale)) * 1227117381;
		UpdateThread.tickCounter = (CameraOffset.centerY * -1322860315 - (int) (height / cellScale)) * 719356999;
		Animator.nextId = 996176753 * (int) (2 * width / cellScale);
		ScriptHelper.timeBase = -355305649 * (int) (2 * height / cellScale);
		cache = groundItemTable;
		setViewport(baseX + minX, maxY + baseY, maxX + baseX, minY + baseY, x, y, x + width, 1 + (height + y));
		drawMap(surface, !minimapEnabled, !routeEnabled, client.showAll, false);
		Frame3.updateAgents(surface, renderFull(surface), 0, 0, (byte) 39);
		// Steps the same flash countdown the tick methods step; when the tick counter reads zero,
		// one flash is used up and the counter is reloaded.
		if (FlashState.flashCount * 949077027 > 0)
		{
			FlashTimer.flashTicks -= 209937593;
			if (FlashTimer.flashTicks * 1345151369 == 0)
			{
				FlashState.flashCount -= -1590752373;
				FlashTimer.flashTicks = -96215436;
			}
		}
		if (client.fpsOverlay)
		{
			int textX = x + width - 5;
			int textY = height + y - 8;
			ServiceLocator2.sharedInstance.drawRight("Fps: " + 1483596725 * client.fps + " (" + -406860075 * client.frameDelay + " ms)", textX, textY, 16776960, -1, 1303436411);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			// Used heap is total minus free, divided by 1024 to give kilobytes. Above 65536 KB,
			// that is 64 MB, the line turns from yellow 0xFFFF00 to red 0xFF0000.
			int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int color = 16776960;
			if (usedKb > 65536)
			{
				color = 16711680;
			}
			ServiceLocator2.sharedInstance.drawRight("Mem:" + usedKb + "k", textX, textY, color, -1, 1081224338);
			textY -= 15;
		}
		groundItemTable.expireEntries(5);
	}

	/**
	 * Jumps the camera centre's x to a map-local value, cancels any glide, and then has
	 * ComponentSet clamp the camera state.
	 */
	static void setCameraX(int x)
	{
		Flags.cursorPos = 833234921 * x;
		targetCameraX = -777867603;
		targetCameraY = -3303459;
		ComponentSet.clampCameraState((byte) -27);
	}

	/**
	 * Sets the target zoom from a percentage, using the same table as region setup: 37, 50, 75,
	 * 100 and 200 give 3, 4, 6, 8 and 16. Any other percentage leaves zoomFactor unchanged.
	 * cellScale is left alone, so the tick methods ease toward the new factor over later frames.
	 */
	public static void setZoom(int percent)
	{
		if (percent == 37)
		{
			zoomFactor = 3.0F;
		}
		else if (50 == percent)
		{
			zoomFactor = 4.0F;
		}
		else if (percent == 75)
		{
			zoomFactor = 6.0F;
		}
		else if (100 == percent)
		{
			zoomFactor = 8.0F;
		}
		else if (percent == 200)
		{
			zoomFactor = 16.0F;
		}
		targetCameraY = -3303459;
		targetCameraY = -3303459;
	}

	/**
	 * Same drawing as drawMapView, step for step.
	 */
	static void renderMapView(RenderSurface surface, int x, int y, int width, int height)
	{
		surface.setClip(x, y, x + width, height + y);
		if (-1788376051 * loadStage < 100)
		{
			int textOffset = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textOffset;
			surface.fillRect(x, y, width, height, -16777216, 0);
			surface.drawRectA(centerX - 152, barY, 304, 34, client.loadingBorderColours[client.sourceIndex * -414039157].getRGB(), 0);
			surface.fillRect(centerX - 150, 2 + barY, -1070160857 * loadStage, 30, client.loadingBarColours[client.sourceIndex * -414039157].getRGB(), 0);
			Alignment2.activeFrame.drawCentered(ColorPalette.LOADING.getText(ParamTable.sharedLayout, (short) 23274), centerX, barY + textOffset, client.loadingTextColours[client.sourceIndex * -414039157].getRGB(), -1, (short) 685);
			return;
		}
		// cellScale is a float, so width / cellScale is float division truncated by the cast; a
		// 799-wide view at scale 3 gives 266.
		int minX = -1306320807 * Flags.cursorPos - (int) (width / cellScale);
		int maxY = (int) (height / cellScale) + -1322860315 * CameraOffset.centerY;
		int maxX = (int) (width / cellScale) + -1306320807 * Flags.cursorPos;
		int minY = CameraOffset.centerY * -1322860315 - (int) (height / cellScale);
		PacketStream.counter = (Flags.cursorPos * -1306320807 - (int) (width / cellScale)) * 1227117381;
		UpdateThread.tickCounter = (CameraOffset.centerY * -1322860315 - (int) (height / cellScale)) * 719356999;
		Animator.nextId = 996176753 * (int) (2 * width / cellScale);
		ScriptHelper.timeBase = -355305649 * (int) (2 * height / cellScale);
		cache = groundItemTable;
		setViewport(baseX + minX, maxY + baseY, maxX + baseX, minY + baseY, x, y, x + width, 1 + (height + y));
		drawMap(surface, !minimapEnabled, !routeEnabled, client.showAll, false);
		Frame3.updateAgents(surface, renderFull(surface), 0, 0, (byte) 39);
		if (FlashState.flashCount * 949077027 > 0)
		{
			FlashTimer.flashTicks -= 209937593;
			if (FlashTimer.flashTicks * 1345151369 == 0)
			{
				FlashState.flashCount -= -1590752373;
				FlashTimer.flashTicks = -96215436;
			}
		}
		if (client.fpsOverlay)
		{
			int textX = x + width - 5;
			int textY = height + y - 8;
			ServiceLocator2.sharedInstance.drawRight("Fps: " + 1483596725 * client.fps + " (" + -406860075 * client.frameDelay + " ms)", textX, textY, 16776960, -1, 996392977);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int color = 16776960;
			if (usedKb > 65536)
			{
				color = 16711680;
			}
			ServiceLocator2.sharedInstance.drawRight("Mem:" + usedKb + "k", textX, textY, color, -1, 2061310657);
			textY -= 15;
		}
		groundItemTable.expireEntries(5);
	}

	/**
	 * Finds the queued element with the given id nearest to the world point x, y and returns its
	 * world position packed as x << 14 | y. Returns -2 when loading is not finished or no element
	 * matches.
	 */
	public static int findNearestElement(int elementId, int x, int y)
	{
		if (-1788376051 * loadStage < 100)
		{
			return -2;
		}
		int nearest = -2;
		int bestDistance = Integer.MAX_VALUE;
		// Distances are compared in map-local units as squares, since the order is the same
		// without a square root. They are int products, so points more than about 46340 units
		// apart overflow.
		int localX = x - baseX;
		int localY = y - baseY;
		for (Cursor element = (Cursor) drawQueue.first(-943655812); null != element; element = (Cursor) drawQueue.next(-1308272804))
		{
			if (elementId == -947824067 * element.elementId)
			{
				int elementX = element.mapX * 2108287189;
				int elementY = -261876659 * element.mapY;
				// packed as (x << 14 | y)
				int packed = baseX + elementX << 14 | baseY + elementY;
				int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
				// The nearest < 0 test takes the first match unconditionally, and strict < keeps
				// the earliest element in queue order on a tie.
				if (nearest < 0 || distance < bestDistance)
				{
					nearest = packed;
					bestDistance = distance;
				}
			}
		}
		return nearest;
	}

	/**
	 * Draws one element's polygon, icon and label when their combined screen box overlaps the
	 * view, and records a hit box for it. Returns true only when the element lies entirely outside
	 * the view; a drawn element, and one skipped by the blocked test, return false.
	 */
	static boolean drawElement(RenderSurface surface, Cursor element, Comparer definition, int offsetX, int offsetY)
	{
		// When the area has changed and not everything is shown, elements whose position isBlocked
		// rejects are skipped before any measuring.
		if (areaChanged && !client.showAll && !isBlocked(2108287189 * element.mapX, -261876659 * element.mapY))
		{
			return false;
		}
		// The bounds start inverted so that any polygon, icon or label replaces them. An element
		// with none of these keeps them inverted, fails the overlap test and returns true.
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		if (definition.modelBounds != null)
		{
			// Map-to-screen projection: x scales linearly from clipLeft..clipRight onto
			// destLeft..destRight. y is flipped by measuring from destBottom. Both view
			// spans must be non-zero.
			minX = (destRight - destLeft) * (2108287189 * element.mapX + definition.polygonMinX * -811737827 - clipLeft) / (clipRight - clipLeft) + destLeft;
			maxX = destLeft + (definition.polygonMaxX * -1904249099 + element.mapX * 2108287189 - clipLeft) * (destRight - destLeft) / (clipRight - clipLeft);
			maxY = destBottom - (-261876659 * element.mapY + 1501247487 * definition.polygonMinY - clipTop) * (destBottom - baseOffsetY) / (clipBottom - clipTop);
			minY = destBottom - (destBottom - baseOffsetY) * (element.mapY * -261876659 + 1153747073 * definition.polygonMaxY - clipTop) / (clipBottom - clipTop);
		}
		SharedContext sprite = null;
		int iconMinX = 0;
		int iconMaxX = 0;
		int iconMinY = 0;
		int iconMaxY = 0;
		// The hover sprite is requested only when the element is hovered and the definition has
		// one; otherwise the normal sprite is used.
		if (definition.spriteId * -282868341 != -1)
		{
			if (element.hovered && definition.hoverSpriteId * 1197440693 != -1)
			{
				sprite = definition.getSprite(surface, true, -706594275);
			}
			else
			{
				sprite = definition.getSprite(surface, false, -706594275);
			}
			if (sprite != null)
			{
				// Half sizes round up, so a 15-pixel-wide sprite gives 8 on each side and the box
				// covers all its pixels.
				iconMinX = -2050166927 * element.screenX - (sprite.getWidth() + 1 >> 1);
				if (iconMinX < minX)
				{
					minX = iconMinX;
				}
				iconMaxX = -2050166927 * element.screenX + (sprite.getWidth() + 1 >> 1);
				if (iconMaxX > maxX)
				{
					maxX = iconMaxX;
				}
				iconMinY = 66234559 * element.screenY - (sprite.getHeight() + 1 >> 1);
				if (iconMinY < minY)
				{
					minY = iconMinY;
				}
				iconMaxY = 66234559 * element.screenY + (sprite.getHeight() + 1 >> 1);
				if (iconMaxY > maxY)
				{
					maxY = iconMaxY;
				}
			}
		}
		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelMinX = 0;
		int labelMaxX = 0;
		int labelMinY = 0;
		int labelMaxY = 0;
		int labelHeight = 0;
		if (definition.label != null)
		{
			// selectFont leaves CurrentFont.renderer unchanged for a size outside 0 to 2 or an
			// unmatched zoom, so the label then uses whatever font was picked before; a null there
			// skips the label.
			selectFont(-1940414583 * definition.offsetX);
			if (null != CurrentFont.renderer)
			{
				labelHeight = CurrentMetrics.metrics.measureHeight(definition.label, DisplayInfo.canvasWidth * 1466617077, 0, null, 1786519943);
				labelWidth = CurrentMetrics.metrics.measureWidth(definition.label, 1466617077 * DisplayInfo.canvasWidth, null, (byte) 14);
				labelX = definition.labelOffsetX * -1838547073 * (destRight - destLeft) / (clipRight - clipLeft) + (-2050166927 * element.screenX - labelWidth / 2);
				// labelOffsetY is scaled by the view's height ratio, like the polygon, and
				// subtracting it moves the anchor up on screen.
				int anchorY = 66234559 * element.screenY - definition.labelOffsetY * 1414862441 * (destBottom - baseOffsetY) / (clipBottom - clipTop);
				// Without a sprite, the label is centred on the anchor; with one, it sits above
				// the icon. For anchorY 300, label height 12 and sprite height 16, labelY is 294
				// or 280.
				if (null == sprite)
				{
					labelY = anchorY - labelHeight / 2;
				}
				else
				{
					labelY = anchorY - ((sprite.getHeight() >> 1) + labelHeight);
				}
				labelMinX = offsetX + (labelX - labelWidth / 2);
				if (labelMinX < minX)
				{
					minX = labelMinX;
				}
				labelMaxX = offsetX + (labelX + labelWidth / 2);
				if (labelMaxX > maxX)
				{
					maxX = labelMaxX;
				}
				labelMinY = offsetY + labelY;
				if (labelMinY < minY)
				{
					minY = labelMinY;
				}
				labelMaxY = labelY + labelHeight + offsetY;
				if (labelMaxY > maxY)
				{
					maxY = labelMaxY;
				}
			}
		}
		// The union box must overlap the view on both axes, edges included; baseOffsetY is the
		// view's top and destBottom its bottom.
		if (maxX >= destLeft && minX <= destRight && maxY >= baseOffsetY && minY <= destBottom)
		{
			// The polygon is drawn first so the icon and label paint over it.
			drawPolygon(surface, element, definition);
			if (null != sprite)
			{
				// A flash applies when one is running and either this element's id is hoverId or
				// its category is lastHoverIndex; each side is off while it reads -1.
				if (949077027 * FlashState.flashCount > 0 && (-1 != hoverId * -411989111 && -411989111 * hoverId == element.elementId * -947824067
						|| lastHoverIndex * -1232809653 != -1 && lastHoverIndex * -1232809653 == 1167518383 * definition.category))
				{
					// pulsing highlight around the icon
					int alpha;
					// Alpha follows the flash tick counter, mirrored once the counter reads above
					// 50, and fills the top byte of an otherwise yellow 0xffff00.
					if (FlashTimer.flashTicks * 1345151369 > 50)
					{
						alpha = 200 - -1604664558 * FlashTimer.flashTicks;
					}
					else
					{
						alpha = FlashTimer.flashTicks * -1604664558;
					}
					int color = alpha << 24 | 0xffff00;
					// Platform surfaces get five nested squares and other surfaces five circles,
					// each step 2 pixels smaller, so the translucent layers stack up toward the
					// icon's centre.
					if (surface instanceof Platform)
					{
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 7, element.screenY * 66234559 - sprite.getDepth() / 2 - 7, sprite.getDepth() + 14, sprite.getDepth() + 14, color, -804113140);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 5, 66234559 * element.screenY - sprite.getDepth() / 2 - 5, sprite.getDepth() + 10, sprite.getDepth() + 10, color, -1641891469);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 3, element.screenY * 66234559 - sprite.getDepth() / 2 - 3, sprite.getDepth() + 6, sprite.getDepth() + 6, color, -2126282344);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 1, element.screenY * 66234559 - sprite.getDepth() / 2 - 1, sprite.getDepth() + 2, sprite.getDepth() + 2, color, -179102239);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2, element.screenY * 66234559 - sprite.getDepth() / 2, sprite.getDepth(), sprite.getDepth(), color, -2069087221);
					}
					else
					{
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2 + 7, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, 66234559 * element.screenY, sprite.getDepth() / 2 + 5, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2 + 3, color, 1627003671);
						surface.fillCircle(-2050166927 * element.screenX, element.screenY * 66234559, sprite.getDepth() / 2 + 1, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2, color, 1627003671);
					}
				}
				// The sprite's top-left corner is the element's screen point minus half its size,
				// truncated, which centres it.
				sprite.draw(-2050166927 * element.screenX - (sprite.getWidth() >> 1), 66234559 * element.screenY - (sprite.getHeight() >> 1));
			}
			if (null != definition.label && null != CurrentFont.renderer)
			{
				SkillTable.drawMenuEntry(surface, element, definition, labelX, labelY, labelHeight, labelWidth, (byte) 64);
			}
			// A hit box is kept for any element with a sprite id or a label, even when the sprite
			// failed to load; its icon bounds are then the zeros they started at.
			if (-1 != definition.spriteId * -282868341 || definition.label != null)
			{
				ElementHitBox hitBox = new ElementHitBox(element);
				hitBox.iconMinX = iconMinX * -593954939;
				hitBox.iconMaxX = -660793639 * iconMaxX;
				hitBox.iconMinY = 219270171 * iconMinY;
				hitBox.iconMaxY = -547206687 * iconMaxY;
				hitBox.labelMinX = -719499467 * labelMinX;
				hitBox.labelMaxX = labelMaxX * -956045731;
				hitBox.labelMinY = labelMinY * 707134147;
				hitBox.labelMaxY = labelMaxY * -423234693;
				MapOverlay.hitBoxes.linkLast(hitBox, -1364105110);
			}
			return false;
		}
		return true;
	}

	/**
	 * Same drawing, hit-box and return rules as drawElement.
	 */
	static boolean renderElement(RenderSurface surface, Cursor element, Comparer definition, int offsetX, int offsetY)
	{
		if (areaChanged && !client.showAll && !isBlocked(2108287189 * element.mapX, -261876659 * element.mapY))
		{
			return false;
		}
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		if (definition.modelBounds != null)
		{
			// Projection example: with clipLeft 0, clipRight 200, destLeft 0 and destRight 800, a
			// map x of 50 lands at 50 * 800 / 200 = 200.
			minX = (destRight - destLeft) * (2108287189 * element.mapX + definition.polygonMinX * -811737827 - clipLeft) / (clipRight - clipLeft) + destLeft;
			maxX = destLeft + (definition.polygonMaxX * -1904249099 + element.mapX * 2108287189 - clipLeft) * (destRight - destLeft) / (clipRight - clipLeft);
			// Flipped y example: with clipTop 0, clipBottom 100, baseOffsetY 0 and destBottom 400,
			// a map y of 25 lands at 400 - 25 * 400 / 100 = 300.
			maxY = destBottom - (-261876659 * element.mapY + 1501247487 * definition.polygonMinY - clipTop) * (destBottom - baseOffsetY) / (clipBottom - clipTop);
			minY = destBottom - (destBottom - baseOffsetY) * (element.mapY * -261876659 + 1153747073 * definition.polygonMaxY - clipTop) / (clipBottom - clipTop);
		}
		SharedContext sprite = null;
		int iconMinX = 0;
		int iconMaxX = 0;
		int iconMinY = 0;
		int iconMaxY = 0;
		if (definition.spriteId * -282868341 != -1)
		{
			if (element.hovered && definition.hoverSpriteId * 1197440693 != -1)
			{
				sprite = definition.getSprite(surface, true, -706594275);
			}
			else
			{
				sprite = definition.getSprite(surface, false, -706594275);
			}
			if (sprite != null)
			{
				iconMinX = -2050166927 * element.screenX - (sprite.getWidth() + 1 >> 1);
				if (iconMinX < minX)
				{
					minX = iconMinX;
				}
				iconMaxX = -2050166927 * element.screenX + (sprite.getWidth() + 1 >> 1);
				if (iconMaxX > maxX)
				{
					maxX = iconMaxX;
				}
				iconMinY = 66234559 * element.screenY - (sprite.getHeight() + 1 >> 1);
				if (iconMinY < minY)
				{
					minY = iconMinY;
				}
				iconMaxY = 66234559 * element.screenY + (sprite.getHeight() + 1 >> 1);
				if (iconMaxY > maxY)
				{
					maxY = iconMaxY;
				}
			}
		}
		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelMinX = 0;
		int labelMaxX = 0;
		int labelMinY = 0;
		int labelMaxY = 0;
		int labelHeight = 0;
		if (definition.label != null)
		{
			selectFont(-1940414583 * definition.offsetX);
			if (null != CurrentFont.renderer)
			{
				labelHeight = CurrentMetrics.metrics.measureHeight(definition.label, DisplayInfo.canvasWidth * 1466617077, 0, null, -760400776);
				labelWidth = CurrentMetrics.metrics.measureWidth(definition.label, 1466617077 * DisplayInfo.canvasWidth, null, (byte) 14);
				labelX = definition.labelOffsetX * -1838547073 * (destRight - destLeft) / (clipRight - clipLeft) + (-2050166927 * element.screenX - labelWidth / 2);
				int anchorY = 66234559 * element.screenY - definition.labelOffsetY * 1414862441 * (destBottom - baseOffsetY) / (clipBottom - clipTop);
				if (null == sprite)
				{
					labelY = anchorY - labelHeight / 2;
				}
				else
				{
					labelY = anchorY - ((sprite.getHeight() >> 1) + labelHeight);
				}
				labelMinX = offsetX + (labelX - labelWidth / 2);
				if (labelMinX < minX)
				{
					minX = labelMinX;
				}
				labelMaxX = offsetX + (labelX + labelWidth / 2);
				if (labelMaxX > maxX)
				{
					maxX = labelMaxX;
				}
				labelMinY = offsetY + labelY;
				if (labelMinY < minY)
				{
					minY = labelMinY;
				}
				labelMaxY = labelY + labelHeight + offsetY;
				if (labelMaxY > maxY)
				{
					maxY = labelMaxY;
				}
			}
		}
		if (maxX >= destLeft && minX <= destRight && maxY >= baseOffsetY && minY <= destBottom)
		{
			drawPolygon(surface, element, definition);
			if (null != sprite)
			{
				if (949077027 * FlashState.flashCount > 0 && (-1 != hoverId * -411989111 && -411989111 * hoverId == element.elementId * -947824067
						|| lastHoverIndex * -1232809653 != -1 && lastHoverIndex * -1232809653 == 1167518383 * definition.category))
				{
					int alpha;
					if (FlashTimer.flashTicks * 1345151369 > 50)
					{
						alpha = 200 - -1604664558 * FlashTimer.flashTicks;
					}
					else
					{
						alpha = FlashTimer.flashTicks * -1604664558;
					}
					int color = alpha << 24 | 0xffff00;
					if (surface instanceof Platform)
					{
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 7, element.screenY * 66234559 - sprite.getDepth() / 2 - 7, sprite.getDepth() + 14, sprite.getDepth() + 14, color, -174874938);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 5, 66234559 * element.screenY - sprite.getDepth() / 2 - 5, sprite.getDepth() + 10, sprite.getDepth() + 10, color, -2059106589);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 3, element.screenY * 66234559 - sprite.getDepth() / 2 - 3, sprite.getDepth() + 6, sprite.getDepth() + 6, color, -1397472406);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 1, element.screenY * 66234559 - sprite.getDepth() / 2 - 1, sprite.getDepth() + 2, sprite.getDepth() + 2, color, -681094326);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2, element.screenY * 66234559 - sprite.getDepth() / 2, sprite.getDepth(), sprite.getDepth(), color, -322912832);
					}
					else
					{
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2 + 7, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, 66234559 * element.screenY, sprite.getDepth() / 2 + 5, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2 + 3, color, 1627003671);
						surface.fillCircle(-2050166927 * element.screenX, element.screenY * 66234559, sprite.getDepth() / 2 + 1, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2, color, 1627003671);
					}
				}
				sprite.draw(-2050166927 * element.screenX - (sprite.getWidth() >> 1), 66234559 * element.screenY - (sprite.getHeight() >> 1));
			}
			if (null != definition.label && null != CurrentFont.renderer)
			{
				SkillTable.drawMenuEntry(surface, element, definition, labelX, labelY, labelHeight, labelWidth, (byte) 73);
			}
			if (-1 != definition.spriteId * -282868341 || definition.label != null)
			{
				ElementHitBox hitBox = new ElementHitBox(element);
				hitBox.iconMinX = iconMinX * -593954939;
				hitBox.iconMaxX = -660793639 * iconMaxX;
				hitBox.iconMinY = 219270171 * iconMinY;
				hitBox.iconMaxY = -547206687 * iconMaxY;
				hitBox.labelMinX = -719499467 * labelMinX;
				hitBox.labelMaxX = labelMaxX * -956045731;
				hitBox.labelMinY = labelMinY * 707134147;
				hitBox.labelMaxY = labelMaxY * -423234693;
				MapOverlay.hitBoxes.linkLast(hitBox, -1364105110);
			}
			return false;
		}
		return true;
	}

	/**
	 * Draws a marker for an element pinned to the nearest view edge, rotated to point from there
	 * toward the element's own screen point, with an optional boxed label and a hit box. Nothing
	 * is drawn when the definition yields no loc model.
	 */
	static void drawEdgeElement(RenderSurface surface, Cursor element, Comparer definition)
	{
		SharedContext sprite = definition.getModelForLoc(surface, -12164486);
		if (null == sprite)
		{
			return;
		}
		// The marker's size is the larger of the sprite's depth and its pixel count.
		int size = sprite.getDepth();
		if (sprite.getPixelCount() > size)
		{
			size = sprite.getPixelCount();
		}
		int padding = 10;
		int iconX = element.screenX * -2050166927;
		int iconY = element.screenY * 66234559;
		int labelWidth = 0;
		int labelHeight = 0;
		if (null != definition.label)
		{
			labelHeight = CurrentMetrics.metrics.measureHeight(definition.label, 1466617077 * DisplayInfo.canvasWidth, 0, null, -436109313);
			labelWidth = CurrentMetrics.metrics.measureWidth(definition.label, DisplayInfo.canvasWidth * 1466617077, null, (byte) 14);
		}
		int labelX = size / 2 + element.screenX * -2050166927;
		int labelY = 66234559 * element.screenY;
		// pin the icon to the view edge
		if (iconX < size + destLeft)
		{
			// Near the left edge, the icon snaps to destLeft and the label moves to its right.
			// With destLeft 0, size 20 and a 40-wide label, labelX is 5 + 10 + 10 + 20 = 45. The
			// right and bottom edges mirror this, and a point inside on both axes keeps its own
			// position.
			iconX = destLeft;
			labelX = 5 + (padding + (destLeft + size / 2) + labelWidth / 2);
		}
		else if (iconX > destRight - size)
		{
			iconX = destRight - size;
			labelX = destRight - size / 2 - padding - labelWidth / 2 - 5;
		}
		if (iconY < size + baseOffsetY)
		{
			iconY = baseOffsetY;
			// At the top edge, the label drops below the marker's middle by the 10-pixel padding.
			labelY = baseOffsetY + padding + size / 2;
		}
		else if (iconY > destBottom - size)
		{
			iconY = destBottom - size;
			labelY = destBottom - size / 2 - padding - labelHeight;
		}
		// The angle is atan2 of the x and y offsets from the element to the pinned icon, scaled so
		// that pi maps to 32767, and masked to 16 bits. An icon straight to the right gives 16383,
		// and negative angles wrap into the upper half.
		sprite.drawCentered(size / 2.0F + iconX, size / 2.0F + iconY, 4096,
				(int) (Math.atan2(iconX - -2050166927 * element.screenX, iconY - element.screenY * 66234559) / 3.141592653589793 * 32767.0)
				& 0xffff);
		// -2 marks the label box as absent in the hit box when there is no label.
		int boxMinX = -2;
		int boxMinY = -2;
		int boxMaxX = -2;
		int boxMaxY = -2;
		if (null != definition.label)
		{
			// The box pads the label 5 on each side and 3 below: a 40-wide, 12-high label at
			// labelX 45 spans 20 to 70 across and labelY to labelY + 15 down.
			boxMinX = labelX - labelWidth / 2 - 5;
			boxMinY = labelY;
			boxMaxX = boxMinX + labelWidth + 10;
			boxMaxY = boxMinY + labelHeight + 3;
			// Zero colours mean no fill or no border.
			if (definition.backgroundColor * -1677681959 != 0)
			{
				surface.fillRectAlpha(boxMinX, boxMinY, boxMaxX - boxMinX, boxMaxY - boxMinY, definition.backgroundColor * -1677681959, -1348684524);
			}
			if (0 != definition.borderColor * -29953135)
			{
				surface.drawRectAlpha(boxMinX, boxMinY, boxMaxX - boxMinX, boxMaxY - boxMinY, -29953135 * definition.borderColor, -501422801);
			}
			// The text colour is forced opaque by or-ing in 0xff000000.
			CurrentFont.renderer.drawTextBox(definition.label, labelX, labelY, labelWidth, labelHeight, 0xff000000 | definition.textColor * 2111172937, activeScene.shadowColor * 2112487295, 1, 0, 0, null, null,
					null, 0, 0, 1187358628);
		}
		if (-1 != definition.spriteId * -282868341 || definition.label != null)
		{
			ElementHitBox hitBox = new ElementHitBox(element);
			// The icon hit box spans half the marker size on each side of iconX and iconY.
			int half = size >> 1;
			hitBox.iconMinX = -593954939 * (iconX - half);
			hitBox.iconMaxX = (half + iconX) * -660793639;
			hitBox.iconMinY = (iconY - half) * 219270171;
			hitBox.iconMaxY = -547206687 * (half + iconY);
			hitBox.labelMinX = -719499467 * boxMinX;
			hitBox.labelMaxX = -956045731 * boxMaxX;
			hitBox.labelMinY = 707134147 * boxMinY;
			hitBox.labelMaxY = -423234693 * boxMaxY;
			MapOverlay.hitBoxes.linkLast(hitBox, -1364105110);
		}
	}

	/**
	 * Points CurrentFont.renderer and CurrentMetrics.metrics at the label font for a size and the
	 * current zoom. Size 0, 1 or 2 picks the row, and zoom 3, 4, 6 or anything from 8 up picks
	 * column 0 to 3, so size 1 at zoom 16 gives slot [1][3]. Any other size or zoom returns
	 * without touching either field, leaving the previous font selected.
	 */
	static void selectFont(int size)
	{
		int row;
		if (size == 0)
		{
			row = 0;
		}
		else if (size == 1)
		{
			row = 1;
		}
		else
		{
			if (2 != size)
			{
				return;
			}
			row = 2;
		}
		int column;
		if (3.0 == zoomFactor)
		{
			column = 0;
		}
		else if (zoomFactor == 4.0)
		{
			column = 1;
		}
		else if (zoomFactor == 6.0)
		{
			column = 2;
		}
		else
		{
			// Zoom 8 and 16 share column 3. Exact float equality works for the other columns
			// because zoomFactor is assigned these literal values here.
			if (!(zoomFactor >= 8.0))
			{
				return;
			}
			column = 3;
		}
		// Either half may still be null if the final load stage has not filled this slot.
		CurrentFont.renderer = tileModels[row][column];
		CurrentMetrics.metrics = tileTextures[row][column];
	}

	/**
	 * Same row and column choice as selectFont.
	 */
	static void useFont(int size)
	{
		int row;
		if (size == 0)
		{
			row = 0;
		}
		else if (size == 1)
		{
			row = 1;
		}
		else
		{
			if (2 != size)
			{
				return;
			}
			row = 2;
		}
		int column;
		if (3.0 == zoomFactor)
		{
			column = 0;
		}
		else if (zoomFactor == 4.0)
		{
			column = 1;
		}
		else if (zoomFactor == 6.0)
		{
			column = 2;
		}
		else
		{
			if (!(zoomFactor >= 8.0))
			{
				return;
			}
			column = 3;
		}
		CurrentFont.renderer = tileModels[row][column];
		CurrentMetrics.metrics = tileTextures[row][column];
	}

	/**
	 * Same row and column choice as selectFont.
	 */
	static void chooseFont(int size)
	{
		int row;
		if (size == 0)
		{
			row = 0;
		}
		else if (size == 1)
		{
			row = 1;
		}
		else
		{
			if (2 != size)
			{
				return;
			}
			row = 2;
		}
		int column;
		if (3.0 == zoomFactor)
		{
			column = 0;
		}
		else if (zoomFactor == 4.0)
		{
			column = 1;
		}
		else if (zoomFactor == 6.0)
		{
			column = 2;
		}
		else
		{
			if (!(zoomFactor >= 8.0))
			{
				return;
			}
			column = 3;
		}
		CurrentFont.renderer = tileModels[row][column];
		CurrentMetrics.metrics = tileTextures[row][column];
	}

	/**
	 * Per-frame update of the map view. It eases cellScale toward zoomFactor, glides the camera
	 * centre toward its target and steps the flash countdown. When hasOverlay is set, it also
	 * turns the hit box under the mouse into menu entries and hover events.
	 */
	static final void tickMap(int mouseX, int mouseY)
	{
		// ease the scale towards the target zoom
		if (cellScale < zoomFactor)
		{
			// Each frame grows the scale by a thirtieth of itself and clamps it at the target, so
			// going from 4 to 8 takes about 22 frames; shrinking works the same way downward.
			cellScale = (float) (cellScale + cellScale / 30.0);
			if (cellScale > zoomFactor)
			{
				cellScale = zoomFactor;
			}
			// After each scale change, the camera is reclamped and the shade tables are rebuilt
			// from the target zoom, not from the scale in between.
			ComponentSet.clampCameraState((byte) -7);
			maxLevel = (int) zoomFactor >> 1;
			shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
		}
		else if (cellScale > zoomFactor)
		{
			cellScale = (float) (cellScale - cellScale / 30.0);
			if (cellScale < zoomFactor)
			{
				cellScale = zoomFactor;
			}
			ComponentSet.clampCameraState((byte) -50);
			maxLevel = (int) zoomFactor >> 1;
			shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
		}
		// The glide moves an eighth of the remaining distance each frame with integer division.
		// For example, 100 left gives 12; any remaining distance from 1 to 7 gives 0, except
		// exactly 2, which is taken whole.
		if (-1 != targetCameraX * -900523301 && -1 != -916617333 * targetCameraY)
		{
			int stepX = targetCameraX * -900523301 - -1306320807 * Flags.cursorPos;
			if (stepX < 2 || stepX > 2)
			{
				stepX /= 8;
			}
			int stepY = -916617333 * targetCameraY - CameraOffset.centerY * -1322860315;
			if (stepY < 2 || stepY > 2)
			{
				stepY /= 8;
			}
			Flags.cursorPos = (stepX + -1306320807 * Flags.cursorPos) * 833234921;
			CameraOffset.centerY = 644283629 * (stepY + CameraOffset.centerY * -1322860315);
			// Once both axes step 0, the target is cancelled, so the camera can stop up to 7 units
			// short of it.
			if (0 == stepX && stepY == 0)
			{
				targetCameraX = -777867603;
				targetCameraY = -3303459;
			}
			ComponentSet.clampCameraState((byte) 37);
		}
		// While a flash runs, the counter steps down, and at zero one flash is used up and the
		// counter reloaded. When none remain, hoverId and lastHoverIndex go back to their declared
		// values.
		if (FlashState.flashCount * 949077027 > 0)
		{
			FlashTimer.flashTicks -= 209937593;
			if (0 == 1345151369 * FlashTimer.flashTicks)
			{
				FlashState.flashCount -= -1590752373;
				FlashTimer.flashTicks = -481077180;
			}
		}
		else
		{
			hoverId = -1204050617;
			lastHoverIndex = 1072746397;
		}
		// Each hit box resolves its definition before the mouse test. The definition is used
		// without a null check, so every element in the list must resolve.
		if (hasOverlay && MapOverlay.hitBoxes != null)
		{
			for (ElementHitBox hitBox = (ElementHitBox) MapOverlay.hitBoxes.first(-943655812); null != hitBox; hitBox = (ElementHitBox) MapOverlay.hitBoxes.next(1873865541))
			{
				Comparer definition = modelCache.resolveEntry(hitBox.element.elementId * -947824067, (byte) -33);
				if (hitBox.contains(mouseX, mouseY, 989724807))
				{
					// Options are added from slot 4 down to slot 0, with menu opcodes 1012 down to
					// 1008; the option handlers map these back to KIND_14 down to KIND_10.
					if (definition.options != null)
					{
						if (definition.options[4] != null)
						{
							ActiveSession.addMenuEntry(definition.options[4], definition.name, -1, 1012, -1, -947824067 * hitBox.element.elementId, definition.category * 1167518383, 0, true,
									false, hitBox.element.elementId * -947824067, false, -1295533649);
						}
						if (definition.options[3] != null)
						{
							ActiveSession.addMenuEntry(definition.options[3], definition.name, -1, 1011, -1, hitBox.element.elementId * -947824067, definition.category * 1167518383, 0, true,
									false, hitBox.element.elementId * -947824067, false, -1505143119);
						}
						if (null != definition.options[2])
						{
							ActiveSession.addMenuEntry(definition.options[2], definition.name, -1, 1010, -1, hitBox.element.elementId * -947824067, definition.category * 1167518383, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -1079629273);
						}
						if (null != definition.options[1])
						{
							ActiveSession.addMenuEntry(definition.options[1], definition.name, -1, 1009, -1, -947824067 * hitBox.element.elementId, 1167518383 * definition.category, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -1911989152);
						}
						if (null != definition.options[0])
						{
							ActiveSession.addMenuEntry(definition.options[0], definition.name, -1, 1008, -1, -947824067 * hitBox.element.elementId, definition.category * 1167518383, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -1854053322);
						}
					}
					// Entering sends KIND_15 once. Because hovered is then true, KIND_17 follows
					// in the same frame and on every later frame the mouse stays inside.
					if (!hitBox.element.hovered)
					{
						hitBox.element.hovered = true;
						ExpiringCache.drawSprite(RenderConstants2.KIND_15, hitBox.element.elementId * -947824067, definition.category * 1167518383, (byte) -8);
					}
					if (hitBox.element.hovered)
					{
						ExpiringCache.drawSprite(RenderConstants2.KIND_17, -947824067 * hitBox.element.elementId, definition.category * 1167518383, (byte) 30);
					}
				}
				else if (hitBox.element.hovered)
				{
					// Leaving clears hovered and sends KIND_16; the draw methods then go back to
					// the normal sprite.
					hitBox.element.hovered = false;
					ExpiringCache.drawSprite(RenderConstants2.KIND_16, -947824067 * hitBox.element.elementId, 1167518383 * definition.category, (byte) 17);
				}
			}
		}
	}

	/**
	 * Draws a label's optional background and border, then its text at x, y with the measured
	 * width and height. It uses CurrentFont.renderer without checking it, so a font must already
	 * be selected and loaded.
	 */
	static void drawLabel(RenderSurface surface, Cursor element, Comparer definition, int x, int y, int height, int width)
	{
		// The box extends 5 pixels past each side of the text and starts 2 below y, so its height
		// is the text height minus 1. A 60-wide, 12-high label gives a 70 by 11 box at x - 35, y +
		// 2.
		int boxX = x - width / 2 - 5;
		int boxY = y + 2;
		if (0 != -1677681959 * definition.backgroundColor)
		{
			surface.fillRectAlpha(boxX, boxY, width + 10, y + height - boxY + 1, definition.backgroundColor * -1677681959, -173100320);
		}
		if (0 != definition.borderColor * -29953135)
		{
			surface.drawRectAlpha(boxX, boxY, 10 + width, 1 + (y + height - boxY), definition.borderColor * -29953135, -501422801);
		}
		int color = 2111172937 * definition.textColor;
		// hoverTextColor replaces textColor while the element is hovered, unless it reads -1;
		// either way the alpha is forced opaque.
		if (element.hovered && -1 != -1329797125 * definition.hoverTextColor)
		{
			color = definition.hoverTextColor * -1329797125;
		}
		CurrentFont.renderer.drawTextBox(definition.label, x, y, width, height, 0xff000000 | color, 2112487295 * activeScene.shadowColor, 1, 0, 0, null, null, null, 0, 0, 1187358628);
	}

	/**
	 * Same drawing as drawLabel.
	 */
	static void renderLabel(RenderSurface surface, Cursor element, Comparer definition, int x, int y, int height, int width)
	{
		int boxX = x - width / 2 - 5;
		int boxY = y + 2;
		if (0 != -1677681959 * definition.backgroundColor)
		{
			surface.fillRectAlpha(boxX, boxY, width + 10, y + height - boxY + 1, definition.backgroundColor * -1677681959, -1153508075);
		}
		if (0 != definition.borderColor * -29953135)
		{
			surface.drawRectAlpha(boxX, boxY, 10 + width, 1 + (y + height - boxY), definition.borderColor * -29953135, -501422801);
		}
		int color = 2111172937 * definition.textColor;
		if (element.hovered && -1 != -1329797125 * definition.hoverTextColor)
		{
			color = definition.hoverTextColor * -1329797125;
		}
		CurrentFont.renderer.drawTextBox(definition.label, x, y, width, height, 0xff000000 | color, 2112487295 * activeScene.shadowColor, 1, 0, 0, null, null, null, 0, 0, 1187358628);
	}

	/**
	 * Same per-frame steps as tickMap.
	 */
	static final void updateView(int mouseX, int mouseY)
	{
		if (cellScale < zoomFactor)
		{
			cellScale = (float) (cellScale + cellScale / 30.0);
			if (cellScale > zoomFactor)
			{
				cellScale = zoomFactor;
			}
			ComponentSet.clampCameraState((byte) -61);
			maxLevel = (int) zoomFactor >> 1;
			shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
		}
		else if (cellScale > zoomFactor)
		{
			cellScale = (float) (cellScale - cellScale / 30.0);
			if (cellScale < zoomFactor)
			{
				cellScale = zoomFactor;
			}
			ComponentSet.clampCameraState((byte) -88);
			maxLevel = (int) zoomFactor >> 1;
			shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
		}
		if (-1 != targetCameraX * -900523301 && -1 != -916617333 * targetCameraY)
		{
			int stepX = targetCameraX * -900523301 - -1306320807 * Flags.cursorPos;
			if (stepX < 2 || stepX > 2)
			{
				stepX /= 8;
			}
			int stepY = -916617333 * targetCameraY - CameraOffset.centerY * -1322860315;
			if (stepY < 2 || stepY > 2)
			{
				stepY /= 8;
			}
			// Positions are read and written back through their multipliers on every step, so any
			// other writer of cursorPos and centerY must use the same multipliers.
			Flags.cursorPos = (stepX + -1306320807 * Flags.cursorPos) * 833234921;
			CameraOffset.centerY = 644283629 * (stepY + CameraOffset.centerY * -1322860315);
			if (0 == stepX && stepY == 0)
			{
				targetCameraX = -777867603;
				targetCameraY = -3303459;
			}
			ComponentSet.clampCameraState((byte) 51);
		}
		if (FlashState.flashCount * 949077027 > 0)
		{
			FlashTimer.flashTicks -= 209937593;
			if (0 == 1345151369 * FlashTimer.flashTicks)
			{
				FlashState.flashCount -= -1590752373;
				FlashTimer.flashTicks = -481077180;
			}
		}
		else
		{
			hoverId = -1204050617;
			lastHoverIndex = 1072746397;
		}
		if (hasOverlay && MapOverlay.hitBoxes != null)
		{
			for (ElementHitBox hitBox = (ElementHitBox) MapOverlay.hitBoxes.first(-943655812); null != hitBox; hitBox = (ElementHitBox) MapOverlay.hitBoxes.next(-684322762))
			{
				Comparer definition = modelCache.resolveEntry(hitBox.element.elementId * -947824067, (byte) 21);
				if (hitBox.contains(mouseX, mouseY, 166460019))
				{
					if (definition.options != null)
					{
						if (definition.options[4] != null)
						{
							ActiveSession.addMenuEntry(definition.options[4], definition.name, -1, 1012, -1, -947824067 * hitBox.element.elementId, definition.category * 1167518383, 0, true,
									false, hitBox.element.elementId * -947824067, false, -1177446006);
						}
						if (definition.options[3] != null)
						{
							ActiveSession.addMenuEntry(definition.options[3], definition.name, -1, 1011, -1, hitBox.element.elementId * -947824067, definition.category * 1167518383, 0, true,
									false, hitBox.element.elementId * -947824067, false, -1461976464);
						}
						if (null != definition.options[2])
						{
							ActiveSession.addMenuEntry(definition.options[2], definition.name, -1, 1010, -1, hitBox.element.elementId * -947824067, definition.category * 1167518383, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -2101819199);
						}
						if (null != definition.options[1])
						{
							ActiveSession.addMenuEntry(definition.options[1], definition.name, -1, 1009, -1, -947824067 * hitBox.element.elementId, 1167518383 * definition.category, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -1543193641);
						}
						if (null != definition.options[0])
						{
							ActiveSession.addMenuEntry(definition.options[0], definition.name, -1, 1008, -1, -947824067 * hitBox.element.elementId, definition.category * 1167518383, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -936423351);
						}
					}
					if (!hitBox.element.hovered)
					{
						hitBox.element.hovered = true;
						ExpiringCache.drawSprite(RenderConstants2.KIND_15, hitBox.element.elementId * -947824067, definition.category * 1167518383, (byte) -33);
					}
					if (hitBox.element.hovered)
					{
						ExpiringCache.drawSprite(RenderConstants2.KIND_17, -947824067 * hitBox.element.elementId, definition.category * 1167518383, (byte) 51);
					}
				}
				else if (hitBox.element.hovered)
				{
					hitBox.element.hovered = false;
					ExpiringCache.drawSprite(RenderConstants2.KIND_16, -947824067 * hitBox.element.elementId, 1167518383 * definition.category, (byte) -104);
				}
			}
		}
	}

	/**
	 * Same drawing, hit-box and return rules as drawElement.
	 */
	static boolean paintElement(RenderSurface surface, Cursor element, Comparer definition, int offsetX, int offsetY)
	{
		if (areaChanged && !client.showAll && !isBlocked(2108287189 * element.mapX, -261876659 * element.mapY))
		{
			return false;
		}
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		if (definition.modelBounds != null)
		{
			// The span product is formed before the division, which keeps precision but can
			// overflow int when large view spans meet large map offsets.
			minX = (destRight - destLeft) * (2108287189 * element.mapX + definition.polygonMinX * -811737827 - clipLeft) / (clipRight - clipLeft) + destLeft;
			maxX = destLeft + (definition.polygonMaxX * -1904249099 + element.mapX * 2108287189 - clipLeft) * (destRight - destLeft) / (clipRight - clipLeft);
			maxY = destBottom - (-261876659 * element.mapY + 1501247487 * definition.polygonMinY - clipTop) * (destBottom - baseOffsetY) / (clipBottom - clipTop);
			minY = destBottom - (destBottom - baseOffsetY) * (element.mapY * -261876659 + 1153747073 * definition.polygonMaxY - clipTop) / (clipBottom - clipTop);
		}
		SharedContext sprite = null;
		int iconMinX = 0;
		int iconMaxX = 0;
		int iconMinY = 0;
		int iconMaxY = 0;
		if (definition.spriteId * -282868341 != -1)
		{
			if (element.hovered && definition.hoverSpriteId * 1197440693 != -1)
			{
				sprite = definition.getSprite(surface, true, -706594275);
			}
			else
			{
				sprite = definition.getSprite(surface, false, -706594275);
			}
			if (sprite != null)
			{
				iconMinX = -2050166927 * element.screenX - (sprite.getWidth() + 1 >> 1);
				if (iconMinX < minX)
				{
					minX = iconMinX;
				}
				iconMaxX = -2050166927 * element.screenX + (sprite.getWidth() + 1 >> 1);
				if (iconMaxX > maxX)
				{
					maxX = iconMaxX;
				}
				iconMinY = 66234559 * element.screenY - (sprite.getHeight() + 1 >> 1);
				if (iconMinY < minY)
				{
					minY = iconMinY;
				}
				iconMaxY = 66234559 * element.screenY + (sprite.getHeight() + 1 >> 1);
				if (iconMaxY > maxY)
				{
					maxY = iconMaxY;
				}
			}
		}
		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelMinX = 0;
		int labelMaxX = 0;
		int labelMinY = 0;
		int labelMaxY = 0;
		int labelHeight = 0;
		if (definition.label != null)
		{
			selectFont(-1940414583 * definition.offsetX);
			if (null != CurrentFont.renderer)
			{
				labelHeight = CurrentMetrics.metrics.measureHeight(definition.label, DisplayInfo.canvasWidth * 1466617077, 0, null, 840674164);
				labelWidth = CurrentMetrics.metrics.measureWidth(definition.label, 1466617077 * DisplayInfo.canvasWidth, null, (byte) 14);
				labelX = definition.labelOffsetX * -1838547073 * (destRight - destLeft) / (clipRight - clipLeft) + (-2050166927 * element.screenX - labelWidth / 2);
				int anchorY = 66234559 * element.screenY - definition.labelOffsetY * 1414862441 * (destBottom - baseOffsetY) / (clipBottom - clipTop);
				if (null == sprite)
				{
					labelY = anchorY - labelHeight / 2;
				}
				else
				{
					labelY = anchorY - ((sprite.getHeight() >> 1) + labelHeight);
				}
				labelMinX = offsetX + (labelX - labelWidth / 2);
				if (labelMinX < minX)
				{
					minX = labelMinX;
				}
				labelMaxX = offsetX + (labelX + labelWidth / 2);
				if (labelMaxX > maxX)
				{
					maxX = labelMaxX;
				}
				labelMinY = offsetY + labelY;
				if (labelMinY < minY)
				{
					minY = labelMinY;
				}
				labelMaxY = labelY + labelHeight + offsetY;
				if (labelMaxY > maxY)
				{
					maxY = labelMaxY;
				}
			}
		}
		if (maxX >= destLeft && minX <= destRight && maxY >= baseOffsetY && minY <= destBottom)
		{
			drawPolygon(surface, element, definition);
			if (null != sprite)
			{
				if (949077027 * FlashState.flashCount > 0 && (-1 != hoverId * -411989111 && -411989111 * hoverId == element.elementId * -947824067
						|| lastHoverIndex * -1232809653 != -1 && lastHoverIndex * -1232809653 == 1167518383 * definition.category))
				{
					int alpha;
					if (FlashTimer.flashTicks * 1345151369 > 50)
					{
						alpha = 200 - -1604664558 * FlashTimer.flashTicks;
					}
					else
					{
						alpha = FlashTimer.flashTicks * -1604664558;
					}
					int color = alpha << 24 | 0xffff00;
					if (surface instanceof Platform)
					{
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 7, element.screenY * 66234559 - sprite.getDepth() / 2 - 7, sprite.getDepth() + 14, sprite.getDepth() + 14, color, -1629780133);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 5, 66234559 * element.screenY - sprite.getDepth() / 2 - 5, sprite.getDepth() + 10, sprite.getDepth() + 10, color, -1175135017);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 3, element.screenY * 66234559 - sprite.getDepth() / 2 - 3, sprite.getDepth() + 6, sprite.getDepth() + 6, color, -661288010);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 1, element.screenY * 66234559 - sprite.getDepth() / 2 - 1, sprite.getDepth() + 2, sprite.getDepth() + 2, color, -284909118);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2, element.screenY * 66234559 - sprite.getDepth() / 2, sprite.getDepth(), sprite.getDepth(), color, -461653656);
					}
					else
					{
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2 + 7, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, 66234559 * element.screenY, sprite.getDepth() / 2 + 5, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2 + 3, color, 1627003671);
						surface.fillCircle(-2050166927 * element.screenX, element.screenY * 66234559, sprite.getDepth() / 2 + 1, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2, color, 1627003671);
					}
				}
				sprite.draw(-2050166927 * element.screenX - (sprite.getWidth() >> 1), 66234559 * element.screenY - (sprite.getHeight() >> 1));
			}
			if (null != definition.label && null != CurrentFont.renderer)
			{
				SkillTable.drawMenuEntry(surface, element, definition, labelX, labelY, labelHeight, labelWidth, (byte) 44);
			}
			if (-1 != definition.spriteId * -282868341 || definition.label != null)
			{
				ElementHitBox hitBox = new ElementHitBox(element);
				hitBox.iconMinX = iconMinX * -593954939;
				hitBox.iconMaxX = -660793639 * iconMaxX;
				hitBox.iconMinY = 219270171 * iconMinY;
				hitBox.iconMaxY = -547206687 * iconMaxY;
				hitBox.labelMinX = -719499467 * labelMinX;
				hitBox.labelMaxX = labelMaxX * -956045731;
				hitBox.labelMinY = labelMinY * 707134147;
				hitBox.labelMaxY = labelMaxY * -423234693;
				MapOverlay.hitBoxes.linkLast(hitBox, -1364105110);
			}
			return false;
		}
		return true;
	}

	/**
	 * Same per-frame steps as tickMap.
	 */
	static final void processFrame(int mouseX, int mouseY)
	{
		if (cellScale < zoomFactor)
		{
			cellScale = (float) (cellScale + cellScale / 30.0);
			if (cellScale > zoomFactor)
			{
				cellScale = zoomFactor;
			}
			ComponentSet.clampCameraState((byte) 43);
			maxLevel = (int) zoomFactor >> 1;
			shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
		}
		else if (cellScale > zoomFactor)
		{
			cellScale = (float) (cellScale - cellScale / 30.0);
			if (cellScale < zoomFactor)
			{
				cellScale = zoomFactor;
			}
			ComponentSet.clampCameraState((byte) -81);
			maxLevel = (int) zoomFactor >> 1;
			shadeTables = Flags.buildShadeTable(maxLevel, -919859375);
		}
		if (-1 != targetCameraX * -900523301 && -1 != -916617333 * targetCameraY)
		{
			int stepX = targetCameraX * -900523301 - -1306320807 * Flags.cursorPos;
			if (stepX < 2 || stepX > 2)
			{
				stepX /= 8;
			}
			int stepY = -916617333 * targetCameraY - CameraOffset.centerY * -1322860315;
			if (stepY < 2 || stepY > 2)
			{
				stepY /= 8;
			}
			Flags.cursorPos = (stepX + -1306320807 * Flags.cursorPos) * 833234921;
			CameraOffset.centerY = 644283629 * (stepY + CameraOffset.centerY * -1322860315);
			if (0 == stepX && stepY == 0)
			{
				targetCameraX = -777867603;
				targetCameraY = -3303459;
			}
			ComponentSet.clampCameraState((byte) -85);
		}
		if (FlashState.flashCount * 949077027 > 0)
		{
			FlashTimer.flashTicks -= 209937593;
			if (0 == 1345151369 * FlashTimer.flashTicks)
			{
				FlashState.flashCount -= -1590752373;
				FlashTimer.flashTicks = -481077180;
			}
		}
		else
		{
			hoverId = -1204050617;
			lastHoverIndex = 1072746397;
		}
		if (hasOverlay && MapOverlay.hitBoxes != null)
		{
			for (ElementHitBox hitBox = (ElementHitBox) MapOverlay.hitBoxes.first(-943655812); null != hitBox; hitBox = (ElementHitBox) MapOverlay.hitBoxes.next(1409806625))
			{
				Comparer definition = modelCache.resolveEntry(hitBox.element.elementId * -947824067, (byte) -53);
				if (hitBox.contains(mouseX, mouseY, 787224477))
				{
					if (definition.options != null)
					{
						if (definition.options[4] != null)
						{
							ActiveSession.addMenuEntry(definition.options[4], definition.name, -1, 1012, -1, -947824067 * hitBox.element.elementId, definition.category * 1167518383, 0, true,
									false, hitBox.element.elementId * -947824067, false, -1718823046);
						}
						if (definition.options[3] != null)
						{
							ActiveSession.addMenuEntry(definition.options[3], definition.name, -1, 1011, -1, hitBox.element.elementId * -947824067, definition.category * 1167518383, 0, true,
									false, hitBox.element.elementId * -947824067, false, -1552143380);
						}
						if (null != definition.options[2])
						{
							ActiveSession.addMenuEntry(definition.options[2], definition.name, -1, 1010, -1, hitBox.element.elementId * -947824067, definition.category * 1167518383, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -854311296);
						}
						if (null != definition.options[1])
						{
							ActiveSession.addMenuEntry(definition.options[1], definition.name, -1, 1009, -1, -947824067 * hitBox.element.elementId, 1167518383 * definition.category, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -2006512972);
						}
						if (null != definition.options[0])
						{
							ActiveSession.addMenuEntry(definition.options[0], definition.name, -1, 1008, -1, -947824067 * hitBox.element.elementId, definition.category * 1167518383, 0, true,
									false, -947824067 * hitBox.element.elementId, false, -786432983);
						}
					}
					if (!hitBox.element.hovered)
					{
						hitBox.element.hovered = true;
						ExpiringCache.drawSprite(RenderConstants2.KIND_15, hitBox.element.elementId * -947824067, definition.category * 1167518383, (byte) 18);
					}
					if (hitBox.element.hovered)
					{
						ExpiringCache.drawSprite(RenderConstants2.KIND_17, -947824067 * hitBox.element.elementId, definition.category * 1167518383, (byte) 51);
					}
				}
				else if (hitBox.element.hovered)
				{
					hitBox.element.hovered = false;
					ExpiringCache.drawSprite(RenderConstants2.KIND_16, -947824067 * hitBox.element.elementId, 1167518383 * definition.category, (byte) -27);
				}
			}
		}
	}

	/**
	 * Same opcode mapping as dispatchOption.
	 */
	static void fireOption(int opcode, int elementId, int category)
	{
		if (1008 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_10, elementId, category, (byte) -30);
		}
		else if (opcode == 1009)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_11, elementId, category, (byte) -28);
		}
		else if (1010 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_12, elementId, category, (byte) 78);
		}
		else if (1011 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_13, elementId, category, (byte) 9);
		}
		else if (1012 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_14, elementId, category, (byte) -10);
		}
	}

	/**
	 * Steps lastWidget on from its current place and returns the next element whose definition
	 * exists, is interactive and is visible for archives and cacheRef. Returns null when the
	 * iterator runs out or when drawQueue or lastWidget is null. firstHoveredElement or
	 * getHoveredElement must restart the iterator first.
	 */
	public static Cursor nextHoveredElement()
	{
		if (null != drawQueue && null != lastWidget)
		{
			for (Cursor element = (Cursor) lastWidget.next(); element != null; element = (Cursor) lastWidget.next())
			{
				Comparer definition = modelCache.resolveEntry(element.elementId * -947824067, (byte) -15);
				if (definition != null && definition.interactive && definition.isVisibleAt(archives, cacheRef, -160107227))
				{
					return element;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Same opcode mapping as dispatchOption.
	 */
	static void handleOption(int opcode, int elementId, int category)
	{
		if (1008 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_10, elementId, category, (byte) 23);
		}
		else if (opcode == 1009)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_11, elementId, category, (byte) -35);
		}
		else if (1010 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_12, elementId, category, (byte) 20);
		}
		else if (1011 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_13, elementId, category, (byte) 20);
		}
		else if (1012 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_14, elementId, category, (byte) 2);
		}
	}

	/**
	 * Selects an area and sets where the next load should centre. The map is reset only when
	 * selectRegion actually changes activeRegion. Reopening the current area therefore keeps its
	 * loaded map and only replaces the destination, which stage 10 reads the next time it runs.
	 */
	public static void openArea(int areaId, int destX, int destY, boolean pendingMove)
	{
		LocInfo previousArea = RegionLoader.activeRegion;
		selectRegion(areaId);
		// Clearing incrementalLoad makes stage 20 build the whole map in one call.
		incrementalLoad = false;
		if (RegionLoader.activeRegion != previousArea)
		{
			resetMap();
		}
		pendingDestX = destX * -241951527;
		pendingDestY = destY * 436120913;
		// The parameter pendingMove shadows the field, hence the class-qualified assignment.
		RegionLoader.pendingMove = pendingMove;
	}

	/**
	 * Same steps as openArea.
	 */
	public static void showArea(int areaId, int destX, int destY, boolean pendingMove)
	{
		LocInfo previousArea = RegionLoader.activeRegion;
		selectRegion(areaId);
		incrementalLoad = false;
		if (RegionLoader.activeRegion != previousArea)
		{
			resetMap();
		}
		pendingDestX = destX * -241951527;
		pendingDestY = destY * 436120913;
		RegionLoader.pendingMove = pendingMove;
	}

	/**
	 * Same steps as openArea.
	 */
	public static void goToArea(int areaId, int destX, int destY, boolean pendingMove)
	{
		LocInfo previousArea = RegionLoader.activeRegion;
		selectRegion(areaId);
		incrementalLoad = false;
		if (RegionLoader.activeRegion != previousArea)
		{
			resetMap();
		}
		pendingDestX = destX * -241951527;
		pendingDestY = destY * 436120913;
		RegionLoader.pendingMove = pendingMove;
	}

	public static void refreshInterface()
	{
		PhysicsUtil.updateActiveRegion(true, (byte) 70);
	}

	/**
	 * Switches the map to the area under the local player, falling back to the region for
	 * activeScene.height when no scene contains the player's tile. Nothing happens unless the area
	 * differs from RegionState.sharedCache or force is set.
	 */
	static void updateCurrentArea(boolean force)
	{
		WorldPoint tile = GameContext2.localPlayer.getTilePosition((byte) -74);
		LocInfo area = findSceneAt(1975889939 * tile.x, 1309947227 * tile.y);
		if (area == null)
		{
			area = getRegion(activeScene.height * 1752779819);
		}
		if (area != RegionState.sharedCache || force)
		{
			// sharedCache changes even when trySetActiveRegion returns false, so that area is not
			// tried again unless force is passed or the player's area changes first.
			RegionState.sharedCache = area;
			if (trySetActiveRegion(area))
			{
				// A successful switch loads incrementally, spreading the build over several calls,
				// and restarts the loader.
				incrementalLoad = true;
				resetMap();
			}
		}
	}

	/**
	 * Same steps as updateCurrentArea.
	 */
	static void syncCurrentArea(boolean force)
	{
		WorldPoint tile = GameContext2.localPlayer.getTilePosition((byte) -12);
		LocInfo area = findSceneAt(1975889939 * tile.x, 1309947227 * tile.y);
		if (area == null)
		{
			area = getRegion(activeScene.height * 1752779819);
		}
		if (area != RegionState.sharedCache || force)
		{
			RegionState.sharedCache = area;
			if (trySetActiveRegion(area))
			{
				incrementalLoad = true;
				resetMap();
			}
		}
	}

	/**
	 * Reports zoomFactor as a percentage, the reverse of setZoom: 3, 4, 6 and 8 give 37, 50, 75
	 * and 100, and any other value, 16 included, gives 200. It reads the target, so during easing
	 * it reports where the zoom is heading.
	 */
	public static int getZoom()
	{
		if (3.0 == zoomFactor)
		{
			return 37;
		}
		if (4.0 == zoomFactor)
		{
			return 50;
		}
		if (6.0 == zoomFactor)
		{
			return 75;
		}
		if (zoomFactor == 8.0)
		{
			return 100;
		}
		return 200;
	}

	/**
	 * Jumps the camera centre's y to a map-local value, writes targetCameraY back to its declared
	 * value, and then has ComponentSet clamp the camera state.
	 */
	static void setCameraY(int y)
	{
		CameraOffset.centerY = 644283629 * y;
		targetCameraY = -3303459;
		targetCameraY = -3303459;
		ComponentSet.clampCameraState((byte) -22);
	}

	/**
	 * Same steps as setCameraY.
	 */
	static void jumpToY(int y)
	{
		CameraOffset.centerY = 644283629 * y;
		targetCameraY = -3303459;
		targetCameraY = -3303459;
		ComponentSet.clampCameraState((byte) 38);
	}

	/**
	 * Same table and rules as setZoom.
	 */
	public static void applyZoom(int percent)
	{
		if (percent == 37)
		{
			zoomFactor = 3.0F;
		}
		else if (50 == percent)
		{
			zoomFactor = 4.0F;
		}
		else if (percent == 75)
		{
			zoomFactor = 6.0F;
		}
		else if (100 == percent)
		{
			zoomFactor = 8.0F;
		}
		else if (percent == 200)
		{
			zoomFactor = 16.0F;
		}
		targetCameraY = -3303459;
		targetCameraY = -3303459;
	}

	/**
	 * Same reset as resetMap, step for step.
	 */
	static void clearMap()
	{
		MapOverlay.hitBoxes = null;
		loadStage = 0;
		loadIndex = 0;
		MapEvents.selection = null;
		clearElements();
		drawQueue.unlinkAll(1008678136);
		locList = null;
		groundItemTable.reset((byte) 1);
		layerTextureCache.reset((byte) 1);
		HitTester.cachedSprite = null;
		targetCameraX = -777867603;
		targetCameraY = -3303459;
		if (modelCache != null)
		{
			modelCache.clearCaches((byte) 34);
			modelCache.resizeCaches(128, 64, 65280);
		}
		if (null != mapLoader)
		{
			mapLoader.reinitCaches(64, 64, 756677970);
		}
		if (null != objectDefs)
		{
			objectDefs.initObjectCache(256, -1817355522);
		}
		ComponentDef.componentCache.resizeCache(64, 1289497892);
	}

	/**
	 * Same search and -2 rules as findNearestElement.
	 */
	public static int locateNearestElement(int elementId, int x, int y)
	{
		if (-1788376051 * loadStage < 100)
		{
			return -2;
		}
		int nearest = -2;
		int bestDistance = Integer.MAX_VALUE;
		int localX = x - baseX;
		int localY = y - baseY;
		for (Cursor element = (Cursor) drawQueue.first(-943655812); null != element; element = (Cursor) drawQueue.next(1479121843))
		{
			if (elementId == -947824067 * element.elementId)
			{
				int elementX = element.mapX * 2108287189;
				int elementY = -261876659 * element.mapY;
				int packed = baseX + elementX << 14 | baseY + elementY;
				int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
				if (nearest < 0 || distance < bestDistance)
				{
					nearest = packed;
					bestDistance = distance;
				}
			}
		}
		return nearest;
	}

	/**
	 * Moves the camera centre to the point clicked at x, y inside a minimap box of the given size,
	 * cancels any glide and clamps the camera state.
	 */
	static void jumpToMinimapPosition(int x, int y, int width, int height)
	{
		// keep the map's aspect ratio inside the given box
		float aspect = (float) mapHeight / mapWidth;
		// The map is letterboxed: the short side is scaled down to keep the aspect ratio, then
		// centred. For a 192 by 128 map in a 300 by 300 box, scaledHeight is 200, with 50-pixel
		// bands above and below.
		int scaledWidth = width;
		int scaledHeight = height;
		if (aspect < 1.0F)
		{
			scaledHeight = (int) (width * aspect);
		}
		else
		{
			scaledWidth = (int) (height / aspect);
		}
		int localX = x - (width - scaledWidth) / 2;
		int localY = y - (height - scaledHeight) / 2;
		// Continuing that case, a click at 150, 150 gives localX 150 and localY 100, so x = 150 *
		// 192 / 300 = 96 and y = 128 - 128 * 100 / 200 = 64. y is flipped, so the box's top is the
		// map's high edge.
		Flags.cursorPos = localX * mapWidth / scaledWidth * 833234921;
		CameraOffset.centerY = (mapHeight - mapHeight * localY / scaledHeight) * 644283629;
		targetCameraX = -777867603;
		targetCameraY = -3303459;
		ComponentSet.clampCameraState((byte) -3);
	}

	/**
	 * Same mapping as getZoom.
	 */
	public static int getZoomPercent()
	{
		if (3.0 == zoomFactor)
		{
			return 37;
		}
		if (4.0 == zoomFactor)
		{
			return 50;
		}
		if (6.0 == zoomFactor)
		{
			return 75;
		}
		if (zoomFactor == 8.0)
		{
			return 100;
		}
		return 200;
	}

	/**
	 * Same drawing, hit-box and return rules as drawElement.
	 */
	static boolean drawElementIcon(RenderSurface surface, Cursor element, Comparer definition, int offsetX, int offsetY)
	{
		if (areaChanged && !client.showAll && !isBlocked(2108287189 * element.mapX, -261876659 * element.mapY))
		{
			return false;
		}
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		if (definition.modelBounds != null)
		{
			minX = (destRight - destLeft) * (2108287189 * element.mapX + definition.polygonMinX * -811737827 - clipLeft) / (clipRight - clipLeft) + destLeft;
			maxX = destLeft + (definition.polygonMaxX * -1904249099 + element.mapX * 2108287189 - clipLeft) * (destRight - destLeft) / (clipRight - clipLeft);
			maxY = destBottom - (-261876659 * element.mapY + 1501247487 * definition.polygonMinY - clipTop) * (destBottom - baseOffsetY) / (clipBottom - clipTop);
			minY = destBottom - (destBottom - baseOffsetY) * (element.mapY * -261876659 + 1153747073 * definition.polygonMaxY - clipTop) / (clipBottom - clipTop);
		}
		SharedContext sprite = null;
		int iconMinX = 0;
		int iconMaxX = 0;
		int iconMinY = 0;
		int iconMaxY = 0;
		if (definition.spriteId * -282868341 != -1)
		{
			if (element.hovered && definition.hoverSpriteId * 1197440693 != -1)
			{
				sprite = definition.getSprite(surface, true, -706594275);
			}
			else
			{
				sprite = definition.getSprite(surface, false, -706594275);
			}
			if (sprite != null)
			{
				iconMinX = -2050166927 * element.screenX - (sprite.getWidth() + 1 >> 1);
				if (iconMinX < minX)
				{
					minX = iconMinX;
				}
				iconMaxX = -2050166927 * element.screenX + (sprite.getWidth() + 1 >> 1);
				if (iconMaxX > maxX)
				{
					maxX = iconMaxX;
				}
				iconMinY = 66234559 * element.screenY - (sprite.getHeight() + 1 >> 1);
				if (iconMinY < minY)
				{
					minY = iconMinY;
				}
				iconMaxY = 66234559 * element.screenY + (sprite.getHeight() + 1 >> 1);
				if (iconMaxY > maxY)
				{
					maxY = iconMaxY;
				}
			}
		}
		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelMinX = 0;
		int labelMaxX = 0;
		int labelMinY = 0;
		int labelMaxY = 0;
		int labelHeight = 0;
		if (definition.label != null)
		{
			selectFont(-1940414583 * definition.offsetX);
			if (null != CurrentFont.renderer)
			{
				labelHeight = CurrentMetrics.metrics.measureHeight(definition.label, DisplayInfo.canvasWidth * 1466617077, 0, null, -2032134636);
				labelWidth = CurrentMetrics.metrics.measureWidth(definition.label, 1466617077 * DisplayInfo.canvasWidth, null, (byte) 14);
				labelX = definition.labelOffsetX * -1838547073 * (destRight - destLeft) / (clipRight - clipLeft) + (-2050166927 * element.screenX - labelWidth / 2);
				int anchorY = 66234559 * element.screenY - definition.labelOffsetY * 1414862441 * (destBottom - baseOffsetY) / (clipBottom - clipTop);
				if (null == sprite)
				{
					labelY = anchorY - labelHeight / 2;
				}
				else
				{
					labelY = anchorY - ((sprite.getHeight() >> 1) + labelHeight);
				}
				labelMinX = offsetX + (labelX - labelWidth / 2);
				if (labelMinX < minX)
				{
					minX = labelMinX;
				}
				labelMaxX = offsetX + (labelX + labelWidth / 2);
				if (labelMaxX > maxX)
				{
					maxX = labelMaxX;
				}
				labelMinY = offsetY + labelY;
				if (labelMinY < minY)
				{
					minY = labelMinY;
				}
				labelMaxY = labelY + labelHeight + offsetY;
				if (labelMaxY > maxY)
				{
					maxY = labelMaxY;
				}
			}
		}
		if (maxX >= destLeft && minX <= destRight && maxY >= baseOffsetY && minY <= destBottom)
		{
			drawPolygon(surface, element, definition);
			if (null != sprite)
			{
				if (949077027 * FlashState.flashCount > 0 && (-1 != hoverId * -411989111 && -411989111 * hoverId == element.elementId * -947824067
						|| lastHoverIndex * -1232809653 != -1 && lastHoverIndex * -1232809653 == 1167518383 * definition.category))
				{
					int alpha;
					if (FlashTimer.flashTicks * 1345151369 > 50)
					{
						alpha = 200 - -1604664558 * FlashTimer.flashTicks;
					}
					else
					{
						alpha = FlashTimer.flashTicks * -1604664558;
					}
					int color = alpha << 24 | 0xffff00;
					if (surface instanceof Platform)
					{
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 7, element.screenY * 66234559 - sprite.getDepth() / 2 - 7, sprite.getDepth() + 14, sprite.getDepth() + 14, color, -1728048983);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 5, 66234559 * element.screenY - sprite.getDepth() / 2 - 5, sprite.getDepth() + 10, sprite.getDepth() + 10, color, -1765518201);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 3, element.screenY * 66234559 - sprite.getDepth() / 2 - 3, sprite.getDepth() + 6, sprite.getDepth() + 6, color, -1340919709);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2 - 1, element.screenY * 66234559 - sprite.getDepth() / 2 - 1, sprite.getDepth() + 2, sprite.getDepth() + 2, color, -468010985);
						surface.fillRectAlpha(-2050166927 * element.screenX - sprite.getDepth() / 2, element.screenY * 66234559 - sprite.getDepth() / 2, sprite.getDepth(), sprite.getDepth(), color, -1188037636);
					}
					else
					{
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2 + 7, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, 66234559 * element.screenY, sprite.getDepth() / 2 + 5, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2 + 3, color, 1627003671);
						surface.fillCircle(-2050166927 * element.screenX, element.screenY * 66234559, sprite.getDepth() / 2 + 1, color, 1627003671);
						surface.fillCircle(element.screenX * -2050166927, element.screenY * 66234559, sprite.getDepth() / 2, color, 1627003671);
					}
				}
				sprite.draw(-2050166927 * element.screenX - (sprite.getWidth() >> 1), 66234559 * element.screenY - (sprite.getHeight() >> 1));
			}
			if (null != definition.label && null != CurrentFont.renderer)
			{
				SkillTable.drawMenuEntry(surface, element, definition, labelX, labelY, labelHeight, labelWidth, (byte) 116);
			}
			if (-1 != definition.spriteId * -282868341 || definition.label != null)
			{
				ElementHitBox hitBox = new ElementHitBox(element);
				hitBox.iconMinX = iconMinX * -593954939;
				hitBox.iconMaxX = -660793639 * iconMaxX;
				hitBox.iconMinY = 219270171 * iconMinY;
				hitBox.iconMaxY = -547206687 * iconMaxY;
				hitBox.labelMinX = -719499467 * labelMinX;
				hitBox.labelMaxX = labelMaxX * -956045731;
				hitBox.labelMinY = labelMinY * 707134147;
				hitBox.labelMaxY = labelMaxY * -423234693;
				MapOverlay.hitBoxes.linkLast(hitBox, -1364105110);
			}
			return false;
		}
		return true;
	}

	/**
	 * Starts a flash on the element with this id. hoverId is set, the category match is written
	 * back to its declared value so only the id counts, and the flash count and tick counter are
	 * loaded with start values for the tick methods to step down.
	 */
	public static void highlightElement(int elementId)
	{
		hoverId = 1204050617 * elementId;
		lastHoverIndex = 1072746397;
		FlashState.flashCount = -477289823;
		FlashTimer.flashTicks = -481077180;
	}

	/**
	 * Same search and -2 rules as findNearestElement.
	 */
	public static int nearestElementPosition(int elementId, int x, int y)
	{
		if (-1788376051 * loadStage < 100)
		{
			return -2;
		}
		int nearest = -2;
		int bestDistance = Integer.MAX_VALUE;
		int localX = x - baseX;
		int localY = y - baseY;
		for (Cursor element = (Cursor) drawQueue.first(-943655812); null != element; element = (Cursor) drawQueue.next(1839130461))
		{
			if (elementId == -947824067 * element.elementId)
			{
				int elementX = element.mapX * 2108287189;
				int elementY = -261876659 * element.mapY;
				int packed = baseX + elementX << 14 | baseY + elementY;
				int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
				if (nearest < 0 || distance < bestDistance)
				{
					nearest = packed;
					bestDistance = distance;
				}
			}
		}
		return nearest;
	}

	/**
	 * Same letterboxed mapping as jumpToMinimapPosition.
	 */
	static void centerOnMinimap(int x, int y, int width, int height)
	{
		float aspect = (float) mapHeight / mapWidth;
		int scaledWidth = width;
		int scaledHeight = height;
		if (aspect < 1.0F)
		{
			scaledHeight = (int) (width * aspect);
		}
		else
		{
			scaledWidth = (int) (height / aspect);
		}
		int localX = x - (width - scaledWidth) / 2;
		int localY = y - (height - scaledHeight) / 2;
		Flags.cursorPos = localX * mapWidth / scaledWidth * 833234921;
		CameraOffset.centerY = (mapHeight - mapHeight * localY / scaledHeight) * 644283629;
		targetCameraX = -777867603;
		targetCameraY = -3303459;
		ComponentSet.clampCameraState((byte) 64);
	}

	/**
	 * Same search and -2 rules as findNearestElement.
	 */
	public static int closestElementPosition(int elementId, int x, int y)
	{
		if (-1788376051 * loadStage < 100)
		{
			return -2;
		}
		int nearest = -2;
		int bestDistance = Integer.MAX_VALUE;
		int localX = x - baseX;
		int localY = y - baseY;
		for (Cursor element = (Cursor) drawQueue.first(-943655812); null != element; element = (Cursor) drawQueue.next(1688311689))
		{
			if (elementId == -947824067 * element.elementId)
			{
				int elementX = element.mapX * 2108287189;
				int elementY = -261876659 * element.mapY;
				int packed = baseX + elementX << 14 | baseY + elementY;
				int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
				if (nearest < 0 || distance < bestDistance)
				{
					nearest = packed;
					bestDistance = distance;
				}
			}
		}
		return nearest;
	}

	/**
	 * Same search and -2 rules as findNearestElement.
	 */
	public static int findClosestElement(int elementId, int x, int y)
	{
		if (-1788376051 * loadStage < 100)
		{
			return -2;
		}
		int nearest = -2;
		int bestDistance = Integer.MAX_VALUE;
		int localX = x - baseX;
		int localY = y - baseY;
		for (Cursor element = (Cursor) drawQueue.first(-943655812); null != element; element = (Cursor) drawQueue.next(1269334102))
		{
			if (elementId == -947824067 * element.elementId)
			{
				int elementX = element.mapX * 2108287189;
				int elementY = -261876659 * element.mapY;
				int packed = baseX + elementX << 14 | baseY + elementY;
				int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
				if (nearest < 0 || distance < bestDistance)
				{
					nearest = packed;
					bestDistance = distance;
				}
			}
		}
		return nearest;
	}

	/**
	 * Restarts lastWidget at the start of drawQueue and returns the first element that is
	 * interactive and visible. Later calls to the next, poll or find methods continue from the
	 * element returned.
	 */
	public static Cursor firstHoveredElement()
	{
		if (drawQueue != null && null != lastWidget)
		{
			lastWidget.reset(drawQueue, (byte) 77);
			Cursor element = (Cursor) lastWidget.advanceTo(-460874287);
			if (element == null)
			{
				return null;
			}
			Comparer definition = modelCache.resolveEntry(element.elementId * -947824067, (byte) 35);
			if (definition != null && definition.interactive && definition.isVisibleAt(archives, cacheRef, -622674247))
			{
				return element;
			}
			// pollHoveredElement goes on from the same iterator, so the first element is not
			// checked twice.
			return pollHoveredElement();
		}
		return null;
	}

	/**
	 * Same steps as firstHoveredElement.
	 */
	public static Cursor getHoveredElement()
	{
		if (drawQueue != null && null != lastWidget)
		{
			lastWidget.reset(drawQueue, (byte) 123);
			Cursor element = (Cursor) lastWidget.advanceTo(-460874287);
			if (element == null)
			{
				return null;
			}
			Comparer definition = modelCache.resolveEntry(element.elementId * -947824067, (byte) 50);
			if (definition != null && definition.interactive && definition.isVisibleAt(archives, cacheRef, -611131273))
			{
				return element;
			}
			return pollHoveredElement();
		}
		return null;
	}

	/**
	 * Same drawing as drawLabel.
	 */
	static void paintLabel(RenderSurface surface, Cursor element, Comparer definition, int x, int y, int height, int width)
	{
		int boxX = x - width / 2 - 5;
		int boxY = y + 2;
		if (0 != -1677681959 * definition.backgroundColor)
		{
			surface.fillRectAlpha(boxX, boxY, width + 10, y + height - boxY + 1, definition.backgroundColor * -1677681959, -597975450);
		}
		if (0 != definition.borderColor * -29953135)
		{
			surface.drawRectAlpha(boxX, boxY, 10 + width, 1 + (y + height - boxY), definition.borderColor * -29953135, -501422801);
		}
		int color = 2111172937 * definition.textColor;
		if (element.hovered && -1 != -1329797125 * definition.hoverTextColor)
		{
			color = definition.hoverTextColor * -1329797125;
		}
		CurrentFont.renderer.drawTextBox(definition.label, x, y, width, height, 0xff000000 | color, 2112487295 * activeScene.shadowColor, 1, 0, 0, null, null, null, 0, 0, 1187358628);
	}

	/**
	 * Construction always ends with the Error thrown here. The catch takes only RuntimeException,
	 * which Error is not, so the wrapping step is skipped and no instance can be made.
	 */
	RegionLoader() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ahq.<init>(").append(')').toString());
		}
	}

	/**
	 * Same stepping and checks as nextHoveredElement.
	 */
	public static Cursor nextInteractiveElement()
	{
		if (null != drawQueue && null != lastWidget)
		{
			for (Cursor element = (Cursor) lastWidget.next(); element != null; element = (Cursor) lastWidget.next())
			{
				Comparer definition = modelCache.resolveEntry(element.elementId * -947824067, (byte) 10);
				if (definition != null && definition.interactive && definition.isVisibleAt(archives, cacheRef, -1290502804))
				{
					return element;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Same stepping and checks as nextHoveredElement.
	 */
	public static Cursor pollHoveredElement()
	{
		if (null != drawQueue && null != lastWidget)
		{
			for (Cursor element = (Cursor) lastWidget.next(); element != null; element = (Cursor) lastWidget.next())
			{
				Comparer definition = modelCache.resolveEntry(element.elementId * -947824067, (byte) 2);
				if (definition != null && definition.interactive && definition.isVisibleAt(archives, cacheRef, 17600974))
				{
					return element;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Same stepping and checks as nextHoveredElement.
	 */
	public static Cursor findNextHovered()
	{
		if (null != drawQueue && null != lastWidget)
		{
			for (Cursor element = (Cursor) lastWidget.next(); element != null; element = (Cursor) lastWidget.next())
			{
				Comparer definition = modelCache.resolveEntry(element.elementId * -947824067, (byte) 45);
				if (definition != null && definition.interactive && definition.isVisibleAt(archives, cacheRef, -1211888243))
				{
					return element;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Same search and -2 rules as findNearestElement.
	 */
	public static int getNearestElement(int elementId, int x, int y)
	{
		if (-1788376051 * loadStage < 100)
		{
			return -2;
		}
		int nearest = -2;
		int bestDistance = Integer.MAX_VALUE;
		int localX = x - baseX;
		int localY = y - baseY;
		for (Cursor element = (Cursor) drawQueue.first(-943655812); null != element; element = (Cursor) drawQueue.next(1768589007))
		{
			if (elementId == -947824067 * element.elementId)
			{
				int elementX = element.mapX * 2108287189;
				int elementY = -261876659 * element.mapY;
				int packed = baseX + elementX << 14 | baseY + elementY;
				int distance = (localY - elementY) * (localY - elementY) + (localX - elementX) * (localX - elementX);
				if (nearest < 0 || distance < bestDistance)
				{
					nearest = packed;
					bestDistance = distance;
				}
			}
		}
		return nearest;
	}

	/**
	 * Same opcode mapping as dispatchOption.
	 */
	static void onOptionSelected(int opcode, int elementId, int category)
	{
		if (1008 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_10, elementId, category, (byte) -43);
		}
		else if (opcode == 1009)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_11, elementId, category, (byte) 72);
		}
		else if (1010 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_12, elementId, category, (byte) 39);
		}
		else if (1011 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_13, elementId, category, (byte) -12);
		}
		else if (1012 == opcode)
		{
			ExpiringCache.drawSprite(RenderConstants2.KIND_14, elementId, category, (byte) -77);
		}
	}

	/**
	 * Same lookup and order as getFlagState.
	 */
	public static int getFlagValue(int index)
	{
		if (1218803533 * indexDv == index)
		{
			return fogEnabled ? 1 : 0;
		}
		if (indexDt * -1749155789 == index)
		{
			return minimapEnabled ? 1 : 0;
		}
		if (-2080350755 * indexDi == index)
		{
			return routeEnabled ? 1 : 0;
		}
		return -1;
	}

	/**
	 * The map's load position, set back to 0 with loadStage whenever the map is reset
	 * (resetMap, UiManager.resetState); no line reads it.
	 */
	static int loadIndex;

	/**
	 * The item and object tables Player's spawn test and item-defined script op look an id up in.
	 * They fit cacheA and cacheB, in an order nothing pins; no line creates them.
	 */
	static ListenerList items;
	static ListenerList objects;
}
