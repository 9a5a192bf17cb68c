package unnamed;

/**
 * The value a script run is seeded with under RecordKind.kindDelta (ViewportScaler). Its left-out
 * copy names it undeclared too; no line sets it.
 */
public class ContextDefaults {

	/**
	 * Defaults to null, so a run seeded with it starts from null until something assigns it.
	 */
	static Object deltaValue;
}
