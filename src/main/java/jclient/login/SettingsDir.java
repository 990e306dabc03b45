package jclient.login;

/**
 * A directory the user's settings can be kept in, as offered in the login window. Two entries
 * with the same path are equal.
 */
public class SettingsDir {
    private final String path;
    private boolean defaultDir;

    public SettingsDir(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isDefault() {
        return defaultDir;
    }

    void setDefault(boolean defaultDir) {
        this.defaultDir = defaultDir;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof SettingsDir))
            return false;
        String other = ((SettingsDir) obj).path;
        return path == null ? other == null : path.equals(other);
    }

    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    public String toString() {
        return path;
    }
}
