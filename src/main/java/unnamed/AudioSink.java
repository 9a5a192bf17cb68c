package unnamed;

/**
 * The volume texture: SamplerState with the slots GLTexture3D adds.
 */
public interface AudioSink extends SamplerState {

	/**
	 * The volume texture's own slots, as GLTexture3D (the one implementer) overrides them: two
	 * filter binds, a release and a delete.
	 */
	void bindToAlt(TextureFilter filter);

	void bindToSecond(TextureFilter filter);

	void releaseAlt();

	void dispose();
}
