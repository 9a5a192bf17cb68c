package unnamed;

/**
 * The map archive SceneManager reads the region files from: one group per region (keyed by
 * tileKey(regionX, regionY)), one file per map file type. The loader opens it as ARCHIVE_PANEL
 * (STATE_LOAD_UI) and drops its file caches in STATE_FINISH.
 */
public class Archives {
	/**
	 * A static field shared program-wide. The file caches dropped in STATE_FINISH belong to this
	 * one archive.
	 */
	public static IndexedArchive maps;

	/**
	 * The audio backend kind EffectManager installs (new ConfigMap(mixerConfig)). No line of the
	 * code assigns it here; it is set where the program sets it.
	 */
	public static BackendKind mixerConfig;
}
