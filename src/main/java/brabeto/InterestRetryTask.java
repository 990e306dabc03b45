package brabeto;

import java.util.TimerTask;

/**
 * Scheduled by the risk hierarchy when an id waits for interest rates; retries the waiting ids
 * on the session timer.
 */
class InterestRetryTask extends TimerTask {
    final RiskHierarchy hierarchy;

    InterestRetryTask(RiskHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    @Override
    public void run() {
        hierarchy.retryWaiting();
    }
}
