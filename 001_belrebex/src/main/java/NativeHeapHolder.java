/*
 * Owns a NativeHeap of the size given at construction. Each of its five no-argument methods makes
 * the same single call, method983, on that heap.
 */
package unnamed;
import belrebex.memory.heap.NativeHeap;

public class NativeHeapHolder extends HeapNode {

    NativeHeap heap;

    void freeHeap() {
    heap.method983();
  }

    void clearHeap() {
    heap.method983();
  }

    NativeHeapHolder(final int size) {
    heap = new NativeHeap(size);
  }

    void releaseHeap() {
    heap.method983();
  }

    void resetHeap() {
    heap.method983();
  }

    void disposeHeap() {
    heap.method983();
  }
}
