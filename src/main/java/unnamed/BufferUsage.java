/*
 * Holds a small set of shared constant instances, each storing two ints derived from an id and a
 * second count, and hosts several unrelated static helpers. These helpers drain a shared queue of
 * pooled input events, run two script operations that work on a ScriptState's stacks, step a frame
 * counter, and run a breadth-first flood fill over per-level tile marks that also grows per-index
 * bounds. Each method and the constructor catch any RuntimeException and rethrow it through
 * ErrorWrapper.wrapError with a short tag string.
 */
package unnamed;

import java.awt.Point;

public class BufferUsage {

	/**
	 * Across the nine constants, ids 0 to 8 each appear exactly once, with second values of 1, 2,
	 * 3 or 4.
	 */
	public final static BufferUsage pointZero = new BufferUsage(0, 4);
	static final BufferUsage pointFive = new BufferUsage(5, 2);
	static final BufferUsage pointSix = new BufferUsage(6, 4);
	public final static BufferUsage pointTwo = new BufferUsage(2, 1);
	public final static BufferUsage pointSeven = new BufferUsage(7, 2);
	public final static BufferUsage pointEight = new BufferUsage(8, 3);
	static final BufferUsage pointThree = new BufferUsage(3, 4);
	public final static BufferUsage pointOne = new BufferUsage(1, 2);
	static final BufferUsage pointFour = new BufferUsage(4, 1);
	/**
	 * Holds the id times a fixed constant rather than the id itself; scaledY likewise holds the
	 * second value times another constant.
	 */
	public final int scaledX;
	public final int scaledY;
	public static int nextId;

