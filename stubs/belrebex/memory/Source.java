/*
 * Stand-in for belrebex.memory.Source, the interface of the native memory library that
 * belrebex.memory's buffers (NativeBuffer, NativeHeapBuffer) implement besides Buffer. The code
 * calls no member through it, so it declares none.
 */
package belrebex.memory;

public interface Source {
}
