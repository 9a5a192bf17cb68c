package unnamed;

/**
 * The login handshake's current step: Dispatcher.primary while the socket is to be opened and
 * the login packet sent, Dispatcher.secondary while the response is awaited, null when no login
 * is in progress.
 */
public class LoginStageHolder {

    /**
     * Static, so only one login handshake at a time can be tracked here.
     */
    static Dispatcher stage;
}
