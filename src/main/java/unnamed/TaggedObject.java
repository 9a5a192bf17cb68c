package unnamed;

/**
 * The holders GameConstants and VariableAccessor (part-1 files of another revision) reach the
 * sound effects and the interfaces through.
 */
public class TaggedObject {

	/**
	 * The sound effect manager the zone's area sounds are spawned on (playAreaSound is
	 * spawnEffectChecked). No line assigns it; the program's own manager is
	 * RenderDevice2.defaultStore.
	 */
	static EffectManager soundManager;

	/**
	 * The open-interface handler VariableAccessor.closeInterface closes an interface through. No
	 * line assigns it.
	 */
	static InterfaceHandler interfaceHandler;
}
