/*
 * Tracks one selected ComponentState together with the ClientFlags container it came from, and
 * runs menu input handling. The select methods look a component up, either through
 * ComponentState.getComponent or inside a given container. On success they set both fields; on
 * failure they clear both. The find, peek and fetch methods look the current component up again in
 * its container and need a prior successful select. The static updateInteraction reorders
 * Menu.entries, picks shortcut entries and reads the pointer position. It then either hit-tests
 * the open menu and dispatches the chosen entry through PacketActionDispatcher, or handles presses
 * while the menu is closed.
 */
package unnamed;

public class TileCursor {

	static int counter;

	/**
	 * Container of current; every select method sets or clears it at the same time as current.
	 */
	ClientFlags level;

	ComponentState current;

	public static boolean enabled;

	boolean selectOnLevel(int id, int hash) {
		ComponentState state = ComponentState.getComponent(id, hash, 1781652466);
		if (null != state) {
			// The container is picked by the upper 16 bits of id, e.g. id 0x00050003 selects
			// scriptBlocks[5]; a negative id gives a negative index and throws.
			this.level = ScriptHandler.scriptBlocks[id >> 16];
			this.current = state;
			return true;
		} else {
			// A failed lookup clears any previous selection, so a false result always leaves the
			// cursor empty.
			this.clear(1850939109);
			return false;
		}
	}

	/**
	 * Same steps as selectOnLevel and selectAt.
	 */
	boolean selectById(int id, int hash) {
		ComponentState state = ComponentState.getComponent(id, hash, 1352494036);
		if (null != state) {
			this.level = ScriptHandler.scriptBlocks[id >> 16];
			this.current = state;
			return true;
		} else {
			this.clear(1850939109);
			return false;
		}
	}

	/**
	 * Same effect as clear, without the ErrorWrapper tagging.
	 */
	void reset() {
		this.level = null;
		this.current = null;
	}

