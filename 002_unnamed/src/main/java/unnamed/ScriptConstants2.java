/*
 * Holds a small definition decoded from an opcode stream and resolves it to a Frame2 through a
 * cache. The read methods loop over unsigned-byte opcodes until a zero and pass each one to
 * readOpcode, which sets entryId from opcode 1 and width and height from opcode 2. The lookup
 * methods key the context's smallCache by the scaled entryId, fall back to SpriteLoader2 on the
 * secondaryArchive and store non-null results. A static helper submits the shared GameState input
 * line as a console command.
 */
package unnamed;

public class ScriptConstants2 {
    /**
     * Supplies both the smallCache and the secondaryArchive used by every lookup, so it must be
     * set before any lookup method runs.
     */
    ResourceContext context;
    public int width;
    /**
     * Stored scaled; each use multiplies it back before it keys the cache or the archive. Only
     * opcode 1 writes it.
     */
    int entryId;
    public int height;
    public static ResourceCache sharedLoader;

    public synchronized Frame2 getCachedDefinition(int check) {
        try {
            // A cache hit returns without touching the archive, unless check is 1858168383 or
            // more, which turns the hit into an IllegalStateException that the catch below wraps.
            Frame2 cached = ((Frame2)this.context.smallCache.get(this.entryId * -1979728417));
            if(null != cached) {
                if(check >= 1858168383) {
                    throw new IllegalStateException();
                }

                return cached;
            }

            Frame2 loaded = SpriteLoader2.load(this.context.secondaryArchive, this.entryId * -1979728417, 0);
            // A null load is not cached, so a later call reads the archive again instead of
            // remembering the miss.
            if(loaded != null) {
                this.context.smallCache.put(loaded, this.entryId * -1979728417);
            }

            return loaded;
        }
        catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yq.d(" + ')');
        }
    }

    // Reads opcodes until the terminating zero opcode.
    void readBlock(PacketBuffer buffer, int check) {
        try {
            while(true) {
                int opcode = buffer.readUnsignedByte((byte)52);
                if(opcode == 0) {
                    break;
                }

                // The check passed here is below readOpcode's 329058243 threshold, so both known
                // opcodes are applied.
                this.readOpcode(buffer, opcode, -296027491);
            }
        }
        catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yq.m(" + ')');
        }
    }

    void readOpcode(PacketBuffer buffer, int opcode, int check) {
        try {
            // Opcodes other than 1 and 2 match neither branch and read nothing more from the
            // buffer.
            if(1 == opcode) {
                // With check at or above 329058243, opcode 1 is skipped without reading, while
                // opcode 2 throws instead.
                if(check >= 329058243) {
                    return;
                }

                this.entryId = buffer.readNullableSmart(-1187802033) * -814465505;
            }
            else if(2 == opcode) {
                if(check >= 329058243) {
                    throw new IllegalStateException();
                }

                // Width is read before height, each as one unsigned byte, and both are stored
                // scaled.
                this.width = buffer.readUnsignedByte((byte)11) * 82835259;
                this.height = buffer.readUnsignedByte((byte)103) * -913000645;
            }
        }
        catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yq.b(" + ')');
        }
    }

    /**
     * Same cache-then-archive lookup as getCachedDefinition without the check guard;
     * loadDefinition, fetchDefinition, findDefinition and lookupDefinition repeat it line for
     * line.
     */
    public synchronized Frame2 getDefinition() {
        Frame2 cached = ((Frame2)this.context.smallCache.get(this.entryId * -1979728417));
        if(null != cached) {
            return cached;
        }

        Frame2 loaded = SpriteLoader2.load(this.context.secondaryArchive, this.entryId * -1979728417, 0);
        if(loaded != null) {
            this.context.smallCache.put(loaded, this.entryId * -1979728417);
        }

        return loaded;
    }

    void readHeaderFields(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)123);
            if(opcode == 0) {
                break;
            }

            // Passes -15659433, under the threshold, so fields are applied; readExtraFields does
            // the same with -999044420.
            this.readOpcode(buffer, opcode, -15659433);
        }
    }

    void readExtraFields(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)81);
            if(opcode == 0) {
                break;
            }

            this.readOpcode(buffer, opcode, -999044420);
        }
    }

    public synchronized Frame2 loadDefinition() {
        Frame2 cached = ((Frame2)this.context.smallCache.get(this.entryId * -1979728417));
        if(null != cached) {
            return cached;
        }

        Frame2 loaded = SpriteLoader2.load(this.context.secondaryArchive, this.entryId * -1979728417, 0);
        if(loaded != null) {
            this.context.smallCache.put(loaded, this.entryId * -1979728417);
        }

        return loaded;
    }

    public synchronized Frame2 fetchDefinition() {
        Frame2 cached = ((Frame2)this.context.smallCache.get(this.entryId * -1979728417));
        if(null != cached) {
            return cached;
        }

        Frame2 loaded = SpriteLoader2.load(this.context.secondaryArchive, this.entryId * -1979728417, 0);
        if(loaded != null) {
            this.context.smallCache.put(loaded, this.entryId * -1979728417);
        }

        return loaded;
    }

    ScriptConstants2() {
        try {
        }
        catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yq.<init>(" + ')');
        }
    }

    public synchronized Frame2 findDefinition() {
        Frame2 cached = ((Frame2)this.context.smallCache.get(this.entryId * -1979728417));
        if(null != cached) {
            return cached;
        }

        Frame2 loaded = SpriteLoader2.load(this.context.secondaryArchive, this.entryId * -1979728417, 0);
        if(loaded != null) {
            this.context.smallCache.put(loaded, this.entryId * -1979728417);
        }

        return loaded;
    }

    public synchronized Frame2 lookupDefinition() {
        Frame2 cached = ((Frame2)this.context.smallCache.get(this.entryId * -1979728417));
        if(null != cached) {
            return cached;
        }

        Frame2 loaded = SpriteLoader2.load(this.context.secondaryArchive, this.entryId * -1979728417, 0);
        if(loaded != null) {
            this.context.smallCache.put(loaded, this.entryId * -1979728417);
        }

        return loaded;
    }

    // Submits the current input line; when keepInput is false the input is cleared afterwards.
    static void sendCommand(boolean keepInput, int check) {
        try {
            // The text is trimmed before the emptiness test, so an all-space line counts as empty
            // and only resets the cursor and history index.
            GameState.inputText = GameState.inputText.trim();
            GameState.inputHistoryIndex = 0;
            if(GameState.inputText.length() == 0) {
                GameState.inputCursor = 0;
                return;
            }

            // The trimmed command is echoed to the chat log with an arrow prefix before it is
            // executed.
            ChatLog.logLine("--> " + GameState.inputText, 2121860903);
            ConsoleCommands.handleCommand(GameState.inputText, false, keepInput, 472668492);
            if(!keepInput) {
                // Reaching the clearing path with check at or above -743404202 throws instead of
                // clearing the input.
                if(check >= -743404202) {
                    throw new IllegalStateException();
                }

                GameState.inputCursor = 0;
                GameState.inputText = "";
                return;
            }

            // When input is kept, the cursor is recomputed from the trimmed length, since trimming
            // may have shortened the text.
            GameState.inputCursor = GameState.inputText.length() * 223929483;
        }
        catch(RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yq.r(" + ')');
        }
    }
}
