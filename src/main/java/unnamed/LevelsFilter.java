/*
 * Applies a levels-and-gamma adjustment to a whole render target as a single shader pass. One of
 * the four loading checks (isAvailable, isQueued, isReady, isRunning) must succeed first: each
 * looks up the "FilterLevels" technique, resolves its uniforms and the "techAdjust" pass, and sets
 * loaded. The render methods then draw one triangle over the target, using static parameters
 * shared by every instance. The setter-style methods unbind the technique afterwards. Several
 * identity checks report whether the parameters are at their defaults, in which case the pass
 * would not change the image.
 */
package unnamed;

public class LevelsFilter extends Playback
{
	/**
	 * Set to true only by a successful load and never set back to false in this class, so a later
	 * failed load leaves it true.
	 */
	boolean		loaded;

	/**
	 * Static, so every instance and every draw reads the same value. The value 1, with the 0/1
	 * ranges below, is the identity setting that the isReadyToPlay family tests for.
	 */
	public static float	gamma		= 1.f;
	BaseLabel	gammaParam;

	/**
	 * Sent to the shader as one float4 in the order inputBlack, inputWhite, outputBlack,
	 * outputWhite. They are read at draw time, so a change takes effect on the next draw.
	 */
	public static float	inputBlack	= 0.f;
	public static float	inputWhite	= 1.f;
	public static float	outputBlack	= 0.f;
	public static float	outputWhite	= 1.f;
	BaseLabel	rangesParam;
	BaseLabel	pixelOffsetParam;

	/**
	 * Assigned before the null check in each loading method, so a failed lookup leaves it null.
	 * Render and the setter methods use it without checks, which requires a successful load first.
	 */
	ShaderTechnique	technique;
	BaseLabel	sceneTexParam;
	BaseLabel	posAndTexCoordsParam;
	/**
	 * The pass selected with setProgram before each draw.
	 */
	DrawCommand		techAdjustPass;

	public LevelsFilter( final Platform context ) {
		super( context );
	}

	/**
	 * Requires both the global shader switch and platform shader support. canRender, isLoaded,
	 * supportsFilter and isShaderAvailable run the identical test.
	 */
	boolean isSupported() {
		return Physics.shadersEnabled && Physics.isShaderSupported();
	}

	boolean canRender() {
		return Physics.shadersEnabled && Physics.isShaderSupported();
	}

	@Override
	void setBounds( final int x , final int y ) {
	}

	/**
	 * Reruns the full lookup on every call. Either exception, a missing technique, or a pass that
	 * isn't ready returns false, possibly after some handles have already been overwritten.
	 */
	@Override
	boolean isAvailable() {

		if ( !isSupported() )
			return false;

		final ShaderTechnique tech = Physics.getShader( "FilterLevels" );
		this.technique = tech;
		if ( tech == null )
			return false;

		try {
			sceneTexParam = tech.getUniform( "sceneTex" , -1581538426 );
			gammaParam = tech.getUniform( "paramsGamma" , -2026677440 );
			rangesParam = tech.getUniform( "paramsRanges" , -1304039834 );
			pixelOffsetParam = tech.getUniform( "pixelOffset" , -2068721384 );
			posAndTexCoordsParam = tech.getUniform( "PosAndTexCoords" , -1302718743 );
			techAdjustPass = tech.requirePartByName( "techAdjust" , 614656085 );
		} catch ( final ParamNotFoundException paramEx ) {
			return false;
		} catch ( final MapConfig configEx ) {
			return false;
		}
		// loaded is set only after the pass reports ready; the uniform handles fetched above stay
		// assigned even when this returns false.
		if ( !techAdjustPass.isReady() )
			return false;

		loaded = true;
		return true;
	}

	/**
	 * The int getters return fixed values of 1 or 0 and read no state.
	 */
	@Override
	int getCapacity() {
		return 1;
	}

	@Override
	int getChannelCount() {
		return 1;
	}

