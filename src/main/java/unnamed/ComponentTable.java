package unnamed;

/**
 * The type of RenderState.components, the table BufferUsage.clearWidgetHandlers looks a component
 * up in by a popped id. Its twin (StateKind2.resetNodeFields) looks the component up another way,
 * and no line shows this table's lookup.
 */
public class ComponentTable {
	/**
	 * Always throws, so no id ever resolves to a component and nothing is returned.
	 */
	ComponentState get(int id, int guard) {
		throw new IllegalStateException("ComponentTable.get: the component table's lookup stands in no line");
	}
}
