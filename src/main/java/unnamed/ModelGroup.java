/*
 * Abstract Lifecycle that holds its parts array as passed, without copying.
 */
package unnamed;

public abstract class ModelGroup implements Lifecycle {
  public final PackedSlotList[] parts;

  ModelGroup(PackedSlotList[] parts) {
    this.parts = parts;
  }
}
