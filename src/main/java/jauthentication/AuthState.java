package jauthentication;

/**
 * The state of a sign-in under way, which the client resets once the user chose to keep this
 * session over another session of the same user: the sign-in is made again and the other ends.
 */
public interface AuthState {
    void reset();
}
