/*
 * Creates two separate TextureFilter instances when the class initialises.
 */
package unnamed;
public class TextureFilter {
   public static TextureFilter instance;
   static TextureFilter fallbackInstance = new TextureFilter();

   static {
      instance = new TextureFilter();
   }

   TextureFilter() {}
}
