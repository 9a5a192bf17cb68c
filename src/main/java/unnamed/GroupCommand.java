/*
 * Reads a group index, a 32-bit value split into high and low 16-bit halves, and two unsigned
 * bytes. Every lifecycle callback applies them to the PositionTracker at that index in
 * ArchiveLoader.groups through setPositionChecked. All four callbacks pass the same arguments in
 * the same order: first byte, high half, low half, second byte.
 */
package unnamed;

public class GroupCommand extends ComponentBase {
	final int groupIndex;
	final int highWord;
	final int lowWord;
	final int firstByte;
	final int secondByte;

	GroupCommand(PacketBuffer buffer) {
		super(buffer);
		this.groupIndex = buffer.readUnsignedShort(-1305414815) * 1572757381;
		// For example, 0x00120034 gives 18 as the high half and 52 as the low half.
		int packed = buffer.readIntBEu(-310140573);
		this.highWord = (packed >>> 16) * 104844035;
		this.lowWord = -1386718185 * (packed & 65535);
		this.firstByte = buffer.readUnsignedByte((byte) 65) * -1029229245;
		this.secondByte = buffer.readUnsignedByte((byte) 43) * -480085551;
	}

	/**
	 * Reports whether the archive behind CursorDefinition.defaults is ready; the parameter is not
	 * read.
	 */
	static boolean isSettingEnabled(int unused) {
		try {
			return ArchiveCache.isReady(CursorDefinition.defaults.source, (byte) -7);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acy.m(" + ')');
		}
	}

	@Override
	public void update(int unused) {
		try {
			// An index outside the groups array throws, and that exception is rethrown wrapped
			// with a location tag.
			PositionTracker updatable = ArchiveLoader.groups[-856506035 * this.groupIndex];
			updatable.setPositionChecked(firstByte * 692453227, highWord * -1168672853, lowWord * 1870044071,
					secondByte * -633831631, 1389194272);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acy.b(" + ')');
		}
	}

	@Override
	public void onStart() {
		PositionTracker updatable = ArchiveLoader.groups[-856506035 * this.groupIndex];
		updatable.setPositionChecked(firstByte * 692453227, highWord * -1168672853, lowWord * 1870044071,
				secondByte * -633831631, 691220534);
	}

	@Override
	public void onTick() {
		PositionTracker updatable = ArchiveLoader.groups[-856506035 * this.groupIndex];
		updatable.setPositionChecked(firstByte * 692453227, highWord * -1168672853, lowWord * 1870044071,
				secondByte * -633831631, -1668739295);
	}

	@Override
	public void onStop() {
		PositionTracker updatable = ArchiveLoader.groups[-856506035 * this.groupIndex];
		updatable.setPositionChecked(firstByte * 692453227, highWord * -1168672853, lowWord * 1870044071,
				secondByte * -633831631, 734536915);
	}
}
