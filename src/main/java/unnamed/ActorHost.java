package unnamed;

/**
 * The host an ActorBase is built with (ActorBase.host, fixed at construction). No class extends
 * ActorBase and no line builds one or reads a member of its host, so it declares none.
 */
public class ActorHost {
}
