/*
 * Holds one long, stored multiplied by a constant when constructed.
 */
package unnamed;
public class LongNode extends AbstractBuffer {

    public long value;

    public LongNode(long value) {
    this.value = -6373449579169230981L * value;
  }
}
