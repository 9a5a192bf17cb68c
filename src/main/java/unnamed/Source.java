package unnamed;

/**
 * The type SidedSourceHolder's three abstract getters (getLeftSource, getRightSource,
 * getMainSource) return. No class extends SidedSourceHolder, no line calls a getter, and no line
 * reads a member of the result, so it declares none. It is not the memory library's
 * belrebex.memory.Source (stubs/): SidedSourceHolder, a default-package file, imports nothing.
 */
public class Source {
}
