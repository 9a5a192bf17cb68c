/*
 * Implements VarpProvider for one Entity by forwarding every read and write to that entity's
 * varpStore, keyed by the change record's slot after its read multiplier. Int, long and object
 * values each have several equivalent getter and setter variants. Bit-level reads take the base
 * varp's int and let VarpBitDefinitions extract the field. Bit-level writes read the current int,
 * merge the new value with insertValue and write the whole int back. The static helpers are
 * separate script operations and a linked-list insert.
 */
package unnamed;
public class VarpHandler implements VarpProvider {
	/**
	 * Owner of the varpStore that all accessors use; it is set in the constructor and must be
	 * non-null before any accessor runs.
	 */
	Entity entity;
	public static NamedEntry2 sharedNamedEntry;

	@Override
	public int getVarpBitValue(VarpBitDefinitions varpBitDef, int dummy) {
		// Reads the whole base varp int and lets the definition extract this bit field from it.
		return varpBitDef.extractValue(this.getVarpValueInt(varpBitDef.baseVarp, (byte) 19), (byte) 0);
	}

	@Override
	public int getVarpValueInt(InterfaceChangeRecord changeRecord, byte dummy) {
		// Every slot lookup multiplies changeRecord.slot by the same constant; a new accessor must
		// use it too, or it will address a different slot.
		return entity.varpStore.getInt(changeRecord.slot * -425355785, -607623729);
	}

	@Override
	public long getVarpLong(InterfaceChangeRecord changeRecord, int dummy) {
		return entity.varpStore.getLong(changeRecord.slot * -425355785, 1656786969);
	}

	@Override
	public Object getVarpObject(InterfaceChangeRecord changeRecord, int dummy) {
		return entity.varpStore.getObject(changeRecord.slot * -425355785, (short) 9725);
	}

	@Override
	public int getVarpBitIntValue(VarpBitDefinitions varpBitDef) {
		return varpBitDef.extractValue(this.getVarpValueInt(varpBitDef.baseVarp, (byte) -33), (byte) 0);
	}

	@Override
	public void setVarpInt(InterfaceChangeRecord changeRecord, int value) {
		entity.varpStore.setInt(changeRecord.slot * -425355785, value, (byte) -72);
	}

	@Override
	public void setVarpBitValue(VarpBitDefinitions varpBitDef, int value) throws VarpValueException {
		// The current int is read first so insertValue can merge the new value into it; the merged
		// int is then written back through writeVarpInt.
		InterfaceChangeRecord changeRecord = varpBitDef.baseVarp;
		int currentValue = this.getVarpValueInt(changeRecord, (byte) -90);
		int newValue = varpBitDef.insertValue(currentValue, value, (byte) -58);
		this.writeVarpInt(changeRecord, newValue, -1872667132);
	}

	VarpHandler(Entity entity) {
		this.entity = entity;
	}

	@Override
	public void setVarpLong(InterfaceChangeRecord changeRecord, long value) {
		entity.varpStore.setLong(changeRecord.slot * -425355785, value);
	}

	@Override
	public int getVarpIntCached(InterfaceChangeRecord changeRecord) {
		return entity.varpStore.getInt(changeRecord.slot * -425355785, 450258716);
	}

	@Override
	public int getVarpIntDirect(InterfaceChangeRecord changeRecord) {
		return entity.varpStore.getInt(changeRecord.slot * -425355785, 1273999561);
	}

	@Override
	public void writeVarpInt(InterfaceChangeRecord changeRecord, int value, int streamType) {
		// All four bit setters write through this method, so changing it changes each of them.
		entity.varpStore.setInt(changeRecord.slot * -425355785, value, (byte) -74);
	}

	@Override
	public long getVarpLongDirect(InterfaceChangeRecord changeRecord) {
		return entity.varpStore.getLong(changeRecord.slot * -425355785, -221471082);
	}

	@Override
	public void setVarpLongDirect(InterfaceChangeRecord changeRecord, long value) {
		entity.varpStore.setLong(changeRecord.slot * -425355785, value);
	}

	@Override
	public void setVarpObject(InterfaceChangeRecord changeRecord, Object value) {
		// Object values are written with setInterfaceInformation on the store, while object reads
		// use getObject.
		entity.varpStore.setInterfaceInformation(changeRecord.slot * -425355785, value, (byte) 54);
	}

