package jutils;

import java.awt.Component;

/**
 * A download on a thread of its own. An interactive task tells the user when it fails; waitFor
 * waits for the end.
 */
public class DownloadTask {

    private final Component parent;
    private final Object remote;
    private final String localPath;
    private final String title;
    private final boolean interactive;
    private final DownloadStatus status = new DownloadStatus();
    private Thread thread;

    public DownloadTask(Component parent, Object remote, String localPath, String title, boolean interactive) {
        this.parent = parent;
        this.remote = remote;
        this.localPath = localPath;
        this.title = title;
        this.interactive = interactive;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new NamedThread(new Runnable() {
            public void run() {
                Downloader.download(remote, localPath, status);
                if (interactive && status.hasFailed()) {
                    AdjustmentSettings.showError(parent, "Download of " + title + " failed: " + status.getReason());
                }
            }
        }, "Download " + title);
        thread.setDaemon(true);
        thread.start();
    }

    /** Waits for the download to end; returns at once when it was not started. */
    public void waitFor() throws InterruptedException {
        Thread t;
        synchronized (this) {
            t = thread;
        }
        if (t != null) {
            t.join();
        }
    }

    public DownloadStatus getStatus() {
        return status;
    }
}
