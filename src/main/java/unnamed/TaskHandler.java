package unnamed;

/**
 * The type of QueuedTask's shared static (sharedInterface). No code of the project sets it or
 * reads a member of it, so it declares none.
 */
public class TaskHandler {
}
