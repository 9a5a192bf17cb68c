/*
 * Holder for mesh data whose vertex, face-index, face-type, colour and alpha fields all start null
 * or zero.
 */
package unnamed;
public class EmptyModelData {
	EmptyModelData() {
	}

	short vertexCount;
	short[] vertexX;
	short[] vertexY;
	short[] vertexZ;
	short faceCount;
	short[] faceIndicesA;
	short[] faceIndicesB;
	short[] faceIndicesC;
	byte[] faceTypes;
	int[] faceColors;
	int[] faceAlphas;
}
