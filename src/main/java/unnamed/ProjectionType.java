package unnamed;

/**
 * The loading screen's archive and the label of the current loading stage.
 */
public class ProjectionType {
	/**
	 * The archive STATE_LOAD_UI opens as ARCHIVE_PROJECTION; STATE_INIT_WINDOW builds the window
	 * handler over it.
	 */
	public static IndexedArchive defaultProjection;

	/**
	 * The label the progress methods take from the current stage, and from the previous one when
	 * the stage changed; it is handed to the loader worker with Dispatcher2.tag.
	 */
	public static String statusText;

	/**
	 * The component op ItemDefinition2.invokeVariantB hands its component to. Several uncalled op
	 * bodies of that shape stand in the code, and its dummy pins none.
	 */
	static void applyTo(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Always throws, so invokeVariantB stops here on every call; guard is never read.
		throw new IllegalStateException("ProjectionType.applyTo: which component op this is stands in no line");
	}
	/**
	 * The component op that the if-op wrapper ScriptOps9 hands its component to. Its body stands
	 * in no file (README, "Known gaps").
	 */
	static void applyFrame(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		// Always throws, so the ScriptOps9 wrapper stops here on every call.
		throw new IllegalStateException("ProjectionType.applyFrame: the component op stands in no file");
	}
}
