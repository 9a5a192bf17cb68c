/*
 * Turns a name into a long hash, either plainly or with an extra byte argument.
 */
package unnamed;

public interface NameHasher {
   long hashName(String name);

   long hashNameSeeded(String name, byte guard);
}