	@Override
	int getGain() {
		return 0;
	}

	@Override
	int getLayer() {
		return 1;
	}

	@Override
	int getLength() {
		return 1;
	}

	@Override
	int getOffset() {
		return 0;
	}

	@Override
	int getPosition() {
		return 1;
	}

	@Override
	int getPriority() {
		return 0;
	}

	@Override
	int getVolume() {
		return 1;
	}

	boolean isLoaded() {
		return Physics.shadersEnabled && Physics.isShaderSupported();
	}

	@Override
	void open() {
	}

	@Override
	void pause() {
	}

	@Override
	void onRelease() {
	}

	/**
	 * Draws one pass over the whole target. It builds the triangle, adjusts it for target and
	 * viewport size, binds the pass, uploads the uniforms, sets the viewport and draws. layerZ,
	 * xform and prevData are not read.
	 */
	@Override
	void render( final int layerZ , final Framebuffer target , final AudioEngine2 data ,
			final Attachment xform , final AudioEngine2 prevData , final boolean info ) {

		// Shift applied to every vertex, in pixels. For example, with 0.5 on an 800x600 target, x
		// moves by 2*0.5/800 = 0.00125 clip units (half a pixel) and y by -2*0.5/600, about
		// -0.00167.
		final float scaleUV0 = Physics.getOffset();
		final float offset = 1.0f;
		// The target size as floats; both must be nonzero because each is a divisor below.
		float targetInvWidth = target.getWidth();
		float targetInvHeight = target.getHeight();
		final float spriteWidth = 2.0f;
		final float spriteHeight = -2.0f;
		// one oversized triangle covering the screen, shifted by the pixel offset
		float posAndTexCoordsArray[] = {
				-offset + spriteWidth * scaleUV0 / targetInvWidth , offset + spriteHeight * scaleUV0 / targetInvHeight ,
				0.0f , 0.0f ,
				-offset + spriteWidth * scaleUV0 / targetInvWidth , -3.0f * offset + spriteHeight * scaleUV0 / targetInvHeight ,
				0.0f , 2.0f ,
				3.0f * offset + spriteWidth * scaleUV0 / targetInvWidth , offset + spriteHeight * scaleUV0 / targetInvHeight ,
				2.0f , 0.0f
		};
		final int surfWidth = (int) targetInvWidth;
		final int surfHeight = (int) targetInvHeight;
		// When info is true the texture-coordinate scale comes from the Physics viewport size;
		// otherwise the surface size is used, which gives a scale of 1 for a whole-number target.
		final int viewportWidth = info ? Physics.getViewport( -1005696960 ).getWidth() : surfWidth;
		final int viewportHeight = info ? Physics.getViewport( -1597283818 ).getHeight() : surfHeight;

		// Selects techAdjustPass and binds the technique before any uniform is uploaded.
		technique.setProgram( techAdjustPass );
		technique.bind();
		// Ratio of the truncated size to the float size. For an 800-pixel target it is 800/800 =
		// 1, leaving positions unchanged; it drops below 1 only when the size has a fractional
		// part.
		final float scalePositionX = (float) surfWidth / targetInvWidth;
		final float scalePositionY = (float) surfHeight / targetInvHeight;
		// With info true, a 400-pixel viewport on an 800-pixel target gives 0.5.
		final float scaleUV1 = (float) viewportWidth / targetInvWidth;
		final float scaleUV2 = (float) viewportHeight / targetInvHeight;
		// Index 8 is the far x of the third vertex, scaled about the left edge -1; index 5 is the
		// far y of the second vertex, scaled about the top edge +1. With scale 0.5, x = 3 becomes
		// (3+1)*0.5-1 = 1.
		posAndTexCoordsArray[8] = (posAndTexCoordsArray[8] + 1.0f) * scalePositionX - 1.0f;
		posAndTexCoordsArray[5] = (posAndTexCoordsArray[5] - 1.0f) * scalePositionY + 1.0f;
		// Index 10 is the far u and index 7 the far v. With scale 0.5 the far coordinate 2 becomes
		// 1, so interpolation gives 0.5 at the screen edge and sampling covers only the viewport
		// part of the texture.
		posAndTexCoordsArray[10] *= scaleUV1;
		posAndTexCoordsArray[7] *= scaleUV2;
		// Uploads all twelve floats: three vertices of x, y, u, v each.
		technique.setFloatArray( posAndTexCoordsParam , posAndTexCoordsArray , -1080099374 );
		// The data argument is bound as the scene texture on unit 0.
		technique.setTexture( sceneTexParam , 0 , data , -90227144 );
		technique.setFloat( gammaParam , gamma , (byte) -6 );
		technique.setFloat4( rangesParam , inputBlack , inputWhite , outputBlack , outputWhite , 1249362301 );
		// Zeroed because the sub-pixel shift is already built into the vertex positions.
		technique.setFloat4( pixelOffsetParam , 0.0f , 0.0f , 0.0f , 0.0f , 1249362301 );
		// The viewport always spans the whole surface, whatever info is.
		Physics.setViewport( 0 , 0 , surfWidth , surfHeight );
		Physics.draw( 0 , 0 , surfWidth , surfHeight );
	}

