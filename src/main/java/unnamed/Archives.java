package unnamed;

/**
 * The map archive SceneManager reads the region files from: one group per region (keyed by
 * tileKey(regionX, regionY)), one file per map file type. No line of the code says which of the
 * archives the loader opens it is, so it is assigned where the program assigns it.
 */
public class Archives {
	public static IndexedArchive maps;

	/**
	 * The audio backend kind EffectManager installs (new ConfigMap(mixerConfig)). No line of the
	 * code assigns it here; it is set where the program sets it.
	 */
	public static BackendKind mixerConfig;
}
