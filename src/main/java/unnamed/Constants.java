/*
 * Holds the tolerance 1/1024 that Intersections compares discriminants with; construction always
 * throws.
 */
package unnamed;

public class Constants
{
    static final float EPSILON = 0.0009765625f;

    Constants() throws Throwable
    {
        throw new Error();
    }
}
