package jauthentication;

import java.util.Date;

/**
 * The side of the client that a sign-in reports to: the outcome of each step, and the start of
 * the work that follows a successful sign-in.
 */
public interface AuthClient {
    boolean isAuthenticating();

    void onAuthFailed(String reason);

    void onBadUsername();

    void onBadPassword();

    /** Too many failed attempts: the user is locked out for a while. */
    void handleLockout();

    void onAuthResponse(AuthResult result);

    void onAuthResponseWithDate(AuthResult result, String newToken, Date expires);

    /** The sign-in succeeded; the session can be set up. */
    void startPostAuthenticate();

    /**
     * The user has another session, signed in at the given time: the user chooses which one
     * stays; the state is reset to sign in again, ending the other session.
     */
    void onCompetingSession(AuthState state, String userId, Date conTime);
}
