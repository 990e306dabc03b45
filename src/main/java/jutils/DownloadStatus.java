/*
 * Records how a download ended; each setter writes both flags, so after any call exactly one of
 * done and failed is true, and before any call neither is, which toString shows as open.
 */
package jutils;

/** The outcome of a download: done, failed (with the reason), or still open. */
public class DownloadStatus {

    private volatile boolean downloaded;
    private volatile boolean failed;
    private volatile String reason;

    public synchronized void setDownloaded() {
        downloaded = true;
        failed = false;
        reason = null;
    }

    /**
     * The reason is kept as given, null included; a later setDownloaded clears it.
     */
    public synchronized void setFailed(String reason) {
        failed = true;
        downloaded = false;
        this.reason = reason;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean hasFailed() {
        return failed;
    }

    public boolean failed() {
        return failed;
    }

    public String getReason() {
        return reason;
    }

    public String toString() {
        return downloaded ? "downloaded" : failed ? "failed: " + reason : "open";
    }
}
