/*
 * Owns a NativeHeap created with the size passed to the constructor; each of the five void methods
 * makes the same single d() call on it.
 */
package unnamed;

import belrebex.memory.heap.NativeHeap;

public class NativeHeapHolder extends StackOpBase {
    NativeHeap heap;

    void freeHeap() {
        this.heap.d();
    }

    void flushHeap() {
        this.heap.d();
    }

    NativeHeapHolder(final int n) {
        this.heap = new NativeHeap(n);
    }

    void clearHeap() {
        this.heap.d();
    }

    void resetHeap() {
        this.heap.d();
    }

    void disposeHeap() {
        this.heap.d();
    }
}
