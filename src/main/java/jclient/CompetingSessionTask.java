package jclient;

import java.util.Date;

/**
 * Asks the user, on the event thread, what to do about another session of the same user.
 */
class CompetingSessionTask implements Runnable {
    final SessionHandler handler;
    private final String userId;
    private final Date conTime;

    CompetingSessionTask(SessionHandler handler, String userId, Date conTime) {
        this.handler = handler;
        this.userId = userId;
        this.conTime = conTime;
    }

    public void run() {
        SessionHandler.accessShowCompetingDialog(handler, userId, conTime);
    }
}
