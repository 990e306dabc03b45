package jclient.login;

import belvalio.IniFile;
import belvalio.Setting;

import jutils.AdjustmentSettings;

/**
 * Server host and port given for the login, either as "host:port" on the command line or in the
 * Logon section of the ini file. Params without a host are not enabled and leave the
 * configuration as it is.
 */
public class LoginParams {
    private static final String logonSection = "Logon";

    private final String host;
    private final int port;

    public LoginParams(String spec) {
        String h = null;
        int p = 0;
        if (spec != null && spec.trim().length() > 0) {
            String s = spec.trim();
            int colon = s.lastIndexOf(':');
            if (colon >= 0) {
                h = colon > 0 ? s.substring(0, colon) : null;
                p = parsePort(s.substring(colon + 1), "login params");
            } else {
                h = s;
            }
        }
        this.host = h;
        this.port = p;
    }

    public LoginParams(IniFile ini) {
        String h = new Setting(ini, logonSection, "Host", null).getString();
        this.host = h != null && h.trim().length() > 0 ? h.trim() : null;
        this.port = new Setting(ini, logonSection, "RemotePort", 0).getInt();
    }

    public boolean isEnabled() {
        return host != null;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * Parses a port number. A missing value gives 0; a value that is not a number is logged with
     * the given description and also gives 0.
     */
    public static int parsePort(String value, String description) {
        if (value == null || value.trim().length() == 0)
            return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ex) {
            AdjustmentSettings.logError("Error: invalid " + description + " [" + value + "]");
            return 0;
        }
    }
}
