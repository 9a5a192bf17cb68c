package unnamed;

/**
 * List node holding one scene source (a spot animation or tile graphic), put in the client's
 * ListenerLists keyed by its tile and unlinked when its animation is done or it is replaced.
 */
public class SourceWrapper extends AbstractBuffer {

    /**
     * Package-private and not final, so it can be replaced in place.
     */
    ModelSceneEntity source;

    SourceWrapper(ModelSceneEntity source) {
        this.source = source;
    }
}
