package solleza;

import com.ib.support.indicator.IAlgorithmReplyInt;

/**
 * First step of an indicator result: passed on only while the manager is active.
 */
class ResultForwarder implements IAlgorithmReplyInt {
    final HmdsDataManager manager;
    final String seriesName;
    final IAlgorithmReplyInt next;

    ResultForwarder(HmdsDataManager manager, String seriesName, IAlgorithmReplyInt next) {
        this.manager = manager;
        this.seriesName = seriesName;
        this.next = next;
    }

    public void processAlgorithmReply(int result) {
        if (manager.isActive()) {
            next.processAlgorithmReply(result);
        }
    }
}
