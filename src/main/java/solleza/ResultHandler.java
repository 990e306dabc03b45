/*
 * One link of an indicator reply chain; next must not be null, since the result is always passed
 * on to it.
 */
package solleza;

import com.ib.support.indicator.IAlgorithmReplyInt;

/**
 * Marks the calculated series changed, then passes the result on.
 */
class ResultHandler implements IAlgorithmReplyInt {
    final HmdsDataManager manager;
    final String seriesName;
    final IAlgorithmReplyInt next;

    ResultHandler(HmdsDataManager manager, String seriesName, IAlgorithmReplyInt next) {
        this.manager = manager;
        this.seriesName = seriesName;
        this.next = next;
    }

    public void processAlgorithmReply(int result) {
        // The series is marked changed before passing on, so every later link runs after the mark.
        manager.markChanged(seriesName);
        next.processAlgorithmReply(result);
    }
}
