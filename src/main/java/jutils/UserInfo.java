package jutils;

/**
 * The user the settings belong to, and the directory that holds the users' settings. The
 * login sets both; until then they are the system user and the working directory.
 */
public class UserInfo {

    private static String userId = System.getProperty("user.name");
    private static String usersDir = System.getProperty("user.dir");

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized String getUsersDir() {
        return usersDir;
    }

    public static synchronized void setUsersDir(String dir) {
        usersDir = dir;
    }
}
