package unnamed;

import java.awt.EventQueue;

/**
 * The AWT event queue ConfigEntry.postWakeEvent waits on and posts its wake-up action event to
 * (its left-out copy MapObjectSpawn names it AudioBackendType.eventQueue). No line of the code
 * assigns it; while it is null the wake-up posts nothing.
 */
public class EventQueueHolder {
	/**
	 * A plain static, not volatile, so another thread sees a new value only through some other
	 * synchronization.
	 */
	static EventQueue eventQueue;
}
