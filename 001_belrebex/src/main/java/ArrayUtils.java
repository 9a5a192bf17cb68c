/*
 * Static helpers: null-tolerant copies of short and byte arrays, plus routines that read or write
 * a script's int stack, load an archive file into a Viewport and advance the active entities.
 * Every copy method works the same way: null gives null, otherwise a new array of equal length
 * holding the same elements, so writing to the copy never changes the source.
 */
package unnamed;
import java.util.Iterator;

public class ArrayUtils
{
	public static short[] copyShortArray(short[] source) {
		if (source == null)
			return null;
		// An empty source yields a new empty array, not the source itself.
		short[] copy = new short[source.length];
		System.arraycopy(source, 0, copy, 0, source.length);
		return copy;
	}

	public static int sharedCounter;

	public static byte[] copyByteArray(byte[] source) {
		if (source == null)
			return null;
		byte[] copy = new byte[source.length];
		System.arraycopy(source, 0, copy, 0, source.length);
		return copy;
	}

	public static byte[] copyByteArray2(byte[] source) {
		if (source == null)
			return null;
		byte[] copy = new byte[source.length];
		System.arraycopy(source, 0, copy, 0, source.length);
		return copy;
	}

	public static byte[] copyByteArray3(byte[] source) {
		if (source == null)
			return null;
		byte[] copy = new byte[source.length];
		System.arraycopy(source, 0, copy, 0, source.length);
		return copy;
	}

	public static byte[] copyByteArray4(byte[] source) {
		if (source == null)
			return null;
		byte[] copy = new byte[source.length];
		System.arraycopy(source, 0, copy, 0, source.length);
		return copy;
	}

	public static short[] copyShortArray2(short[] source) {
		if (source == null)
			return null;
		short[] copy = new short[source.length];
		System.arraycopy(source, 0, copy, 0, source.length);
		return copy;
	}

	public static short[] copyShortArray3(short[] source) {
		if (source == null)
			return null;
		short[] copy = new short[source.length];
		System.arraycopy(source, 0, copy, 0, source.length);
		return copy;
	}

	/**
	 * Any construction throws Error, so the class is used only through its static members.
	 */
	ArrayUtils() throws Throwable {
		throw new Error();
	}

    static final void executeConfigAction(ScriptState script, byte b)
    {
        // The int read after intStackSize is adjusted is the key for both lookups below.
        int hash = script.intStack[(script.intStackSize -= 499135371) * 1861835811];
        InterfaceComponent conf = InterfaceSetting.getConfigEntry(hash, 2142322747);
        // The key's upper 16 bits select the ClientFlags entry, while the whole key selects the
        // config entry.
        ClientFlags flags = HandlerTable.clientFlags[hash >> 16];
        ActionDispatcher.dispatch(conf, flags, script, (short)6236);
    }

    public static Viewport loadByteBuffer(Archive bzf, int id, int subid, int i)
    {
        // A missing file gives null, which is passed on instead of building a Viewport from
        // nothing.
        byte[] data = bzf.getFile(id, subid, 1927984109);
        if(data == null)
            return null;
        return new Viewport(data);
    }

    static final void updateAllPlayers(byte b)
    {
        Iterator iterator = client.activeEntities.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            EntityNode player = (EntityNode)iterator.next();
            TransientEntity entity = player.entity;
            // Each entity is advanced before the finished check, so one that finishes this tick is
            // detached and disposed in the same pass.
            entity.advance(1, (byte)-33);
            if(entity.isFinished(1374234993))
            {
                player.detach(1420053531);
                entity.dispose((byte)-3);
            }
        } while(true);
    }

    static final void pushGameSetting(ScriptState script, byte b)
    {
        // Stores the preferences option's current value in the slot indexed from the adjusted
        // intStackSize.
        script.intStack[(script.intStackSize += 499135371) * 1861835811 - 1] = GameSettings.preferences.option.getValue(200679574);
    }
}
