/*
 * Lets a type hand out OrthoRenderer values through four accessors.
 */
package unnamed;

public interface CategorySource {
    OrthoRenderer primary();
    OrthoRenderer lookup(int index);
    OrthoRenderer secondary();
    OrthoRenderer tertiary();
}
