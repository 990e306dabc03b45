package jclient.login;

import java.io.File;

/**
 * Settings location used before a login has configured one: the working directory, with a
 * context that can be set on its own.
 */
public class ConfigureOnDoubleClick implements SideChangeCallback {
    private String context;

    public String getDirectory() {
        return System.getProperty("user.dir");
    }

    public synchronized String getContext() {
        return context;
    }

    public synchronized void setContext(String context) {
        this.context = context;
    }

    public String resolvePath(String filePath) {
        return resolve(getContext(), filePath);
    }

    /**
     * An absolute path, or any path without a context, stays as it is; a relative one is taken
     * inside the context directory.
     */
    static String resolve(String context, String filePath) {
        if (filePath == null || context == null || context.length() == 0 || new File(filePath).isAbsolute())
            return filePath;
        if (context.endsWith(File.separator) || context.endsWith("/"))
            return context + filePath;
        return context + File.separator + filePath;
    }
}
