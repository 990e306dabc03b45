package jauthentication;

/**
 * The state of a sign-in under way, which the client clears when it gives up a step (for
 * example when the user keeps another session).
 */
public interface AuthState {
    void reset();
}
