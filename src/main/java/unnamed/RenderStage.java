package unnamed;

/**
 * The texture-stage operations the fixed-function renderers set on the toolkit, a colour and an
 * alpha operation per stage: RenderState2_Fixed's two stages (FIRST on stage 0, SECOND on stage
 * 1) and FixedParticleRenderer's particle texture (stage 0) and its particle and billboard fog
 * stages (stage 1). Each is one of BlendMode's operations; the code does not say which, so each
 * takes an id apart from BlendMode's and from the others' (the Direct3D device maps only the ids 0
 * to 4 to a stage operation, and refuses the others).
 */
public class RenderStage {
	/**
	 * These are static but not final, so code in the package can swap a stage's BlendMode; the ids
	 * run 7 to 11, one per field.
	 */
	static BlendMode FIRST = new BlendMode(7);
	static BlendMode SECOND = new BlendMode(8);
	static BlendMode textureStage = new BlendMode(9);
	static BlendMode particleStage = new BlendMode(10);
	static BlendMode billboardStage = new BlendMode(11);
}