	@Override
	boolean isReadyToPlay() {
		// True exactly when every static parameter equals its identity default. The comparison is
		// exact, so 0.9999 counts as changed. isClosed, isFull, isFinishedNow and isStopped use
		// the same test.
		return gamma == 1.f && inputBlack == 0.f && inputWhite == 1.f && outputBlack == 0.f && outputWhite == 1.f;
	}

	@Override
	boolean isClosed() {
		return gamma == 1.f && inputBlack == 0.f && inputWhite == 1.f && outputBlack == 0.f && outputWhite == 1.f;
	}

	@Override
	boolean isDirty() {
		// Reports whether a load has succeeded; isLooping, isMuted and isPaused return the same
		// flag.
		return loaded;
	}

	@Override
	boolean isFull() {
		return gamma == 1.f && inputBlack == 0.f && inputWhite == 1.f && outputBlack == 0.f && outputWhite == 1.f;
	}

	@Override
	boolean isFinishedNow() {
		return gamma == 1.f && inputBlack == 0.f && inputWhite == 1.f && outputBlack == 0.f && outputWhite == 1.f;
	}

	@Override
	boolean isLooping() {
		return loaded;
	}

	@Override
	boolean isMuted() {
		return loaded;
	}

	@Override
	boolean isPaused() {
		return loaded;
	}

	@Override
	boolean isQueued() {

		// The same lookup as isAvailable, with the same results and side effects on the handle
		// fields.
		if ( !isSupported() )
			return false;

		final ShaderTechnique tech = Physics.getShader( "FilterLevels" );
		this.technique = tech;
		if ( tech == null )
			return false;

		try {
			sceneTexParam = tech.getUniform( "sceneTex" , -2073913933 );
			gammaParam = tech.getUniform( "paramsGamma" , -1605371545 );
			rangesParam = tech.getUniform( "paramsRanges" , -2065081048 );
			pixelOffsetParam = tech.getUniform( "pixelOffset" , -1188372048 );
			posAndTexCoordsParam = tech.getUniform( "PosAndTexCoords" , -1966150713 );
			techAdjustPass = tech.requirePartByName( "techAdjust" , 614656085 );
		} catch ( final ParamNotFoundException paramEx ) {
			return false;
		} catch ( final MapConfig configEx ) {
			return false;
		}
		if ( !techAdjustPass.isReady() )
			return false;

		loaded = true;
		return true;
	}

