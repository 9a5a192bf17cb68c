/*
 * Describes a four-corner shape: it stores raw x, y and z values for each corner, plus copies of
 * the x and z of corners 0 and 2 shifted down by the renderer's tile shift. It also holds three
 * four-slot scratch arrays, and one script helper that hands the script state to
 * applyModelTransform.
 */
package unnamed;
public class ShapeModel {

	int[]		yValues;
	public static final int FLAG_TEXTURED=2;
	public static final int FLAG_SHADOWED=4;
	public static final int FLAG_TRANSPARENT=8;
	public static final int FLAG_DOUBLE_SIDED=16;

	byte		renderType;
	byte		priority;
	short		scaledX0;
	short[]	scratchA;
	int[]		zValues;
	short		scaledZ0;
	int[]		xValues;
	short		scaledX2;
	public static final int FLAG_VISIBLE=1;
	short		scaledZ2;
	short[]	scratchB;
	short[]	scratchC;
	public static IndexedArchive archive;
	public static int instanceCount;

	/**
	 * The renderType and flags arguments are narrowed to bytes, so only their low 8 bits are kept.
	 */
	ShapeModel(TileWorld renderer, int renderType, int flags, int x0, int x1, int x2, int x3, int y0, int y1, int y2, int y3, int z0, int z1, int z2, int z3) {
		this.renderType=(byte)renderType;
		priority=(byte)flags;
		xValues=new int[4];
		yValues=new int[4];
		zValues=new int[4];
		xValues[0]=x0;
		xValues[1]=x1;
		xValues[2]=x2;
		xValues[3]=x3;
		yValues[0]=y0;
		yValues[1]=y1;
		yValues[2]=y2;
		yValues[3]=y3;
		zValues[0]=z0;
		zValues[1]=z1;
		zValues[2]=z2;
		zValues[3]=z3;
		// Right-shifting by the tile shift keeps only coarse coordinates for corners 0 and 2, then
		// narrows them to short.
		scaledX0=(short)(x0>>-922354107*renderer.tileShift);
		scaledX2=(short)(x2>>renderer.tileShift*-922354107);
		scaledZ0=(short)(z0>>renderer.tileShift*-922354107);
		scaledZ2=(short)(z2>>renderer.tileShift*-922354107);
		scratchC=new short[4];
		scratchB=new short[4];
		scratchA=new short[4];
	}

	/**
	 * Passes the script state together with its connection; the dummy argument is not used.
	 */
	static final void scriptInvokeUpdate(ScriptState scriptState, int dummy) {
		IntValueEntry.applyModelTransform(scriptState,scriptState.connection,-1241116983);
	}
}
