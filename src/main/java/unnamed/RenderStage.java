package unnamed;

/**
 * The texture-stage operations the fixed-function renderers set on the toolkit, a colour and an
 * alpha operation per stage: RenderState2_Fixed's two stages (FIRST on stage 0, SECOND on stage
 * 1) and FixedParticleRenderer's particle texture (stage 0) and its particle and billboard fog
 * stages (stage 1). Each is one of BlendMode's operations; the code does not say which, so none
 * is assigned here.
 */
public class RenderStage {
	static BlendMode FIRST;
	static BlendMode SECOND;
	static BlendMode textureStage;
	static BlendMode particleStage;
	static BlendMode billboardStage;
}