	/**
	 * Package-private, so instances come only from the constants in this class or from other code
	 * in the same package.
	 */
	BufferUsage(int id, int value) {
		try {
			// Int multiplication wraps modulo 2^32. For example, id 1 stores 2090112345, while id
			// 2 stores 4180224690 - 4294967296 = -114742606.
			scaledX = id * 2090112345;
			scaledY = value * -335979573;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"dc.<init>(" + ')');
		}
	}

	/**
	 * Holds the queue's monitor for the whole drain, so any other code that locks pendingEvents
	 * waits until every queued event has been handled.
	 */
	static void dispatchPendingInput(int unused) {
		try {
			Point point;
			synchronized (ClientUpdater.pendingEvents) {
				// getLocationOnScreen throws IllegalComponentStateException on a component that is
				// not showing, so it is only called after isShowing; the point is read once and
				// reused for every event.
				if (ModeValue.canvas.isShowing()) {
					point = ModeValue.canvas.getLocationOnScreen();
				} else {
					point = null;
				}
				for (;;) {
					PooledEvent pe = ((PooledEvent) ClientUpdater.pendingEvents
							.poll());
					if (pe == null) {
						break;
					}
					// Rechecks showing and focus for each event because they can change during the
					// drain. Events that fail the check are handed to release instead of being
					// forwarded.
					if (null == point
							|| (!ModeValue.canvas.isShowing() || !client.focused)) {
						pe.release((short) -20161);
					} else {
						pe.setOrigin(point, -1349715955);
						// Only unconsumed events whose translated x and y both fall between 0 and
						// the derived canvas width and viewport height are forwarded; other events
						// are neither forwarded nor released here.
						if (!pe.isConsumed(1052622506)
								&& (pe.getX((byte) 1) < 1466617077 * DisplayInfo.canvasWidth && (pe
										.getY(867518359) < (-2099024843 * client.viewportHeight) && (pe
										.getX((byte) 1) >= 0 && pe
										.getY(672796321) >= 0)))) {
							int offset = pe.getCode(333115705);
							// A code of -1 goes to writeEntry. Any other code is enqueued only if
							// ButtonUtil.isValidMode accepts it, and is otherwise dropped.
							if (pe.getCode(333115705) == -1) {
								ClientUpdater.queueSender.writeEntry(pe, 477950190);
							} else if (ButtonUtil.isValidMode(offset, (byte) -34)) {
								ClientUpdater.queueSender.enqueue(pe, 1947290744);
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"dc.z(" + ')');
		}
	}

	static final void tickFrameCounter(byte unused) {
		try {
			// The counter is changed only through this fixed constant, and int subtraction wraps
			// instead of overflowing.
			ClientTimer.poolIndex -= -2024155337;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"dc.b(" + ')');
		}
	}

	static final void opGetParam(ScriptState scriptcontext, byte i) {
		try {
			// Reads three consecutive int slots starting at the index derived from the lowered
			// size, plus one string from the object stack. After the size is raised again, one int
			// result is written at the slot just below the derived index.
			scriptcontext.intStackSize -= 1497406113;
			int typeChar = scriptcontext.intStack[1861835811 * scriptcontext.intStackSize];
			int paramId = scriptcontext.intStack[1861835811 * scriptcontext.intStackSize + 1];
			int index = scriptcontext.intStack[1861835811 * scriptcontext.intStackSize + 2];
			java.lang.String string = ((java.lang.String) scriptcontext.values[(scriptcontext.count -= 1287635885) * 801282085]);
			// Both branches throw a RuntimeException subclass or RuntimeException itself, so the
			// catch below wraps either; the byte argument only picks which one is thrown.
			if (paramId == -1) {
				if (i == 1) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			ParamTable paramtable = TickLoops.pendingLoader.lookup(paramId, -568095274);
			// The param must match the requested type character and must be keyed by 's'; any
			// other combination is rejected with an exception instead of a default value.
			if (typeChar != paramtable.flagChar) {
				throw new RuntimeException();
			}
			if (paramtable.keyChar != 's') {
				throw new RuntimeException();
			}
			int[] indices = paramtable.getIndices(string, (byte) 25);
			// Rejects a negative index, a null lookup result, or an index past the end. For
			// example, with three indices, index 3 fails while index 2 returns indices[2].
			if (index < 0 || null == indices || indices.length <= index) {
				throw new RuntimeException();
			}
			scriptcontext.intStack[((scriptcontext.intStackSize += 499135371) * 1861835811) - 1] = (indices[index]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"dc.wn(" + ')');
		}
	}

	static final void clearWidgetHandlers(ScriptState scriptcontext, int i) {
		try {
			// The popped int is used as the key into the connection's component map. After both
			// fields are cleared, markVisible is called so the component is processed again.
			ComponentState component = scriptcontext.connection.components.get
					(scriptcontext.intStack[1861835811
							* (scriptcontext.intStackSize -= 499135371)], 2126943601);
			component.childObjects = null;
			component.linkedDefs = null;
			WidgetUpdater.markVisible(component, (short) 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"dc.auo(" + ')');
		}
	}

	/**
	 * Floods outward from (startX, startY) on the current level, writing byte b into marks for
	 * each reached tile and checking the levels above for entries. Returns false if the start
	 * already holds b or lacks flag bit 4, and true otherwise. Each guardInt check throws when
	 * guardInt <= 130454278, so callers must pass a larger value.
	 */
	static final boolean fillReachableTiles(CacheEntry2[][][] cacheentry2s,
			int index, int startX, int startY, boolean fillWithOne, int guardInt) {
		byte[][][] marks;
		try {
			marks = client.world.getTileData(-745222123);
			// Only equality with b counts as visited. A tile holding any other byte, including
			// marks left by a call that used a different b, is treated as unvisited, so the array
			// needs no clearing between calls.
			byte b = (fillWithOne ? (byte) 1 : (byte) (-2141137221 * client.gameCycle & 255));
			if (b
					== marks[-514043273
							* ScriptHandler.scriptCount]
					[startX][startY]) {
				if (guardInt <= 130454278)
					throw new IllegalStateException();
				return false;
			}
			CollisionMap terrain
					= client.world.getTerrain
					(1319868813);
			if (0
					== ((terrain.flags[-514043273
					* ScriptHandler
					.scriptCount]
					[startX][startY]) & 4))
				return false;
			// breadth-first fill; each queue entry packs a tile coordinate with up to three type bytes
			int tail = 0;
			// The queue is a ring of 4096 slots: head and tail wrap through & 4095, and the start
			// entry carries no type bytes.
			int head = 0;
			client.queueX[tail] = startX;
			client.queueY[tail++] = startY;
			// The start tile is marked before the loop so that no neighbour can enqueue it again.
			marks[-514043273 * ScriptHandler.scriptCount][startX][startY]
					= b;
			while (head != tail) {
				// From queueX, the low 16 bits are the x coordinate and bits 16 to 23 and 24 to 31
				// are typeA and typeB. From queueY, the low 16 bits are y and bits 16 to 23 are
				// typeC. The & 255 removes the sign that the arithmetic shift carries in.
				int x = client.queueX[head] & 65535;
				int typeA = client.queueX[head] >> 16 & 255;
				int typeB = client.queueX[head] >> 24 & 255;
				int y = client.queueY[head] & 65535;
				int typeC = client.queueY[head] >> 16 & 255;
				head = (1 + head & 4095);
				// A tile lacking bit 4 still has its upper levels processed, but the continue
				// further down stops the fill from spreading out of it.
				boolean unflagged = (0 == ((terrain.flags
						[-514043273
						* ScriptHandler
						.scriptCount]
						[x][y]) & 4));
				boolean changed = false;
				// For each level above the current one, up to level 3, a tile is skipped if its
				// level array is null or it has bit 8 set. An unflagged tile is also left unmarked
				// when its entry's primaryRef or sideRef moveDirection equals getFormatSize of any
				// nonzero type byte, or when an attached Drawable2 yields a code equal to one of
				// those type bytes.
				if (null != cacheentry2s) {
					nextLevel:
					for (int level
							= -514043273 * ScriptHandler.scriptCount + 1;
							 level <= 3; level++) {
						if (null == cacheentry2s[level]) {
							if (guardInt <= 130454278)
								throw new IllegalStateException();
						} else if (0 == ((terrain.flags[level][x][y]) & 8)) {
							if (guardInt <= 130454278)
								throw new IllegalStateException();
							if (unflagged) {
								if (guardInt <= 130454278)
									throw new IllegalStateException();
								if (cacheentry2s[level][x][y] != null) {
									if (guardInt <= 130454278)
										throw new IllegalStateException();
									if (cacheentry2s[level][x][y].primaryRef != null) {
										int formatSize = CacheEntry2.getFormatSize(typeA, 721887312);
										if (formatSize == cacheentry2s[level][x][y].primaryRef.moveDirection)
											continue;
										if (guardInt <= 130454278)
											throw new IllegalStateException();
										if (cacheentry2s[level][x][y].sideRef != null
												&& formatSize == cacheentry2s[level][x][y].sideRef.moveDirection)
											continue;
										if (typeB != 0) {
											int otherSize = CacheEntry2.getFormatSize(typeB, 2045994687);
											if (otherSize == cacheentry2s[level][x][y].primaryRef.moveDirection)
												continue;
											if (null != cacheentry2s[level][x][y].sideRef) {
												if (guardInt <= 130454278)
													throw new IllegalStateException();
												if (cacheentry2s[level][x][y].sideRef.moveDirection == otherSize)
													continue;
											}
										}
										if (0 != typeC) {
											if (guardInt <= 130454278)
												throw new IllegalStateException();
											int otherSize = CacheEntry2.getFormatSize(typeC, -824676136);
											if (otherSize == cacheentry2s[level][x][y].primaryRef.moveDirection)
												continue;
											if (guardInt <= 130454278)
												throw new IllegalStateException();
											if (cacheentry2s[level][x][y].sideRef != null) {
												if (guardInt <= 130454278)
													throw new IllegalStateException();
												if (otherSize == cacheentry2s[level][x][y].sideRef.moveDirection) {
													if (guardInt <= 130454278)
														throw new IllegalStateException();
													continue;
												}
											}
										}
									}
									CacheEntry2 entry = (cacheentry2s
											[level][x][y]);
									if (null != entry.owner) {
										if (guardInt <= 130454278)
											throw new IllegalStateException();
										for (PoolableNode
												 node
												 = entry.owner;
											 null != node;
											 node = node.next) {
											ShapedEntity entity
													= node.attachment;
											if (entity instanceof Drawable2) {
												if (guardInt <= 130454278)
													throw new IllegalStateException();
												Drawable2 drawable
														= ((Drawable2)
														entity);
												int kind
														= (drawable
														.setVisible(1220088635));
												int width = (drawable.getWidth
														((byte) -66)
												);
												// Kind 21 is folded into 19 before combining. For
												// example, kind 19 with width 2 gives 19 | 2 << 6 =
												// 147.
												if (kind == 21)
													kind = 19;
												int combined
														= kind | width << 6;
												if (combined == typeA)
													continue nextLevel;
												if (typeB != 0 && combined == typeB) {
													if (guardInt <= 130454278)
														throw new IllegalStateException();
													continue nextLevel;
												}
												if (typeC != 0 && combined == typeC)
													continue nextLevel;
											}
										}
									}
								}
							}
							CacheEntry2 tileEntry
									= cacheentry2s[level][x][y];
							if (null != tileEntry) {
								if (guardInt <= 130454278)
									throw new IllegalStateException();
								if (tileEntry.owner != null) {
									if (guardInt <= 130454278)
										throw new IllegalStateException();
									for (PoolableNode node = tileEntry.owner;
										 null != node;
										 node = node.next) {
										if (guardInt <= 130454278)
											throw new IllegalStateException();
										ShapedEntity entity
												= node.attachment;
										// Entities spanning a single tile are skipped; their own
										// tile is marked by the assignment after these loops.
										if (entity.minX == entity.maxX) {
											if (guardInt <= 130454278)
												throw new IllegalStateException();
											if (entity.maxY == entity.minY)
												continue;
											if (guardInt <= 130454278)
												throw new IllegalStateException();
										}
										short minX = entity.minX;
										short maxX = entity.maxX;
										short minY = entity.minY;
										short maxY = entity.maxY;
										// The entity's rectangle is clamped to the array on both
										// axes. For example, minX -3 and maxX 200 on a 104-wide
										// level cover columns 0 to 103.
										for (int tx
												= Math.max(0, Math.min(minX,
												marks[level].length - 1));
											 tx <= Math
													 .max(0, ((Math
													 .min((maxX),
															  (marks[level]
																	  .length - 1)))
															  )); tx++) {
											if (guardInt <= 130454278)
												throw new IllegalStateException();
											for (int ty
													= Math
													.max(0, ((Math
													.min(minY,
														 (marks[level][0]
																 .length)
																 -
																 1))));
												 ty
														 <= (Math
														 .max(0, (Math.min(maxY,
																		   (marks[level][0]
																				   .length
																				   - 1)))
														 )); ty++) {
												if (guardInt <= 130454278)
													throw new IllegalStateException();
												marks[level][tx][ty]
														= b;
											}
										}
									}
								}
							}
							// Reaching this line means the level was not skipped, so changed
							// records that at least one upper level was marked for this tile.
							marks[level][x][y] = b;
							changed = true;
						}
					}
				}
				if (changed) {
					InterpolatedGrid integernode
							= (client.world.getScene(-1052578589).layers
							[-514043273 * ScriptHandler.scriptCount
									+ 1]);
					// The height is read from the scene layer one above the current level. Tile
					// coordinates are then turned into world units by << 9, so tile 10 becomes
					// 5120.
					int height = integernode.getRaw(x, y,
							-1790071202);
					if (height > client.maxHeight[index]) {
						if (guardInt <= 130454278)
							throw new IllegalStateException();
						client.maxHeight[index] = height;
					}
					int worldX = x << 9;
					int worldY = y << 9;
					// The maximum is only tested when the minimum did not move, so a tile that
					// lowers a minimum never also raises the matching maximum in the same step.
					if (client.minXs[index] > worldX) {
						if (guardInt <= 130454278)
							throw new IllegalStateException();
						client.minXs[index] = worldX;
					} else if (client.maxXs[index] < worldX)
						client.maxXs[index] = worldX;
					if (client.minYs[index] > worldY) {
						if (guardInt <= 130454278)
							throw new IllegalStateException();
						client.minYs[index] = worldY;
					} else if (client.maxYs[index] < worldY) {
						if (guardInt <= 130454278)
							throw new IllegalStateException();
						client.maxYs[index] = worldY;
					}
				}
				if (unflagged)
					continue;
				// Each neighbour entry ORs its coordinate with fixed constants, and their upper
				// bits become that neighbour's typeA, typeB and typeC when it is dequeued. The
				// west neighbour needs only to be unmarked.
				if (x >= 1) {
					if (guardInt <= 130454278)
						throw new IllegalStateException();
					if (b != (marks[-514043273
							* ScriptHandler
							.scriptCount][x + -1][y])) {
						client.queueX[tail]
								= x - 1 | 1179648 | -754974720;
						client.queueY[tail]
								= y | 1245184;
						tail = (tail + 1 & 4095);
						marks[-514043273
								* ScriptHandler.scriptCount][x + -1][y] = b;
					}
				}
				// y is shifted temporarily to address the row above; the y-- below restores it
				// before the east check.
				y++;
				if (y < (client.world.getSizeY(-1338731973))) {
					if (guardInt <= 130454278)
						throw new IllegalStateException();
					// A diagonal step needs both orthogonal tiles it cuts between to lack bit 4.
					// For the north-west step, those are (x, y+1) and (x-1, y).
					if (x - 1 >= 0) {
						if (guardInt <= 130454278)
							throw new IllegalStateException();
						if (b != (marks[-514043273
								* ScriptHandler.scriptCount][x + -1][y])) {
							if (guardInt <= 130454278)
								throw new IllegalStateException();
							if ((terrain.flags[-514043273
									* ScriptHandler.scriptCount][x][y] & 4) == 0) {
								if (guardInt <= 130454278)
									throw new IllegalStateException();
								if (((terrain.flags
										[-514043273
												* ScriptHandler.scriptCount]
										[x + -1][y - 1])
										& 4) == 0) {
									if (guardInt <= 130454278)
										throw new IllegalStateException();
									client.queueX[tail]
											= (x - 1 | 1179648 | 1375731712);
									client.queueY[tail]
											= y | 1245184;
									tail = tail + 1 & 4095;
									marks[-514043273
											* ScriptHandler.scriptCount][x + -1][y]
											= b;
								}
							}
						}
					}
					// The tile straight north only needs to be unmarked.
					if (((marks[-514043273 * ScriptHandler.scriptCount]
							[x][y])
							!= b)) {
						client.queueX[tail]
								= x | 5373952 | 318767104;
						client.queueY[tail] = y | 5439488;
						tail = 1 + tail & 4095;
						marks[-514043273 * ScriptHandler.scriptCount][x][y]
								= b;
					}
					if (x + 1 < client.world.getSizeX(128183895)) {
						if (guardInt <= 130454278)
							throw new IllegalStateException();
						// The north-east step requires both (x, y+1) and (x+1, y) to lack bit 4.
						if (marks[-514043273
								* ScriptHandler.scriptCount][x + 1][y]
									   != b
								&& (0 == ((terrain.flags[-514043273
								* ScriptHandler.scriptCount][x][y])
										  & 4)
								&& ((terrain.flags
								[-514043273 * ScriptHandler.scriptCount]
								[x + 1][y - 1])
										& 4) == 0)) {
							client.queueX[tail]
									= (x + 1 | 5373952 | -1845493760);
							client.queueY[tail] = y | 5439488;
							tail = 1 + tail & 4095;
							marks[-514043273
									* ScriptHandler.scriptCount][x + 1][y]
									= b;
						}
					}
				}
				y--;
				if (x + 1 < client.world.getSizeX(-735092479)
						&& (marks[-514043273 * ScriptHandler.scriptCount]
						[x + 1][y])
						!= b) {
					client.queueX[tail]
							= x + 1 | 9568256 | 1392508928;
					client.queueY[tail] = y | 9633792;
					tail = 1 + tail & 4095;
					marks[(-514043273
							* ScriptHandler.scriptCount)][x + 1][y]
							= b;
				}
				// Moves to the row below; y is not read after this block, so it is left shifted.
				if (--y >= 0) {
					if (guardInt <= 130454278)
						throw new IllegalStateException();
					if (x - 1 >= 0
							&& (b
							!= (marks[-514043273
							* ScriptHandler.scriptCount]
							[x + -1][y]))) {
						if (guardInt <= 130454278)
							throw new IllegalStateException();
						// The south-west step requires both (x, y-1) and (x-1, y) to lack bit 4.
						if ((0
								== ((terrain.flags[-514043273
								* ScriptHandler.scriptCount]
								[x][y]) & 4))
								&& ((terrain.flags
								[-514043273 * ScriptHandler.scriptCount]
								[x + -1][1 + y]) & 4) == 0) {
							client.queueX[tail]
									= (x - 1 | 13762560 | 301989888);
							client.queueY[tail]
									= y | 13828096;
							tail = tail + 1 & 4095;
							marks[(-514043273
									* ScriptHandler.scriptCount)][x + -1][y]
									= b;
						}
					}
					if (((marks[(-514043273
							* ScriptHandler.scriptCount)][x][y])
							!= b)) {
						client.queueX[tail]
								= x | 13762560 | -1828716544;
						client.queueY[tail] = y | 13828096;
						tail = 1 + tail & 4095;
						marks[-514043273 * ScriptHandler.scriptCount][x][y]
								= b;
					}
					if (x + 1 < client.world.getSizeX(944455597)) {
						if (guardInt <= 130454278)
							throw new IllegalStateException();
						// The south-east step requires both (x, y-1) and (x+1, y) to lack bit 4.
						if ((marks[-514043273
								* ScriptHandler.scriptCount][x + 1][y])
									!= b
								&& (0 == ((terrain.flags[(-514043273
								* ScriptHandler.scriptCount)][x][y]) & 4))) {
							if (guardInt <= 130454278)
								throw new IllegalStateException();
							if (((terrain.flags
									[-514043273 * ScriptHandler.scriptCount]
									[x + 1][y + 1]) & 4) == 0) {
								client.queueX[tail]
										= (x + 1 | 9568256 | -771751936);
								client.queueY[tail]
										= y | 9633792;
								tail = tail + 1 & 4095;
								marks[(-514043273
										* ScriptHandler.scriptCount)][x + 1][y]
										= b;
							}
						}
					}
				}
			}
			// widen the collected bounds by a margin
			if (client.maxHeight[index] != -1000000) {
				client.maxHeight[index] += 40;
				client.minXs[index] -= 512;
				client.maxXs[index] += 512;
				client.maxYs[index] += 512;
				client.minYs[index] -= 512;
			}
			// Returns true once the start passed its checks, even if no other tile was reached.
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"dc.ia(" + ')');
		}
	}

	/**
	 * The 16-bit and 32-bit integer formats the Direct3D toolkit gives its index buffers (16-bit,
	 * D3DFMT_INDEX16 when DxIndexBuffer tests it) and depth buffers, and maps to the D16/D32 depth
	 * formats. Each is one of the nine instances above (two bytes: id 5 or 7; four bytes: id 3 or
	 * 6); which one the code does not say, so each takes an id apart (the static block at the end).
	 */
	static BufferUsage UNSIGNED_SHORT;
	static BufferUsage UNSIGNED_INT;

	/*
	 * The two integer formats declared above without a value: no line says which of the nine
	 * instances each is, so each takes an id apart from theirs (0 to 8), with its byte count.
	 */
	static {
		UNSIGNED_SHORT = new BufferUsage(9, 2);
		UNSIGNED_INT = new BufferUsage(10, 4);
	}
}
