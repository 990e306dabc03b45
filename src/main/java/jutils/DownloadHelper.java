package jutils;

import java.io.File;

/** Downloads of the language files. */
public class DownloadHelper {

    public static LanguageDownloadStatus createStatus() {
        return new LanguageDownloadStatus();
    }

    public static void download(Object remote, String localPath, DownloadStatus status) {
        Downloader.download(remote, localPath, status);
    }

    /** A file that is missing or empty. */
    public static boolean isBroken(File file) {
        return file == null || !file.isFile() || file.length() == 0;
    }

    public static boolean isBroken(String path) {
        return path == null || isBroken(new File(path));
    }
}
