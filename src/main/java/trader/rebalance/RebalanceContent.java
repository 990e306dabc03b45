package trader.rebalance;

import java.util.Iterator;

import belvalio.AbstractContent;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jutils.AdjustmentSettings;

import brabeto.ExpandRequest;

import trader.common.tag.Tags;
import trader.tab.TabFrame;

/**
 * The persisted content of the rebalance tab. The tab takes its rows from the positions of the
 * account and keeps the target percents in them, so the content marks only that the tab was open.
 */
public class RebalanceContent extends AbstractContent {

    private static final long serialVersionUID = 1L;

    /** The ticker columns of the page beside its set's: the position's percent and the target. */
    private static final int[] REBALANCE_COLUMNS = { 44, 45 };

    public RebalanceContent() {
    }

    /**
     * Adds the rebalance page to the frame: a row for each position of the current account, with
     * its percent of the portfolio and the target percent the user types.
     */
    public void initialize(AppContext ctx, TabFrame frame) {
        String account = ctx.getCurrentAccount();
        final OrderData page = OrderData.create(Tags.REBALANCE.getText(), null, null, null, null, null, null, null, null, null);
        page.setAccount(account);
        for (int i = 0; i < REBALANCE_COLUMNS.length; i++) {
            page.getLayout().getColumns().addById(REBALANCE_COLUMNS[i]);
        }
        // the columns are laid out for the session: the target column makes its editor there
        page.getLayout().initialize(ctx);
        if (ctx.getPageManager().addPage(page, frame, this, null) == -1) {
            return;
        }
        for (Iterator it = ctx.getPortfolioManager().getSummary().positions(); it.hasNext();) {
            ExpandRequest position = (ExpandRequest) it.next();
            if (position.getPosition() == 0 || !AdjustmentSettings.sameText(account, position.getAccountName())) {
                continue;
            }
            Instrument2 known = position.getInstrument();
            if (known != null) {
                page.addRow(new RebalanceRow(page, known));
            } else {
                AppContext.getContractService().requestSecDefForConid(position.getConid(), "ANYEXCH", "Ticker", new SelectionHandler() {
                    public void handle(elrelin.SecurityDefinition definition, AppContext app, UpdateContext update) {
                        if (definition.getContracts().size() > 0) {
                            page.addRow(new RebalanceRow(page, app.getInstruments().lookup((elrelin.Contract) definition.getContracts().get(0))));
                        }
                    }
                });
            }
        }
    }
}
