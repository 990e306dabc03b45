package trader.rebalance;

import belvalio.AbstractContent;

/**
 * The persisted content of the rebalance tab. The tab takes its rows from the positions of the
 * account and keeps the target percents in them, so the content marks only that the tab was open.
 */
public class RebalanceContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    public RebalanceContent() {
    }
}
