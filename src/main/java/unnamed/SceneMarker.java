/*
 * Keeps two static lists of markers, one for scene objects and one for ground objects, each keyed
 * by level, tile and type. The upsert methods find the marker with the same key or append a new
 * one, then overwrite its span and either its orientation or its model, and flag it for update.
 * New scene-object markers on an in-bounds tile also copy properties from the drawable found
 * there. flushChanges and refreshChanges unlink expired markers and re-flag the rest, the process
 * and clear passes hand every marker to GameContext2.handleMoveEvent, and the addLocSpawn methods
 * place or replace a loc on the active scene.
 */
package unnamed;

public final class SceneMarker extends AbstractBuffer {
	// Integer fields are stored scaled by fixed multipliers.
	boolean needsUpdate;
	int type;
	public int orientation;
	int level;
	int heightOffset;
	public int tileY;
	int frameIndex;
	public int spanX;
	int colorIndex;
	int spanY;
	SceneData model;
	public int tileX;
	/**
	 * Set false by the constructor and every upsert; the refresh passes unlink markers whose flag
	 * is true.
	 */
	boolean expired;
	/**
	 * Markers with an orientation, whose cached properties come from scene drawables.
	 */
	public static ListHandle sceneObjects = new ListHandle();
	/**
	 * Markers that carry a SceneData model instead of an orientation.
	 */
	public static ListHandle groundObjects = new ListHandle();
	static long sequenceKey = -5957488271764947887L;

	/**
	 * Linear search over groundObjects comparing unscaled level, tileX, tileY and type; the first
	 * match is reused, so these upserts never add a second marker for a key already in the list.
	 */
	static void upsertGroundMarker(int level, int tileX, int tileY, int type, int spanX, int spanY, SceneData model) {
		SceneMarker marker = null;
		SceneMarker iter = (SceneMarker)groundObjects.first(-943655812);

		while(null != iter) {
			if(level == iter.level * -390082665 && tileX == 353760041 * iter.tileX && iter.tileY * -160796523 == tileY && type == iter.type * 1291147529) {
				marker = iter;
				break;
			}

			iter = (SceneMarker)groundObjects.next(-884443122);
		}

		// Key fields are written only when a marker is created and never rewritten, which keeps
		// later key searches matching it.
		if(marker == null) {
			marker = new SceneMarker();
			marker.level = level * 1616879655;
			marker.type = type * 1343358265;
			marker.tileX = tileX * 1090672921;
			marker.tileY = tileY * -1839408451;
			groundObjects.linkLast(marker, -1364105110);
		}

		// Span and model are replaced on both the found and the new path, and expired is cleared
		// so a pending flush keeps the marker.
		marker.spanX = spanX * 2075312109;
		marker.spanY = spanY * -554527549;
		marker.model = model;
		marker.needsUpdate = true;
		marker.expired = false;
	}

	/**
	 * Same find-or-append as the ground upsert, but on sceneObjects and with an orientation
	 * instead of a model.
	 */
	public static void upsertSceneObject(int level, int tileX, int tileY, int type, int spanX, int spanY, int orientation) {
		SceneMarker marker = null;
		SceneMarker iter = (SceneMarker)sceneObjects.first(-943655812);

		while(iter != null) {
			if(iter.level * -390082665 == level && iter.tileX * 353760041 == tileX && tileY == iter.tileY * -160796523 && iter.type * 1291147529 == type) {
				marker = iter;
				break;
			}

			iter = (SceneMarker)sceneObjects.next(1671212319);
		}

		if(null == marker) {
			marker = new SceneMarker();
			marker.level = 1616879655 * level;
			marker.type = 1343358265 * type;
			marker.tileX = 1090672921 * tileX;
			marker.tileY = tileY * -1839408451;

			// Only a newly created marker on an in-bounds tile reads drawable properties here; an
			// existing marker keeps its cached values until a refresh pass.
			if(tileX >= 0 && tileY >= 0 && tileX < client.world.getSizeX(-657852943) && tileY < client.world.getSizeY(-1338731973)) {
				updateModelProps(marker);
			}

			sceneObjects.linkLast(marker, -1364105110);
		}

		marker.spanX = spanX * 2075312109;
		marker.spanY = spanY * -554527549;
		marker.orientation = orientation * -1833274547;
		marker.needsUpdate = true;
		marker.expired = false;
	}

