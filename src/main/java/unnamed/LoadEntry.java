package unnamed;

/**
 * A server the client connects to: its id, host name and the two ports derived from the id. SharedState
 * keeps the pending, current, queued and main one.
 */
public class LoadEntry {
	public int key;
	public String name;
	public int hashA;
	public int hashB;
}
