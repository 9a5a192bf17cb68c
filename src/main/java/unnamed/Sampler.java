/*
 * Supplies an alpha, a maximum and a value that depends on an effect count.
 */
package unnamed;

public interface Sampler {

    float getAlpha();

    float getValue(int effectCount);

    float getMax();
}
