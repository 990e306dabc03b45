package jclient.login;

/**
 * User name and password typed into the login window.
 */
public class Credentials extends LoginState {
    /**
     * Shown in the password field of a read-only login instead of the real password.
     */
    public static final Credentials PLACEHOLDER = new Credentials("", "********");

    /**
     * User names of this prefix keep their settings on the server.
     */
    private static final String SERVER_SETTINGS_PREFIX = "@";

    public Credentials(String userName, String password) {
        this(userName, password, null);
    }

    protected Credentials(String userName, String password, String sessionToken) {
        super(userName, password, sessionToken);
    }

    /**
     * The user name as it may appear in the log: lower case, without surrounding blanks.
     */
    public String getLogName() {
        String name = getUserName();
        return name == null ? "" : name.trim().toLowerCase();
    }

    public static boolean usesServerSettings(String userName) {
        return userName != null && userName.trim().startsWith(SERVER_SETTINGS_PREFIX);
    }
}
