package jutils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The shared helpers of AdjustmentSettings under the name that the settings files use. */
public class BaseUtils extends AdjustmentSettings {

    /** A message that is always written, whatever the log level. */
    public static void logImportant(String message) {
        warn(message);
    }

    public static boolean isVerboseLogging() {
        return isDebug();
    }

    /** Copies the file, replacing the target; false (and a log line) when that fails. */
    public static boolean copyFile(String from, String to) {
        try {
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            logError("can't copy " + from + " to " + to, e);
            return false;
        }
    }
}
