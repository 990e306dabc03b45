package jclient;

import java.util.concurrent.Executor;

import trader.alert.AlertFrameFactory;

/**
 * The windows of a session as the hotkeys and window actions reach them: the runner that the
 * deferred window tasks go through and the factory of the alert windows. One per session
 * (AppContext.getWindows).
 */
public class SessionWindows {

    private final Executor runner;
    private AlertFrameFactory alertFrames;

    public SessionWindows(final AppContext context) {
        this.runner = new Executor() {
            public void execute(Runnable task) {
                context.execute(task);
            }
        };
    }

    /** Runs the tasks of the windows on the event thread, as the session's execute(Runnable) does. */
    public Executor getRunner() {
        return runner;
    }

    /** The factory of the session's alert windows, created on first use. */
    public synchronized AlertFrameFactory getAlertFrames() {
        if (alertFrames == null) {
            alertFrames = new AlertFrameFactory();
        }
        return alertFrames;
    }
}
