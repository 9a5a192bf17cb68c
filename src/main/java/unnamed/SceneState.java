/*
 * Shows a directory chooser on a background thread and also holds static routines for tile locs
 * and scene drawing. The constructor stores the dialog title and mode, then starts a thread whose
 * run finds a parent Frame, shows a JFileChooser, keeps the chosen entry in file and finally sets
 * done, so callers poll a done getter before reading file. promptFile and promptFileAgain repeat
 * the same dialog on the calling thread. The static part restarts animations or respawns locs at
 * one tile through placeTileObjects, and drawScene renders the world into a viewport, applying
 * camera shake to shared static camera fields and restoring them after the frame is drawn.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class SceneState implements Runnable {

	/**
	 * Camera depth coordinate held in scaled form: drawScene reads it multiplied by -558050131,
	 * stores new values multiplied by -2046841051, and shakes and clamps it during each frame.
	 */
	public static int cameraZ;
	/**
	 * Chosen directory; null until a dialog is approved, replaced by a later approved dialog and
	 * left as it was by a cancelled one.
	 */
	File file;
	boolean dirMode;
	String title;
	/**
	 * Set true once a dialog closes, approved or cancelled; nothing here sets it back to false, so
	 * after the first dialog every done getter keeps returning true.
	 */
	boolean done;
	public static SceneLoader2 sharedCache;

	/**
	 * index is ignored; returns file, which is null while the dialog is open or after a cancel. A
	 * RuntimeException is rethrown through ErrorWrapper.wrapError with the tag k.m().
	 */
	public File getFile(int index) {
		try {
			return this.file;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.m(" + ')');
		}
	}

	/**
	 * The argument is ignored; true once the dialog has closed.
	 */
	public boolean isDone(short unused) {
		try {
			return this.done;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.b(" + ')');
		}
	}

	boolean isDirMode(int unused) {
		try {
			return this.dirMode;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.d(" + ')');
		}
	}

	/**
	 * Every field is assigned before the thread starts because run may begin at once, reading
	 * title and writing file and done; building an instance therefore opens the dialog.
	 */
	public SceneState(String dialogTitle, boolean dirMode) {
		try {
			this.file = null;
			this.done = false;
			this.title = dialogTitle;
			this.dirMode = dirMode;
			(new Thread(this)).start();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.<init>(" + ')');
		}
	}

	@Override
	public void run() {
		try {
			// Uses FriendsChat.frame when it is set, otherwise climbs from the game container
			// through getParent to the first Frame ancestor.
			Container parent = StateCodes.getGameContainer(515295562);
			Frame frame = null;
			if ((FriendsChat.frame) == null) {
				for (; parent != null; parent = parent.getParent()) {
					if (parent instanceof Frame) {
						frame = (Frame) parent;
						break;
					}
				}
			} else {
				frame = FriendsChat.frame;
			}

			// When no Frame is found this exception leaves done false, so a caller polling done
			// sees no completion.
			if (frame == null) {
				throw new RuntimeException("");
			}

			JFileChooser j = new JFileChooser("");
			j.setDialogTitle(this.title);
			j.setFileFilter(new ChooserFileFilter(this, this));
			// Mode 1 is JFileChooser.DIRECTORIES_ONLY, so only directories can be picked; with the
			// accept-all filter removed, ChooserFileFilter is the only filter offered.
			j.setFileSelectionMode(1);
			j.setAcceptAllFileFilterUsed(false);
			// showOpenDialog blocks this thread until the dialog closes; 0 is APPROVE_OPTION, and
			// on cancel or error file keeps its earlier value.
			if (j.showOpenDialog(frame) == 0) {
				this.file = j.getSelectedFile();
			}

			this.done = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.run(" + ')');
		}
	}

	/**
	 * Repeats run's dialog steps on the calling thread, blocking it until the dialog closes;
	 * exceptions pass through without the ErrorWrapper tag.
	 */
	public void promptFile() {
		Container container = StateCodes.getGameContainer(446959297);
		Frame frame = null;
		if ((FriendsChat.frame) == null) {
			for (; container != null; container = container.getParent()) {
				if ((container instanceof Frame)) {
					frame = (Frame) container;
					break;
				}
			}
		} else {
			frame = FriendsChat.frame;
		}

		if (frame == null) {
			throw new RuntimeException("");
		}

		JFileChooser chooser = new JFileChooser("");
		chooser.setDialogTitle(this.title);
		chooser.setFileFilter(new ChooserFileFilter(this, this));
		chooser.setFileSelectionMode(1);
		chooser.setAcceptAllFileFilterUsed(false);
		if (chooser.showOpenDialog(frame) == 0) {
			this.file = chooser.getSelectedFile();
		}

		this.done = true;
	}

	/**
	 * Same steps as promptFile; only the argument passed to StateCodes.getGameContainer differs.
	 */
	public void promptFileAgain() {
		Container container = StateCodes.getGameContainer(-291651055);
		Frame frame = null;
		if ((FriendsChat.frame) == null) {
			for (; container != null; container = container.getParent()) {
				if ((container instanceof Frame)) {
					frame = (Frame) container;
					break;
				}
			}
		} else {
			frame = FriendsChat.frame;
		}

		if (frame == null) {
			throw new RuntimeException("");
		}

		JFileChooser chooser = new JFileChooser("");
		chooser.setDialogTitle(this.title);
		chooser.setFileFilter(new ChooserFileFilter(this, this));
		chooser.setFileSelectionMode(1);
		chooser.setAcceptAllFileFilterUsed(false);
		if (chooser.showOpenDialog(frame) == 0) {
			this.file = chooser.getSelectedFile();
		}

		this.done = true;
	}

	/**
	 * These three file getters and the four done getters below read the same two fields with no
	 * wrapping.
	 */
	public File getSelectedFile() {
		return this.file;
	}

	public File getChosenFile() {
		return this.file;
	}

	public File getResultFile() {
		return this.file;
	}

	public boolean isComplete() {
		return this.done;
	}

	public boolean isFinished() {
		return this.done;
	}

	public boolean isClosed() {
		return this.done;
	}

	public boolean hasFinished() {
		return this.done;
	}

	/**
	 * Both arguments are ignored; only ScriptQueue.instance.flush runs.
	 */
	static final void flushQueue(ScriptState event, int unused) {
		try {
			ScriptQueue.instance.flush(189073469);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.ahb(" + ')');
		}
	}

	/**
	 * Looks up the loc definition by the id from getX; a loc whose mapSceneId, read through its
	 * multiplier, is -1 counts as ready at once.
	 */
	static boolean isObjectReady(Drawable2 object, int check) {
		try {
			LocType type = client.world.getLocTypes(497565866).loadDefinition(object.getX((byte) 1), -1419501885);
			if (327873239 * type.mapSceneId == -1) {
				return true;
			}
			SpriteLoader3 loader = ObjectTable.sharedSettings.getGroupWrapped(327873239 * type.mapSceneId, 1026079037);
			// A group whose scaled cacheId is -1 also counts as ready, unless check equals
			// -1832046731, which makes this branch throw IllegalStateException; in all other cases
			// the answer comes from isCachedFlag.
			if (986085167 * loader.cacheId == -1) {
				if (check == -1832046731) {
					throw new IllegalStateException();
				}
				return true;
			}
			return loader.isCachedFlag((byte) -32);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.o(" + ')');
		}
	}

	/**
	 * Applies animationId and animationDelay to the loc of the given type at (plane, x, y): a loc
	 * that owns its animation state gets moveToPosition, any other is spawned again through
	 * SceneMarker.addLocSpawn with its id, a rotation and a shape. Type values other than 0 to 3
	 * do nothing.
	 */
	public static void placeTileObjects(int plane, int x, int y, int type, int shape, int rotation, int animationId, int animationDelay, byte check) {
		try {
			// Only tiles with 0 <= x < sizeX - 1 and 0 <= y < sizeY - 1 are handled, so the last
			// row and column are skipped; check must not be 1, since with x >= 0 that throws
			// IllegalStateException here.
			if (x >= 0) {
				if (check == 1) {
					throw new IllegalStateException();
				}
				if (y >= 0 && x < client.world.getSizeX(446498346) - 1) {
					if (check == 1) {
						return;
					}
					if (y < client.world.getSizeY(-1338731973) - 1) {
						// Nothing happens while no scene is loaded.
						if (client.world.getScene(-1052578589) == null) {
							return;
						}
						// Type 0 handles two locs on the tile: the primary one is skipped for
						// shape 2, while the secondary one is handled for every shape.
						if (type == 0) {
							Drawable2 primary = (Drawable2) client.world.getScene(-1052578589).getPrimaryLoc(plane, x, y, -1149401871);
							Drawable2 secondary = (Drawable2) client.world.getScene(-1052578589).getSecondaryLoc(plane, x, y, 6742079);
							if (primary != null) {
								if (check == 1) {
									throw new IllegalStateException();
								}
								if (shape != 2) {
									// Objects carrying their own render state animate in place;
									// any other object is spawned again by SceneMarker.addLocSpawn with its id from
									// getX.
									if (primary instanceof SceneObject) {
										((SceneObject) primary).renderState.moveToPosition(animationId, animationDelay, (byte) 2);
									} else {
										SceneMarker.addLocSpawn(plane, type, x, y, primary.getX((byte) 1), rotation, shape, animationId, animationDelay);
									}
								}
							}

							if (secondary != null) {
								if (check == 1) {
									return;
								}
								if (secondary instanceof SceneObject) {
									if (check == 1) {
										throw new IllegalStateException();
									}
									((SceneObject) secondary).renderState.moveToPosition(animationId, animationDelay, (byte) 2);
								} else {
									SceneMarker.addLocSpawn(plane, type, x, y, secondary.getX((byte) 1), rotation, shape, animationId, animationDelay);
								}
							}

						} else if (type == 1) {
							Drawable2 decoration = (Drawable2) client.world.getScene(-1052578589).getGroundModel(plane, x, y, 293766566);
							if (decoration != null) {
								if (check == 1) {
									return;
								}
								if (decoration instanceof SceneObject2) {
									if (check == 1) {
										throw new IllegalStateException();
									}
									((SceneObject2) decoration).renderer.moveToPosition(animationId, animationDelay, (byte) 2);
								} else {
									int id = decoration.getX((byte) 1);
									// Type 1 respawns always use shape 4 with a rotation chosen by
									// shape: 4 and 5 keep rotation, 6 uses rotation + 4, 7 uses 4
									// + ((rotation + 2) & 3), and 8 spawns twice with both; any
									// other shape spawns nothing.
									if (shape != 4) {
										if (check == 1) {
											return;
										}
										if (shape != 5) {
											if (6 == shape) {
												SceneMarker.addLocSpawn(plane, type, x, y, id, rotation + 4, 4, animationId, animationDelay);
												return;
											}
											if (7 == shape) {
												if (check == 1) {
													return;
												}
												// Because + binds tighter than &, rotation 3 gives
												// (2 + 3) & 3 = 1 and a spawn rotation of 5.
												SceneMarker.addLocSpawn(plane, type, x, y, id, 4 + (2 + rotation & 3), 4, animationId, animationDelay);
												return;
											}
											if (shape == 8) {
												// Shape 8 with rotation 1 spawns rotations 5 and 7.
												SceneMarker.addLocSpawn(plane, type, x, y, id, rotation + 4, 4, animationId, animationDelay);
												SceneMarker.addLocSpawn(plane, type, x, y, id, (2 + rotation & 3) + 4, 4, animationId, animationDelay);
											}
											return;
										}
										if (check == 1) {
											return;
										}
									}
									SceneMarker.addLocSpawn(plane, type, x, y, id, rotation, 4, animationId, animationDelay);
								}
							}
						} else if (2 == type) {
							Drawable2 object = (Drawable2) client.world.getScene(-1052578589).findLocFiltered(plane, x, y, client.objectFilter, 1438202233);
							if (object != null) {
								if (check == 1) {
									return;
								}
								// Shape 11 is sent as 10, which only matters on the addLocSpawn
								// path below.
								if (shape == 11) {
									shape = 10;
								}

								if (object instanceof LocEntity) {
									((LocEntity) object).locModel.moveToPosition(animationId, animationDelay, (byte) 2);
								} else {
									SceneMarker.addLocSpawn(plane, type, x, y, object.getX((byte) 1), rotation, shape, animationId, animationDelay);
								}
							}
						} else if (3 == type) {
							// Type 3 reads the ground loc; only TileObjectRenderer instances
							// animate in place.
							Drawable2 groundObject = (Drawable2) client.world.getScene(-1052578589).getGroundLocOrNull(plane, x, y, -1334931229);
							if (groundObject != null) {
								if (check == 1) {
									throw new IllegalStateException();
								}
								if (groundObject instanceof TileObjectRenderer) {
									((TileObjectRenderer) groundObject).state.moveToPosition(animationId, animationDelay, (byte) 2);
								} else {
									SceneMarker.addLocSpawn(plane, type, x, y, groundObject.getX((byte) 1), rotation, shape, animationId, animationDelay);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.kq(" + ')');
		}
	}

	/**
	 * Renders one frame of the world into the rectangle (x, y, width, height). check must be below
	 * -458208203: with a larger value the call returns or throws IllegalStateException before the
	 * scene is drawn, at the latest on the first pass of the shake loop.
	 */
	static final void drawScene(int x, int y, int width, int height, boolean skipAnimations, int check) {
		try {
			// Without a scene the viewport is filled with colour -16777216 and nothing else
			// happens.
			if (client.world.getScene(-1052578589) == null) {
				if (check >= -458208203) {
					return;
				}
				ScriptConstants.renderer.fillRectAlpha(x, y, width, height, -16777216, -1371190201);
				return;
			}
			// position is the local player's model position; world units run 512 per tile, so tile
			// coordinates come from >> 9.
			Vector3 position = GameContext2.localPlayer.getModelState().transform;
			int hidden = 0;
			bounds: {
				// hidden blacks out the frame: in a nonzero client mode while the cutscene is not
				// loaded, or in mode 0 when the player lies outside 0..sizeX*512 by 0..sizeY*512
				// or the mode-4 camera's scene loader is not ready.
				if (0 != client.mode * -599691003) {
					if (!client.cutsceneLoaded) {
						if (check >= -458208203) {
							throw new IllegalStateException();
						}
						hidden = 1;
					}
				} else {
					if ((int) position.x >= 0 && (int) position.x < client.world.getSizeX(-422708922) * 512 && (int) position.z >= 0) {
						if ((int) position.z >= client.world.getSizeY(-1338731973) * 512) {
							if (check >= -458208203) {
								throw new IllegalStateException();
							}
							hidden = 1;
						}
					} else {
						hidden = 1;
					}
					if (-1480902761 * CameraMode.mode == 4 && !CameraManager.sceneLoader.isReady(2023511752)) {
						if (check >= -458208203) {
							throw new IllegalStateException();
						}
						hidden = 1;
					}
					if (hidden != 0) {
						if (check >= -458208203) {
							throw new IllegalStateException();
						}
						// A hidden frame whose player is still inside the world skips the reset
						// below; only a player outside it can reach it.
						if ((int) position.x >= 0 && (int) position.x < client.world.getSizeX(1594763308) * 512) {
							if (check >= -458208203) {
								throw new IllegalStateException();
							}
							if ((int) position.z >= 0) {
								if ((int) position.z < client.world.getSizeY(-1338731973) * 512) {
									break bounds;
								}
								if (check >= -458208203) {
									return;
								}
							}
						}
						// A hidden view in orbit mode resets the orbit camera when isFlagSet
						// allows it.
						if (-1480902761 * CameraMode.mode == 4 && MapLocation.isFlagSet(-2014989011)) {
							CameraManager.sceneLoader.reset(true, 1891484715);
							ToggleState.setLoadFlag(false, (byte) 16);
						}
					}
				}
			}
			if (hidden != 0) {
				ScriptConstants.renderer.fillRectAlpha(x, y, width, height, -16777216, -632007855);
				return;
			}
			// gameCycle is stepped by a fixed constant on each frame that gets this far; its
			// scaled value later supplies the detail byte.
			client.gameCycle -= 1674117517;
			// (size - 1) * 256 is subtracted before >> 9, so a size-2 player at x 1280 gives (1280
			// - 256) >> 9 = 2; when both tile coordinates match the stored stamps, the stamps are
			// reset and DestinationMarker.clear runs.
			if (null != GameContext2.localPlayer && (int) position.x - (GameContext2.localPlayer.getSize(-1655353954) - 1) * 256 >> 9 == MinimapRenderer.stampA * 1063485479) {
				if (check >= -458208203) {
					throw new IllegalStateException();
				}
				if ((int) position.z - (GameContext2.localPlayer.getSize(-277623921) - 1) * 256 >> 9 == -892917923 * MinimapRenderer.stampB) {
					MinimapRenderer.stampA = 86118505;
					MinimapRenderer.stampB = -917726453;
					DestinationMarker.clear(1138334514);
				}
			}
			SceneSetup.prepare(-1902010399);
			if (!skipAnimations) {
				if (check >= -458208203) {
					throw new IllegalStateException();
				}
				OpCode.processEntityMovement((byte) 104);
			}
			SceneUpdater.refresh(-1204900411);
			Position.setViewport(x, y, width, height, true, 1654335633);
			int viewX = -1325397387 * client.viewX;
			int viewY = client.viewY * 261207391;
			int viewWidth = -1729673449 * client.viewWidth;
			int viewHeight = client.viewHeight * -903013393;
			FrameScheduler.setPosition(viewX, viewY, (byte) 14);
			// Mode 1 follows the player: pitch is the largest of cameraPitch, cameraHeight >> 8
			// and, while axis 4 shakes, 128 plus its amplitude; yaw adds the jitter to cameraAngle
			// and wraps to 0..16383. The distance argument is (600 + (pitch >> 3) * 3) << 2, so
			// pitch 256 gives (600 + 96) << 2 = 2784.
			if (1 == -1480902761 * CameraMode.mode) {
				int pitch = (int) client.cameraPitch;
				if (-1656167397 * client.cameraHeight >> 8 > pitch) {
					pitch = client.cameraHeight * -1656167397 >> 8;
				}
				if (client.cameraShaking[4] && client.shakeAmplitude[4] + 128 > pitch) {
					pitch = 128 + client.shakeAmplitude[4];
				}
				int yaw = client.jitterZ * 169537887 + (int) client.cameraAngle & 0x3fff;
				Scroller.setCameraAngles(client.cameraFocusX * -1080883975,
						EnumRegistry.getTileSettingAt((int) position.x, (int) position.z, -514043273 * ScriptHandler.scriptCount, 1995712981) - 436531061 * client.cameraHeightOffset,
						-533620439 * ObjectRegion.loadPriority, pitch, yaw, 600 + (pitch >> 3) * 3 << 2, viewHeight, (byte) 0);
			} else if (CameraMode.mode * -1480902761 == 3) {
				int pitch = (int) client.cameraPitch;
				if (client.cameraHeight * -1656167397 >> 8 > pitch) {
					pitch = client.cameraHeight * -1656167397 >> 8;
				}
				if (client.cameraShaking[4] && 128 + client.shakeAmplitude[4] > pitch) {
					if (check >= -458208203) {
						return;
					}
					pitch = 128 + client.shakeAmplitude[4];
				}
				int yaw = (int) client.cameraAngle & 0x3fff;
				Scroller.setCameraAngles(-1080883975 * client.cameraFocusX,
						EnumRegistry.getTileSettingAt(client.cameraTargetX * -533244207, -1116522533 * client.cameraTargetY, -514043273 * ScriptHandler.scriptCount, 1650912648)
						- 436531061 * client.cameraHeightOffset, -533620439 * ObjectRegion.loadPriority, pitch, yaw, (pitch >> 3) * 3 + 600 << 2, viewHeight, (byte) 0);
			} else if (6 == CameraMode.mode * -1480902761) {
				if (check >= -458208203) {
					return;
				}
				ObjectTarget.updateCameraSmooth(viewHeight, (short) -24764);
			}
			// camera state is saved here and restored after the scene is drawn
			int savedX = -1216210487 * CameraAnchor.anchorX;
			int savedY = 1163439657 * PacketFactory.counter;
			int savedZ = -558050131 * cameraZ;
			int savedPitch = MapLocation.sizeY * -2018235489;
			int savedYaw = -399453151 * HostResolver.counter;
			// Axes 0 to 2 move the camera position by offset << 2, axis 3 turns yaw by offset and
			// wraps it to 0..16383, and axis 4 tilts pitch by offset, resetting it to a fixed
			// stored value when the scaled pitch leaves 1024..3072.
			for (int axis = 0; axis < 5; axis++) {
				if (check >= -458208203) {
					throw new IllegalStateException();
				}
				if (client.cameraShaking[axis]) {
					if (check >= -458208203) {
						throw new IllegalStateException();
					}
					// offset is the int part of a random term in [-jitter, jitter + 1) plus
					// amplitude * sin(cycle / 100 * speed); with jitter 3 the random term spans
					// [-3, 4).
					int offset = (int) (Math.random() * (client.shakeJitter[axis] * 2 + 1) - client.shakeJitter[axis]
							+ Math.sin(client.shakeCycle[axis] / 100.0 * client.shakeSpeed[axis]) * client.shakeAmplitude[axis]);
					if (0 == axis) {
						CameraAnchor.anchorX += (offset << 2) * 1767592057;
					}
					if (axis == 1) {
						PacketFactory.counter += -287125991 * (offset << 2);
					}
					if (2 == axis) {
						if (check >= -458208203) {
							throw new IllegalStateException();
						}
						cameraZ += -2046841051 * (offset << 2);
					}
					if (axis == 3) {
						if (check >= -458208203) {
							return;
						}
						HostResolver.counter = 431206369 * (offset + -399453151 * HostResolver.counter & 0x3fff);
					}
					if (axis == 4) {
						if (check >= -458208203) {
							return;
						}
						MapLocation.sizeY += -1068879777 * offset;
						if (MapLocation.sizeY * -2018235489 < 1024) {
							if (check >= -458208203) {
								return;
							}
							MapLocation.sizeY = 683768832;
						} else if (MapLocation.sizeY * -2018235489 > 3072) {
							MapLocation.sizeY = 2051306496;
						}
					}
				}
			}
			// The shaken camera is clamped to the scene on X and Z only, from 0 to (size << 9) -
			// 1, so a scene 64 tiles wide allows x up to 32767; height is left as shaken.
			if (CameraAnchor.anchorX * -1216210487 < 0) {
				if (check >= -458208203) {
					return;
				}
				CameraAnchor.anchorX = 0;
			}
			if (-1216210487 * CameraAnchor.anchorX > (client.world.getScene(-1052578589).sizeX * -1635308519 << 9) - 1) {
				if (check >= -458208203) {
					throw new IllegalStateException();
				}
				CameraAnchor.anchorX = ((client.world.getScene(-1052578589).sizeX * -1635308519 << 9) - 1) * 1767592057;
			}
			if (cameraZ * -558050131 < 0) {
				cameraZ = 0;
			}
			if (cameraZ * -558050131 > (client.world.getScene(-1052578589).sizeY * 550510257 << 9) - 1) {
				if (check >= -458208203) {
					return;
				}
				cameraZ = ((client.world.getScene(-1052578589).sizeY * 550510257 << 9) - 1) * -2046841051;
			}
			Mode2.walkToTarget((byte) 0);
			ScriptConstants.renderer.setViewport(viewX, viewY, viewWidth, viewHeight);
			ScriptConstants.renderer.setSceneMode(true);
			ScriptConstants.renderer.setClip(viewX, viewY, viewX + viewWidth, viewHeight + viewY);
			// environment is the tile grid's current key frame; its tint becomes skyColor for both
			// the sky draw and the plain clear.
			KeyFrame environment = client.world.getTileGridB(1548220480).getCurrent(510486146);
			int skyColor = environment.getTintValue(671493390);
			RenderContext focus = new RenderContext();
			WorldPoint base = client.world.getBase((byte) 2);
			// When ByteSyncBlock.isMember holds or the camera is in mode 4, sceneLoader.render
			// fills focus and both matrices from the base tile shifted << 9; otherwise the view
			// matrix is built here from the shaken camera: translate by the negated position, then
			// yaw about -Y, pitch about -X and roll about -Z, each angle negated and wrapped to
			// 0..16383.
			if (ByteSyncBlock.isMember(433455750)) {
				CameraManager.sceneLoader.render(focus, client.viewMatrix, client.projectionMatrix, base.x * 1975889939 << 9, base.y * 1309947227 << 9, 948986701);
			} else if (CameraMode.mode * -1480902761 == 4) {
				if (check >= -458208203) {
					throw new IllegalStateException();
				}
				CameraManager.sceneLoader.render(focus, client.viewMatrix, client.projectionMatrix, 1975889939 * base.x << 9, base.y * 1309947227 << 9, 948986701);
			} else {
				client.viewMatrix.setScaleTranslate(-(CameraAnchor.anchorX * -1216210487), -(1163439657 * PacketFactory.counter), -(cameraZ * -558050131));
				client.viewMatrix.rotate(0.0F, -1.0F, 0.0F, SinCosTables.toRadians(-(-399453151 * HostResolver.counter) & 0x3fff));
				client.viewMatrix.rotate(-1.0F, 0.0F, 0.0F, SinCosTables.toRadians(-(MapLocation.sizeY * -2018235489) & 0x3fff));
				client.viewMatrix.rotate(0.0F, 0.0F, -1.0F, SinCosTables.toRadians(-(ImageOverlay.count * -1225176081) & 0x3fff));
				Base64Decoder.drawTileOverlay(client.projectionMatrix, true, viewWidth / 2, viewHeight / 2, -857127597 * client.viewportZoom << 1, client.viewportZoom * -857127597 << 1,
						viewWidth, viewHeight, -963251528);
			}
			ScriptConstants.renderer.setCamera(client.viewMatrix);
			ScriptConstants.renderer.setProjectionMatrix(client.projectionMatrix);
			// With an effect attached, the sky is drawn under full ambient intensity and one
			// light, then lighting is reset; in mode 4 its angles come from the scene loader's
			// pitch and heading, scaled by the constant and wrapped like the others. Without an
			// effect the target is only cleared to skyColor.
			if (environment.getEffectRefAt(1339128036) != null) {
				if (check >= -458208203) {
					throw new IllegalStateException();
				}
				ScriptConstants.renderer.setAmbientIntensity(1.0F);
				ScriptConstants.renderer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				if (4 == -1480902761 * CameraMode.mode) {
					if (check >= -458208203) {
						return;
					}
					int skyPitch = (int) (CameraManager.sceneLoader.computePitch(-976495677) * 2607.5945876176133) & 0x3fff;
					int skyYaw = (int) (CameraManager.sceneLoader.computeHeading(705664759) * 2607.5945876176133) & 0x3fff;
					environment.getEffectRefAt(1339128036)
							.drawWithTransition(ScriptConstants.renderer, 930906751 * CircularList.count << 3, viewX, viewY, viewWidth, viewHeight, skyPitch, skyYaw, 0, skyColor, true, false, (byte) 6);
				} else {
					environment.getEffectRefAt(1339128036)
							.drawWithTransition(ScriptConstants.renderer, CircularList.count * 930906751 << 3, viewX, viewY, viewWidth, viewHeight, MapLocation.sizeY * -2018235489, -399453151 * HostResolver.counter,
							ImageOverlay.count * -1225176081, skyColor, true, false, (byte) 6);
				}
				ScriptConstants.renderer.resetLighting();
			} else {
				ScriptConstants.renderer.clear(3, skyColor);
			}
			ScriptConstants.renderer.setSceneMode(false);
			SceneCulling.computeFrustum(client.viewMatrix, client.projectionMatrix, viewWidth, viewHeight, (byte) -57);
			client.world.getTileGridB(249365627).update(client.world, (byte) -75);
			// detail is the low byte of the scaled gameCycle when the draw distance setting is 2,
			// and 1 otherwise.
			byte detail = FrameScheduler.settings.drawDistanceSetting.getValueFirst(292674848) == 2 ? (byte) (client.gameCycle * -2141137221) : (byte) 1;
			// Both draw calls share every argument except the eye position: the shaken camera
			// fields in the plain case, or the focus values filled by sceneLoader.render when
			// isMember holds or the camera is in mode 4. The player's tile from >> 9 and whether
			// the roof option is 0 are passed too.
			render: {
				if (!ByteSyncBlock.isMember(433455750)) {
					if (check >= -458208203) {
						throw new IllegalStateException();
					}
					if (4 != -1480902761 * CameraMode.mode) {
						client.world.getScene(-1052578589)
								.draw(client.drawCycle, CameraAnchor.anchorX * -1216210487, PacketFactory.counter * 1163439657, -558050131 * cameraZ,
								client.world.getTileData(-745222123), client.occluderX, client.occluderY, client.occluderZ, client.occluderType, client.occluderCount,
								1 + GameContext2.localPlayer.layerIndex, detail, (int) position.x >> 9, (int) position.z >> 9, Display.settings.roofOption.getValue(2055803553) == 0,
								true, 0, true);
						break render;
					}
				}
				client.world.getScene(-1052578589)
						.draw(client.drawCycle, 1831499207 * focus.cursor, -1099081029 * focus.depth, -1006624813 * focus.sortOrder,
						client.world.getTileData(-745222123), client.occluderX, client.occluderY, client.occluderZ, client.occluderType, client.occluderCount,
						GameContext2.localPlayer.layerIndex + 1, detail, (int) position.x >> 9, (int) position.z >> 9, Display.settings.roofOption.getValue(1970160718) == 0, true, 0,
						true);
			}
			client.sessionStage -= 990525949;
			// The debug overlay is drawn only when the renderer is not busy and the scaled
			// gameState is 12.
			if (!ScriptConstants.renderer.isBusy() && 12 == client.gameState * 1169669643) {
				if (check >= -458208203) {
					throw new IllegalStateException();
				}
				DebugOverlay.draw(viewX, viewY, viewWidth, viewHeight, -1133278172);
			}
			// clearLocs runs while the shaken camera values are still in place; they are restored
			// only afterwards.
			client.world.getScene(-1052578589).clearLocs(278006954);
			CameraAnchor.anchorX = savedX * 1767592057;
			PacketFactory.counter = savedY * -287125991;
			cameraZ = savedZ * -2046841051;
			MapLocation.sizeY = -1068879777 * savedPitch;
			HostResolver.counter = savedYaw * 431206369;
			// The loading cover stays until the resource queue has no pending entries; while it
			// shows, the view is filled and the localized loading text is drawn framed over it.
			if (client.showLoading && ResourceLoader.queue.getPending(343935699) == 0) {
				client.showLoading = false;
			}
			if (client.showLoading) {
				if (check >= -458208203) {
					return;
				}
				ScriptConstants.renderer.fillRectAlpha(viewX, viewY, viewWidth, viewHeight, -16777216, -977362866);
				SpriteLoader.drawFramedText(LocalizedText.loading.getText(ParamTable.sharedLayout, (short) 20672), false, ScriptConstants.renderer, ServiceLocator2.sharedInstance, LayoutHolder.layoutData, (byte) -21);
			}
			// The overlay call is repeated with false and its centre offset by viewX and viewY,
			// after which the projection matrix is set again and handed to
			// PacketFactory.sendPacket.
			Base64Decoder.drawTileOverlay(client.projectionMatrix, false, viewWidth / 2 + viewX, viewHeight / 2 + viewY, client.viewportZoom * -857127597 << 1,
					client.viewportZoom * -857127597 << 1, viewWidth, viewHeight, 804189588);
			ScriptConstants.renderer.setProjectionMatrix(client.projectionMatrix);
			PacketFactory.sendPacket(client.projectionMatrix, -1972394545);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "k.if(" + ')');
		}
	}

}
