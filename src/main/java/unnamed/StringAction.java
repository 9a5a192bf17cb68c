package unnamed;

/**
 * The action SceneObjectCache's script op runs on a popped string. Several uncalled (Object, byte)
 * statics fit and nothing chooses, so it is written apart; what it does no line shows.
 */
public class StringAction {

	static void apply(String value, byte check) {
		throw new IllegalStateException("the string action of the script op stands in no file");
	}
}
