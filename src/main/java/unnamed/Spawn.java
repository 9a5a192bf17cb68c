/*
 * An immutable spawn entry. The key and extra value are stored multiplied by constants, minY, minX
 * and maxX are narrowed to short, layer and a flag byte are narrowed to byte, and a solid flag is
 * kept. lookupValue fetches a group from SceneObjectCache.groups and returns its count, or 0 when
 * the group is absent.
 */
package unnamed;

public class Spawn {
    final short minX;
    final short minY;
    final int key;
    final short maxX;
    final boolean solid;
    final byte layer;
    final byte flagsByte;
    final int extra;
    static int activeCount;
    public static TextureReader cachedModel;

    Spawn(int key, int reserved1, int reserved2, int reserved3, int minY, int minX, int maxX, int layer, int flagsByte, boolean solid, int extra) {
        try {
            this.key = key * -1675540319;
            // The narrowing casts keep only the low bits: a minX of 40000 becomes -25536, and a
            // layer of 300 becomes 44.
            this.minY = (short) minY;
            this.minX = (short) minX;
            this.maxX = (short) maxX;
            this.layer = (byte) layer;
            this.flagsByte = (byte) flagsByte;
            this.solid = solid;
            this.extra = extra * -2120092671;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "az.<init>(" + ')');
        }
    }

    public static int lookupValue(int groupId, int guard) {
        try {
            ChatMessageBuffer group = (ChatMessageBuffer) SceneObjectCache.groups.get(groupId);
            if (group == null) {
                if (guard >= -840607111) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return group.getCount(2004886747);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "az.x(" + ')');
        }
    }
}
