package solleza;

import com.ib.support.indicator.IAlgorithmReplyInt;

/**
 * Last step of an indicator result: answers the client that asked for the calculation.
 */
class ReplyHandler implements IAlgorithmReplyInt {
    final HmdsDataManager manager;
    final String seriesName;
    final IAlgorithmReplyInt next;

    ReplyHandler(HmdsDataManager manager, String seriesName, IAlgorithmReplyInt next) {
        this.manager = manager;
        this.seriesName = seriesName;
        this.next = next;
    }

    public void processAlgorithmReply(int result) {
        if (next != null) {
            next.processAlgorithmReply(result);
        }
    }
}
