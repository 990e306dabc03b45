package jclient.login;

/**
 * Where the settings of the current user live: the jts directory, and the settings directory
 * (the context) that relative settings paths are resolved against.
 */
public interface SideChangeCallback {
    public String getDirectory();

    public String getContext();

    public void setContext(String context);

    public String resolvePath(String filePath);
}
