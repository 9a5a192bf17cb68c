/*
 * Declares the callbacks a Tickable receives for enter, exit, pointer moves, drag steps, presses,
 * releases, focus, blur, deferral and selection; the positional callbacks carry x, y and a flag.
 */
package unnamed;

public interface TickCallback {
   void onEnter(Tickable target);

   void onExit(Tickable target);

   void onMove(Tickable target, int x, int y, boolean flag);

   void onDragStep(Tickable target, int x, int y, boolean flag, short guard);

   void onPress(Tickable target, int x, int y, boolean flag);

   void onRelease(Tickable target, int x, int y, boolean flag);

   void onFocus(Tickable target);

   void onBlur(Tickable target);

   void onDefer(Tickable target, byte guard);

   void onSelect(Tickable target);
}
