package unnamed;

/**
 * The label BufferCopyTask dispatches its npc scripts under (Dispatcher2.runScript). No line gives
 * which RenderConstants2 kind it is, so it takes an id apart from the others.
 */
public class DispatchChannel {
	/**
	 * Made once at class load, with an empty name and id 105.
	 */
	static final RenderConstants2 current = new RenderConstants2("", 105);
}
