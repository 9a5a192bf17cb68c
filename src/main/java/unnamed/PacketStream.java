package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Abstract socket stream. All three wrapSocket factories return a ClientReset built from the same
 * arguments.
 */
public abstract class PacketStream
{

	static int counter;

	/**
	 * Reads a specified number of bytes into the provided array.
	 *
	 * @param destination The array to read bytes into.
	 * @param offset      Start offset in {@code destination} at which the data is written.
	 * @param length      Number of bytes to read.
	 * @throws IOException if an I/O error occurs.
	 */
	public abstract void readFully(byte[] destination, int offset, int length) throws IOException;

	public abstract boolean isAvailable(int count, int option) throws IOException;

	/**
	 * Reads the next byte from the stream as an unsigned value (0-255).
	 *
	 * @param padding Extra argument passed by callers.
	 * @return The unsigned byte value.
	 * @throws IOException if an I/O error occurs.
	 */
	public abstract int readUByte(byte padding) throws IOException;

	/**
	 * Reads a packet of data into the specified buffer.
	 *
	 * @param buffer The buffer to store the packet data.
	 * @param offset The offset in the buffer where reading starts.
	 * @param length The number of bytes to attempt to read.
	 * @param cap    Extra limit argument.
	 * @return The number of bytes read.
	 * @throws IOException If an I/O error occurs during packet reading.
	 */
	public abstract int read(byte[] buffer, int offset, int length, int cap) throws IOException;

	public abstract int readInt() throws IOException;

	public abstract void setMode(int mode);

	public abstract void setLimit(int limit);

	/**
	 * Checks if data is available to read from the stream.
	 *
	 * @param count Number of bytes to check for availability.
	 * @return true if data is available, otherwise false.
	 */
	public abstract boolean hasAvailable(int count) throws IOException;

	public abstract int readShort() throws IOException;

	public abstract int readUShort() throws IOException;

