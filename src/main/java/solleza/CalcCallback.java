package solleza;

import java.util.Set;

import com.ib.support.indicator.IAlgorithmReplyInt;

/**
 * When the indicator of one graph has been calculated, marks that graph done in the shared
 * set of pending graphs.
 */
class CalcCallback implements IAlgorithmReplyInt {
    final HmdsDataManager manager;
    final String graphName;
    final Set donePending;

    CalcCallback(HmdsDataManager manager, String graphName, Set donePending) {
        this.manager = manager;
        this.graphName = graphName;
        this.donePending = donePending;
    }

    public void processAlgorithmReply(int result) {
        HmdsDataManager.finishCalculation(manager, donePending, graphName);
    }
}
