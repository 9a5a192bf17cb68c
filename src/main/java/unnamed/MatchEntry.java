package unnamed;

/**
 * A queued key event as the polled keyboard hands it out (client.keyEvents, client.inputEvents)
 * and the key conditions test it. KeyInputEvent implements it; each value has several getters, with and
 * without the check argument, that return the same field.
 */
public interface MatchEntry {

	int getModifiers();

	char getKeyChar(byte guard);

	long getTime();

	long getTimestamp(int guard);

	int getVariantId(int guard);

	int getCount();

	char keyChar();

	int getKeyIndex();

	int getModifierMask();

	int modifierFlags();

	int keyIndex();

	int getObjectId(int guard);

	long getTimeMillis();

	long eventTime();

	int getRepeatCount(byte guard);
}
