/*
 * Holds three int index arrays and a float coordinate table alongside their Model2; the
 * constructor stores each reference unchanged.
 */
package unnamed;
public class ModelIndexArrays {
	public float[][] coords;
	public int[] indicesA;
	public int[] indicesC;
	public int[] indicesB;
	Model2 model;

	ModelIndexArrays(Model2 model, int[] indicesA, int[] indicesB, int[] indicesC, float[][] coords) {
		this.model = model;
		this.indicesA = indicesA;
		this.indicesB = indicesB;
		this.indicesC = indicesC;
		this.coords = coords;
	}
}
