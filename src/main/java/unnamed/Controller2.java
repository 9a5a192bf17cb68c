/*
 * Joins ChannelSource and Lifecycle and adds three boolean checks, each taking an x, y pair.
 */
package unnamed;

public interface Controller2 extends ChannelSource, Lifecycle {
  boolean canInteract(int x, int y);

  @Override
  void onStartLife();

  @Override
  void onStopLife();

  boolean canMove(int x, int y);

  boolean canSelect(int x, int y);
}
