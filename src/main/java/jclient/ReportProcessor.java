package jclient;

import talrenex.ExecutionReport;

/**
 * Builds the session's live orders from execution reports: the definition of each report's
 * contract is asked for, and the report's handler (ReportHandler) makes the order once it comes.
 */
public class ReportProcessor {

    private final AppContext context;

    public ReportProcessor(AppContext context) {
        this.context = context;
    }

    /**
     * Asks for the definition of the contract of the report for the view.
     *
     * @return the id of the request, or null for a report that names no contract
     */
    public String process(UpdateContext view, ExecutionReport report) {
        int conid;
        String exchange;
        if (report instanceof talrenex.Contract) {
            conid = ((talrenex.Contract) report).getConid();
            exchange = ((talrenex.Contract) report).getExchange();
        } else if (report instanceof talrenex.Execution) {
            conid = ((talrenex.Execution) report).getCount();
            exchange = ((talrenex.Execution) report).getExchange();
        } else {
            return null;
        }
        return context.getSecDefProcessor().requestSecDefForPair(new jfix.ConidExchangePair(conid, exchange), view,
                jfix.ParserBase.newRequestId("Report"), ReportHandler.create(report));
    }
}
