package unnamed;

final class StateManager extends RecordKind {
	public static RenderConfig cache;


	@Override
	Object resolveRaw(StringLookup position) {
		// A model equal to SessionUtils.unresolved (the null type) yields -1 without calling getValue.
		if (position.model == SessionUtils.unresolved) {
			return -1;
		}
		return position.model.getValue(1873475663);
	}


	@Override
	Object resolveOrDefault(StringLookup position, short dst) {
		try {
			if (position.model == SessionUtils.unresolved) {
				return -1;
			}
			return position.model.getValue(1414533983);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aey.g(").append(')').toString());
		}
	}


	StateManager(BitMask codebase, int archiveId, boolean compression, boolean isStatic) {
		super(codebase, archiveId, compression, isStatic, null);
	}


	static void resetCollections(int arg) {
		try {
			// Any slot holding more than one node is collapsed: its size is set to 0 and it is
			// re-put in Config.fallbackCache under its head node's key. The head is read before the node list
			// is cleared.
			for (CacheSlot slot = (CacheSlot) Menu.groups.peekFirst(687611817); null != slot; slot = (CacheSlot) Menu.groups.advance((byte) 29)) {
				if (-408801003 * slot.size > 1) {
					if (arg >= 1364520509) {
						throw new IllegalStateException();
					}
					slot.size = 0;
					Config.fallbackCache.put(slot, 9028407374649662767L * ((SlotRecord) slot.nodes.sentinel.next).key);
					slot.nodes.clear(-1633110419);
				}
			}
			// The counters and tables are reset only after the loop, because the loop walks
			// Menu.groups, which is cleared afterwards.
			Config.cameraY = 0;
			Config.cameraX = 0;
			Menu.entries.unlinkAll(1250205330);
			Config.bufferPool.clear((byte) 123);
			Menu.groups.clear(-1633110419);
			GraphicsSettings.enqueueNamedEntry(Config.pendingEntry, 1579094984);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aey.ar(").append(')').toString());
		}
	}


	public static void queueMessage(int xPos, int yPos, int hash) {
		try {
			// yPos fills the high 32 bits and xPos the low 32. xPos is widened with sign
			// extension, so a negative xPos sets every high bit.
			ObjectFactory.lookupCached(20, (long) yPos << 32 | xPos).release(-2062876932);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("aey.al(").append(')').toString());
		}
	}
}
