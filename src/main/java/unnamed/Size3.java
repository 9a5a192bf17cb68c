/*
 * Plain width, height and depth triple; the copy constructor copies all three fields.
 */
package unnamed;

public class Size3 {
   int width;
   int height;
   int depth;

   Size3() {
   }

   Size3(Size3 other) {
      this.depth = other.depth;
      this.width = other.width;
      this.height = other.height;
   }
}
