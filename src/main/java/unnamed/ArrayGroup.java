/*
 * Plain holder for three short arrays and a byte array, with no behaviour.
 */
package unnamed;
public class ArrayGroup {

    short[] primaryShorts;
    byte[] bytes;
    short[] secondaryShorts;
    short[] tertiaryShorts;

    ArrayGroup() {}
}