	/**
	 * Runs the same steps as upsertSceneObject.
	 */
	public static void upsertSceneLoc(int level, int tileX, int tileY, int type, int spanX, int spanY, int orientation) {
		SceneMarker marker = null;
		SceneMarker iter = (SceneMarker)sceneObjects.first(-943655812);

		while(iter != null) {
			if(iter.level * -390082665 == level && iter.tileX * 353760041 == tileX && tileY == iter.tileY * -160796523 && iter.type * 1291147529 == type) {
				marker = iter;
				break;
			}

			iter = (SceneMarker)sceneObjects.next(-1314831647);
		}

		if(null == marker) {
			marker = new SceneMarker();
			marker.level = 1616879655 * level;
			marker.type = 1343358265 * type;
			marker.tileX = 1090672921 * tileX;
			marker.tileY = tileY * -1839408451;

			if(tileX >= 0 && tileY >= 0 && tileX < client.world.getSizeX(720667253) && tileY < client.world.getSizeY(-1338731973)) {
				updateModelProps(marker);
			}

			sceneObjects.linkLast(marker, -1364105110);
		}

		marker.spanX = spanX * 2075312109;
		marker.spanY = spanY * -554527549;
		marker.orientation = orientation * -1833274547;
		marker.needsUpdate = true;
		marker.expired = false;
	}

	/**
	 * Walks scene markers first, then ground markers, unlinking expired ones as it goes.
	 */
	public static final void flushChanges() {
		SceneMarker marker = (SceneMarker)sceneObjects.first(-943655812);

		while(null != marker) {
			if(marker.expired) {
				marker.unlink(464278793);
			} else {
				marker.needsUpdate = true;

				// Live scene markers on in-bounds tiles re-read their drawable properties; ground
				// markers in the second loop are only re-flagged.
				if(353760041 * marker.tileX >= 0 && -160796523 * marker.tileY >= 0 && marker.tileX * 353760041 < client.world.getSizeX(-762418682) && marker.tileY * -160796523 < client.world.getSizeY(-1338731973)) {
					updateModelProps(marker);
				}
			}

			marker = (SceneMarker)sceneObjects.next(272802679);
		}

		marker = (SceneMarker)groundObjects.first(-943655812);

		while(marker != null) {
			if(marker.expired) {
				marker.unlink(952034858);
			} else {
				marker.needsUpdate = true;
			}

			marker = (SceneMarker)groundObjects.next(-248949002);
		}

	}

	/**
	 * The marker type selects the scene lookup: 0 the primary loc, 1 the ground model, 2 a loc
	 * matching client.viewFilter, 3 the ground loc; any other type finds nothing and resets the
	 * fields. Returns with no change when there is no scene.
	 */
	static final void updateModelProps(SceneMarker marker) {
		TileWorld world = client.world.getScene(-1052578589);
		if(world == null) {
			return;
		}

		Drawable2 drawable = null;
		if(marker.type * 1291147529 == 0) {
			drawable = (Drawable2)world.getPrimaryLoc(-390082665 * marker.level, marker.tileX * 353760041, -160796523 * marker.tileY, -1019555680);
		}

		if(1 == marker.type * 1291147529) {
			drawable = (Drawable2)world.getGroundModel(-390082665 * marker.level, 353760041 * marker.tileX, -160796523 * marker.tileY, 727164217);
		}

		if(marker.type * 1291147529 == 2) {
			drawable = (Drawable2)world.findLocFiltered(-390082665 * marker.level, marker.tileX * 353760041, marker.tileY * -160796523, client.viewFilter, -683940871);
		}

		if(3 == 1291147529 * marker.type) {
			drawable = (Drawable2)world.getGroundLocOrNull(-390082665 * marker.level, 353760041 * marker.tileX, marker.tileY * -160796523, -1334931229);
		}

		// A found drawable supplies x, the setVisible result and width; otherwise the fields
		// reset, and 1224282785 is -1 times heightOffset's write multiplier, so heightOffset holds
		// -1 in the same scaled form.
		if(null != drawable) {
			marker.heightOffset = drawable.getX((byte)1) * -1224282785;
			marker.frameIndex = drawable.setVisible(1220088635) * 1544022767;
			marker.colorIndex = drawable.getWidth((byte)-27) * -1918239005;
		} else {
			marker.heightOffset = 1224282785;
			marker.frameIndex = 0;
			marker.colorIndex = 0;
		}

	}

