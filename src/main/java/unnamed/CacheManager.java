/*
 * Keeps a table of open slots keyed by integer id and drives each one from opening to closing.
 * Each slot is a QueuedTask wrapping a 4096-byte PageReader over the extended archive. openGroup
 * adds a slot only while the current client is active; otherwise it only sends an id update. The
 * processing loops advance each slot's buffer, bind its toggle control once, and close the slot
 * when it is ready or fails. lookupValue marks a slot pending and reads a frame through the shared
 * PixelFetcher, and releaseDeferred closes slots not looked up since the previous sweep.
 */
package unnamed;

public class CacheManager {
	/**
	 * Open slots keyed by id; every open, toggle and close method first does a get on the id and
	 * acts only when a QueuedTask is stored there.
	 */
	static ListenerList slots = new ListenerList(4);
	/**
	 * Shared by all lookups: lookupValue overwrites its source on each call, so a frame read uses
	 * the surface of the latest lookup.
	 */
	static final PixelFetcher fetcher = new PixelFetcher();
	static final int bufferSize = 4096;
	static int lastId;

	public static void flushAll() {
		for (QueuedTask slot = (QueuedTask) slots.first((byte) 6); null != slot; slot = (QueuedTask) slots.next(140246825)) {
			closeSlot(-545370535 * slot.id);
		}
	}

	public static void openGroup(int id, int cursor, boolean isLocal) {
		// An id already present is left alone, so opening it twice keeps the first slot with its
		// original cursor and flag.
		if (slots.get(id) == null) {
			// With an inactive client no slot is stored; only the id update goes out.
			if (!GraphicsEffects.currentClient.active) {
				LoadState2.sendIdUpdate(id, isLocal, 337779116);
			} else {
				QueuedTask slot = new QueuedTask(id, new PageReader(bufferSize, ExtendedArchives.extendedArchive, id), cursor, isLocal);
				// The track is selected before the slot is put into the table, so the slot enters
				// the table already set up.
				slot.buffer.selectKateTrack(ParamTable.sharedLayout.acquire(2024319283), 1607051918);
				slots.put(slot, id);
			}
		}
	}

	public static void openGroupLocal(int id, int cursor, boolean isLocal) {
		if (slots.get(id) == null) {
			if (!GraphicsEffects.currentClient.active) {
				LoadState2.sendIdUpdate(id, isLocal, 1838611341);
			} else {
				QueuedTask slot = new QueuedTask(id, new PageReader(bufferSize, ExtendedArchives.extendedArchive, id), cursor, isLocal);
				slot.buffer.selectKateTrack(ParamTable.sharedLayout.acquire(1768492820), 1404172667);
				slots.put(slot, id);
			}
		}
	}

	public static void toggleHidden(int id) {
		QueuedTask slot = (QueuedTask) slots.get(id);
		if (slot != null) {
			// Each call flips the flag, so two calls restore the original state; the buffer is
			// told the new value, and the processing loops skip binding while a slot is hidden.
			slot.hidden = !slot.hidden;
			slot.buffer.setEnabled(slot.hidden, (byte) 1);
		}
	}

	public static void releaseDeferred() {
		for (QueuedTask slot = (QueuedTask) slots.first((byte) 6); slot != null; slot = (QueuedTask) slots.next(140246825)) {
			// Worked: a slot looked up once since the last sweep has pending true, so this sweep
			// only clears the flag; if no lookup follows, the next sweep closes it.
			if (!slot.pending) {
				closeSlot(-545370535 * slot.id);
			} else {
				slot.pending = false;
			}
		}
	}

