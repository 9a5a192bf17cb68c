/*
 * Loads ScriptExecutor definitions from one archive index and caches them, and holds static
 * helpers for ordering ground items on a tile and for handling developer console input. Each
 * lookup first checks the ObjectCache under its lock. On a miss it reads the entry bytes under the
 * archive lock, decodes them into a new executor, finishes it with updateFlagsWithByte and adds it
 * to the cache. The eviction and reset methods all lock the cache before calling it.
 * processTextInput runs in a fixed order: queued script commands, scroll, buffered key events,
 * then the key buffer is cleared.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class DefinitionCache4 {

    /**
     * Shared by all lookups and evictions; every access synchronizes on it.
     */
    final ObjectCache cache;
    /**
     * Accessed only under its own lock, separate from the cache lock, so archive reads do not
     * block cache hits.
     */
    final IndexedArchive archive;
    /**
     * Entry size of the definitions index, read once in the constructor and stored scaled.
     */
    public int archiveSize;

    /**
     * Same call as removeEntryAt, without exception wrapping.
     */
    public void removeEntry(int id) {
        synchronized (cache) {
            cache.evictStale(id, -1348359513);
        }
    }

    /**
     * Same cache call as trimEntries, compact and rebuild.
     */
    public void clearEntries() {
        synchronized (cache) {
            cache.evictAll(-1220364612);
        }
    }

    /**
     * Calls cache.reset, as clear, flushCache, release and purge also do.
     */
    public void reset(int dummy) {
        try {
            synchronized (cache) {
                cache.reset((byte) 1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uj.b(" + ')');
        }
    }

    public void removeEntryAt(int id, short dummy) {
        try {
            synchronized (cache) {
                cache.evictStale(id, -820043110);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uj.d(" + ')');
        }
    }

    public void trimEntries(byte dummy) {
        try {
            synchronized (cache) {
                cache.evictAll(-920036565);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uj.y(" + ')');
        }
    }

    /**
     * The cache lock is dropped between fetch and add, so two threads missing on the same id can
     * both decode it. Which copy stays then depends on ObjectCache.add.
     */
    public ScriptExecutor getDefinition(int id, int dummy) {
        try {
            ScriptExecutor result;
            synchronized (cache) {
                result = (ScriptExecutor) cache.fetch(id);
            }
            if (result != null) {
                return result;
            }
            byte[] bytes;
            synchronized (archive) {
                bytes = archive.getEntryBytes(-730095121 * ArchiveIndices.indices.id, id, 1727332081);
            }
            result = new ScriptExecutor();
            // The seed is set from id before decoding, so it is present even when no bytes exist.
            result.flagSeed = 2018476873 * id;
            // A missing entry still gives an executor with default fields, which is finished and
            // cached like any other.
            if (null != bytes) {
                result.readOpcodesShort(new PacketBuffer(bytes), (short) 200);
            }
            // Runs after decoding and before caching, so callers never get a cached executor that
            // has not been through this step.
            result.updateFlagsWithByte((byte) -25);
            synchronized (cache) {
                cache.add(result, id);
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uj.m(" + ')');
        }
    }

    /**
     * Same path as getDefinition, without exception wrapping.
     */
    public ScriptExecutor loadDefinition(int id) {
        ScriptExecutor result;
        synchronized (cache) {
            result = (ScriptExecutor) cache.fetch(id);
        }
        if (result != null) {
            return result;
        }
        byte[] bytes;
        synchronized (archive) {
            bytes = archive.getEntryBytes(-730095121 * ArchiveIndices.indices.id, id, -798887299);
        }
        result = new ScriptExecutor();
        result.flagSeed = 2018476873 * id;
        if (null != bytes) {
            result.readOpcodesShort(new PacketBuffer(bytes), (short) 200);
        }
        result.updateFlagsWithByte((byte) -27);
        synchronized (cache) {
            cache.add(result, id);
        }
        return result;
    }

    public void clear() {
        synchronized (cache) {
            cache.reset((byte) 1);
        }
    }

    public void flushCache() {
        synchronized (cache) {
            cache.reset((byte) 1);
        }
    }

    public void release() {
        synchronized (cache) {
            cache.reset((byte) 1);
        }
    }

    public void purge() {
        synchronized (cache) {
            cache.reset((byte) 1);
        }
    }

    public void compact() {
        synchronized (cache) {
            cache.evictAll(1443719698);
        }
    }

    public void rebuild() {
        synchronized (cache) {
            cache.evictAll(-434058466);
        }
    }

    /**
     * Same load-and-cache path as loadDefinition; only the byte passed to updateFlagsWithByte
     * differs.
     */
    public ScriptExecutor fetchDefinition(int id) {
        ScriptExecutor result;
        synchronized (cache) {
            result = (ScriptExecutor) cache.fetch(id);
        }
        if (result != null) {
            return result;
        }
        byte[] bytes;
        synchronized (archive) {
            bytes = archive.getEntryBytes(-730095121 * ArchiveIndices.indices.id, id, 1455277971);
        }
        result = new ScriptExecutor();
        result.flagSeed = 2018476873 * id;
        if (null != bytes) {
            result.readOpcodesShort(new PacketBuffer(bytes), (short) 200);
        }
        result.updateFlagsWithByte((byte) -44);
        synchronized (cache) {
            cache.add(result, id);
        }
        return result;
    }

    /**
     * The cache is created with 64; archiveSize is read from the archive passed in, so that
     * archive must already be usable here.
     */
    public DefinitionCache4(VariantType variants, ClientSettings settings, IndexedArchive archive) {
        try {
            cache = new ObjectCache(64);
            this.archive = archive;
            archiveSize = this.archive.getEntrySize(ArchiveIndices.indices.id * -730095121, -706113507) * -108477079;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uj.<init>(" + ')');
        }
    }

    /**
     * Keeps the items on one tile ordered by value, highest first, inserting the new item before
     * the first cheaper one.
     */
    static void addGroundItem(int plane, int x, int y, ScriptHelper item, int dummy) {
        try {
            // Packs plane, y and x into one key
            long key = plane << 28 | y << 14 | x;
            // x and y must stay below 16384 to avoid overlapping fields; plane 1, y 2, x 3 gives
            // 268435456 + 32768 + 3 = 268468227.
            ConfigHolder holder = (ConfigHolder) client.groundItems.get(key);
            // The first item on a tile gets a new holder and becomes its only entry.
            if (holder == null) {
                holder = new ConfigHolder();
                client.groundItems.put(holder, key);
                holder.config.linkLast(item, -1364105110);
            } else {
                ItemDefinition definition = VariantType.definitions.getSpriteEntry(1716759833 * item.primary, (byte) -97);
                // An item's value is its cost, multiplied by its secondary field plus one when
                // stackMode is 1; cost 10 with secondary 4 gives 10 * 5 = 50.
                int value = -1961078597 * definition.cost;
                if (-1081775083 * definition.stackMode == 1) {
                    // For a stacked item this returns without adding it unless dummy exceeds
                    // -1155432522.
                    if (dummy <= -1155432522) {
                        return;
                    }

                    value *= -1313411829 * item.secondary + 1;
                }

                for (ScriptHelper other = (ScriptHelper) holder.config.first(-943655812); other != null; other = (ScriptHelper) holder.config.next(1966305048)) {
                    ItemDefinition otherDefinition = VariantType.definitions.getSpriteEntry(1716759833 * other.primary, (byte) -86);
                    int otherValue = otherDefinition.cost * -1961078597;
                    if (1 == -1081775083 * otherDefinition.stackMode) {
                        otherValue *= -1313411829 * other.secondary + 1;
                    }

                    // Only a strictly lower value stops the scan, so an item equal to existing
                    // ones is placed after them.
                    if (value > otherValue) {
                        if (dummy <= -1155432522) {
                            throw new IllegalStateException();
                        }

                        SoundBank.linkNode(item, other, -1490971878);
                        return;
                    }
                }

                // No cheaper entry was found, so the item goes at the end of the list.
                holder.config.linkLast(item, -1364105110);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uj.je(" + ')');
        }
    }

    static void processTextInput(byte dummy) {
        try {
            // While the decoded alpha is below 102 it changes by a fixed step on each call; dummy
            // must be positive or the method returns here.
            if (-677389141 * DevConsole.backgroundAlpha < 102) {
                if (dummy <= 0) {
                    return;
                }

                DevConsole.backgroundAlpha -= 363891694;
            }

            // Runs queued script commands until one of them asks for a pause
            if (-1 != DevConsole.scriptResumeIndex * -948669627 && -710178490179987559L * TimerState.lastUpdateTime < Clock.monotonicTimeChecked((byte) 1)) {
                for (int index = DevConsole.scriptResumeIndex * -948669627; index < ScriptArgs.args.length; ++index) {
                    if (dummy <= 0) {
                        throw new IllegalStateException();
                    }

                    String command = ScriptArgs.args[index];
                    if (command.startsWith("pause")) {
                        int pauseSeconds = 5;

                        try {
                            // Skips the first six characters, so "pause 10" waits 10 seconds; a
                            // bare "pause" or a non-number keeps 5.
                            pauseSeconds = Integer.parseInt(ScriptArgs.args[index].substring(6));
                        } catch (Exception e) {
                            // keeps the default pause length
                        }

                        ChatLog.logLine("Pausing for " + pauseSeconds + " seconds...", 2024271190);
                        // Saves the next index so the following call resumes after this command.
                        DevConsole.scriptResumeIndex = (index + 1) * -1603721331;
                        // The deadline is now plus the pause in milliseconds.
                        TimerState.lastUpdateTime = (Clock.monotonicTimeChecked((byte) 1) + 1000 * pauseSeconds) * 5433809634413022377L;
                        return;
                    }

                    // Any other command is put in the input line and submitted as if typed.
                    DevConsole.inputText = ScriptArgs.args[index];
                    CursorDefinition.submitInput(false, -1572769705);
                }

                // Once every argument has run, the resume index is reset so this block is skipped
                // on later calls.
                DevConsole.scriptResumeIndex = 1603721331;
            }

            if (0 != -1713890167 * client.planeOffset) {
                if (dummy <= 0) {
                    throw new IllegalStateException();
                }

                // planeOffset serves as the scroll delta; the offset is then clamped below
                // lineCount and to no less than zero.
                DevConsole.scrollOffset -= -245750709 * client.planeOffset;
                if (81661415 * DevConsole.scrollOffset >= DevConsole.lineCount * -547286631) {
                    DevConsole.scrollOffset = DevConsole.lineCount * 21558399 - 1193457111;
                }

                if (DevConsole.scrollOffset * 81661415 < 0) {
                    DevConsole.scrollOffset = 0;
                }

                // Cleared so the same delta is not applied again next call.
                client.planeOffset = 0;
            }

            // Each buffered event is handled in order; continue ends handling of the current event
            // early.
            for (int index = 0; index < -1416712373 * client.keyCount; ++index) {
                if (dummy <= 0) {
                    return;
                }

                MatchEntry keyEvent = client.keyEvents[index];
                int keyCode = keyEvent.getObjectId(459468019);
                char keyChar = keyEvent.getKeyChar((byte) 37);
                int modifiers = keyEvent.getVariantId(-592353538);
                // Code 84 submits and then falls through to the remaining checks for the same
                // event.
                if (keyCode == 84) {
                    if (dummy <= 0) {
                        return;
                    }

                    CursorDefinition.submitInput(false, -1502141571);
                }

                if (80 == keyCode) {
                    if (dummy <= 0) {
                        return;
                    }

                    CursorDefinition.submitInput(true, -1386077992);
                } else {
                    if (keyCode == 66) {
                        if (dummy <= 0) {
                            return;
                        }

                        // With modifier bit 4, code 66 copies the console lines to the clipboard
                        // and handles nothing else for this event.
                        if ((modifiers & 4) != 0) {
                            if (SettingsPacketSender.clipboard != null) {
                                if (dummy <= 0) {
                                    throw new IllegalStateException();
                                }

                                String text = "";

                                // Walks from the last line to the first, skipping null or empty
                                // lines and ending each kept line with a newline.
                                for (int line = DevConsole.lines.length - 1; line >= 0; --line) {
                                    if (DevConsole.lines[line] != null && DevConsole.lines[line].length() > 0) {
                                        text = text + DevConsole.lines[line] + '\n';
                                    }
                                }

                                SettingsPacketSender.clipboard.setContents(new StringSelection(text), null);
                            }
                            continue;
                        }
                    }

                    // With modifier bit 4, code 67 pastes: clipboard text is split on newlines and
                    // each line runs as a console command.
                    if (keyCode == 67 && (modifiers & 4) != 0) {
                        if (dummy <= 0) {
                            return;
                        }

                        if (SettingsPacketSender.clipboard != null) {
                            try {
                                Transferable contents = SettingsPacketSender.clipboard.getContents(null);
                                if (contents != null) {
                                    if (dummy <= 0) {
                                        return;
                                    }

                                    // A non-string flavor or a read failure throws, and the catch
                                    // below discards it.
                                    String pasted = (String) contents.getTransferData(DataFlavor.stringFlavor);
                                    if (null != pasted) {
                                        if (dummy <= 0) {
                                            throw new IllegalStateException();
                                        }

                                        VarStore.runConsoleCommands(InterfaceConstants.splitString(pasted, '\n', -2008730506), 648035396);
                                    }
                                }
                            } catch (Exception e) {
                                // clipboard contents that cannot be read are ignored
                            }
                        }
                    } else if (keyCode == 85 && -112893149 * DevConsole.cursorPosition > 0) {
                        // Code 85 removes the character before the cursor and moves the cursor
                        // back one.
                        if (dummy <= 0) {
                            return;
                        }

                        DevConsole.inputText = DevConsole.inputText.substring(0, -112893149 * DevConsole.cursorPosition - 1) + DevConsole.inputText.substring(-112893149 * DevConsole.cursorPosition);
                        DevConsole.cursorPosition -= 223929483;
                    } else {
                        if (101 == keyCode) {
                            if (dummy <= 0) {
                                return;
                            }

                            // Code 101 removes the character at the cursor only while the cursor
                            // is before the end.
                            if (-112893149 * DevConsole.cursorPosition < DevConsole.inputText.length()) {
                                DevConsole.inputText = DevConsole.inputText.substring(0, DevConsole.cursorPosition * -112893149) + DevConsole.inputText.substring(DevConsole.cursorPosition * -112893149 + 1);
                                continue;
                            }
                        }

                        if (96 == keyCode) {
                            if (dummy <= 0) {
                                throw new IllegalStateException();
                            }

                            // Code 96 moves the cursor left and code 97 right, each only while not
                            // already at that end.
                            if (DevConsole.cursorPosition * -112893149 > 0) {
                                if (dummy <= 0) {
                                    return;
                                }

                                DevConsole.cursorPosition -= 223929483;
                                continue;
                            }
                        }

                        if (97 == keyCode) {
                            if (dummy <= 0) {
                                throw new IllegalStateException();
                            }

                            if (DevConsole.cursorPosition * -112893149 < DevConsole.inputText.length()) {
                                if (dummy <= 0) {
                                    throw new IllegalStateException();
                                }

                                DevConsole.cursorPosition += 223929483;
                                continue;
                            }
                        }

                        if (102 == keyCode) {
                            if (dummy <= 0) {
                                throw new IllegalStateException();
                            }

                            // Code 102 puts the cursor at the start and code 103 at the end.
                            DevConsole.cursorPosition = 0;
                        } else if (keyCode == 103) {
                            DevConsole.cursorPosition = DevConsole.inputText.length() * 223929483;
                        } else {
                            if (keyCode == 104) {
                                if (dummy <= 0) {
                                    return;
                                }

                                // Codes 104 and 105 step historyIndex in opposite directions
                                // within range, load that entry through FloorState.extractLogEntry
                                // and put the cursor at the end.
                                if (DevConsole.historyIndex * -1418338153 < DevConsole.lines.length) {
                                    DevConsole.historyIndex -= 1904500953;
                                    FloorState.extractLogEntry(-503174614);
                                    DevConsole.cursorPosition = DevConsole.inputText.length() * 223929483;
                                    continue;
                                }
                            }

                            if (105 == keyCode && -1418338153 * DevConsole.historyIndex > 0) {
                                DevConsole.historyIndex -= -1904500953;
                                FloorState.extractLogEntry(-1310448723);
                                DevConsole.cursorPosition = DevConsole.inputText.length() * 223929483;
                            } else if (RenderDevice2.isAlphanumeric(keyChar, (byte) -123) || "\\/.:, _-+[]~@".indexOf(keyChar) != -1) {
                                DevConsole.inputText = DevConsole.inputText.substring(0, DevConsole.cursorPosition * -112893149) + client.keyEvents[index].getKeyChar((byte) 81) + DevConsole.inputText.substring(DevConsole.cursorPosition * -112893149);
                                DevConsole.cursorPosition += 223929483;
                            }
                        }
                    }
                }
            }

            // Clears the key buffer after processing so the same events are not handled again on
            // the next call.
            client.keyCount = 0;
            client.keyBuffered = 0;
            ConstantKind.markAllSlotsDirty(1263510939);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uj.x(" + ')');
        }
    }
}