	/**
	 * Runs the same steps as upsertGroundMarker.
	 */
	static void upsertGroundAlt(int level, int tileX, int tileY, int type, int spanX, int spanY, SceneData model) {
		SceneMarker marker = null;
		SceneMarker iter = (SceneMarker)groundObjects.first(-943655812);

		while(null != iter) {
			if(level == iter.level * -390082665 && tileX == 353760041 * iter.tileX && iter.tileY * -160796523 == tileY && type == iter.type * 1291147529) {
				marker = iter;
				break;
			}

			iter = (SceneMarker)groundObjects.next(630699968);
		}

		if(marker == null) {
			marker = new SceneMarker();
			marker.level = level * 1616879655;
			marker.type = type * 1343358265;
			marker.tileX = tileX * 1090672921;
			marker.tileY = tileY * -1839408451;
			groundObjects.linkLast(marker, -1364105110);
		}

		marker.spanX = spanX * 2075312109;
		marker.spanY = spanY * -554527549;
		marker.model = model;
		marker.needsUpdate = true;
		marker.expired = false;
	}

	/**
	 * Scene markers go to handleMoveEvent with false and ground markers with true, each list in
	 * order, scene list first.
	 */
	static final void processAllMarkers() {
		SceneMarker marker = (SceneMarker)sceneObjects.first(-943655812);

		while(null != marker) {
			GameContext2.handleMoveEvent(marker, false, (byte)-39);
			marker = (SceneMarker)sceneObjects.next(359614444);
		}

		marker = (SceneMarker)groundObjects.first(-943655812);

		while(null != marker) {
			GameContext2.handleMoveEvent(marker, true, (byte)34);
			marker = (SceneMarker)groundObjects.next(811899088);
		}

	}

	/**
	 * New markers start flagged for update and not expired, before their key fields are set.
	 */
	SceneMarker() {
		this.needsUpdate = true;
		this.expired = false;
	}

	/**
	 * Runs the same passes as flushChanges.
	 */
	public static final void refreshChanges() {
		SceneMarker marker = (SceneMarker)sceneObjects.first(-943655812);

		while(null != marker) {
			if(marker.expired) {
				marker.unlink(1691066106);
			} else {
				marker.needsUpdate = true;

				if(353760041 * marker.tileX >= 0 && -160796523 * marker.tileY >= 0 && marker.tileX * 353760041 < client.world.getSizeX(1130956304) && marker.tileY * -160796523 < client.world.getSizeY(-1338731973)) {
					updateModelProps(marker);
				}
			}

			marker = (SceneMarker)sceneObjects.next(-97810664);
		}

		marker = (SceneMarker)groundObjects.first(-943655812);

		while(marker != null) {
			if(marker.expired) {
				marker.unlink(401042222);
			} else {
				marker.needsUpdate = true;
			}

			marker = (SceneMarker)groundObjects.next(-1063471267);
		}

	}

	/**
	 * Makes the same handleMoveEvent calls as processAllMarkers, scene list then ground list.
	 */
	static final void clearAllMarkers() {
		SceneMarker marker = (SceneMarker)sceneObjects.first(-943655812);

		while(null != marker) {
			GameContext2.handleMoveEvent(marker, false, (byte)11);
			marker = (SceneMarker)sceneObjects.next(490606397);
		}

		marker = (SceneMarker)groundObjects.first(-943655812);

		while(null != marker) {
			GameContext2.handleMoveEvent(marker, true, (byte)19);
			marker = (SceneMarker)groundObjects.next(-1093962038);
		}

	}

