/*
 * Loads ScriptExecutor definitions by id from an archive group and keeps them in an ObjectCache,
 * locking the cache for every cache call and the archive for every read. The three getters share
 * one path: cache hit returns at once; a miss reads the file, builds and decodes a definition,
 * finishes its flags, then caches it. Two static helpers sit beside them: one slots a ground item
 * into its tile's value-ordered stack, and one drives the developer console each frame by running
 * paused script lines, scrolling and applying queued key events.
 */
package unnamed;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class CachedDefinitionLoader {

	/**
	 * Shared by every method here, which all synchronize on this object before touching it.
	 */
	ObjectCache cache = new ObjectCache(64);
	Archive archive;
	public int fileCount;

	public void removeCachedById(int identifier) {
		synchronized (cache) {
			cache.evictStale(identifier, -1348359513);
		}
	}

	public void clearCache() {
		synchronized (cache) {
			cache.evictAll(-1220364612);
		}
	}

	public void trimCache(int ignored) {
		synchronized (cache) {
			cache.reset((byte) 1);
		}
	}

	public void removeCachedByIdShort(int identifier, short ignored) {
		synchronized (cache) {
			cache.evictStale(identifier, -820043110);
		}
	}

	public void clearCacheByte(byte ignored) {
		synchronized (cache) {
			cache.evictAll(-920036565);
		}
	}

	/**
	 * The archive is read while holding only the archive lock, so other threads can still use the
	 * cache during the read. A missing file still yields a default definition, which is flagged
	 * and cached like a decoded one.
	 */
	public ScriptExecutor getDefinitionWithFlag(int id, int fileId) {
		ScriptExecutor definition;
		synchronized (cache) {
			definition = (ScriptExecutor) cache.fetch(id);
		}
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			synchronized (archive) {
				data = archive.getFileData(-730095121 * BitMask.defaultMask.id, id, 1727332081);
			}
			definition = new ScriptExecutor();
			definition.flagSeed = 2018476873 * id;
			if (data != null) {
				definition.readOpcodesShort(new PacketBuffer(data), (short) 200);
			}
			// Runs after decoding, so flags reflect whatever opcodes were read, or the defaults
			// when data was null.
			definition.updateFlagsWithByte((byte) -25);
			synchronized (cache) {
				cache.add(definition, id);
				return definition;
			}
		}
	}

	/**
	 * Same path as getDefinitionWithFlag: cache lookup, archive read on a miss, decode, flag
	 * update, then cache insert.
	 */
	public ScriptExecutor getDefinition(int id) {
		ScriptExecutor definition;
		synchronized (cache) {
			definition = (ScriptExecutor) cache.fetch(id);
		}
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			synchronized (archive) {
				data = archive.getFileData(-730095121 * BitMask.defaultMask.id, id, -798887299);
			}
			definition = new ScriptExecutor();
			definition.flagSeed = 2018476873 * id;
			if (data != null) {
				definition.readOpcodesShort(new PacketBuffer(data), (short) 200);
			}
			definition.updateFlagsWithByte((byte) -27);
			synchronized (cache) {
				cache.add(definition, id);
				return definition;
			}
		}
	}

	public void trimCacheA() {
		synchronized (cache) {
			cache.reset((byte) 1);
		}
	}

	public void trimCacheB() {
		synchronized (cache) {
			cache.reset((byte) 1);
		}
	}

	public void trimCacheC() {
		synchronized (cache) {
			cache.reset((byte) 1);
		}
	}

	public void trimCacheD() {
		synchronized (cache) {
			cache.reset((byte) 1);
		}
	}

	public void clearCacheA() {
		synchronized (cache) {
			cache.evictAll(1443719698);
		}
	}

	public void clearCacheB() {
		synchronized (cache) {
			cache.evictAll(-434058466);
		}
	}

	/**
	 * Same path as getDefinition; only the constant arguments differ.
	 */
	public ScriptExecutor getDefinitionFast(int id) {
		ScriptExecutor definition;
		synchronized (cache) {
			definition = (ScriptExecutor) cache.fetch(id);
		}
		if (definition != null) {
			return definition;
		} else {
			byte[] data;
			synchronized (archive) {
				data = archive.getFileData(-730095121 * BitMask.defaultMask.id, id, 1455277971);
			}
			definition = new ScriptExecutor();
			definition.flagSeed = 2018476873 * id;
			if (data != null) {
				definition.readOpcodesShort(new PacketBuffer(data), (short) 200);
			}
			definition.updateFlagsWithByte((byte) -44);
			synchronized (cache) {
				cache.add(definition, id);
				return definition;
			}
		}
	}

	/**
	 * fileCount is taken once here from the archive group that the getters read.
	 */
	public CachedDefinitionLoader(VariantType connectionState, Language language, Archive loader) {
		archive = loader;
		fileCount = archive.getFileCount(BitMask.defaultMask.id * -730095121, -706113507) * -108477079;
	}

	/**
	 * Adds a ground item to the stack on its tile, placing it before the first
	 * item that is worth less, or at the end.
	 */
	static void addGroundItem(int plane, int x, int y, GroundItem item, int ignored) {
		// Packs the tile into one key, with x in the low 14 bits, y in the next 14 and plane from
		// bit 28. For example, plane 1, x 3200, y 3200 gives 268435456 + 52428800 + 3200 =
		// 320867456.
		long key = plane << 28 | y << 14 | x;
		Npc stack = (Npc) client.hashTable.get(key);
		if (stack != null) {
			ItemDefinitions definition = ConnectionState.itemLoader.getItemDefinition(1716759833 * item.itemId, (byte) -97);
			// An item's worth is its cost, multiplied by amount + 1 for stackable items. For
			// example, cost 5 with amount 10 gives 55.
			int itemValue = -1961078597 * definition.cost;
			if (-1081775083 * definition.stackable == 1) {
				itemValue *= (-1313411829 * item.amount + 1);
			}
			// Walks the stack from its head, so it stays ordered from highest to lowest worth. An
			// item equal to existing ones lands after them.
			for (GroundItem other = (GroundItem) stack.items.first(-943655812); other != null; other = (GroundItem) stack.items.next(1966305048)) {
				definition = ConnectionState.itemLoader.getItemDefinition(1716759833 * other.itemId, (byte) -86);
				int otherValue = (definition.cost * -1961078597);
				if (1 == -1081775083 * definition.stackable) {
					otherValue *= (-1313411829 * other.amount + 1);
				}
				if (itemValue > otherValue) {
					SoundBank.insertIntoLinkedList(item, other, -1490971878);
					return;
				}
			}
			stack.items.addLast(item, -1364105110);
		} else {
			// First item on this tile: a new holder is created and registered under the key before
			// the item is appended.
			stack = new Npc();
			client.hashTable.put(stack, key);
			stack.items.addLast(item, -1364105110);
		}
	}

	/**
	 * Runs pending script lines (honouring "pause" lines), applies scrolling and
	 * handles the queued key events for the console input line.
	 */
	static void processTextInput(byte ignored) {
		if (-677389141 * DevConsole.backgroundAlpha < 102) {
			DevConsole.backgroundAlpha -= 363891694;
		}
		// Script lines run only while a resume index is set and the pause deadline has passed.
		if (-1 != (-948669627 * DevConsole.scriptResumeIndex) && (-710178490179987559L * TimerState.lastUpdateTime) < Clock.getMonotonicTimeAlt((byte) 1)) {
			for (int lineIndex = (-948669627 * DevConsole.scriptResumeIndex); lineIndex < ScriptFile.lines.length; lineIndex++) {
				// For "pause 3", substring(6) yields "3", so the script stops here for 3000 ms and
				// resumes at the next line. A bare "pause" or a non-number throws inside the try,
				// so the 5-second default stays.
				if (ScriptFile.lines[lineIndex].startsWith("pause")) {
					int seconds = 5;
					try {
						seconds = Integer.parseInt(ScriptFile.lines[lineIndex].substring(6));
					} catch (Exception e) {
					}
					ChatLog.logLine("Pausing for " + seconds + " seconds...", 2024271190);
					DevConsole.scriptResumeIndex = (lineIndex + 1) * -1603721331;
					TimerState.lastUpdateTime = ((Clock.getMonotonicTimeAlt((byte) 1)) + (seconds * 1000)) * 5433809634413022377L;
					return;
				}
				// Any other line is run exactly as if typed into the input line and submitted.
				DevConsole.currentInput = ScriptFile.lines[lineIndex];
				CursorDefinition.submitCommand(false, -1572769705);
			}

			// The loop stores indices as (index) * -1603721331, so this value is the encoding of
			// -1, which the check above treats as no script pending.
			DevConsole.scriptResumeIndex = 1603721331;
		}
		// Clamps the scroll offset against lineCount and zero. scrollDelta is then cleared so the
		// same scroll is not applied again next frame.
		if (-1713890167 * client.planeOffset != 0) {
			DevConsole.scrollOffset -= (-245750709 * client.scrollDelta);
			if ((81661415 * DevConsole.scrollOffset) >= (-547286631 * DevConsole.lineCount)) {
				DevConsole.scrollOffset = (21558399 * DevConsole.lineCount - 1193457111);
			}

			if ((81661415 * DevConsole.scrollOffset) < 0) {
				DevConsole.scrollOffset = 0;
			}

			client.scrollDelta = 0;
		}
		for (int eventIndex = 0; eventIndex < (-1416712373 * client.keyCount); eventIndex++) {
			KeyInput keyInput = client.keyEvents[eventIndex];
			int keyCode = keyInput.getKeyCode(459468019);
			char keyChar = keyInput.getKeyChar((byte) 37);
			int modifiers = keyInput.getModifiers(-592353538);
			if (keyCode == 84) {
				CursorDefinition.submitCommand(false, -1502141571);
			}
			// This is a plain if, not else-if, so code 84 still falls through the chain below
			// after submitting.
			if (80 == keyCode) {
				CursorDefinition.submitCommand(true, -1386077992);
			} else if (keyCode == 66 && (modifiers & 4) != 0) {
				if (ClipboardHolder.clipboard != null) {
					String text = "";
					// Copies history from the last slot down to slot 0, skipping null or empty
					// entries, each followed by a newline.
					for (int historyIndex = DevConsole.history.length - 1; historyIndex >= 0; historyIndex--) {
						if (DevConsole.history[historyIndex] != null && DevConsole.history[historyIndex].length() > 0) {
							text = text + DevConsole.history[historyIndex] + '\n';
						}
					}
					ClipboardHolder.clipboard.setContents(new StringSelection(text), null);
				}
			} else if (keyCode == 67 && (modifiers & 4) != 0) {
				if (ClipboardHolder.clipboard != null) {
					// Pasted text is split on newlines and handed to processLaunchArgs. Any
					// failure, such as text that is not a string, is swallowed so input handling
					// goes on.
					try {
						Transferable transferable = ClipboardHolder.clipboard.getContents(null);
						if (transferable != null) {
							String pasted = (String) transferable.getTransferData(DataFlavor.stringFlavor);
							if (pasted != null) {
								String[] lines = InterfaceConstants.splitString(pasted, '\n', -2008730506);
								ValueTable.processLaunchArgs(lines, 648035396);
							}
						}
					} catch (Exception e) {
					}
				}
			} else if (keyCode == 85 && (-112893149 * DevConsole.cursorPosition) > 0) {
				// Removes the character before the cursor, then moves the cursor one place left.
				DevConsole.currentInput = DevConsole.currentInput.substring(0, (-112893149 * DevConsole.cursorPosition) - 1) + DevConsole.currentInput.substring(-112893149 * DevConsole.cursorPosition);
				DevConsole.cursorPosition -= 223929483;
			} else if (101 == keyCode && (-112893149 * DevConsole.cursorPosition) < DevConsole.currentInput.length()) {
				// Removes the character at the cursor; the cursor stays put.
				DevConsole.currentInput = DevConsole.currentInput.substring(0, (-112893149 * DevConsole.cursorPosition)) + DevConsole.currentInput.substring((-112893149 * DevConsole.cursorPosition) + 1);
			} else if (96 == keyCode && (-112893149 * DevConsole.cursorPosition) > 0) {
				DevConsole.cursorPosition -= 223929483;
			} else if (97 == keyCode && (-112893149 * DevConsole.cursorPosition) < DevConsole.currentInput.length()) {
				DevConsole.cursorPosition += 223929483;
			} else if (102 == keyCode) {
				DevConsole.cursorPosition = 0;
			} else if (keyCode == 103) {
				DevConsole.cursorPosition = 223929483 * DevConsole.currentInput.length();
			} else if (keyCode == 104 && (-1418338153 * DevConsole.historyIndex) < DevConsole.history.length) {
				DevConsole.historyIndex -= 1904500953;
				FloorState.extractLogEntry(-503174614);
				DevConsole.cursorPosition = 223929483 * DevConsole.currentInput.length();
			} else if (105 == keyCode && (-1418338153 * DevConsole.historyIndex) > 0) {
				DevConsole.historyIndex -= -1904500953;
				FloorState.extractLogEntry(-1310448723);
				DevConsole.cursorPosition = 223929483 * DevConsole.currentInput.length();
			} else if (RenderDevice2.isAlphanumeric(keyChar, (byte) -123) || "\\/.:, _-+[]~@".indexOf(keyChar) != -1) {
				DevConsole.currentInput = DevConsole.currentInput.substring(0, (-112893149 * DevConsole.cursorPosition)) + client.keyEvents[eventIndex].getKeyChar((byte) 81) + DevConsole.currentInput.substring((-112893149 * DevConsole.cursorPosition));
				DevConsole.cursorPosition += 223929483;
			}
		}
		// Each queued event is consumed exactly once per call, so both counters are reset after
		// the loop.
		client.keyEventCount = 0;
		client.keyEventIndex = 0;
		ConstantKind.markAllSlotsDirty(1263510939);
	}
}
