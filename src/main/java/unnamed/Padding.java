/*
 * Holds four integer edge insets; the copy constructor copies all four from another instance.
 */
package unnamed;

public class Padding {
    int top;
    int left;
    int right;
    int bottom;

    Padding(Padding other) {
        this.right = other.right;
        this.left = other.left;
        this.top = other.top;
        this.bottom = other.bottom;
    }

    Padding() {}
}