	void clear(int check) {
		try {
			this.level = null;
			this.current = null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "va.y(" + ')');
		}
	}

	/**
	 * Searches only inside the given container, not the global lookup. A null container and a
	 * missing component both clear the cursor and return false.
	 */
	boolean selectInLevel(ClientFlags level, int id, int hash) {
		if (level != null) {
			ComponentState c = level.getComponent(id, 1218168723);
			if (c != null) {
				this.level = level;
				this.current = c;
				return true;
			}
		}
		this.clear(1850939109);
		return false;
	}

	/**
	 * Same steps as selectInLevel.
	 */
	boolean selectInLevelStrict(ClientFlags level, int id, int hash) {
		if (level != null) {
			ComponentState c = level.getComponent(id, 1839122905);
			if (c != null) {
				this.level = level;
				this.current = c;
				return true;
			}
		}
		this.clear(1850939109);
		return false;
	}

	boolean selectAt(int id, int hash) {
		ComponentState state = ComponentState.getComponent(id, hash, 1710437652);
		if (null != state) {
			this.level = ScriptHandler.scriptBlocks[id >> 16];
			this.current = state;
			return true;
		} else {
			this.clear(1850939109);
			return false;
		}
	}

	/**
	 * Looks the current component up again in its container by its scaled packedId, so it returns
	 * whatever the container now holds for that id. With either field null this throws
	 * NullPointerException.
	 */
	ComponentState findCurrent() {
		return this.level.getComponent(this.current.packedId * -1460120143, 2105619575);
	}

	ComponentState peekCurrent() {
		return this.level.getComponent(this.current.packedId * -1460120143, 1156728382);
	}

	/**
	 * Same lookup as findCurrent; any failure, including the NullPointerException from an empty
	 * cursor, is rethrown through ErrorWrapper.
	 */
	ComponentState fetchCurrent(short check) {
		try {
			return this.level.getComponent(this.current.packedId * -1460120143, 1475608922);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "va.m(" + ')');
		}
	}

	/**
	 * On a miss it clears and returns false whatever check is. Only after a hit does a check of
	 * 606126103 throw, and it throws before assignment, so the previous selection stays.
	 */
	boolean selectChecked(int id, int hash, int check) {
		try {
			ComponentState state = ComponentState.getComponent(id, hash, 1885507369);
			if (null == state) {
				this.clear(1850939109);
				return false;
			}

			if (check == 606126103) {
				throw new IllegalStateException();
			}
			this.level = ScriptHandler.scriptBlocks[id >> 16];
			this.current = state;
			return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "va.b(" + ')');
		}
	}

	/**
	 * On a miss it clears and returns false. After a hit, a check of -460543308 throws before
	 * assignment, so the previous selection stays.
	 */
	boolean selectInLevelChecked(ClientFlags level, int id, int hash, int check) {
		try {
			if (level != null) {
				ComponentState c = level.getComponent(id, 1908385707);
				if (c != null) {
					if (check == -460543308) {
						throw new IllegalStateException();
					}
					this.level = level;
					this.current = c;

					return true;
				}
			}

			this.clear(1850939109);
			return false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "va.d(" + ')');
		}
	}

	/**
	 * Runs one pass of menu input. Each guard test returns or throws IllegalStateException when
	 * guard is at or below -1229997759, so callers must pass a larger value for work to happen. A
	 * non-negative value derived from client.cutsceneArchiveId skips the whole pass.
	 */
	static void updateInteraction(int guard) {
		try {
			if (client.cutsceneArchiveId * 1769608701 >= 0) {
				if (guard <= -1229997759) {
					return;
				}
				return;
			}
			// viewport supplies the font ascent and descent used by the custom-font row hit tests.
			Viewport viewport = Flags.selectContext(1243070475);

			// While the menu is closed, grouped mode is chosen in two cases. One is when the
			// Config.fogDistance-derived limit is not -1 and the Config.cameraX-derived row count
			// reaches it. The other is when a base of 26 with customFont, else 22, plus one row
			// height per row exceeds the viewport height. Example: base 22, row height 15 and 10
			// rows give 172, so a viewport of 160 selects grouped mode.
			if (!Menu.isOpen) {
				Menu.grouped = Config.fogDistance * -1328282429 != -1 && -616690453 * Config.cameraX >= Config.fogDistance * -1328282429
						|| (Menu.customFont ? 26 : 22) + 900702321 * Config.cacheSeed * (-616690453 * Config.cameraX) > -2099024843 * client.viewportHeight;
			}

			// Both side lists are emptied before they are refilled.
			Menu.regularEntries.unlinkAll(-826135440);
			Menu.deferredEntries.unlinkAll(48347320);

			// Split entries into regular and deferred groups by action type
			for (SlotRecord node = (SlotRecord) Menu.entries.first(-943655812); node != null; node = (SlotRecord) Menu.entries.next(271840949)) {
				if (guard <= -1229997759) {
					return;
				}
				// Entries of type 1000 or more stay where they are. Every smaller type is
				// unlinked: types 59, 2, 8, 17, 15, 16 and 58 go to deferredEntries, and all
				// others go to regularEntries in order.
				int type = node.count * 100471603;
				if (type < 1000) {
					if (guard <= -1229997759) {
						throw new IllegalStateException();
					}
					node.unlink(831464425);
					if (59 != type) {
						if (guard <= -1229997759) {
							return;
						}
						if (type != 2) {
							if (guard <= -1229997759) {
								throw new IllegalStateException();
							}
							if (type != 8 && type != 17 && type != 15) {
								if (guard <= -1229997759) {
									throw new IllegalStateException();
								}
								if (16 != type && 58 != type) {
									Menu.regularEntries.linkLast(node, -1364105110);
									continue;
								}
							}
						}
					}
					Menu.deferredEntries.linkLast(node, -1364105110);
				}
			}

			// Both groups go back into Menu.entries, regular group first, then deferred group.
			Menu.regularEntries.moveFirstTo(Menu.entries, 2113108081);
			Menu.deferredEntries.moveFirstTo(Menu.entries, 2116935302);
			// The top entry is the newest one (sentinel.next), drawn on the top row. With one or no entries,
			// all three shortcuts are nulled.
			if (-616690453 * Config.cameraX > 1) {
				// Example with three entries and the loader sprite ready: sharedLoader and
				// SecondOption.entry point at the second entry and pool at the first. With two
				// entries, sharedLoader and pool point at the first and SecondOption.entry is
				// null.
				if (ClientUpdater.isLoaderSpriteReady((byte) 24)) {
					if (guard <= -1229997759) {
						return;
					}
					if (Config.cameraX * -616690453 > 2) {
						if (guard <= -1229997759) {
							return;
						}
						ColorKey.sharedLoader = (SlotRecord) Menu.entries.sentinel.next.next;
					} else {
						ColorKey.sharedLoader = (SlotRecord) Menu.entries.sentinel.next;
					}
				} else {
					ColorKey.sharedLoader = (SlotRecord) Menu.entries.sentinel.next;
				}

				ScriptRunner.pool = (SlotRecord) Menu.entries.sentinel.next;
				if (-616690453 * Config.cameraX > 2) {
					SecondOption.entry = (SlotRecord) ScriptRunner.pool.next;
				} else {
					SecondOption.entry = null;
				}
			} else {
				ColorKey.sharedLoader = null;
				ScriptRunner.pool = null;
				SecondOption.entry = null;
			}

			// The position comes from the first queued mouse event if there is one, else from
			// ModeNumbers.exState. That same event is what the IntIndex.isReady press tests
			// receive.
			WidgetInfo component = (WidgetInfo) client.mouseEvents.first(-943655812);
			int x;
			int y;
			if (component != null) {
				x = component.getX((byte) 1);
				y = component.getY(-132305139);
			} else {
				x = ModeNumbers.exState.getX();
				y = ModeNumbers.exState.getY();
			}

			if (Menu.isOpen) {
				// With the menu open, a menuSelect press tries the submenu first, then the main
				// menu.
				if (IntIndex.isReady(CursorDefinition.defaults.menuSelect, component, -113929931)) {
					if (null != GameClient.openGroup) {
						if (guard <= -1229997759) {
							return;
						}
						// Submenu box: from the Alignment.pendingCount-derived x across
						// GameClient.groupWidth, and from the AudioBufferPool.counter-derived y
						// across SceneUtil.pendingCount; edges count as inside.
						if (x >= Alignment.pendingCount * -488426303 && x <= -488426303 * Alignment.pendingCount + GameClient.groupWidth * 1348272679) {
							if (guard <= -1229997759) {
								throw new IllegalStateException();
							}
							if (y >= AudioBufferPool.counter * -433271145) {
								if (guard <= -1229997759) {
									return;
								}
								if (y <= AudioBufferPool.counter * -433271145 + -99592927 * SceneUtil.pendingCount) {
									if (guard <= -1229997759) {
										return;
									}
									int hovered = -1;

									for (int row = 0; row < GameClient.openGroup.size * -408801003; ++row) {
										int rowBase;
										if (!Menu.customFont) {
											// Plain-font rows are 15-pixel bands. With top 100 and
											// row height 15, row 1 has rowBase 146 and is hit for
											// y from 134 to 148. This loop does not break, so the
											// last matching row wins.
											rowBase = AudioBufferPool.counter * -433271145 + 31 + Config.cacheSeed * 900702321 * row;
											if (y > rowBase - 13 && y < rowBase + 3) {
												if (guard <= -1229997759) {
													throw new IllegalStateException();
												}
												hovered = row;
											}
										} else {
											if (guard <= -1229997759) {
												throw new IllegalStateException();
											}
											// Custom-font bands run from one pixel above the
											// ascent to the descent below rowBase, exclusive at
											// both ends.
											rowBase = 1 + AudioBufferPool.counter * -433271145 + 20 + viewport.ascent * 149095545 + Config.cacheSeed * 900702321 * row;
											if (y > rowBase - 1 - viewport.ascent * 149095545 && y < rowBase + viewport.descent * 1387666535) {
												hovered = row;
											}
										}
									}

									if (-1 != hovered) {
										if (guard <= -1229997759) {
											throw new IllegalStateException();
										}
										// Walks the submenu nodes to the hovered index and
										// dispatches that entry; an index past the end dispatches
										// nothing.
										RingIterator iterator = new RingIterator(GameClient.openGroup.nodes);

										int index = 0;
										for (SlotRecord entry = (SlotRecord) iterator.nextEntryAt(-1397271347); null != entry; entry = (SlotRecord) iterator.next()) {
											if (guard <= -1229997759) {
												return;
											}
											if (hovered == index) {
												PacketActionDispatcher.handleMenuAction(entry, x, y, -1410357998);
												break;
											}

											++index;
										}
									}

									// A select press inside the submenu box always ends the pass
									// here with a session reset, hit or not; a press outside it
									// falls through to the main menu test.
									IndexedSlot.resetSession(1659704005);
									return;
								}
							}
						}
					}

					if (x >= 1850939109 * ScriptBridge.currentPlane) {
						if (guard <= -1229997759) {
							throw new IllegalStateException();
						}
						// Main menu box: from the ScriptBridge.currentPlane-derived x across
						// GameClient.panelWidth, and from the MenuTop.top-derived y across the
						// ClientRuntimeException.exceptionCounter-derived height.
						if (x <= 1850939109 * ScriptBridge.currentPlane + GameClient.panelWidth * 1192449385 && y >= MenuTop.top * -1683141237) {
							if (guard <= -1229997759) {
								throw new IllegalStateException();
							}
							if (y <= MenuTop.top * -1683141237 + -1580662441 * ClientRuntimeException.exceptionCounter) {
								if (guard <= -1229997759) {
									throw new IllegalStateException();
								}
								// Grouped rows use the Config.cameraY-derived count, and the first
								// matching row wins. The session is reset only after the hovered
								// group's head entry is dispatched, so a miss returns without a
								// reset.
								if (Menu.grouped) {
									int hovered = -1;

									for (int row = 0; row < -1010793223 * Config.cameraY; ++row) {
										int rowBase;
										if (Menu.customFont) {
											rowBase = MenuTop.top * -1683141237 + 1 + 20 + viewport.ascent * 149095545 + Config.cacheSeed * 900702321 * row;
											if (y > rowBase - viewport.ascent * 149095545 - 1 && y < rowBase + viewport.descent * 1387666535) {
												hovered = row;
												break;
											}
										} else {
											rowBase = MenuTop.top * -1683141237 + 31 + Config.cacheSeed * 900702321 * row;
											if (y > rowBase - 13) {
												if (guard <= -1229997759) {
													throw new IllegalStateException();
												}
												if (y < rowBase + 3) {
													hovered = row;
													break;
												}
											}
										}
									}

									if (-1 != hovered) {
										int index = 0;

										RingIterator iterator = new RingIterator(Menu.groups);
										CacheSlot node = (CacheSlot) iterator.nextEntryAt(-2147033931);

										while (node != null) {
											if (guard <= -1229997759) {
												throw new IllegalStateException();
											}
											if (hovered == index) {
												if (guard <= -1229997759) {
													return;
												}
												PacketActionDispatcher.handleMenuAction((SlotRecord) node.nodes.sentinel.next, x, y, -250644496);
												IndexedSlot.resetSession(103443311);
												return;
											}

											++index;

											node = (CacheSlot) iterator.next();
										}

										return;
									}

									return;
								} else {
									if (guard <= -1229997759) {
										return;
									}
									int hovered = -1;

									for (int row = 0; row < Config.cameraX * -616690453; ++row) {
										int rowBase;
										if (Menu.customFont) {
											if (guard <= -1229997759) {
												throw new IllegalStateException();
											}
											int line = -616690453 * Config.cameraX - 1 - row;
											rowBase = MenuTop.top * -1683141237 + 20 + 1 + viewport.ascent * 149095545 + Config.cacheSeed * 900702321 * line;
											if (y > rowBase - viewport.ascent * 149095545 - 1 && y < rowBase + viewport.descent * 1387666535) {
												if (guard <= -1229997759) {
													throw new IllegalStateException();
												}
												hovered = row;
											}
										} else {
											rowBase = MenuTop.top * -1683141237 + Config.cacheSeed * 900702321 * (Config.cameraX * -616690453 - 1 - row) + 31;
											if (y > rowBase - 13) {
												if (guard <= -1229997759) {
													throw new IllegalStateException();
												}
												if (y < rowBase + 3) {
													if (guard <= -1229997759) {
														return;
													}
													hovered = row;
												}
											}
										}
									}

									if (-1 != hovered) {
										int index = 0;

										ListCursor cursor = new ListCursor(Menu.entries);

										for (SlotRecord entry = (SlotRecord) cursor.advanceTo(-460874287); null != entry; entry = (SlotRecord) cursor.next()) {
											if (hovered == index) {
												if (guard <= -1229997759) {
													throw new IllegalStateException();
												}
												PacketActionDispatcher.handleMenuAction(entry, x, y, 2091562024);
												break;
											}

											++index;
										}
									}

									// Unlike grouped mode, the ungrouped path resets the session
									// after any select press inside the box, hit or not.
									IndexedSlot.resetSession(-1270581731);
								}
							}
						}
					}
				} else {
					// Without a select press the menu only tracks hovering, using boxes padded by
					// 10 pixels on each side. Leaving the padded submenu box calls
					// ClassRegistry.resetSession.
					boolean insideSubmenu = false;
					if (null != GameClient.openGroup) {
						if (x >= Alignment.pendingCount * -488426303 - 10 && x <= -488426303 * Alignment.pendingCount + 1348272679 * GameClient.groupWidth + 10) {
							if (guard <= -1229997759) {
								throw new IllegalStateException();
							}
							if (y >= AudioBufferPool.counter * -433271145 - 10) {
								if (guard <= -1229997759) {
									throw new IllegalStateException();
								}
								if (y <= AudioBufferPool.counter * -433271145 + 10 + -99592927 * SceneUtil.pendingCount) {
									insideSubmenu = true;
								} else {
									if (guard <= -1229997759) {
										return;
									}
									ClassRegistry.resetSession((short) 20522);
								}
							} else {
								ClassRegistry.resetSession((short) 20522);
							}
						} else {
							ClassRegistry.resetSession((short) 20522);
						}
					}

					if (!insideSubmenu) {
						if (guard <= -1229997759) {
							throw new IllegalStateException();
						}
						if (x >= ScriptBridge.currentPlane * 1850939109 - 10 && x <= 1850939109 * ScriptBridge.currentPlane + GameClient.panelWidth * 1192449385 + 10) {
							if (guard <= -1229997759) {
								return;
							}
							if (y >= -1683141237 * MenuTop.top - 10 && y <= MenuTop.top * -1683141237 + -1580662441 * ClientRuntimeException.exceptionCounter + 10) {
								// Hovering a group row with more than one member lays out its
								// submenu at rowTop, the top edge of the hit band. Single-member
								// groups and ungrouped menus return with nothing more to do.
								if (Menu.grouped) {
									int hovered = -1;
									int rowTop = -1;

									for (int row = 0; row < Config.cameraY * -1010793223; ++row) {
										int rowBase;
										if (Menu.customFont) {
											if (guard <= -1229997759) {
												return;
											}
											rowBase = MenuTop.top * -1683141237 + 20 + viewport.ascent * 149095545 + 1 + Config.cacheSeed * 900702321 * row;
											if (y > rowBase - viewport.ascent * 149095545 - 1 && y < rowBase + viewport.descent * 1387666535) {
												if (guard <= -1229997759) {
													throw new IllegalStateException();
												}
												hovered = row;
												rowTop = rowBase - viewport.ascent * 149095545 - 1;
												break;
											}
										} else {
											rowBase = MenuTop.top * -1683141237 + Config.cacheSeed * 900702321 * row + 31;
											if (y > rowBase - 13 && y < rowBase + 3) {
												hovered = row;
												rowTop = rowBase - 13;
												break;
											}
										}
									}

									if (-1 != hovered) {
										int index = 0;

										RingIterator iterator = new RingIterator(Menu.groups);

										for (CacheSlot node = (CacheSlot) iterator.nextEntryAt(997736677); node != null; node = (CacheSlot) iterator.next()) {
											if (guard <= -1229997759) {
												throw new IllegalStateException();
											}
											if (hovered == index) {
												if (guard <= -1229997759) {
													return;
												}
												if (-408801003 * node.size > 1) {
													if (guard <= -1229997759) {
														throw new IllegalStateException();
													}
													UiLayoutHelper.layoutWidgets(node, rowTop, (byte) -48);
												}
												return;
											}

											++index;
										}
										return;
									}
									return;
								}
								return;
							}
						}
						// Reached when the pointer is outside the padded main menu box and not
						// inside the submenu.
						IndexedSlot.resetSession(232886048);
					}
				}
			} else {
				// With the menu closed, three press tests decide the action; secondary is handled
				// before primary when both are set.
				boolean primary = IntIndex.isReady(CursorDefinition.defaults.primary, component, -210308434);
				boolean secondary = IntIndex.isReady(CursorDefinition.defaults.secondary, component, -1495403999);
				boolean openMenu = IntIndex.isReady(CursorDefinition.defaults.menuOpen, component, -593377694);

				// In menu mode 1 with more than two entries, or when ModeStateA.hasPendingCounter says so,
				// a primary or secondary press opens the menu instead of acting.
				if (primary || secondary) {
					if (client.cameraMode * 557362933 == 1 && -616690453 * Config.cameraX > 2) {
						openMenu = true;
					} else if (ModeStateA.hasPendingCounter(1941196009)) {
						if (guard <= -1229997759) {
							return;
						}
						openMenu = true;
					}
				}

				// Entries are acted on directly unless opening the menu was requested and there is
				// at least one row.
				if (!openMenu || -616690453 * Config.cameraX <= 0) {
					if (secondary) {
						if (null != SecondOption.entry) {
							PacketActionDispatcher.handleMenuAction(SecondOption.entry, x, y, -958904021);
						}
					} else if (primary) {
						if (guard <= -1229997759) {
							return;
						}
						if (null != ColorKey.sharedLoader) {
							boolean dragging;
							if (null == client.activeEntity) {
								if (guard <= -1229997759) {
									throw new IllegalStateException();
								}
								// A press counts as dragging while an entity is active or the
								// client.dragCounter-derived value is positive. In that case the
								// primary shortcut is stored in Menu.selectedEntry with a pending
								// clickState instead of being dispatched.
								dragging = client.dragCounter * -1107301115 > 0;
							} else {
								dragging = true;
							}

							if (dragging) {
								if (guard <= -1229997759) {
									throw new IllegalStateException();
								}
								Menu.clickState = -520871979;
								Menu.selectedEntry = ColorKey.sharedLoader;
							} else {
								PacketActionDispatcher.handleMenuAction(ColorKey.sharedLoader, x, y, 1042798538);
							}
						} else if (client.spellSelected) {
							TaskStatus.clearPendingState(-330530444);
						}
					}
				} else {
					if (guard <= -1229997759) {
						return;
					}
					// The popup is laid out at the pointer only when nothing is active or
					// dragging; otherwise clickState is set and the popup waits.
					if (null == client.activeEntity) {
						if (guard <= -1229997759) {
							throw new IllegalStateException();
						}
						if (client.dragCounter * -1107301115 == 0) {
							if (guard <= -1229997759) {
								throw new IllegalStateException();
							}
							SpriteLoader.layoutPopup(x, y, -893201848);
						} else {
							Menu.clickState = -1041743958;
						}
					} else {
						Menu.clickState = -1041743958;
					}
				}

				// Clears the pending click when idle. Dragging above is true exactly when this
				// condition is false, so this never undoes a selection stored earlier in the same
				// pass.
				if (null == client.activeEntity) {
					if (guard <= -1229997759) {
						throw new IllegalStateException();
					}
					if (client.dragCounter * -1107301115 == 0) {
						Menu.clickState = 0;
						Menu.selectedEntry = null;
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "va.g(" + ')');
		}
	}

	/**
	 * Fetches the cached object for window from ObjectFactory and calls release on it.
	 */
	public static void closeInterface(int window, int component) {
		try {
			ObjectFactory.lookupCached(13, window).release(1211048456);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "va.ar(" + ')');
		}
	}

	/**
	 * Starts empty: both fields stay null until a select method succeeds.
	 */
	TileCursor() {
		try {
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "va.<init>(" + ')');
		}
	}

}
