package unnamed;

/**
 * The type of ConsoleCommands.globalResource, a static that no line of the project assigns or
 * reads. Nothing builds one or reads a member of it, so it declares none.
 */
public class GlobalResource {
}
