/*
 * Plain holder for short and int arrays and a few scalar fields describing a model; the
 * constructor sets nothing, so every array starts null and every number starts at zero until other
 * code fills them.
 */
package unnamed;

public class ModelBuffers {

    short[] groups;

    short[] triangles;

    short size;

    short[] colors;

    short[] weights;

    short material;

    byte flags;

    short[] normals;

    int[] lengths;

    short[] indices;

    short[] bones;

    short[] uvs;

    int[] offsets;

    short[] pieces;

    ModelBuffers() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "am.<init>(" + ')');
        }
    }
}
