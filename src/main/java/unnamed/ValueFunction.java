/*
 * Declares an int lookup by key and a merge of two ints.
 */
package unnamed;

public interface ValueFunction {
    int lookup(int key);

    int combine(int a, int b);
}
