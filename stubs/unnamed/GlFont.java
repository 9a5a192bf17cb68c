/*
 * Stand-in for the OpenGL toolkit's run of display lists, which the first commit does not hold:
 * the RenderConfig passes make one with room for two lists, record their texture-unit state into
 * list 0 and list 1 once (beginDisplayList(i) ... endDisplayListAlt()) and replay a list by index
 * (drawChar(i)) when they start and stop. The jaggl stand-in has no display lists, so nothing is
 * recorded or replayed here.
 */
package unnamed;

public class GlFont {
    final GlContext context;
    final int count;

    GlFont(GlContext context, int count) {
        this.context = context;
        this.count = count;
    }

    void beginDisplayList(int index) {
    }

    void endDisplayListAlt() {
    }

    void drawChar(int index) {
    }
}
