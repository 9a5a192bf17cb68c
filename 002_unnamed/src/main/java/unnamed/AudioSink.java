package unnamed;

/**
 * Marker type that adds no members to SamplerState.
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
