package unnamed;

/**
 * The type of HostPinger.context, the format the name normaliser is handed, and of
 * ScriptOps.instance, whose version numbers (Mode2) and login-block writer (Settings) no line
 * assigns or lays out; it declares none of them.
 */
public class ClientContext {
}
