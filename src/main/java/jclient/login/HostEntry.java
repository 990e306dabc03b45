package jclient.login;

/**
 * A jts directory given at start-up. The first entry of a list is the jts directory; a list of
 * several entries is offered as the settings directories to choose from.
 */
public class HostEntry extends SettingsDir {
    public HostEntry(String path) {
        super(path);
    }

    /**
     * The first entry followed by the others, for example a, [b, c] gives [a, b, c].
     */
    public static HostEntry[] concat(HostEntry first, HostEntry[] rest) {
        HostEntry[] result = new HostEntry[rest.length + 1];
        result[0] = first;
        System.arraycopy(rest, 0, result, 1, rest.length);
        return result;
    }

    /**
     * Marks the entries equal to the chosen one as the default and clears the others.
     */
    public static void initialize(HostEntry[] hosts, HostEntry chosen) {
        for (int i = 0; i < hosts.length; i++) {
            hosts[i].setDefault(hosts[i].equals(chosen));
        }
    }
}
