/*
 * Circular doubly linked list around a sentinel, with insertion before the sentinel so
 * sentinel.next is the oldest node. A single cursor supports one walk at a time: a head read
 * returns sentinel.next and points the cursor at the node after it. The next-from-cursor calls
 * then advance until they reach the sentinel, where they null the cursor and return null. Static
 * helpers in the same class set up and run scripts, pick an entity on a tile, and load camera
 * paths from the script stack.
 */
package unnamed;
public final class LinkedDeque {
	DequeNode cursor;
	// Circular list head; an empty list has the sentinel linked to itself.
	public DequeNode sentinel = new DequeNode();

	/**
	 * Appends at the tail. A node that is already linked (prev non-null) stays where it is when
	 * relink is 0; otherwise it is unlinked first, so it never sits in two lists at once.
	 */
	public void linkBefore(final DequeNode node, byte relink) {
		if (node.prev != null) {
			if (relink == 0) {
				return;
			}

			node.unlinkSub(-511123798);
		}

		// The node's own links are set from the sentinel's old tail before the neighbours are
		// pointed at it; swapping these steps would read the already-updated tail.
		node.prev = sentinel.prev;
		node.next = sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkedDeque() {
		sentinel.next = sentinel;
		sentinel.prev = sentinel;
	}

	/**
	 * Despite the name, returns the first node without unlinking it and primes the cursor for a
	 * walk. On an empty list it returns null and clears the cursor.
	 */
	public DequeNode removeLast(byte unused) {
		DequeNode node = sentinel.next;
		if (node == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	/**
	 * Returns the cursor node and steps forward; returns null once the walk wraps round to the
	 * sentinel.
	 */
	public DequeNode nextCurrent(int unused) {
		DequeNode node = cursor;
		if (node == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	/**
	 * Repeatedly unlinks the front node until the sentinel points to itself, then clears the
	 * cursor. The loop ends only if unlinkSub really removes the node from this list.
	 */
	public void clearAll(int unused) {
		while (true) {
			DequeNode node = sentinel.next;
			if (sentinel == node) {
				cursor = null;
				return;
			}

			node.unlinkSub(-1456761791);
		}
	}

	/**
	 * Same as clearAll, without the unused argument.
	 */
	public void clearAllNoArgs() {
		while (true) {
			DequeNode node = sentinel.next;
			if (sentinel == node) {
				cursor = null;
				return;
			}

			node.unlinkSub(28670140);
		}
	}

	/**
	 * Same behaviour as removeLast.
	 */
	public DequeNode pollLast() {
		DequeNode node = sentinel.next;
		if (node == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	public DequeNode nextFromCurrent() {
		DequeNode node = cursor;
		if (node == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	public DequeNode nextFromCurrentB() {
		DequeNode node = cursor;
		if (node == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	public DequeNode nextFromCurrentC() {
		DequeNode node = cursor;
		if (node == sentinel) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	/**
	 * Same as linkBefore with relinking always done.
	 */
	public void linkAtHead(final DequeNode node) {
		if (node.prev != null) {
			node.unlinkSub(1821033967);
		}

		node.prev = sentinel.prev;
		node.next = sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * When no script loads, it only flushes and returns. Otherwise the local arrays are sized from
	 * the script's counts, leading locals are seeded by state type, and the script is run with
	 * 200000 passed to runScript.
	 */
	static void setupScriptState(StateType2 type, int id, int subId, ScriptState state, int unused) {
		ScriptNode script = ModelLoader2.loadModel(type, id, subId, 1569662738);
		if (script == null) {
			PacketFlusher.flush((byte) 122);
		} else {
			state.localInts = new int[-1225979717 * script.flags];
			state.localObjects = new Object[748166559 * script.rowCount];
			// Three state types receive the screen width and height minus the tooltip offset in
			// locals 0 and 1. One more receives anchorX in local 0, and any other type gets no
			// seeded locals. The script must declare enough local ints for these writes.
			if (StateType2.stateType7665 != script.stateType && script.stateType != StateType2.stateType7669 && StateType2.stateType7673 != script.stateType) {
				if (StateType2.stateType7667 == script.stateType) {
					state.localInts[0] = state.anchorX * 136978555;
				}
			} else {
				// Pass the position relative to the tooltip component, if any.
				int offsetX = 0;
				int offsetY = 0;
				if (TooltipFont.tooltipComponent != null) {
					offsetX = TooltipFont.tooltipComponent.xOffset * -1957521863;
					offsetY = TooltipFont.tooltipComponent.yOffset * 174415915;
				}

				state.localInts[0] = ScreenSize.size.getWidth(1879633832) - offsetX;
				state.localInts[1] = ScreenSize.size.getHeight(-604476902) - offsetY;
			}

			ViewportScaler.runScript(script, 200000, state, (byte) -44);
		}

	}

	/**
	 * Walks the tile's object chain and returns the Entity whose footprint covers the tile with
	 * the largest score. Ties keep the first entity found. It returns null when the tile is absent
	 * or nothing covers it.
	 */
	static Entity getEntityAt(int level, int tileX, int tileY, int unused) {
		Scene scene = client.world.getScene(-1052578589);
		Tile tile = scene.tileGrid[level][tileX][tileY];
		if (tile == null) {
			return null;
		} else {
			Entity best = null;
			int bestArea = -1;

			for (PoolableNode link = tile.head; link != null; link = link.next) {
				SceneObject object = link.node;
				if (object instanceof Entity) {
					Entity entity = (Entity) object;
					// Worked example: size 1 gives 252. At x = 1000, minX = 748 >> 9 = 1 and maxX
					// = 1252 >> 9 = 2, so the entity covers tiles 1 and 2 in x.
					int halfSize = (entity.getSize(-1832704252) - 1) * 256 + 252;
					Vector3 position = entity.getWorldMatrix().position;
					int minX = (int) position.x - halfSize >> 9;
					int minY = (int) position.z - halfSize >> 9;
					int maxX = (int) position.x + halfSize >> 9;
					int maxY = (int) position.z + halfSize >> 9;
					if (minX <= tileX && minY <= tileY && maxX >= tileX && maxY >= tileY) {
						// Only the extent from the queried tile to the footprint's max corner
						// counts. An entity reaching further past the tile therefore beats an
						// equal one that ends on it.
						int area = (maxX - tileX + 1) * (maxY - tileY + 1);
						if (area > bestArea) {
							best = entity;
							bestArea = area;
						}
					}
				}
			}

			return best;
		}
	}

	static final void pushGuidesEnabled(ScriptState state, byte unused) {
		// Pushes 1 only when the guide state is exactly 1, otherwise 0.
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = GameContext.gameState.guides.getGuideState(-320184020) == 1 ? 1 : 0;
	}

	/**
	 * Reads six ints from the lowered stack position, in this order: position curve index,
	 * position point, start speed, end speed, look curve index, look point. Each curve index must
	 * be below 2. Each point plus one must be below half the length of the curve it is checked
	 * against (client.cameraIndex for the first, lookPath for the second); otherwise
	 * RuntimeException is thrown.
	 */
	static final void setCameraState(ScriptState state, int unused) {
		state.intStackSize -= -1300155070;
		int curveIndex = state.intStack[state.intStackSize * 1861835811];
		if (curveIndex >= 2) {
			throw new RuntimeException();
		} else {
			client.positionPath = 916990155 * curveIndex;
			int pointIndex = state.intStack[1 + 1861835811 * state.intStackSize];
			if (pointIndex + 1 >= client.cameraCurves[client.cameraIndex * -1229652765].length >> 1) {
				throw new RuntimeException();
			} else {
				client.cameraTileX = pointIndex * 1492605517;
				client.cameraOffset = 0;
				client.startSpeed = state.intStack[1861835811 * state.intStackSize + 2] * 1230806217;
				client.cameraEndSpeed = state.intStack[state.intStackSize * 1861835811 + 3] * -643992689;
				curveIndex = state.intStack[state.intStackSize * 1861835811 + 4];
				if (curveIndex >= 2) {
					throw new RuntimeException();
				} else {
					client.lookPath = 1802956161 * curveIndex;
					pointIndex = state.intStack[1861835811 * state.intStackSize + 5];
					if (1 + pointIndex >= client.cameraCurves[-293645695 * client.lookPath].length >> 1) {
						throw new RuntimeException();
					} else {
						client.cameraTileY = pointIndex * -483069829;
						// Reached only when every check passes. A throw at the look-path checks
						// leaves positionPath, cameraTileX and both speeds already changed.
						CameraMode.mode = -1529515954;
						CacheHolder.lastCacheIndex = -3424575;
						ClientSocket.socketState = 1761164409;
					}
				}
			}
		}
	}
}
