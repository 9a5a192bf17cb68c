/*
 * Connects a TCP Socket to a buffered input reader and an asynchronous output writer, both built
 * over the socket's own streams with one shared buffer size. Every read-style override delegates
 * to the input object. Write-style overrides go to outputBuffer. Teardown overrides shut down the
 * writer, close the socket and close the input, in that order. Reset-style overrides clear both
 * sides without closing anything. Static helpers apply a client setting from a script stack,
 * retarget a cached script object, and drop archive-loader caches.
 */
package unnamed;
import java.awt.Image;
import java.io.IOException;
import java.net.Socket;

public class SocketNetworkStream extends PacketStream {
    AsyncStreamWriter outputBuffer;
    Socket socket;
    GraphicsEffects input;
    public static int unusedCounter;
    public static Image image;
    
    /**
     * Returns the input's available-byte count rather than decoding an int. readShort, readUShort
     * and readUByte return the same count.
     */
    @Override
    public int readInt() throws IOException {
        return input.availableCount(-969521178);
    }
    
    @Override
    public boolean isAvailable(int count, int dummy) throws IOException {
        return input.hasAvailableAt(count, 765961261);
    }
    
    @Override
    public int readShort() throws IOException {
        return input.availableCount(1430437500);
    }
    
    @Override
    public int read(byte[] buffer, int offset, int length, int dummy) throws IOException {
        return input.read(buffer, offset, length, -165701805);
    }
    
    SocketNetworkStream(Socket socket, int bufferSize) throws IOException {
        this.socket = socket;
        // A 30000 ms read timeout makes a stalled blocking read fail with SocketTimeoutException
        // after 30 seconds. TCP_NODELAY sends small writes at once instead of holding them to
        // coalesce.
        this.socket.setSoTimeout(30000);
        this.socket.setTcpNoDelay(true);
        input = new GraphicsEffects(this.socket.getInputStream(), bufferSize);
        outputBuffer = new AsyncStreamWriter(this.socket.getOutputStream(), bufferSize);
    }
    
    /**
     * Shuts down the writer before the socket is closed, then closes the input. An IOException
     * from socket.close() is ignored so that the input still gets closed. finish and setLimit run
     * the same sequence.
     */
    @Override
    public void setMode(int dummy) {
        outputBuffer.shutdown(620712386);
        try {
            socket.close();
        } catch (IOException ioexception) {
        }
        input.close(2024100397);
    }
    
    /**
     * Resets the input source and discards unsent output, so pending bytes are dropped and not
     * flushed to the socket. reset, clearPending and discardInput do the same.
     */
    @Override
    public void flush(int dummy) {
        input.resetSource(615690579);
        outputBuffer.discardOutput(499135371);
    }
    
    @Override
    public void writeFully(byte[] buffer, int offset, int length) throws IOException {
        outputBuffer.write(buffer, offset, length, 95549821);
    }
    
    void close() {
        setMode(1828257890);
    }
    
    @Override
    public boolean hasAvailable(int count) throws IOException {
        return input.hasAvailableAt(count, 1483480731);
    }
    
    @Override
    public int readUShort() throws IOException {
        return input.availableCount(-1765366759);
    }
    
    @Override
    public void writePacket(byte[] buffer, int offset, int length, int dummy)
	    throws IOException {
        outputBuffer.write(buffer, offset, length, -1237963594);
    }
    
    @Override
    public void reset() {
        input.resetSource(615690579);
        outputBuffer.discardOutput(499135371);
    }
    
    @Override
    public int readAvailable(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length, -232584595);
    }
    
    @Override
    public int readInto(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length, -786360040);
    }
    
    @Override
    public int readChunk(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length, -722275951);
    }
    
    @Override
    public void writeBuffered(byte[] buffer, int offset, int length) throws IOException {
        outputBuffer.write(buffer, offset, length, 1897993910);
    }
    
    @Override
    public void finish() {
        outputBuffer.shutdown(1848074500);
        try {
            socket.close();
        } catch (IOException ioexception) {
        }
        input.close(-2088325612);
    }
    
    /**
     * Sends the bytes through the output writer, just as writeFully, writePacket and writeBuffered
     * do, and reads nothing.
     */
    @Override
    public void readFully(byte[] buffer, int offset, int length) throws IOException {
        outputBuffer.write(buffer, offset, length, 127392155);
    }
    
    /**
     * Runs the full teardown when the object is garbage collected, so a stream that was never
     * closed still releases its socket.
     */
    @Override
    public void finalize() {
        setMode(388596091);
    }
    
    @Override
    public int readUByte(byte dummy) throws IOException {
        return input.availableCount(-918884451);
    }
    
    @Override
    public void setLimit(int dummy) {
        outputBuffer.shutdown(825992912);
        try {
            socket.close();
        } catch (IOException ioexception) {
        }
        input.close(-1510598938);
    }
    
    @Override
    public void clearPending() {
        input.resetSource(615690579);
        outputBuffer.discardOutput(499135371);
    }
    
    @Override
    public void discardInput() {
        input.resetSource(615690579);
        outputBuffer.discardOutput(499135371);
    }
    
    /**
     * Pops one int, applies it to the adjustable setting, then applies the dependent setting's
     * resulting current value. The final call comes only after both changes have been made.
     */
    static final void executeClientAction(ScriptState script, int dummy) {
        SettingsHolder.settingsStore.applyChange
	    (SettingsHolder.settingsStore.adjustableSetting,
	     script.intStack[(script.intStackSize -= 499135371) * 1861835811],
	     (short) 376);
        SettingApplier.apply(SettingsHolder.settingsStore.dependentSetting
			     .currentValue(2018286583),
			     false, (byte) 101);
        Bzip2State.writeBufferToFile(-1975434496);
    }
    
    /**
     * Resets the cached object at alphaIndex in group 5 before storing the scaled linkInterface
     * value, so no earlier state carries over.
     */
    static void setInterfaceTarget(int alphaIndex, int linkInterface, int dummy) {
        ScriptObject entry
	    = (ObjectFactory.lookupCached(5, alphaIndex));
        entry.resetState(-2077990437);
        entry.value = -1823445497 * linkInterface;
    }
    
    /**
     * Clears the cache and registry, nulls the loaded region, entry and group data, and returns
     * the origin to 0,0. If client view values were saved, it restores all four and clears the
     * flag, so they are restored only once per save.
     */
    public static void clearCaches(byte dummy) {
        ArchiveLoader.cache.clear((byte) 89);
        ArchiveLoader.registry.unlinkAll(714418485);
        ArchiveLoader.regions = null;
        ArchiveLoader.entries = null;
        ArchiveLoader.groups = null;
        ListHandle.nodePool = null;
        VarbitTable.components = null;
        ArchiveLoader.keyA = -1925681963;
        ArchiveLoader.originX = 0;
        ArchiveLoader.originY = 0;
        DefinitionCache2.instance = null;
        ArchiveLoader.loadedId = 738228003;
        ArchiveLoader.timerHandle = 1925151943;
        if (ArchiveLoader.clientStateSaved) {
            client.scaleA = ArchiveLoader.savedZoom;
            client.scaleB = ModelHeader.defaultMode;
            client.cameraScale = ChannelListener.mode;
            client.cameraScaleSecondary = Flags.pendingShort;
            ArchiveLoader.clientStateSaved = false;
        }
    }
}
