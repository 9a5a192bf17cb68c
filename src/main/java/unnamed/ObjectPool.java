package unnamed;

/**
 * The pool SortingScriptOps makes one of for each instance (its field pool). No line of the code
 * reads the field or calls a member on it.
 */
public class ObjectPool {
}
