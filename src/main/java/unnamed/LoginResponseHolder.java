package unnamed;

/**
 * The last login response code read from the server, as a StateType: MINUS_THREE before any
 * response, TWO for a successful login, MINUS_FIVE for a failed one.
 */
public class LoginResponseHolder {

    /**
     * Static, so one value serves the whole client; each new response replaces the last one.
     */
    static StateType response;
}
