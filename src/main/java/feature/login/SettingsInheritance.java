package feature.login;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import jclient.AppContext;
import jclient.login.LoginState;

import jconnection.ConnectionHost;

import belvalio.Settings;

import jutils.AdjustmentSettings;

/**
 * A user who logs in for the first time can inherit the global settings: the settings file in
 * the settings directory itself is copied into the user's own directory
 * (&lt;dir&gt;&lt;user&gt;.&lt;client id&gt;).
 */
public class SettingsInheritance {

    private SettingsInheritance() {
    }

    /**
     * Copies the global settings for the user when the user has none yet. Returns true when they
     * were copied.
     */
    public static boolean inherit(Window frame, ConnectionHost host, LoginState state) {
        String dir = Settings.getContextDir();
        if (dir == null || state == null || host.getLoginInfo() == null) {
            return false;
        }
        String userDir = dir + AppContext.buildFileName(state.getUserName(), host.getLoginInfo().getClientId());
        return inherit(new File(dir, Settings.ROOT + Settings.EXT), new File(userDir, Settings.ROOT + Settings.EXT));
    }

    /**
     * Copies global to user when global exists and user does not.
     */
    static boolean inherit(File global, File user) {
        if (!global.isFile() || user.exists()) {
            return false;
        }
        try {
            File parent = user.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return false;
            }
            Files.copy(global.toPath(), user.toPath());
            AdjustmentSettings.logInfo("settings inherited from " + global);
            return true;
        } catch (IOException e) {
            AdjustmentSettings.logError("settings not inherited from " + global, e);
            return false;
        }
    }
}
