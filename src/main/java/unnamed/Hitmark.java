package unnamed;

/**
 * The name icons drawn inline in text (the icon tags of chat and interface text). StateCodes builds them from the
 * name icon frames, jittering each frame's colour, and clearCaches drops them.
 */
public class Hitmark {
	/**
	 * Null until assigned, so check it before indexing. No line sets entries or source.
	 */
	public static SharedContext[] hitmarks;

	/**
	 * The arguments ClientStateLoader (entries) and RenderFlags (source) hand to the step after the
	 * fonts and name icons are loaded (Strings.flushTable). No line sets them.
	 */
	public static SharedContext[] entries;
	public static SharedContext[] source;
}
