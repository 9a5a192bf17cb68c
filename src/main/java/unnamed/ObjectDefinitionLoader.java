package unnamed;

/**
 * The loc definition table GameConstants' zone packet (a part-1 file of another revision) reads
 * from the scene (SceneManager.getObjectDefinitionLoader). No line shows an implementation.
 */
public interface ObjectDefinitionLoader {

	Object getDefinition(int id, int dummy);
}
