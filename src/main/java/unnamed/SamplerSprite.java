package unnamed;

/**
 * The cube-map texture: SamplerState with the slots its implementers override. CubeMapTexture2
 * (GL) names them as here; its unbind, refreshTexture and bindTo also override Texture2.
 * CubeMapTexture3 (Direct3D) gives both void slots the device release and the three sampler
 * binds its base's bindSentinel, as DxVolumeTexture does for AudioSink. No line calls a slot
 * through this interface.
 */
public interface SamplerSprite extends SamplerState {

	/**
	 * In the Direct3D implementer both void slots do the device release.
	 */
	void unbindAll();

	void refreshAlt();

	void bindFirst(Sentinel sentinel);

	void bindAlt(Sentinel sentinel);

	void bindTo(Sentinel sentinel);
}
