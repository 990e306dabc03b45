package jclient.login;

/**
 * Checks on the user name typed into the login window.
 */
public class LoginUtils {
    /**
     * A restricted user keeps the settings on the server and may not store them locally.
     */
    public static boolean isRestrictedUser(String userName) {
        return Credentials.usesServerSettings(userName);
    }
}
