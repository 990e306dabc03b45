/*
 * Timer task that hands its session to the AppContext's session handler on the timer thread;
 * scheduleSession queues one with no delay for each session.
 */
package brabeto;

import java.util.TimerTask;

import jclient.AppContext;
import jclient.Instrument2;

class SessionScheduleTask extends TimerTask {
    final SessionTimer timer;
    final Instrument2 session;

    SessionScheduleTask(SessionTimer timer, Instrument2 session) {
        this.timer = timer;
        this.session = session;
    }

    @Override
    public void run() {
        AppContext.getInstance().getSessionHandler().handle(session);

    }
}
