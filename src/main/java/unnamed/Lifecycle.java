/*
 * Start and stop callbacks, taken on by Controller2 and ModelGroup.
 */
package unnamed;

public interface Lifecycle {
  void onStartLife();

  void onStopLife();
}