	@Override
	boolean isReady() {

		// The same lookup as isAvailable again.
		if ( !isSupported() )
			return false;

		final ShaderTechnique tech = Physics.getShader( "FilterLevels" );
		this.technique = tech;
		if ( tech == null )
			return false;

		try {
			sceneTexParam = tech.getUniform( "sceneTex" , -1399204472 );
			gammaParam = tech.getUniform( "paramsGamma" , -1542781789 );
			rangesParam = tech.getUniform( "paramsRanges" , -1313466353 );
			pixelOffsetParam = tech.getUniform( "pixelOffset" , -1363560014 );
			posAndTexCoordsParam = tech.getUniform( "PosAndTexCoords" , -1872323020 );
			techAdjustPass = tech.requirePartByName( "techAdjust" , 614656085 );
		} catch ( final ParamNotFoundException paramEx ) {
			return false;
		} catch ( final MapConfig configEx ) {
			return false;
		}
		if ( !techAdjustPass.isReady() )
			return false;

		loaded = true;
		return true;
	}

	@Override
	boolean isRunning() {

		// The same lookup as isAvailable; loaded becomes true only on full success.
		if ( !isSupported() )
			return false;

		final ShaderTechnique tech = Physics.getShader( "FilterLevels" );
		this.technique = tech;
		if ( tech == null )
			return false;

		try {
			sceneTexParam = tech.getUniform( "sceneTex" , -2107898817 );
			gammaParam = tech.getUniform( "paramsGamma" , -1698433008 );
			rangesParam = tech.getUniform( "paramsRanges" , -1114353436 );
			pixelOffsetParam = tech.getUniform( "pixelOffset" , -1709722431 );
			posAndTexCoordsParam = tech.getUniform( "PosAndTexCoords" , -1867876006 );
			techAdjustPass = tech.requirePartByName( "techAdjust" , 614656085 );
		} catch ( final ParamNotFoundException paramEx ) {
			return false;
		} catch ( final MapConfig configEx ) {
			return false;
		}
		if ( !techAdjustPass.isReady() )
			return false;

		loaded = true;
		return true;
	}

	@Override
	boolean isStopped() {
		return gamma == 1.f && inputBlack == 0.f && inputWhite == 1.f && outputBlack == 0.f && outputWhite == 1.f;
	}

	@Override
	void reset() {
	}

	@Override
	void resume() {
	}

	@Override
	void seek( final int layerZ , final int deltaT ) {
	}

	@Override
	void fadeIn( final int width , final int height ) {
	}

	@Override
	void fadeOut( final int x , final int y ) {
	}

	@Override
	void setPitch( final int newOffset ) {
		// Ignores its argument and unbinds the technique bound by the render methods. setTempo,
		// setRate, setSpeed, setPan and setDepth do the same, and all need a prior successful
		// load.
		technique.unbind();
	}

	@Override
	void setTempo( final int clockTime ) {
		technique.unbind();
	}

	@Override
	void setRate( final int x ) {
		technique.unbind();
	}

	@Override
	void setSpeed( final int y ) {
		technique.unbind();
	}

	@Override
	void setPan( final int pan ) {
		technique.unbind();
	}

	@Override
	void setDepth( final int eqVolume ) {
		technique.unbind();
	}

	boolean supportsFilter() {
		return Physics.shadersEnabled && Physics.isShaderSupported();
	}

	boolean isShaderAvailable() {
		return Physics.shadersEnabled && Physics.isShaderSupported();
	}

