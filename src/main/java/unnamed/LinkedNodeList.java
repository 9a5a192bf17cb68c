/*
 * Keeps a circular doubly linked list of LinkNode around a sentinel that marks both ends, plus a
 * cursor for forward iteration. Nodes are appended just before the sentinel, which makes them the
 * tail, and link first unlinks a node that is already in a list. Iteration starts with getFirst or
 * pollFirst, which return the head and park the cursor on its successor. It continues with getNext
 * or one of its three copies until they return null at the sentinel. Static helpers in the same
 * class set up script frames, pick the render state that covers a tile, and load camera path
 * settings from a script stack.
 */
package unnamed;

public final class LinkedNodeList {
	/**
	 * Holds the node the next iteration call will return; it is null before iteration starts and
	 * after iteration ends.
	 */
	LinkNode cursor;

	public void linkTail(final LinkNode node, final byte guard) {
		try {
			if (node.previous != null) {
				if (guard == 0) {
					return;
				}
				node.unlink(-511123798);
			}
			// On an empty list sentinel.previous is the sentinel itself, so the node becomes both
			// head and tail. The node's own links are set first because the next two lines reach
			// the old tail through node.previous.
			node.previous = this.sentinel.previous;
			node.next = this.sentinel;
			node.previous.next = node;
			node.next.previous = node;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wl.m(" + ')');
		}

	}

	public LinkedNodeList() {
		try {
			this.sentinel = new LinkNode();
			// A sentinel that points to itself in both directions is the empty state that every
			// method tests for.
			this.sentinel.next = this.sentinel;
			this.sentinel.previous = this.sentinel;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wl.<init>(" + ')');
		}

	}

	public LinkNode sentinel;

	public LinkNode getFirst(final byte guard) {
		try {
			final LinkNode first = this.sentinel.next;
			if (first == this.sentinel) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				this.cursor = null;
				return null;
			} else {
				// The cursor moves past the returned node, so that node can be unlinked during
				// iteration without losing the position.
				this.cursor = first.next;
				return first;
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wl.b(" + ')');
		}

	}

	public LinkNode getNext(final int guard) {
		try {
			// If cursor is null, because this is called before getFirst or after a null return,
			// node.next throws and the error is wrapped.
			LinkNode node = this.cursor;
			if (node == this.sentinel) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = node.next;
				return node;
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wl.d(" + ')');
		}

	}

	public void clear(final int guard) {
		try {
			while (true) {
				final LinkNode first = this.sentinel.next;
				if (this.sentinel == first) {
					if (guard <= -367686435) {
						return;
					}
					this.cursor = null;
					return;
				} else {
					first.unlink(-1456761791);
				}
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wl.y(" + ')');
		}

	}

	public void drain() {
		while (true) {
			final LinkNode first = this.sentinel.next;
			if (this.sentinel == first) {
				this.cursor = null;
				return;
			}
			first.unlink(28670140);
		}
	}

	public LinkNode pollFirst() {
		// Despite its name this leaves the head linked; it only starts iteration the way getFirst
		// does, without the error wrapping.
		final LinkNode first = this.sentinel.next;
		if (first == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = first.next;
			return first;
		}
	}

	public LinkNode nextNode() {
		// nextNode, nextNodeOrNull and nextNodeSafe behave exactly like getNext, except that
		// exceptions propagate unwrapped.
		LinkNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkNode nextNodeOrNull() {
		LinkNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkNode nextNodeSafe() {
		LinkNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void link(final LinkNode node) {
		if (node.previous != null) {
			node.unlink(1821033967);
		}
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	static void initSceneCamera(final RenderConstants2 layers, final int index, final int subIndex, final ScriptState context, final int guard) {
		try {
			final SceneTile tile = ArchiveEntry.loadModel(layers, index, subIndex, 1569662738);
			if (tile == null) {
				if (guard <= -687697646) {
					throw new IllegalStateException();
				}
				BufferUsage.tickFrameCounter((byte) 122);
				return;
			}
			// Both arrays are reallocated from the tile on each call; the offset branch writes
			// modes[0] and modes[1], so modes needs at least two slots there.
			context.modes = new int[-1225979717 * tile.maxStack];
			context.frames = new Object[748166559 * tile.maxLocals];
			// ground, wall and decor labels lead to the offset branch below. floor first stores
			// the context index in modes[0], and any other label runs the script with no argument
			// set.
			if (RenderConstants2.ground != tile.labelMap && tile.labelMap != RenderConstants2.wall) {
				if (guard <= -687697646) {
					return;
				}
				if (RenderConstants2.decor != tile.labelMap) {
					if (RenderConstants2.floor == tile.labelMap) {
						context.modes[0] = context.index * 136978555;
					}
					ViewportScaler.runScript(tile, 200000, context, (byte) -44);
					return;
				}
				if (guard <= -687697646) {
					return;
				}
			}
			int offsetX = 0;
			int offsetY = 0;
			// Without a hovered component both offsets stay 0, and exState's raw x and y are
			// passed.
			if (null != TooltipFont.hoverComponent) {
				if (guard <= -687697646) {
					throw new IllegalStateException();
				}
				offsetX = TooltipFont.hoverComponent.x * -1957521863;
				offsetY = TooltipFont.hoverComponent.y * 174415915;
			}
			context.modes[0] = ModeNumbers.exState.getX() - offsetX;
			context.modes[1] = ModeNumbers.exState.getY() - offsetY;
			ViewportScaler.runScript(tile, 200000, context, (byte) -44);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wl.r(" + ')');
		}
	}

	static RenderState findBestLocation(final int level, final int tileX, final int tileY, final int guard) {
		try {
			final CacheEntry2 cell = client.world.getScene(-1052578589).activeTiles[level][tileX][tileY];
			if (null == cell) {
				return null;
			}
			RenderState best = null;
			int bestArea = -1;
			for (PoolableNode node = cell.owner; null != node; node = node.next) {
				if (guard >= -1228582720) {
					throw new IllegalStateException();
				}
				final MapLayer entity = node.attachment;
				if (entity instanceof RenderState) {
					if (guard >= -1228582720) {
						throw new IllegalStateException();
					}
					final RenderState state = (RenderState) entity;
					// Size 1 gives an extent of 252 and size 2 gives 508. Shifting by 9 turns
					// world units into 512-unit tiles; for example, x 1024 with extent 508 spans
					// tiles 1 to 2.
					final int extent = (-1 + state.getSize(-1832704252)) * 256 + 252;
					final Vector3 position = state.getWorldTransform().transform;
					final int minX = (int) position.x - extent >> 9;
					final int minZ = (int) position.z - extent >> 9;
					final int maxX = ((int) position.x + extent) >> 9;
					final int maxZ = ((int) position.z + extent) >> 9;
					if (minX <= tileX) {
						if (guard >= -1228582720) {
							throw new IllegalStateException();
						}
						if (minZ <= tileY && maxX >= tileX && maxZ >= tileY) {
							// The area counts tiles from the queried tile to the far corner, not
							// the whole footprint. A strictly larger area is needed to replace
							// best, so the first of several equal candidates wins.
							final int area = (1 + maxX - tileX) * (1 + maxZ - tileY);
							if (area > bestArea) {
								if (guard >= -1228582720) {
									throw new IllegalStateException();
								}
								best = state;
								bestArea = area;
							}
						}
					}
				}
			}
			return best;
		} catch (final RuntimeException e) {
			final RuntimeException error = e;
			throw ErrorWrapper.wrapError(error, "wl.io(" + ')');
		}
	}

	static final void pushMusicEnabled(final ScriptState context, final byte guard) {
		try {
			context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1 == Config.archiveSource.musicSettings.getState(-320184020) ? 1 : 0;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wl.ank(" + ')');
		}
	}

	static final void applyConfigParams(final ScriptState context, final int guard) {
		try {
			context.intStackSize -= -1300155070;
			final int firstSlot = context.intStack[context.intStackSize * 1861835811];
			if (firstSlot >= 2) {
				if (guard == 1745832833) {
					return;
				}
				throw new RuntimeException();
			} else {
				client.positionPath = 916990155 * firstSlot;
				final int firstParam = context.intStack[1 + 1861835811 * context.intStackSize];
				// length >> 1 halves the path array, so with length 10 an index up to 3 passes.
				// positionPath is already set when this check fails, so a rejected call still
				// leaves it changed.
				if (1 + firstParam >= client.cameraPaths[client.positionPath * -1229652765].length >> 1) {
					if (guard == 1745832833) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				} else {
					client.pendingThird = firstParam * 1492605517;
					client.cameraProgress = 0;
					client.pendingFifth = 1230806217 * context.intStack[1861835811 * context.intStackSize + 2];
					client.pendingSixth = -643992689 * context.intStack[context.intStackSize * 1861835811 + 3];
					// Slots 2 and 3 are copied before slot 4 is checked, so a bad second path
					// still leaves the first path's settings written.
					final int secondSlot = context.intStack[1861835811 * context.intStackSize + 4];
					if (secondSlot >= 2) {
						if (guard == 1745832833) {
							throw new IllegalStateException();
						}
						throw new RuntimeException();
					} else {
						client.lookPath = 1802956161 * secondSlot;
						final int secondParam = context.intStack[1861835811 * context.intStackSize + 5];
						if (1 + secondParam >= client.cameraPaths[-293645695 * client.lookPath].length >> 1) {
							if (guard == 1745832833) {
								throw new IllegalStateException();
							}
							throw new RuntimeException();
						} else {
							client.pendingFourth = secondParam * -483069829;
							CameraMode.mode = -1529515954;
							OpType.tickIndex = -3424575;
							FileStore.openCount = 1761164409;
						}
					}
				}
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "wl.aiq(" + ')');
		}

	}

}
