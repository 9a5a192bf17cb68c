package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A model as ModelData2.loadModelB hands the archive's bytes to the decoder (the old layout, marker
 * 0), then merged with another part as ObjectDefinition builds a model of several parts.
 */
public class ModelDecodeTest {
    /** Three vertices and one face: sections back to back, then the 18-byte footer. */
    private static byte[] model() {
        // 30 bytes: 3 flags, 1 face type, 3 deltas, 2 colour, 3 coordinates, 4 counts, 6 empty
        // sections and 8 of lengths.
        PacketBuffer out = new PacketBuffer(new byte[30]);
        // Flag bits 1, 2 and 4 say which of x, y and z carry a delta: vertex 1 moves in x, vertex
        // 2 in y and z.
        for (int flags : new int[] {0, 1, 2 | 4}) {
            out.writeByte(flags, 0); // vertex 0's flags are the marker 0 too
        }
        out.writeByte(1, 0); // face type 1: three new indices
        for (int delta : new int[] {0, 1, 1}) {
            // Deltas 0, 1, 1 add up to the indices 0, 1 and 2.
            out.writeByte(delta + 64, 0); // one-byte signed smart
        }
        out.writeShort(0x1234, 0); // face colour
        out.writeByte(10 + 64, 0); // x of vertex 1
        out.writeByte(20 + 64, 0); // y of vertex 2
        out.writeByte(-30 + 64, 0); // z of vertex 2
        // Three vertices and one face.
        out.writeShort(3, 0);
        out.writeShort(1, 0);
        for (int i = 0; i < 6; i++) {
            out.writeByte(0, 0); // no textures, face info, priorities, shading or labels
        }
        for (int length : new int[] {1, 1, 1, 3}) {
            out.writeShort(length, 0); // x, y, z and face index section lengths
        }
        return out.buffer;
    }

    @Test
    public void verticesAddUpTheirDeltasAndMergedPartsShareEqualVertices() {
        ModelData2 part = new ModelData2(model());
        // Coordinates are running sums of the deltas: x is 0, then 0 + 10, then 10 + 0.
        assertArrayEquals(new int[] {0, 10, 10}, part.vertexX);
        assertArrayEquals(new int[] {0, 0, 20}, part.vertexY);
        assertArrayEquals(new int[] {0, 0, -30}, part.vertexZ);
        assertArrayEquals(new short[] {0}, part.faceVertexA);
        assertArrayEquals(new short[] {2}, part.faceVertexC);
        assertArrayEquals(new short[] {0x1234}, part.faceColors);
        // No transparency section was written, so the array stays null rather than being
        // zero-filled.
        assertNull(part.faceTransparencies);

        // Two identical parts: their equal vertices are shared, so the merge keeps 3 vertices
        // while both faces remain.
        ModelData2 model = new ModelData2(new ModelData2[] {part, new ModelData2(model())}, 2);
        assertEquals(3, model.vertexCount);
        assertEquals(2, model.faceCount);
        assertEquals(3, model.vertexMasks[2]);
        assertEquals(2, model.faceVertexC[1]);
    }

    /**
     * The newer layout (marker 1) with two textures, a simple one (type 0) before a mapped one
     * (type 1): each texture's values are stored at its own index.
     */
    @Test
    public void aMappedTextureAfterASimpleOneIsStoredAtItsOwnIndex() {
        // 3 header bytes, 2 type bytes, 6 each for simple, mapped and scale values, 3 flag bytes,
        // then 26 for counts and empty sections.
        PacketBuffer out = new PacketBuffer(new byte[3 + 2 + 6 + 6 + 6 + 3 + 26]);
        out.writeByte(1, 0); // marker: the newer layout
        out.writeByte(0, 0);
        out.writeByte(0, 0); // version 0: scale values are three shorts
        out.writeByte(0, 0); // texture 0: type 0
        out.writeByte(1, 0); // texture 1: type 1
        for (int value : new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9}) {
            // Texture 0 takes the simple values 1, 2, 3; texture 1 the mapped 4, 5, 6 and the
            // scales 7, 8, 9.
            out.writeShort(value, 0); // simple vertices, mapped vertices, scales U V W
        }
        out.writeByte(10, 0); // flag A
        out.writeByte(11, 0); // flag B
        out.writeByte(12, 0); // extra
        out.writeShort(0, 0); // no vertices
        out.writeShort(0, 0); // no faces
        out.writeShort(2, 0); // two textures
        for (int i = 0; i < 20; i++) {
            out.writeByte(0, 0); // no flags, priorities, labels or sections
        }
        ModelData2 model = new ModelData2(out.buffer);
        // Indices follow texture order across both types, so the mapped texture's values sit at
        // index 1.
        assertArrayEquals(new short[] {1, 4}, model.textureVertexA);
        assertEquals(7, model.textureU[1]);
        assertEquals(9, model.textureW[1]);
        assertEquals(10, model.textureFlagA[1]);
        assertEquals(12, model.textureD[1]);
    }
}