	@Override
	void renderRight( final int layerZ , final Framebuffer target , final AudioEngine2 data ,
			final Attachment xform , final AudioEngine2 prevData , final boolean info ) {

		// Identical in every step and result to render; only the fixed trailing arguments differ.
		final float scaleUV0 = Physics.getOffset();
		final float offset = 1.0f;
		float targetInvWidth = target.getWidth();
		float targetInvHeight = target.getHeight();
		final float spriteWidth = 2.0f;
		final float spriteHeight = -2.0f;
		float posAndTexCoordsArray[] = {
				-offset + spriteWidth * scaleUV0 / targetInvWidth , offset + spriteHeight * scaleUV0 / targetInvHeight ,
				0.0f , 0.0f ,
				-offset + spriteWidth * scaleUV0 / targetInvWidth , -3.0f * offset + spriteHeight * scaleUV0 / targetInvHeight ,
				0.0f , 2.0f ,
				3.0f * offset + spriteWidth * scaleUV0 / targetInvWidth , offset + spriteHeight * scaleUV0 / targetInvHeight ,
				2.0f , 0.0f
		};
		final int surfWidth = (int) targetInvWidth;
		final int surfHeight = (int) targetInvHeight;
		final int viewportWidth = info ? Physics.getViewport( -1685030561 ).getWidth() : surfWidth;
		final int viewportHeight = info ? Physics.getViewport( -1447859845 ).getHeight() : surfHeight;

		technique.setProgram( techAdjustPass );
		technique.bind();
		final float scalePositionX = (float) surfWidth / targetInvWidth;
		final float scalePositionY = (float) surfHeight / targetInvHeight;
		final float scaleUV1 = (float) viewportWidth / targetInvWidth;
		final float scaleUV2 = (float) viewportHeight / targetInvHeight;
		posAndTexCoordsArray[8] = (posAndTexCoordsArray[8] + 1.0f) * scalePositionX - 1.0f;
		posAndTexCoordsArray[5] = (posAndTexCoordsArray[5] - 1.0f) * scalePositionY + 1.0f;
		posAndTexCoordsArray[10] *= scaleUV1;
		posAndTexCoordsArray[7] *= scaleUV2;
		technique.setFloatArray( posAndTexCoordsParam , posAndTexCoordsArray , -310771096 );
		technique.setTexture( sceneTexParam , 0 , data , -90227144 );
		technique.setFloat( gammaParam , gamma , (byte) -94 );
		technique.setFloat4( rangesParam , inputBlack , inputWhite , outputBlack , outputWhite , 1249362301 );
		technique.setFloat4( pixelOffsetParam , 0.0f , 0.0f , 0.0f , 0.0f , 1249362301 );
		Physics.setViewport( 0 , 0 , surfWidth , surfHeight );
		Physics.draw( 0 , 0 , surfWidth , surfHeight );
	}

	@Override
	void renderCenter( final int layerZ , final Framebuffer target , final AudioEngine2 data ,
			final Attachment xform , final AudioEngine2 prevData , final boolean info ) {

		// Identical to render as well; the same preconditions on the target size and a prior load
		// apply.
		final float scaleUV0 = Physics.getOffset();
		final float offset = 1.0f;
		float targetInvWidth = target.getWidth();
		float targetInvHeight = target.getHeight();
		final float spriteWidth = 2.0f;
		final float spriteHeight = -2.0f;
		float posAndTexCoordsArray[] = {
				-offset + spriteWidth * scaleUV0 / targetInvWidth , offset + spriteHeight * scaleUV0 / targetInvHeight ,
				0.0f , 0.0f ,
				-offset + spriteWidth * scaleUV0 / targetInvWidth , -3.0f * offset + spriteHeight * scaleUV0 / targetInvHeight ,
				0.0f , 2.0f ,
				3.0f * offset + spriteWidth * scaleUV0 / targetInvWidth , offset + spriteHeight * scaleUV0 / targetInvHeight ,
				2.0f , 0.0f
		};
		final int surfWidth = (int) targetInvWidth;
		final int surfHeight = (int) targetInvHeight;
		final int viewportWidth = info ? Physics.getViewport( -1609726938 ).getWidth() : surfWidth;
		final int viewportHeight = info ? Physics.getViewport( -961367645 ).getHeight() : surfHeight;

		technique.setProgram( techAdjustPass );
		technique.bind();
		final float scalePositionX = (float) surfWidth / targetInvWidth;
		final float scalePositionY = (float) surfHeight / targetInvHeight;
		final float scaleUV1 = (float) viewportWidth / targetInvWidth;
		final float scaleUV2 = (float) viewportHeight / targetInvHeight;
		posAndTexCoordsArray[8] = (posAndTexCoordsArray[8] + 1.0f) * scalePositionX - 1.0f;
		posAndTexCoordsArray[5] = (posAndTexCoordsArray[5] - 1.0f) * scalePositionY + 1.0f;
		posAndTexCoordsArray[10] *= scaleUV1;
		posAndTexCoordsArray[7] *= scaleUV2;
		technique.setFloatArray( posAndTexCoordsParam , posAndTexCoordsArray , -1233652574 );
		technique.setTexture( sceneTexParam , 0 , data , -90227144 );
		technique.setFloat( gammaParam , gamma , (byte) -101 );
		technique.setFloat4( rangesParam , inputBlack , inputWhite , outputBlack , outputWhite , 1249362301 );
		technique.setFloat4( pixelOffsetParam , 0.0f , 0.0f , 0.0f , 0.0f , 1249362301 );
		Physics.setViewport( 0 , 0 , surfWidth , surfHeight );
		Physics.draw( 0 , 0 , surfWidth , surfHeight );
	}

