/*
 * Holds a sprite id and a hot-spot x/y pair, filled from a stream of opcode records and turned
 * into a Frame2 sprite through the renderer's small cache. The readOpcodes variants loop over a
 * buffer and hand each record to readOpcode until a zero byte, and the getSprite variants share
 * one cache-then-load path keyed by the sprite id. A static routine also submits the developer
 * console's typed line as a command.
 */
package unnamed;
public class CursorDefinition {
    /**
     * Supplies both the cache and the archive sprites are loaded from, so it must be set before
     * any getSprite call.
     */
    SceneLoader2 renderer;
    /**
     * Kept in scaled form: it is written as the read value times one constant and is used times
     * another, in the cache key and the archive lookup alike.
     */
    int spriteId;
    public int hotSpotX;
    public int hotSpotY;

    public static ObjectDefinition4 defaults;

    /**
     * Returns the cached sprite for this id, or loads it from the renderer's sprite archive and
     * caches it; synchronized on this instance only.
     */
    public synchronized Frame2 getSprite(int dummy) {
        Frame2 sprite = (Frame2) this.renderer.smallCache.fetch(-1979728417 * this.spriteId);
        if (sprite != null) {
            return sprite;
        } else {
            // A miss loads with the same id used as the cache key, so the next call for this id
            // hits the cache.
            sprite = SpriteLoader2.loadSprite(this.renderer.spriteArchive, this.spriteId * -1979728417, 0);
            // A null load is not stored, so a sprite that fails to load is looked up and loaded
            // again on every call.
            if (sprite != null) {
                this.renderer.smallCache.store(sprite, this.spriteId * -1979728417);
            }

            return sprite;
        }
    }

    /**
     * Reads one opcode byte at a time and applies it; a zero byte ends the record, so a buffer
     * without one keeps reading.
     */
    void readOpcodes(PacketBuffer buffer, int dummy) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 52);
            if (opcode == 0) {
                return;
            }

            this.readOpcode(buffer, opcode, -296027491);
        }
    }

    /**
     * Opcode 1 reads the sprite id as a big smart; opcode 2 reads x then y as unsigned bytes. Any
     * other opcode consumes no bytes, so the next byte is read as an opcode.
     */
    void readOpcode(PacketBuffer buffer, int opcode, int dummy) {
        if (1 == opcode) {
            this.spriteId = buffer.readBigSmart(-1187802033) * -814465505;
        } else if (2 == opcode) {
            this.hotSpotX = buffer.readUnsignedByte((byte) 11) * 82835259;
            this.hotSpotY = buffer.readUnsignedByte((byte) 103) * -913000645;
        }

    }

    /**
     * Same cache-then-load path as getSprite, without the extra argument.
     */
    public synchronized Frame2 getSprite2() {
        Frame2 sprite = (Frame2) this.renderer.smallCache.fetch(-1979728417 * this.spriteId);
        if (sprite != null) {
            return sprite;
        } else {
            sprite = SpriteLoader2.loadSprite(this.renderer.spriteArchive, this.spriteId * -1979728417, 0);
            if (sprite != null) {
                this.renderer.smallCache.store(sprite, this.spriteId * -1979728417);
            }

            return sprite;
        }
    }

    /**
     * Same loop as readOpcodes; only the byte passed to readUnsignedByte differs.
     */
    void readOpcodes2(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 123);
            if (opcode == 0) {
                return;
            }

            this.readOpcode(buffer, opcode, -15659433);
        }
    }

    void readOpcodes3(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 81);
            if (opcode == 0) {
                return;
            }

            this.readOpcode(buffer, opcode, -999044420);
        }
    }

    public synchronized Frame2 getSprite3() {
        Frame2 sprite = (Frame2) this.renderer.smallCache.fetch(-1979728417 * this.spriteId);
        if (sprite != null) {
            return sprite;
        } else {
            sprite = SpriteLoader2.loadSprite(this.renderer.spriteArchive, this.spriteId * -1979728417, 0);
            if (sprite != null) {
                this.renderer.smallCache.store(sprite, this.spriteId * -1979728417);
            }

            return sprite;
        }
    }

    public synchronized Frame2 getSprite4() {
        Frame2 sprite = (Frame2) this.renderer.smallCache.fetch(-1979728417 * this.spriteId);
        if (sprite != null) {
            return sprite;
        } else {
            sprite = SpriteLoader2.loadSprite(this.renderer.spriteArchive, this.spriteId * -1979728417, 0);
            if (sprite != null) {
                this.renderer.smallCache.store(sprite, this.spriteId * -1979728417);
            }

            return sprite;
        }
    }

    CursorDefinition() {
    }

    public synchronized Frame2 getSprite5() {
        Frame2 sprite = (Frame2) this.renderer.smallCache.fetch(-1979728417 * this.spriteId);
        if (sprite != null) {
            return sprite;
        } else {
            sprite = SpriteLoader2.loadSprite(this.renderer.spriteArchive, this.spriteId * -1979728417, 0);
            if (sprite != null) {
                this.renderer.smallCache.store(sprite, this.spriteId * -1979728417);
            }

            return sprite;
        }
    }

    public synchronized Frame2 getSprite6() {
        Frame2 sprite = (Frame2) this.renderer.smallCache.fetch(-1979728417 * this.spriteId);
        if (sprite != null) {
            return sprite;
        } else {
            sprite = SpriteLoader2.loadSprite(this.renderer.spriteArchive, this.spriteId * -1979728417, 0);
            if (sprite != null) {
                this.renderer.smallCache.store(sprite, this.spriteId * -1979728417);
            }

            return sprite;
        }
    }

    /**
     * Trims the console line and resets the history position; a blank line only resets the cursor
     * and is neither logged nor run.
     */
    static void submitInput(boolean keepInput, int dummy) {
        DevConsole.inputText = DevConsole.inputText.trim();
        DevConsole.historyIndex = 0;

        if (DevConsole.inputText.length() == 0) {
            DevConsole.cursorPosition = 0;
        } else {
            // The echoed line carries the trimmed text, prefixed with an arrow.
            ChatLog.logLine("--> " + DevConsole.inputText, 2121860903);
            ConsoleCommands.handleCommand(DevConsole.inputText, false, keepInput, 472668492);
            
            if (!keepInput) {
                DevConsole.cursorPosition = 0;
                DevConsole.inputText = "";
            } else {
                // The length is taken after handleCommand runs, so the cursor lands at the end of
                // whatever text remains then.
                DevConsole.cursorPosition = DevConsole.inputText.length() * 223929483;
            }
        }
    }

}