	PacketStream()
	{
		try
		{
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qe.<init>(" + ')');
		}
	}

	/**
	 * Flushes all pending data from the stream.
	 */
	public abstract void flush(int dummy);

	/**
	 * Reads available data from the stream into the given buffer.
	 *
	 * @param buffer Buffer to store the data.
	 * @param offset Offset at which data is written.
	 * @param length Maximum number of bytes to read.
	 * @return The number of bytes actually read.
	 * @throws IOException if an I/O error occurs.
	 */
	public abstract int readAvailable(byte[] buffer, int offset, int length) throws IOException;

	public static PacketStream wrapSocket(Socket socket, int option) throws IOException
	{
		return new SocketNetworkStream(socket, option);
	}

	public abstract void writeFully(byte[] source, int offset, int length) throws IOException;

	public abstract void writeBuffered(byte[] source, int offset, int length) throws IOException;

	public abstract int readChunk(byte[] buffer, int offset, int length) throws IOException;

	public abstract void reset();

	public static PacketStream wrapSocketBuffered(Socket socket, int option) throws IOException
	{
		return new SocketNetworkStream(socket, option);
	}

	public abstract void clearPending();

	public abstract void writePacket(byte[] source, int offset, int length, int option) throws IOException;

	/**
	 * Discards all pending input from the stream.
	 */
	public abstract void discardInput();

	public abstract int readInto(byte[] buffer, int offset, int length) throws IOException;

	public abstract void finish();

	public static PacketStream wrapSocketDirect(Socket socket, int option) throws IOException
	{
		return new SocketNetworkStream(socket, option);
	}

	/**
	 * Settings come in groups: a type byte, then values of that type until a 255 byte. A 255 where
	 * a type byte is expected ends the whole block.
	 */
	static OverlayStore decodeSettings(PacketBuffer stream, DataNode parent, int guard)
	{
		try
		{
			OverlayStore result = new OverlayStore(parent);

			while (true)
			{
				int marker = stream.readUnsignedByte((byte) 68);
				if (255 == marker)
				{
					break;
				}

				ValueType type = (ValueType) ScriptState.lookupEnum(ValueType.class, marker, (byte) -13);
				while (true)
				{
					// Reads one byte to test for the group's 255 end marker.
					if (255 == stream.readUnsignedByte((byte) 54))
					{
						if (guard <= 1166497757)
						{
							throw new IllegalStateException();
						}
						break;
					}

					stream.offset -= -367686435; //backup one;
					// The typed reader starts at the byte just tested. A null result adds no
					// entry.
					CacheKey pair = parent.readTypedValueStrict(stream, type, 1718298581);
					if (null != pair)
					{
						// The key is the pair's hash multiplied by 1906407831.
						result.putObject(1906407831 * pair.hash, pair.value, (byte) 119);
					}
				}
			}

			return result;
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qe.m(" + ')');
		}
	}

	public static final void sendPrivateMessage(String recipient, String message, int guard)
	{
		try
		{
			SessionManager session = DisplayManager.getActiveTarget(-1836399278);
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.PRIVATE_MESSAGE, session.cipher, 2029448708);

			// Text is cut to 30 chars before lengths are measured, so the length byte matches the
			// text actually written.
			if (message.length() > 30)
			{
				if (guard <= 153031533)
				{
					return;
				}
				message = message.substring(0, 30);
			}

			int messageLength = ThreadRunner.utf8Length(recipient, 1669964048);
			int textLength = ThreadRunner.utf8Length(message, 347556095);
			int totalLength = messageLength + textLength;

			// A single byte carries the sum of both UTF-8 lengths.
			packet.layout.writeByte(totalLength, -1714841306);
			packet.layout.writeCString2(recipient, 330708432);
			packet.layout.writeCString2(message, 786425996);
			session.preparePacket(packet, -1959561205);
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qe.mp(" + ')');
		}
	}

	public static boolean setCurrentWorld(int worldId, String name, byte guard)
	{
		try
		{
			// Each call replaces currentEntry with a fresh WorldEntry, even when the codes are not
			// set.
			SharedState.currentEntry = new LoadEntry();
			SharedState.currentEntry.key = worldId * -1383538037;
			SharedState.currentEntry.name = name;
			// codeA and codeB are derived only when the two platform ids differ; otherwise they
			// keep their WorldEntry defaults. Returns true whenever nothing throws.
			if (SceneTileRefresher.cache != DeploymentMode.kind)
			{
				if (guard == 2)
				{
					throw new IllegalStateException();
				}

				SharedState.currentEntry.hashA = 208405019 * SharedState.currentEntry.key - 1359108544;
				SharedState.currentEntry.hashB = SharedState.currentEntry.key * 643117681 + 69205360;
			}

			return true;
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qe.b(" + ')');
		}
	}

	/**
	 * Applies the viewport transformation for the current script state.
	 *
	 * @param scriptState The current state of the script.
	 * @param unused      An unused parameter.
	 */
	static final void applyViewport(ScriptState scriptState, int unused)
	{
		try
		{
			TileCursor tileCursor = scriptState.secondary ? scriptState.secondaryQueue : scriptState.primaryQueue;
			TextureSetting.applyVarpConfig(tileCursor.current, tileCursor.level, scriptState, (byte) 24);
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qe.fv(" + ')');
		}
	}

	/**
	 * Takes a param key from the top of the stack, fetches the param value and puts it back on the stack.
	 *
	 * @param scriptState The current state of the script.
	 * @param unused      An unused parameter.
	 */
	static void lookupStackValue(ScriptState scriptState, int unused)
	{
		try
		{
			// Replaces the top value in place, so stack depth is unchanged.
			scriptState.intStack[scriptState.intStackSize * 1861835811 - 1] = Registry.renderer.getItem(scriptState.intStack[scriptState.intStackSize * 1861835811 - 1], -893412584).sortOrder * 685075813; // Get param and set it back on the stack
		}
		catch (RuntimeException exception)
		{
			throw ErrorWrapper.wrapError(exception, "qe.y(" + ')');
		}
	}

}