	@Override
	public Object getVarpObjectDirect(InterfaceChangeRecord changeRecord) {
		return entity.varpStore.getObject(changeRecord.slot * -425355785, (short) -29885);
	}

	@Override
	public Object getVarpObjectCached(InterfaceChangeRecord changeRecord) {
		return entity.varpStore.getObject(changeRecord.slot * -425355785, (short) 3538);
	}

	@Override
	public void setVarpIntCached(InterfaceChangeRecord changeRecord, int value) {
		entity.varpStore.setInt(changeRecord.slot * -425355785, value, (byte) -41);
	}

	@Override
	public void setVarpBitValueAlt(VarpBitDefinitions varpBitDef, int value) throws VarpValueException {
		// Same read, merge and write-back sequence as setVarpBitValue.
		InterfaceChangeRecord changeRecord = varpBitDef.baseVarp;
		int currentValue = this.getVarpValueInt(changeRecord, (byte) -57);
		int newValue = varpBitDef.insertValue(currentValue, value, (byte) -19);
		this.writeVarpInt(changeRecord, newValue, -1872667132);
	}

	@Override
	public void setVarpObjectAlt(InterfaceChangeRecord changeRecord, Object value, int dummy) {
		entity.varpStore.setInterfaceInformation(changeRecord.slot * -425355785, value, (byte) 98);
	}

	@Override
	public void setVarpBitValueB(VarpBitDefinitions varpBitDef, int value) throws VarpValueException {
		InterfaceChangeRecord changeRecord = varpBitDef.baseVarp;
		int currentValue = this.getVarpValueInt(changeRecord, (byte) -51);
		int newValue = varpBitDef.insertValue(currentValue, value, (byte) 11);
		this.writeVarpInt(changeRecord, newValue, -1872667132);
	}

	@Override
	public void setVarpBitValueC(VarpBitDefinitions varpBitDef, int value, int dummy) throws VarpValueException {
		InterfaceChangeRecord changeRecord = varpBitDef.baseVarp;
		int currentValue = this.getVarpValueInt(changeRecord, (byte) 50);
		int newValue = varpBitDef.insertValue(currentValue, value, (byte) -40);
		this.writeVarpInt(changeRecord, newValue, -1872667132);
	}

	@Override
	public void setVarpIntDirect(InterfaceChangeRecord changeRecord, int value) {
		entity.varpStore.setInt(changeRecord.slot * -425355785, value, (byte) -37);
	}

	@Override
	public void setVarpLongAlt(InterfaceChangeRecord changeRecord, long value) {
		entity.varpStore.setLong(changeRecord.slot * -425355785, value);
	}

	@Override
	public void setVarpIntAlt(InterfaceChangeRecord changeRecord, int value) {
		entity.varpStore.setInt(changeRecord.slot * -425355785, value, (byte) -54);
	}

	static final void enableDebugOverlay(ScriptState state, int dummy) {
		// Calls ClientHelpers.closeInterfaces with true; the script state is not read.
		ClientHelpers.closeInterfaces(true, -1713793579);
	}

	static final void resetMinimapState(ScriptState state, int dummy) {
		// Only 1 stores 1 and any other stack value stores 0. The settings buffer is then written
		// to file before preferencesPending is cleared; unlike toggleScenePreference, the world is
		// not reloaded.
		SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.minimapPreference, state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1 ? 1 : 0, (short) 376);
		Bzip2State.writeBufferToFile(498509041);
		client.preferencesPending = false;
	}

	// Links x into the circular list directly after y, unlinking it first if needed.
	public static void insertNodeAfter(LinkedNode x, LinkedNode y, byte dummy) {
		// A non-null prev marks x as linked, so it is detached before being relinked.
		if (x.prev != null) {
			x.remove((short) 12683);
		}

		// y must already be in a list so that y.next is non-null. x's own links are set before its
		// neighbours are redirected: inserting X after A in A<->B sets X.prev=A and X.next=B, then
		// A.next=X and B.prev=X.
		x.prev = y;
		x.next = y.next;
		x.prev.next = x;
		x.next.prev = x;
	}
}
