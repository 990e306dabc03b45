package jclient.login;

import java.io.File;
import java.util.StringTokenizer;

/**
 * How the client was started: remotely (from a web page or web start), or locally from the
 * command line. Each mode has its own way of finding the jts directories.
 */
public class LoginMode {
    /**
     * Builds the jts directory entries from the start-up argument.
     */
    public interface HostFactory {
        public HostEntry[] createHosts(String param);
    }

    /**
     * Remote start: the given directories, or Jts under the user's home.
     */
    public static final HostFactory remoteFactory = new Factory(System.getProperty("user.home") + File.separator + "Jts");

    /**
     * Local start: the given directories, or the working directory.
     */
    public static final HostFactory localFactory = new Factory(System.getProperty("user.dir"));

    private static class Factory implements HostFactory {
        private final String defaultDir;

        Factory(String defaultDir) {
            this.defaultDir = defaultDir;
        }

        public HostEntry[] createHosts(String param) {
            if (param == null || param.trim().length() == 0)
                return new HostEntry[] {new HostEntry(defaultDir)};
            StringTokenizer tokens = new StringTokenizer(param, File.pathSeparator);
            HostEntry[] hosts = new HostEntry[tokens.countTokens()];
            for (int i = 0; i < hosts.length; i++)
                hosts[i] = new HostEntry(tokens.nextToken().trim());
            return hosts;
        }
    }

    /**
     * Started through web start.
     */
    public static boolean isRemote() {
        return System.getProperty("javawebstart.version") != null;
    }

    /**
     * A remote start logs in through the web.
     */
    public static boolean isWebLogin() {
        return isRemote();
    }
}
