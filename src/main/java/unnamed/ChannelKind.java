/*
 * ChannelKind carries no state, so its three static instances differ only by reference identity.
 */
package unnamed;

public class ChannelKind {
  static final ChannelKind FIRST = new ChannelKind();
  static final ChannelKind SECOND = new ChannelKind();
  static final ChannelKind THIRD = new ChannelKind();

  ChannelKind() {
    try {

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "if.<init>(" + ')');
    }
  }
}
