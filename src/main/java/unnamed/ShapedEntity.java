/*
 * Models a map entity that covers a rectangle of tiles, minX..maxX by minY..maxY, and answers
 * placement and neighbour queries over the whole rectangle. The placement checks pass the
 * rectangle and the bounds from findBounds to tileData.renderer.checkRect. The walkable checks
 * succeed if any tile of the rectangle that falls inside the view-centred walkable window is
 * walkable. While invalidated is set, scoreOptions and countFree rebuild a cached list of up to
 * four distinct output objects from the packed occupancy cells under the rectangle. They filter
 * that list by two neighbouring cells chosen by walkMode, when walkMode is nonzero, and then copy
 * the cache out.
 */
package unnamed;

public abstract class ShapedEntity extends MapLayer {
	public short	minX;
	public short	maxX;
	public short	minY;
	public short	maxY;
	public boolean		blocking;
	/**
	 * Zero skips the neighbour filter; 1 picks neighbours by comparing offsetY with offsetX, and
	 * any other value compares offsetY with -offsetX.
	 */
	byte			walkMode;
	int				pathCount;
	/**
	 * Four-slot cache; slots past pathCount are set to null after each scan.
	 */
	MovingSprite[]		pathBuffer;

	/**
	 * Bounds and layer values are narrowed to short and byte, so out-of-range arguments wrap.
	 */
	ShapedEntity(TileWorld world, int layer, int flags, int posX, int posY, int posZ, int minX, int maxX, int minY, int maxY, boolean solid, byte walkMode) {
		super(world);
		try {
			pathCount = 0;
			pathBuffer = new MovingSprite[4];
			layerIndex = (byte) layer;
			layerFlags = (byte) flags;
			setPosition(new Vector3(posX, posY, posZ));
			this.minX = (short) minX;
			this.maxX = (short) maxX;
			this.minY = (short) minY;
			this.maxY = (short) maxY;
			this.blocking = solid;
			this.walkMode = walkMode;
			for (int index = 0; index < 4; ++index) {
				pathBuffer[index] = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ana.<init>(" + ')');
		}
	}

	void refresh(int check) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ana.bp(" + ')');
		}
	}

	@Override
	boolean checkTarget(RenderSurface surface, int check) {
		try {
			// isWalkable, canPlace and isReachable make the same checkRect call; they differ only
			// in the constant passed to findBounds.
			return tileData.renderer.checkRect(layerFlags, minX, maxX, minY, maxY, this.findBounds(surface, -1340321425));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ana.gm(" + ')');
		}
	}

	void onRemove() {
	}

	@Override
	boolean tryEnter(int check) {
		try {
			// Tiles of the rectangle outside the walkable window on either axis are skipped rather
			// than failing, and the first walkable tile inside it returns true. Each pass throws
			// IllegalStateException when check is -2011844398 or less.
			for (int column = minX; column <= maxX; ++column) {
				if (-2011844398 >= check) {
					throw new IllegalStateException();
				}

				for (int row = minY; row <= maxY; ++row) {
					if (check <= -2011844398) {
						throw new IllegalStateException();
					}

					int index = column - -1552907601 * tileData.viewTileX + tileData.viewRadius * 1745832833;
					if (index < 0 || index >= tileData.walkable.length) {
						continue;
					}

					index = row - 1229359053 * tileData.viewTileY + tileData.viewRadius * 1745832833;
					if (index < 0) {
						continue;
					}

					if (index >= tileData.walkable.length) {
						if (check <= -2011844398) {
							throw new IllegalStateException();
						}
						continue;
					}

					if (tileData.walkable[tileData.viewRadius * 1745832833 + (column - -1552907601 * tileData.viewTileX)][index]) {
						if (check <= -2011844398) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ana.gn(" + ')');
		}
	}

	@Override
	int scoreOptions(MovingSprite[] out, int check) {
		try {
			if (invalidated) {
				// Rebuilding requires check to be 499135371, and the loops below repeat that test.
				if (check != 499135371) {
					throw new IllegalStateException();
				}

				pathCount = 0;
				int column = Math.max(0, minX);
				// The scan is clamped to the occupancy grid, with lastRow taken from the length of
				// the first scanned column.
				int lastColumn = Math.min(tileData.occupancy[layerIndex].length - 1, maxX);
				int row = Math.max(0, minY);
				int lastRow = Math.min(tileData.occupancy[layerIndex][column].length - 1, maxY);

				label112: for (; column <= lastColumn; ++column) {
					if (499135371 != check) {
						throw new IllegalStateException();
					}

					for (row = Math.max(0, minY); row <= lastRow; ++row) {
						if (check != 499135371) {
							throw new IllegalStateException();
						}

						// Each cell packs up to four 16-bit object ids
						long cell = tileData.occupancy[layerIndex][column][row];
						long shift = 0L;

						while (true) {
							if (shift > 48L) {
								break;
							}

							if (check != 499135371) {
								throw new IllegalStateException();
							}

							// Ids are read from the low 16 bits upward, and a zero id ends the
							// cell; id n maps to sectionJobs[n - 1]. Example: a cell of 5 + 3 ×
							// 65536 yields sectionJobs[4], then sectionJobs[2], and its third
							// slot, 0, stops the loop.
							int id = (int) (cell >>> (int) shift & 65535L);
							if (id <= 0) {
								break;
							}

							if (check != 499135371) {
								throw new IllegalStateException();
							}

							UiManager def = tileData.sectionJobs[id - 1];
							boolean found = false;

							// Outputs are compared by reference, so each object is kept only once.
							for (int j = 0; j < pathCount * -485450709; ++j) {
								if (pathBuffer[j] == def.output) {
									if (check != 499135371) {
										throw new IllegalStateException();
									}

									found = true;
									break;
								}
							}

							if (!found) {
								pathBuffer[(pathCount += 1798783619) * -485450709 - 1] = def.output;
								// Once four distinct outputs are found the whole scan stops, since
								// pathBuffer has only four slots.
								if (4 == pathCount * -485450709) {
									if (499135371 != check) {
										throw new IllegalStateException();
									}
									break label112;
								}
							}

							shift += 16L;
						}
					}
				}

				// Clears slots left over from an earlier, longer result.
				for (int index = pathCount * -485450709; index < 4; ++index) {
					if (check != 499135371) {
						throw new IllegalStateException();
					}

					pathBuffer[index] = null;
				}

				if (0 != walkMode) {
					if (check != 499135371) {
						throw new IllegalStateException();
					}

					// The offset of the rectangle's min corner from the view tile picks two
					// neighbour cells, each one step from that corner. Example: with offsetX 2 and
					// offsetY -1, walkMode 1 fails offsetY > offsetX and uses (minX, minY + 1) and
					// (minX - 1, minY). Any other nonzero mode passes -1 > -2 and uses (minX, minY
					// - 1) and (minX - 1, minY).
					int offsetX = minX - -1552907601 * tileData.viewTileX;
					int offsetY = minY - 1229359053 * tileData.viewTileY;
					short firstX;
					int firstY;
					int secondX;
					short secondY;
					if (walkMode == 1) {
						if (offsetY > offsetX) {
							firstX = minX;
							firstY = minY - 1;
							secondX = minX + 1;
							secondY = minY;
						} else {
							firstX = minX;
							firstY = 1 + minY;
							secondX = minX - 1;
							secondY = minY;
						}
					} else if (offsetY > -offsetX) {
						if (check != 499135371) {
							throw new IllegalStateException();
						}

						firstX = minX;
						firstY = minY - 1;
						secondX = minX - 1;
						secondY = minY;
					} else {
						firstX = minX;
						firstY = 1 + minY;
						secondX = minX + 1;
						secondY = minY;
					}

					// Drop nodes that occur in neither neighbouring cell
					for (int index = 0; index < pathCount * -485450709; ++index) {
						if (check != 499135371) {
							throw new IllegalStateException();
						}

						// Each cell is read 16 bits at a time until it becomes zero; finding the
						// output in the first cell keeps it without reading the second.
						long cell = tileData.occupancy[layerIndex][firstX][firstY];

						while (true) {
							if (0L == cell) {
								cell = tileData.occupancy[layerIndex][secondX][secondY];

								while (true) {
									if (0L == cell) {
										// Removal shifts later entries left and decrements index,
										// so the entry moved into this slot is tested next.
										for (int j = index; j < -485450709 * pathCount - 1; ++j) {
											pathBuffer[j] = pathBuffer[1 + j];
										}

										pathCount -= 1798783619;
										--index;
										break;
									}

									UiManager other = tileData.sectionJobs[(int) ((cell & 65535L) - 1L)];
									cell >>>= 16;
									if (other.output == pathBuffer[index]) {
										if (check != 499135371) {
											throw new IllegalStateException();
										}
										break;
									}
								}
								break;
							}

							UiManager def = tileData.sectionJobs[(int) ((cell & 65535L) - 1L)];
							cell >>>= 16;
							if (def.output == pathBuffer[index]) {
								if (check != 499135371) {
									throw new IllegalStateException();
								}
								break;
							}
						}
					}
				}

				invalidated = false;
			}

			// out needs room for pathCount entries, which is at most four.
			for (int index = 0; index < pathCount * -485450709; ++index) {
				if (check != 499135371) {
					throw new IllegalStateException();
				}

				out[index] = pathBuffer[index];
			}

			return pathCount * -485450709;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ana.gc(" + ')');
		}
	}

	@Override
	int countFree(MovingSprite[] out) {
		// Same rebuild as scoreOptions without the check argument or the error wrapping, so
		// changes to the scan or the filter belong in both.
		if (invalidated) {
			pathCount = 0;
			int column = Math.max(0, minX);
			int lastColumn = Math.min(tileData.occupancy[layerIndex].length - 1, maxX);
			int row = Math.max(0, minY);
			int lastRow = Math.min(tileData.occupancy[layerIndex][column].length - 1, maxY);

			label99:
			for (; column <= lastColumn; ++column) {
				row = Math.max(0, minY);
				while (true) {
					if (row > lastRow) {
						continue label99;
					}

					long cell = tileData.occupancy[layerIndex][column][row];
					long shift = 0L;

					while (true) {
						if (shift > 48L) {
							break;
						}

						int id = (int) (cell >>> (int) shift & 65535L);
						if (id <= 0) {
							break;
						}

						UiManager def = tileData.sectionJobs[id - 1];
						boolean found = false;

						for (int j = 0; j < pathCount * -485450709; ++j) {
							if (pathBuffer[j] == def.output) {
								found = true;
								break;
							}
						}

						if (!found) {
							pathBuffer[(pathCount += 1798783619) * -485450709 - 1] = def.output;
							if (4 == pathCount * -485450709) {
								break label99;
							}
						}

						shift += 16L;
					}

					++row;
				}
			}

			for (int index = pathCount * -485450709; index < 4; ++index) {
				pathBuffer[index] = null;
			}

			if (0 != walkMode) {
				int offsetX = minX - -1552907601 * tileData.viewTileX;
				int offsetY = minY - 1229359053 * tileData.viewTileY;

				short firstX;
				int firstY;
				int secondX;
				short secondY;
				if (walkMode == 1) {
					if (offsetY > offsetX) {
						firstX = minX;
						firstY = minY - 1;
						secondX = minX + 1;
						secondY = minY;
					} else {
						firstX = minX;
						firstY = 1 + minY;
						secondX = minX - 1;
						secondY = minY;
					}
				} else if (offsetY > -offsetX) {
					firstX = minX;
					firstY = minY - 1;
					secondX = minX - 1;
					secondY = minY;
				} else {
					firstX = minX;
					firstY = 1 + minY;
					secondX = minX + 1;
					secondY = minY;
				}

				for (int index = 0; index < pathCount * -485450709; ++index) {
					long cell = tileData.occupancy[layerIndex][firstX][firstY];

					while (true) {
						if (0L == cell) {
							cell = tileData.occupancy[layerIndex][secondX][secondY];

							while (true) {
								if (0L == cell) {
									for (int j = index; j < -485450709 * pathCount - 1; ++j) {
										pathBuffer[j] = pathBuffer[1 + j];
									}

									pathCount -= 1798783619;
									--index;
									break;
								}

								UiManager other = tileData.sectionJobs[(int) ((cell & 65535L) - 1L)];
								cell >>>= 16;
								if (other.output == pathBuffer[index]) {
									break;
								}
							}
							break;
						}

						UiManager def = tileData.sectionJobs[(int) ((cell & 65535L) - 1L)];
						cell >>>= 16;
						if (def.output == pathBuffer[index]) {
							break;
						}
					}
				}
			}

			invalidated = false;
		}

		for (int index = 0; index < pathCount * -485450709; ++index) {
			out[index] = pathBuffer[index];
		}

		return pathCount * -485450709;
	}

	@Override
	boolean isWalkable(RenderSurface surface) {
		return tileData.renderer.checkRect(layerFlags, minX, maxX, minY, maxY, this.findBounds(surface, 897346039));
	}

	@Override
	boolean canPlace(RenderSurface surface) {
		return tileData.renderer.checkRect(layerFlags, minX, maxX, minY, maxY, this.findBounds(surface, 1561299030));
	}

	@Override
	boolean isReachable(RenderSurface surface) {
		return tileData.renderer.checkRect(layerFlags, minX, maxX, minY, maxY, this.findBounds(surface, -1810078073));
	}

	@Override
	boolean hasChildren() {
		// Same scan as tryEnter, without the check guard or the error wrapping.
		for (int column = minX; column <= maxX; ++column) {
			for (int row = minY; row <= maxY; ++row) {
				int index = column - -1552907601 * tileData.viewTileX + tileData.viewRadius * 1745832833;
				if (index >= 0 && index < tileData.walkable.length) {
					index = row - 1229359053 * tileData.viewTileY + tileData.viewRadius * 1745832833;
					if (index >= 0 && index < tileData.walkable.length && tileData.walkable[tileData.viewRadius * 1745832833 + (column - -1552907601 * tileData.viewTileX)][index]) {
						return true;
					}
				}
			}
		}

		return false;
	}
}