	// Not meant to be instantiated.
	CacheManager() throws Throwable {
		try {
			// An Error is not a RuntimeException, so the catch below never takes it and every
			// construction ends in that Error.
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vt.<init>(" + ')');
		}
	}

	public static void closeSlot(int id) {
		QueuedTask slot = (QueuedTask) slots.get(id);
		if (null != slot) {
			// The buffer is closed and the id update is sent with the slot's cursor before the
			// slot is unlinked from the table.
			slot.buffer.closeAll((byte) 0);
			LoadState2.sendIdUpdate(slot.id * -545370535, slot.cursor, -2097078968);
			slot.unlink(2004669917);
		}
	}

	public static void hideSlot(int id) {
		QueuedTask slot = (QueuedTask) slots.get(id);
		if (null != slot) {
			// Performs the same three steps as closeSlot, in the same order.
			slot.buffer.closeAll((byte) 0);
			LoadState2.sendIdUpdate(slot.id * -545370535, slot.cursor, 1656404633);
			slot.unlink(854602985);
		}
	}

	static void sendToggle(int type, boolean local) {
		// Local toggles go out as a toggle packet carrying the type as an int; others are handled
		// in place through drawSprite with -1.
		if (local) {
			Packet packet = PacketFactory.createBuffer(OutgoingPacket.toggle, client.connection.cipher, 2127053886);
			packet.layout.writeInt(type, -1165904370);
			client.connection.preparePacket(packet, -2139334410);
		} else {
			ExpiringCache.drawSprite(LabelMap.instance, type, -1, (byte) -1);
		}
	}

	public static SharedContext lookupValue(RenderSurface surface, int id) {
		QueuedTask slot = (QueuedTask) slots.get(id);
		if (null != slot) {
			TheoraStream reader = slot.buffer.getReader(1975889939);
			// The slot is marked pending even when no reader is available, so a lookup alone keeps
			// it open through the next releaseDeferred sweep.
			slot.pending = true;
			if (reader != null) {
				// The surface is set on the shared fetcher just before the read, because its
				// create methods read pixels from that source.
				fetcher.source = surface;
				return (SharedContext) reader.getFrameImageWithFlag(fetcher, (byte) 76);
			}
		}
		return null;
	}

	public static void toggleLock(int id) {
		QueuedTask slot = (QueuedTask) slots.get(id);
		if (slot != null) {
			slot.hidden = !slot.hidden;
			slot.buffer.setEnabled(slot.hidden, (byte) 1);
		}
	}

	public static void processPending() {
		for (QueuedTask slot = (QueuedTask) slots.first((byte) 6); null != slot; slot = (QueuedTask) slots.next(140246825)) {
			// A ready buffer ends the slot at once; otherwise the buffer is prepared and updated
			// this pass.
			if (slot.buffer.isReady(-1529979464)) {
				closeSlot(-545370535 * slot.id);
			} else {
				slot.buffer.prepare((byte) 2);
				try {
					slot.buffer.update((byte) 86);
				} catch (Exception cause) {
					// A failing update is reported under the slot's id turned into a string, and
					// the slot is then closed.
					ChatMessageBuffer.reportError(-545370535 * slot.id + "", cause, (byte) -83);
					closeSlot(-545370535 * slot.id);
				}
				// Binding happens once per slot, because bound stays true after success; hidden
				// slots wait until shown, and a missing stream or control is retried on the next
				// pass.
				if (!slot.bound && !slot.hidden) {
					VorbisStream group = slot.buffer.getVorbisStream((short) 16557);
					if (group != null) {
						AudioBufferPool component = group.getToggleControl((byte) 37);
						if (component != null) {
							component.bind(-1591867163 * slot.layout, -1891334181);
							slot.bound = true;
						}
					}
				}
			}
		}
	}

	public static void processPendingAlt() {
		for (QueuedTask slot = (QueuedTask) slots.first((byte) 6); null != slot; slot = (QueuedTask) slots.next(140246825)) {
			// Same per-slot steps as processPending: close when ready, otherwise prepare, update,
			// and bind once.
			if (slot.buffer.isReady(-1666283849)) {
				closeSlot(-545370535 * slot.id);
			} else {
				slot.buffer.prepare((byte) 2);
				try {
					slot.buffer.update((byte) 117);
				} catch (Exception cause) {
					ChatMessageBuffer.reportError(-545370535 * slot.id + "", cause, (byte) -90);
					closeSlot(-545370535 * slot.id);
				}
				if (!slot.bound && !slot.hidden) {
					VorbisStream group = slot.buffer.getVorbisStream((short) 18744);
					if (group != null) {
						AudioBufferPool component = group.getToggleControl((byte) -4);
						if (component != null) {
							component.bind(-1591867163 * slot.layout, -900016797);
							slot.bound = true;
						}
					}
				}
			}
		}
	}

	public static void releaseDeferredAll() {
		for (QueuedTask slot = (QueuedTask) slots.first((byte) 6); slot != null; slot = (QueuedTask) slots.next(140246825)) {
			if (!slot.pending) {
				// Same sweep as releaseDeferred: unmarked slots are closed and marked ones have
				// the flag cleared.
				closeSlot(slot.id * -545370535);
			} else {
				slot.pending = false;
			}
		}
	}

	public static void processQueue() {
		for (QueuedTask slot = (QueuedTask) slots.first((byte) 6); null != slot; slot = (QueuedTask) slots.next(140246825)) {
			// Same per-slot steps as processPending.
			if (slot.buffer.isReady(348752288)) {
				closeSlot(-545370535 * slot.id);
			} else {
				slot.buffer.prepare((byte) 2);
				try {
					slot.buffer.update((byte) 81);
				} catch (Exception cause) {
					ChatMessageBuffer.reportError(-545370535 * slot.id + "", cause, (byte) -27);
					closeSlot(-545370535 * slot.id);
				}
				if (!slot.bound && !slot.hidden) {
					VorbisStream group = slot.buffer.getVorbisStream((short) -18915);
					if (group != null) {
						AudioBufferPool component = group.getToggleControl((byte) 0);
						if (component != null) {
							component.bind(-1591867163 * slot.layout, 614048711);
							slot.bound = true;
						}
					}
				}
			}
		}
	}

	public static void toggleFreeze(int id) {
		QueuedTask slot = (QueuedTask) slots.get(id);
		if (slot != null) {
			slot.hidden = !slot.hidden;
			slot.buffer.setEnabled(slot.hidden, (byte) 1);
		}
	}

	public static void removeAllSlots() {
		for (QueuedTask slot = (QueuedTask) slots.first((byte) 6); null != slot; slot = (QueuedTask) slots.next(140246825)) {
			// Closes every slot through closeSlot, just as flushAll does.
			closeSlot(-545370535 * slot.id);
		}
	}

	static final void resetClientFlag(ScriptState context, int check) {
		try {
			ClientConfig buffer = FrameScheduler.settings;
			Toggle toggle = FrameScheduler.settings.detailSetting;
			// Pops one int by lowering the script's int stack size before indexing with it.
			int value = (context.intStack[((context.intStackSize -= 499135371) * 1861835811)]);
			int state = 0;
			// Worked: a popped 1 applies state 1, provided check is 15570970, or else throws
			// IllegalStateException; any other value, such as 0 or 2, applies state 0.
			if (value == 1) {
				if (check != 15570970) {
					throw new IllegalStateException();
				}
				state = 1;
			}
			buffer.applyChange(toggle, state, (short) 376);
			// The applied change is written out before awaitingUpdate is cleared.
			Bzip2State.writeBufferToFile(-1942222408);
			client.awaitingUpdate = false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "vt.amu(" + ')');
		}
	}

	/**
	 * The toolkit's switchable draw target (a stand-in, ToolkitTarget): the presets drop it and the
	 * key frames ask its capability level.
	 */
	public static ToolkitTarget drawTarget = new ToolkitTarget();

	/**
	 * GraphicsSettings' name for drawTarget: its presets' lines are the twins of
	 * LoginRequestClient.resetCacheState's, step for step.
	 */
	public static ToolkitTarget activeCache = drawTarget;

	/**
	 * The off-heap allocator the debug overlay (OggMediaDecoder) shows the use of.
	 */
	static final OffheapAllocator offheapAllocator = new OffheapAllocator();

	/**
	 * ColourUtils' name for the display the preset resets take out of full screen: the twin preset
	 * ByteSyncBlock.resetClient reads DisplayManager.display at the same place.
	 */
	static FullscreenDisplay store = DisplayManager.display;
}
