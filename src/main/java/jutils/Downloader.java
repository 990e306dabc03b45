package jutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads files from the servers. A download goes to a temporary file beside the target and
 * replaces the target only when complete, so a failed download leaves the old file.
 */
public class Downloader {

    /** Connect and read timeout, milliseconds. */
    public static final int TIMEOUT = 30000;

    public static DownloadStatus newStatus() {
        return new DownloadStatus();
    }

    /** The URL text of a RemoteFile, a URL or any other object's text. */
    static String locationOf(Object remote) {
        if (remote instanceof RemoteFile) {
            return ((RemoteFile) remote).getLocation();
        }
        return remote == null ? null : remote.toString();
    }

    /** Downloads the remote file to the local path; the status tells how it went. */
    public static void download(Object remote, String localPath, DownloadStatus status) {
        String location = locationOf(remote);
        File target = new File(localPath);
        File temp = new File(localPath + ".part");
        try {
            if (location == null) {
                throw new IOException("no location");
            }
            URLConnection c = new URL(location).openConnection();
            c.setConnectTimeout(TIMEOUT);
            c.setReadTimeout(TIMEOUT);
            if (target.getAbsoluteFile().getParentFile() != null) {
                target.getAbsoluteFile().getParentFile().mkdirs();
            }
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("can't replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("can't rename " + temp + " to " + target);
            }
            if (status != null) {
                status.setDownloaded();
            }
            AdjustmentSettings.log("downloaded " + location + " to " + localPath);
        } catch (IOException e) {
            temp.delete();
            if (status != null) {
                status.setFailed(e.toString());
            }
            AdjustmentSettings.logWarning("can't download " + location + " to " + localPath + ": " + e);
        }
    }

    /** The server's modification time of the remote file, 0 when unknown. */
    public static long lastModified(Object remote) {
        try {
            URLConnection c = new URL(locationOf(remote)).openConnection();
            c.setConnectTimeout(TIMEOUT);
            c.setReadTimeout(TIMEOUT);
            return c.getLastModified();
        } catch (IOException e) {
            AdjustmentSettings.logWarning("can't reach " + locationOf(remote) + ": " + e);
            return 0;
        }
    }

    /** Deletes the file when it is broken (empty), so that it is downloaded again. */
    public static boolean checkFile(File file) {
        if (DownloadHelper.isBroken(file) && file.exists()) {
            AdjustmentSettings.logWarning("removing broken download " + file);
            file.delete();
            return false;
        }
        return file.exists();
    }
}
