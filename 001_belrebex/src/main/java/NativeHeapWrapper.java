/*
 * Owns a NativeHeap of the given size and forwards freeHeap to the heap's d method.
 */
package unnamed;
import belrebex.memory.heap.NativeHeap;

public class NativeHeapWrapper extends HeapNode {

    NativeHeap heap;

    NativeHeapWrapper(final int size) {
    heap = new NativeHeap(size);
  }

    void freeHeap() {
    heap.d();
  }
}
