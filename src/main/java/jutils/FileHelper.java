package jutils;

import java.io.File;

/** File operations by path that log instead of throwing. */
public class FileHelper {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes the file; true when it is gone. */
    public static boolean delete(String path) {
        if (path == null) {
            return true;
        }
        File f = new File(path);
        if (!f.exists()) {
            return true;
        }
        if (!f.delete()) {
            AdjustmentSettings.logWarning("can't delete " + path);
            return false;
        }
        return true;
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createDirectory(String path) {
        File f = new File(path);
        if (!f.isDirectory() && !f.mkdirs()) {
            AdjustmentSettings.logWarning("can't create directory " + path);
        }
        return f.isDirectory();
    }

    public static boolean setLastModified(String path, long millis) {
        return new File(path).setLastModified(millis);
    }

    /** Renames, replacing the target; true when done. */
    public static boolean rename(String from, String to) {
        File target = new File(to);
        if (target.exists() && !target.delete()) {
            AdjustmentSettings.logWarning("can't replace " + to);
            return false;
        }
        if (!new File(from).renameTo(target)) {
            AdjustmentSettings.logWarning("can't rename " + from + " to " + to);
            return false;
        }
        return true;
    }
}