	@Override
	void renderLeft( final int layerZ , final Framebuffer target , final AudioEngine2 data ,
			final Attachment xform , final AudioEngine2 prevData , final boolean info ) {

		// Identical to render, ending with a viewport and draw over the full surface.
		final float scaleUV0 = Physics.getOffset();
		final float offset = 1.0f;
		float targetInvWidth = target.getWidth();
		float targetInvHeight = target.getHeight();
		final float spriteWidth = 2.0f;
		final float spriteHeight = -2.0f;
		float posAndTexCoordsArray[] = {
				-offset + spriteWidth * scaleUV0 / targetInvWidth , offset + spriteHeight * scaleUV0 / targetInvHeight ,
				0.0f , 0.0f ,
				-offset + spriteWidth * scaleUV0 / targetInvWidth , -3.0f * offset + spriteHeight * scaleUV0 / targetInvHeight ,
				0.0f , 2.0f ,
				3.0f * offset + spriteWidth * scaleUV0 / targetInvWidth , offset + spriteHeight * scaleUV0 / targetInvHeight ,
				2.0f , 0.0f
		};
		final int surfWidth = (int) targetInvWidth;
		final int surfHeight = (int) targetInvHeight;
		final int viewportWidth = info ? Physics.getViewport( -1618314838 ).getWidth() : surfWidth;
		final int viewportHeight = info ? Physics.getViewport( -899644868 ).getHeight() : surfHeight;

		technique.setProgram( techAdjustPass );
		technique.bind();
		final float scalePositionX = (float) surfWidth / targetInvWidth;
		final float scalePositionY = (float) surfHeight / targetInvHeight;
		final float scaleUV1 = (float) viewportWidth / targetInvWidth;
		final float scaleUV2 = (float) viewportHeight / targetInvHeight;
		posAndTexCoordsArray[8] = (posAndTexCoordsArray[8] + 1.0f) * scalePositionX - 1.0f;
		posAndTexCoordsArray[5] = (posAndTexCoordsArray[5] - 1.0f) * scalePositionY + 1.0f;
		posAndTexCoordsArray[10] *= scaleUV1;
		posAndTexCoordsArray[7] *= scaleUV2;
		technique.setFloatArray( posAndTexCoordsParam , posAndTexCoordsArray , -1816566936 );
		technique.setTexture( sceneTexParam , 0 , data , -90227144 );
		technique.setFloat( gammaParam , gamma , (byte) -80 );
		technique.setFloat4( rangesParam , inputBlack , inputWhite , outputBlack , outputWhite , 1249362301 );
		technique.setFloat4( pixelOffsetParam , 0.0f , 0.0f , 0.0f , 0.0f , 1249362301 );
		Physics.setViewport( 0 , 0 , surfWidth , surfHeight );
		Physics.draw( 0 , 0 , surfWidth , surfHeight );
	}
}