	/**
	 * Runs the same steps as upsertSceneObject.
	 */
	public static void upsertTemporaryObject(int level, int tileX, int tileY, int type, int spanX, int spanY, int orientation) {
		SceneMarker marker = null;
		SceneMarker iter = (SceneMarker)sceneObjects.first(-943655812);

		while(iter != null) {
			if(iter.level * -390082665 == level && iter.tileX * 353760041 == tileX && tileY == iter.tileY * -160796523 && iter.type * 1291147529 == type) {
				marker = iter;
				break;
			}

			iter = (SceneMarker)sceneObjects.next(2021431362);
		}

		if(null == marker) {
			marker = new SceneMarker();
			marker.level = 1616879655 * level;
			marker.type = 1343358265 * type;
			marker.tileX = 1090672921 * tileX;
			marker.tileY = tileY * -1839408451;

			if(tileX >= 0 && tileY >= 0 && tileX < client.world.getSizeX(-456403479) && tileY < client.world.getSizeY(-1338731973)) {
				updateModelProps(marker);
			}

			sceneObjects.linkLast(marker, -1364105110);
		}

		marker.spanX = spanX * 2075312109;
		marker.spanY = spanY * -554527549;
		marker.orientation = orientation * -1833274547;
		marker.needsUpdate = true;
		marker.expired = false;
	}

	/**
	 * Ignores the outer ring of tiles: x and y must lie in 1 to size minus 2, for example 1 to 102
	 * in a world 104 tiles wide.
	 */
	static final void addLocSpawnAlt(int plane, int id, int tileX, int tileY, int kind, int rotation, int flagsA, int flagsB, int seed) {
		if(tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX(-154161386) - 2 && tileY <= client.world.getSizeY(-1338731973) - 2) {
			int level = plane;
			// Below plane 3, a bridge flag on the tile raises level by one; level and the
			// unchanged plane are both passed to addSceneObject.
			if(plane < 3) {
				boolean raised = client.world.getTerrain(316462747).isBridgeOnLowLevel(tileX, tileY, 1744632529);
				if(raised) {
					level = plane + 1;
				}
			}

			// Without a scene nothing changes, and the tile flags are not refreshed either.
			if(null == client.world.getScene(-1052578589)) {
				return;
			}

			// The existing object at the tile is updated first; a negative kind skips the add that
			// follows.
			client.world.getActiveScene((byte) 70).updateInteractiveObject(ScriptConstants.renderer, plane, id, tileX, tileY, 1868015984);
			if(kind >= 0) {
				// The draw distance setting is forced to 1 for the add and then set back to the
				// value read here.
				int previousValue = FrameScheduler.settings.drawDistanceSetting.getValueFirst(-317364680);
				FrameScheduler.settings.applyChange(FrameScheduler.settings.drawDistanceSetting, 1, (short) 376);
				client.world.getActiveScene((byte) -19).addSceneObject(ScriptConstants.renderer, level, plane, tileX, tileY, kind, rotation, flagsA, flagsB, seed, -817692902);
				FrameScheduler.settings.applyChange(FrameScheduler.settings.drawDistanceSetting, previousValue, (short) 376);
			}

			// The tile options of the player's level are rebuilt after the tile changes.
			ScaledPoint.refreshTileFlags(GameContext2.localPlayer.layerIndex, (byte) 90);
		}
	}

	/**
	 * Runs the same steps as addLocSpawnAlt.
	 */
	static final void addLocSpawn(int plane, int id, int tileX, int tileY, int kind, int rotation, int flagsA, int flagsB, int seed) {
		if(tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX(18526469) - 2 && tileY <= client.world.getSizeY(-1338731973) - 2) {
			int level = plane;
			if(plane < 3) {
				boolean raised = client.world.getTerrain(98342823).isBridgeOnLowLevel(tileX, tileY, 1729915476);
				if(raised) {
					level = plane + 1;
				}
			}

			if(null == client.world.getScene(-1052578589)) {
				return;
			}

			client.world.getActiveScene((byte) -14).updateInteractiveObject(ScriptConstants.renderer, plane, id, tileX, tileY, -335817095);
			if(kind >= 0) {
				int previousValue = FrameScheduler.settings.drawDistanceSetting.getValueFirst(127357490);
				FrameScheduler.settings.applyChange(FrameScheduler.settings.drawDistanceSetting, 1, (short) 376);
				client.world.getActiveScene((byte) -14).addSceneObject(ScriptConstants.renderer, level, plane, tileX, tileY, kind, rotation, flagsA, flagsB, seed, 447663426);
				FrameScheduler.settings.applyChange(FrameScheduler.settings.drawDistanceSetting, previousValue, (short) 376);
			}

			ScaledPoint.refreshTileFlags(GameContext2.localPlayer.layerIndex, (byte) 80);
		}
	}
}
