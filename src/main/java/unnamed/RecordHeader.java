/*
 * Plain holder of shape values whose constructor sets linkId to -1 while the other fields stay
 * zero.
 */
package unnamed;

public class RecordHeader {
    short offsetX;
    byte type;
    short offsetY;
    short width;
    short height;
    int linkId;
    short depth;

    RecordHeader() {
        try {
            this.linkId = -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aj.<init>(" + ')');
        }
    }
}
