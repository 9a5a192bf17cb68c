package unnamed;

/**
 * The name format the name normaliser is handed (HostPinger.context). No line reads a member of
 * it, so it holds none.
 */
public class ClientContext {
}
