/*
 * Base for handlers bound at construction to one Platform, kept in the final renderer field.
 * Subclasses must supply eight callbacks, including start, stop, mouse, key-down, tick and close;
 * the rest default to doing nothing.
 */
package unnamed;

public abstract class InputHandler2 {
  protected final Platform renderer;

  abstract void onStart();

  abstract void onStop();

  InputHandler2(Platform platform) {
    this.renderer = platform;
  }

  void onResize(int size) {
  }

  void onShow() {
  }

  void onHide() {
  }

  void onFocus() {
  }

  abstract void onMouseMove();

  abstract void onMouseDown();

  abstract void onMouseUp();

  abstract void onKeyDown();

  void onKeyUp() {
  }

  void onScroll() {
  }

  void onDrag() {
  }

  abstract void onTick();

  void onEnter() {
  }

  void onLeave() {
  }

  void onPaint() {
  }

  abstract void onClose();
}
