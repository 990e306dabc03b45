/*
 * Turns a bar-count reply into a length reply for the wrapped IAlgorithmReplyLong by multiplying
 * by the manager's bar length.
 */
package solleza;

import com.ib.support.indicator.IAlgorithmReplyInt;
import com.ib.support.indicator.IAlgorithmReplyLong;

class IntToLongReplyAdapter implements IAlgorithmReplyInt {

    final HmdsDataManager	chart;

    final IAlgorithmReplyLong	longReply;

    IntToLongReplyAdapter(HmdsDataManager chart, IAlgorithmReplyLong long1) {
        this.chart = chart;
        longReply = long1;
    }

    public void processAlgorithmReply(int nbars) {
        // Bar length is floored at 5: 20 bars at length 60 pass 1200, and at length 0 they pass
        // 100.
        long barlen = Math.max(chart.getBarLength(), 5L);
        longReply.processAlgorithmReply(barlen * nbars);
    }
}
