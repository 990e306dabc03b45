package jutils;

import java.io.File;

/** File operations by path, under the name the settings use. */
public class FileUtils extends FileHelper {

    /** True when the file is there to be read: it exists and is not empty. */
    public static boolean fetcher(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        return f.isFile() && f.length() > 0;
    }
}
