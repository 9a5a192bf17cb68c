package unnamed;

import java.util.Iterator;

/**
 * A writable store of int, long and object values by key: the operations OverlayStore implements
 * over its backing ValueSource (the variants with a last byte, short or int argument take it as a
 * guard).
 */
public interface ValueStore {

	/**
	 * Keys are plain ints on every method, and nothing here bounds them, so negative keys reach
	 * the implementation unchanged.
	 */
	void putLong(int key, long value);

	int getInt(int key, int check);

	long getLongChecked(int key, int check);

	Object getObjectChecked(int key, short check);

	void remove(int key);

	void putInt(int key, int value, byte check);

	void delete(int key, byte check);

	/**
	 * Raw Iterator type, so elements come back as Object and need a cast.
	 */
	Iterator iterator();

	void removeKey(int key);

	void putObject(int key, Object value, byte check);

	void setInt(int key, int value);

	long getLong(int key);

	long getLongRaw(int key);

	void setLong(int key, long value);

	void storeLong(int key, long value);

	Object getValue(int key);

	Object getRawValue(int key);

	int getIntValue(int key);

	void clear();

	void removeAt(int key);

	void clearAll(byte check);

	void setObject(int key, Object value);
}
