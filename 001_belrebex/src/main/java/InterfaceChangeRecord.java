/*
 * Parses a record's settings from a stream of attribute bytes and resolves its value through its
 * source type. readAttributes reads attribute codes until a 0 and maps each code to an
 * OperatorType, which decides the field to set: canvas holder, variable type or enabled flag.
 * Codes with no mapping go to the subclass through readExtended. Every decode variant delegates to
 * sourceType.resolveValue. The readiness checks pass only after both sourceType and a variable
 * type are present. Static helpers push selection and player data onto a script's stacks.
 */
package unnamed;
public abstract class InterfaceChangeRecord implements ValueProvider {
	public boolean enabled;
	public int slot;
	public ScriptVarType varType;
	public GameCanvasHolder canvasHolder;
	public ObjectSourceType sourceType;

	@Override
	public Object decode() {
		return sourceType.resolveValue(this, (byte) 0);
	}

	/**
	 * Each new record starts enabled and with the default canvas holder, before any attributes are
	 * read.
	 */
	InterfaceChangeRecord(ObjectSourceType sourceType, int value) {
		canvasHolder = GameCanvasHolder.DEFAULT;
		enabled = true;
		this.sourceType = sourceType;
		slot = value * -504644665;
	}

	abstract void readExtended(PacketBuffer buffer, int type, int unused);

	/**
	 * Returns true only when both sourceType and varType are non-null. Among the code shown,
	 * varType is set only by attribute case 4 of readAttributes, so a record read without that
	 * case reports false. isLoaded, isActive and isComplete apply the same test.
	 */
	boolean isReady(int unused) {
		if (sourceType != null && varType != null)
			return true;
		return false;
	}

	@Override
	public Object decodeWith(short unused) {
		return sourceType.resolveValue(this, (byte) 0);
	}

	abstract void readSimple(PacketBuffer buffer, int type);

	boolean isLoaded() {
		if (sourceType != null && varType != null)
			return true;
		return false;
	}

	boolean isActive() {
		if (sourceType != null && varType != null)
			return true;
		return false;
	}

	boolean isComplete() {
		if (sourceType != null && varType != null)
			return true;
		return false;
	}

	@Override
	public Object decodeCached() {
		return sourceType.resolveValue(this, (byte) 0);
	}

	@Override
	public Object decodeFresh() {
		return sourceType.resolveValue(this, (byte) 0);
	}

	@Override
	public Object decodeDefault() {
		return sourceType.resolveValue(this, (byte) 0);
	}

	public void readAttributes(PacketBuffer buffer, int unused) {
		// attribute 0 ends the list; unknown attributes go to the subclass
		for (;;) {
			int attribute = buffer.readUnsignedByte((byte) 14);
			if (attribute == 0)
				break;
			OperatorType queue = (OperatorType) IndexedSlot.findByKey(
					ActionQueueRegistry.getActionQueues(-1929321712), attribute, (byte) -40);
			if (queue == null) {
				readExtended(buffer, attribute, -9555981);
				continue;
			}
			// Case 1 reads and looks up one byte but changes no field, and case 5 reads a string
			// and discards it. Both still consume their payload from the buffer. Case 2 has no
			// payload.
			switch (1512359491 * queue.index) {
			case 1:
				IndexedSlot.findByKey(LoadState2.getSupportedTypes(-1437780929),
						buffer.readUnsignedByte((byte) 97), (byte) -65);
				break;
			case 0:
				canvasHolder = (GameCanvasHolder) IndexedSlot.findByKey(
						CanvasHolderRegistry.getCanvasHolders(697629036), buffer.readUnsignedByte((byte) 120),
						(byte) -48);
				break;
			case 4: {
				int value = buffer.readUnsignedByte((byte) 41);
				varType = (ScriptVarType) IndexedSlot.findByKey(ScriptVarType.values((byte) -95), value,
						(byte) -99);
				// A byte that matches no ScriptVarType aborts the whole parse with an exception
				// rather than leaving varType null.
				if (varType == null)
					throw new IllegalStateException("");
				break;
			}
			case 3:
				enabled = false;
				break;
			case 5:
				buffer.readCString7(37539540);
				break;
			case 2:
				break;
			default:
				throw new IllegalStateException("");
			}
		}
	}

	@Override
	public Object decodeLazy() {
		return sourceType.resolveValue(this, (byte) 0);
	}

	/**
	 * Clears four ComponentState caches: sprites, models, fonts and textures.
	 */
	public static void clearCaches(byte unused) {
		ComponentState.spriteCache.clear((byte) 1);
		ComponentState.modelCache.clear((byte) 1);
		ComponentState.fontCache.clear((byte) 1);
		ComponentState.textureCache.clear((byte) 1);
	}

	/**
	 * An id of 5 yields "<img=5>".
	 */
	public static String imageTag(int id, int unused) {
		return "<img=" + id + ">";
	}

	static final void pushCurrentSelection(ScriptState state, int unused) {
		SelectionEntry entry = SelectionProvider.getCurrentSelection(1362271522);
		// Both branches push two ints, so a script always pops the same count. The value -1 in
		// both slots marks that nothing is selected.
		if (entry == null) {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
		} else {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = entry.slot * -947824067;
			// packed as level << 28 | x << 14 | y, offset by the base coordinates
			int packed = entry.minY * 1303377427 << 28
					| entry.minX * 2108287189 + LocRegistry.baseX << 14
					| -261876659 * entry.maxY + LocRegistry.baseY;
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = packed;
		}
	}

	/**
	 * Pushes the active entity's titled name onto the script's object stack. The cast throws
	 * ClassCastException if the entity is not a Player.
	 */
	static final void pushPlayerAttribute(ScriptState state, int unused) {
		state.values[(state.count += 1287635885) * 801282085
				- 1] = ((Player) state.activeEntity).getTitledName(true, 1664239402);
	}
}
