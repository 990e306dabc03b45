/*
 * Basket trader for index baskets. The create factory builds it from the application context's
 * workspace basket config and basket server, then calls initialize. It reports itself as an index
 * trader and uses the index column set. Its index controls count as always shown, so the show and
 * hide calls change nothing.
 */
package tordenex;

import javax.swing.Icon;

import ji18n.Language;

import jclient.BasketServer;
import jclient.AppContext;
import belvalio.BasketConfig;
import jcolumn.ColumnSet;

public class IndexTrader extends AbstractBasketTrader
{

    @Override
    public trader.action.TabAction createTabAction(Runnable job) {
        return new trader.action.TabAction(job, parent, trader.common.tag.Tags.INDEX_TRADER, null);
    }

    @Override
    public Icon getFrameIcon() {
        return trader.common.Icons.INDEX_TRADER.getIcon();
    }
    
    @Override
    public Icon getSmallFrameIcon() {
        return trader.common.Icons.INDEX_TRADER.getSmallIcon();
    }

    protected IndexTrader(BasketConfig config,
                          AppContext core,
                          BasketServer updateHandler, String panelName, long l) {
        super(config, core, updateHandler, panelName, l);
    }

    /**
     * Passes definitionString and l unchanged to the base constructor; initialize runs only after
     * construction completes.
     */
    public static IndexTrader create(String definitionString, long l) {
        AppContext core = AppContext.getInstance();
        IndexTrader trader = new IndexTrader(core.getSettings().getWorkspace().getBasketConfig(), core, 
                core.getBasketServer(), definitionString, l);
        trader.initialize();
        return trader;
    }
    
    @Override
    public boolean isIndexTrader() {
        return true;
    }
    
    /**
     * The index controls are permanent for this trader, so this method and hideIndexControls are
     * empty, which matches areIndexControlsShown always returning true.
     */
    @Override
    public void showIndexControls() {
    }
    
    @Override
    public void hideIndexControls() {
    }
    
    @Override
    public boolean areIndexControlsShown() {
        return true;
    }
    
    @Override
    public String getTitle() {
        return TRADER_TITLE;
    }

    @Override
    protected ColumnSet createColumnSet() {
        return ColumnSets.indexColumns();
    }

    private static final String TRADER_KEY = "Index_Trader";
    private static final String TRADER_TITLE = Language.get("Index_Trader");

}
