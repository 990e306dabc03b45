/*
 * Concrete basket trader for plain baskets. It uses the basket column set, and its index controls
 * are shown or hidden on demand through indexControls. The create factory builds it from the
 * application context's workspace basket config and basket server, then calls initialize. The
 * constructor does not call initialize, so an instance built directly skips that step. It reports
 * itself as not an index trader, unlike IndexTrader.
 */
package tordenex;

import javax.swing.Icon;

import ji18n.Language;

import jclient.BasketServer;
import jclient.AppContext;
import belvalio.BasketConfig;
import jcolumn.ColumnSet;

public class BasketTrader extends AbstractBasketTrader
{

    static final String TRADER_KEY = "BasketTrader";
    private static final String TRADER_TITLE = Language.get("BasketTrader");

    @Override
    public trader.action.TabAction createTabAction(Runnable runnable)
    {
        return new trader.action.TabAction(runnable, parent, trader.common.tag.Tags.BASKET_TRADER, null);
    }

    @Override
    public Icon getFrameIcon()
    {
        return trader.common.Icons.BASKET_TRADER.getIcon();
    }

    @Override
    public Icon getSmallFrameIcon()
    {
        return trader.common.Icons.BASKET_TRADER.getSmallIcon();
    }

    /**
     * Passes s and l through unchanged to the base constructor, and runs initialize only after
     * construction completes.
     */
    public static BasketTrader create(String s, long l)
    {
        AppContext clientcore = AppContext.getInstance();
        BasketTrader basketTrader = new BasketTrader(clientcore.getSettings().getWorkspace().getBasketConfig(), clientcore, clientcore.getBasketServer(), s, l);
        basketTrader.initialize();
        return basketTrader;
    }

    protected BasketTrader(BasketConfig basketconfig, AppContext clientcore, BasketServer basketserver, String s, long l)
    {
        super(basketconfig, clientcore, basketserver, s, l);
    }

    @Override
    protected ColumnSet createColumnSet()
    {
        return ColumnSets.basketColumns();
    }

    @Override
    public String getTitle()
    {
        return TRADER_TITLE;
    }

    /**
     * Reports whether the index controls are currently active, which is the state that
     * showIndexControls and hideIndexControls set.
     */
    @Override
    public boolean areIndexControlsShown()
    {
        return indexControls.isActive();
    }

    @Override
    public void showIndexControls()
    {
        indexControls.setActive(true);
    }

    @Override
    public void hideIndexControls()
    {
        indexControls.setActive(false);
    }

    /**
     * Separates this trader from IndexTrader, which returns true here.
     */
    @Override
    public boolean isIndexTrader()
    {
        return false;
    }

}
