package index;

import java.util.HashSet;
import java.util.Set;

/**
 * Passes to the manager the first final status (success or error) of each exchange; reports
 * while an exchange is still pending, and later reports of one already counted, are dropped.
 */
class ExchangeStatusListener implements ProcessorStatusListener {
    final IndexInfoManager manager;
    private final Set reported = new HashSet();

    ExchangeStatusListener(IndexInfoManager manager) {
        this.manager = manager;
    }

    public void onStatusChanged(IndexDataProcessor.STATUS status, Object source) {
        if (status == IndexDataProcessor.STATUS.PENDING) {
            return;
        }
        synchronized (reported) {
            if (!reported.add(source)) {
                return;
            }
        }
        IndexInfoManager.notifyStatusChanged(manager, status, source);
    }
}
