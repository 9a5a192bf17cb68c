/*
 * Forwards archive byte reads of every kind to the archive source of one playback state. It also
 * carries separate static helpers: a script command that tests a region for an entry id, base-37
 * text normalisation, closing open interfaces, reading the clock and building a generated pixel
 * buffer.
 */
package unnamed;
class ClientHelpers implements ArchiveProvider {
	PlaybackState playbackState;
	static String defaultText;

	@Override
	public byte[] getFileBytes(int id) {
		return playbackState.archiveSource.readBytes(id, (byte) 27);
	}

	@Override
	public byte[] getArchiveBytesRange(int id, final int ignored) {
		return playbackState.archiveSource.readBytes(id, (byte) -31);
	}

	@Override
	public byte[] getIndexBytes(int id) {
		return playbackState.archiveSource.readBytes(id, (byte) 36);
	}

	/**
	 * All four archive reads go through this playback state, so it must be set before any read is
	 * made.
	 */
	ClientHelpers(PlaybackState playbackstate) {
		this.playbackState = playbackstate;
	}

	@Override
	public byte[] getArchiveBytes(int id) {
		return playbackState.archiveSource.readBytes(id, (byte) 5);
	}

	static long getTimestamp(final int ignored) {
		return ExtendedIllegalArgumentException.clock.currentTime(-1830833824);
	}

	/**
	 * Script handler that pops a packed coordinate and an entry id, then pushes 1 if the region's
	 * location list holds an entry with that id and 0 otherwise.
	 */
	static final void hasEntryAtRegion(ScriptState scriptState, final byte ignored) {
		scriptState.intStackSize -= 998270742;
		int coords = scriptState.intStack[1861835811 * scriptState.intStackSize];
		int entryId = scriptState.intStack[1861835811 * scriptState.intStackSize + 1];
		// coords packs two 14-bit values: the upper one first, the lower one second
		LinkedList2 entries = RegionLoader.getLocs(coords >> 14 & 0x3fff, coords & 0x3fff);
		boolean found = false;
		MapEntry entry = (MapEntry) entries.findFirstNode(888633267);
		// The scan stops at the first match, and an empty list leaves found false, which pushes 0.
		while (entry != null) {
			if (-1519044817 * entry.id == entryId) {
				found = true;
				break;
			}
			entry = (MapEntry) entries.nextNode((byte) 17);
		}
		if (found) {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 1;
		} else {
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
		}
	}

	/**
	 * Returns text in the form that base-37 encoding followed by decoding produces. A null decode
	 * becomes the empty string, so callers never receive null.
	 */
	public static String normalizeText(CharSequence text, final int ignored) {
		String string = Base37Text.decode(ColorKey.encodeBase37(text, -1676795308));
		if (string == null) {
			string = "";
		}
		return string;
	}

	/**
	 * Sends the close packet first, then closes each open interface whose scaled mode is 0,
	 * passing flag on to the closer.
	 */
	public static final void closeInterfaces(boolean flag, final int ignored) {
		OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(
				OutgoingPacket.CLOSE_INTERFACES, client.connection.cipher, 2070146408);
		client.connection.preparePacket(packet, -1281665922);
		for (InterfaceContext context = (InterfaceContext) client.openInterfaces.first((byte) 6); null != context;
			 context = (InterfaceContext) client.openInterfaces.next(140246825)) {
			// If the current context has no next link, the walk restarts from the list's first
			// entry and ends once that is null.
			if (!context.hasNextNode((byte) -89)) {
				context = (InterfaceContext) client.openInterfaces.first((byte) 6);
				if (null == context) {
					break;
				}
			}
			if (296458093 * context.mode == 0) {
				InterfaceCloser.close(context, true, flag, (byte) 96);
			}
		}
		// Any pending widget is marked visible and then dropped, so it is handled only once.
		if (client.pendingWidget != null) {
			WidgetUpdater.markVisible(client.pendingWidget, (short) 128);
			client.pendingWidget = null;
		}
	}

	/**
	 * Fills a new array of size entries with one generated row.
	 */
	public static int[] createPixelBuffer(int size, int width, int height, int offsetX, int offsetY, float scale, boolean flag, int ignored) {
		int[] pixels = new int[size];
		PixelGenerator buffer = new PixelGenerator();
		buffer.width = width * 2070277985;
		buffer.flag = flag;
		buffer.height = height * 2036935955;
		buffer.offsetX = offsetX * 974808371;
		buffer.offsetY = offsetY * 844212835;
		// Turns the float scale into fixed point with 4096 as one, so a scale of 0.5 becomes 2048
		// before the field's constant multiplier is applied.
		buffer.scale = (int) (scale * 4096.0F) * 1277030795;
		buffer.init(1132745827);
		ArrayAllocator.setSize(size, 1, 1146345065);
		buffer.fillRow(0, pixels, 848875065);
		return pixels;
	}
}
