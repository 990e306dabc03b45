/*
 * Clears the timer's pending start task under the timer's lock before refreshing, so a
 * scheduleStart call during the refresh queues another refresh.
 */
package brabeto;

import java.util.TimerTask;

import jclient.AppContext;

class SessionStartTask extends TimerTask {
    final SessionTimer timer;

    SessionStartTask(SessionTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        synchronized (timer) {
            SessionTimer.setSessionTask(timer, null);
        }
        AppContext.getInstance().refresh();
    }
}
