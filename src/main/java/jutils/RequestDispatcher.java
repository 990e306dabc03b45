package jutils;

import com.ib.support.indicator.IAlgorithmReplyInt;
import com.ib.support.indicator.IIndicatorAlgorithm;

/** Answers a chart calculation request: its pre-query length goes to the reply. */
public class RequestDispatcher {

    public static void dispatch(IIndicatorAlgorithm request, IAlgorithmReplyInt reply) {
        reply.processAlgorithmReply(request.getPreQueryLength());
    }
}
