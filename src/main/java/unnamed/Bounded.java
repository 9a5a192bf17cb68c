/*
 * Extends Lifecycle with getters for size, position, level, flags and count.
 */
package unnamed;

public interface Bounded extends Lifecycle {

    int getWidth();

    int getHeight();

    int getX();

    int getY();

    int getLevel();

    int getFlags();

    int getCount();

}
