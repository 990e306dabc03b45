package feature.spread.strategy;

import feature.spread.Filter;
import feature.spread.SpreadContext;
import feature.spread.chain.ChainConsumer;
import feature.spread.futures.FuturesSpread;
import feature.spread.options.OptionSpread;
import feature.spread.strategy.futures.FuturesSpreadStrategy;
import feature.spread.strategy.options.OptionsSpreadStrategy;

import javax.swing.JPanel;

import jfix.InstrumentType;

import belvalio.SpreadFlavor;

import trader.common.quote.QuotePanel;
import trader.common.tag.MenuTag;

/**
 * What a spread view trades: the spread (its symbols, see getInfo), its flavor, and the panels and
 * chain labels it puts into the view's chain panel. The controller holds one strategy at a time
 * and disposes of it when another takes its place.
 */
public abstract class SpreadStrategy
{
    private final Filter spread;
    private final SpreadFlavor flavor;
    private SpreadContext container;
    private JPanel panel;
    private boolean suspended;
    private boolean disposed;

    protected SpreadStrategy(Filter spread, SpreadFlavor flavor)
    {
        this.spread = spread;
        this.flavor = flavor;
    }

    /**
     * The strategy a view starts with: a futures spread strategy for the futures flavor, an
     * options spread strategy for the others, both on the view's contract.
     */
    public static SpreadStrategy create(SpreadContext context)
    {
        SpreadStrategy strategy = context.getFlavor() == SpreadFlavor.FUTURES_SPREADS
            ? (SpreadStrategy) new FuturesSpreadStrategy(new FuturesSpread(context, context.getInstrument()))
            : new OptionsSpreadStrategy(new OptionSpread(context, context.getInstrument(), context.getFlavor()));
        strategy.setContainer(context);
        return strategy;
    }

    /**
     * The symbols the strategy trades.
     */
    public Filter getInfo()
    {
        return spread;
    }

    /**
     * The spread the strategy was made for.
     */
    public Filter getSpread()
    {
        return spread;
    }

    public SpreadFlavor getFlavor()
    {
        return flavor;
    }

    /**
     * The view context the strategy works in; null until it is set.
     */
    public SpreadContext getContainer()
    {
        return container;
    }

    public void setContainer(SpreadContext context)
    {
        container = context;
    }

    /**
     * The kind of spread, as the title shows it in parentheses.
     */
    public String getDescriptor()
    {
        return getTag().getText();
    }

    /**
     * True while the strategy has a view and is neither suspended nor disposed.
     */
    public boolean isReady()
    {
        return container != null && !suspended && !disposed;
    }

    /**
     * Puts the strategy's own panels into the chain panel's container; the chain labels follow
     * once a listener is set.
     */
    public void install(JPanel container)
    {
        panel = container;
        attachPanel(container);
    }

    /**
     * Hands the labels of the chain to the listener, which places them in the installed
     * container.
     */
    public void setListener(ChainConsumer listener)
    {
        if(panel != null && this instanceof ChartState)
            ((ChartState) this).attachChain(listener, panel);
    }

    /**
     * The view is hidden behind another tab: the options filter's buttons are disabled.
     */
    public void suspend(int tabs)
    {
        suspended = true;
        SideChangeCallback filter = getOptionsFilter();
        if(filter != null)
            filter.updateButtons(false);
    }

    /**
     * The view is shown again: the options filter's buttons follow its selection again.
     */
    public void resume()
    {
        suspended = false;
        SideChangeCallback filter = getOptionsFilter();
        if(filter != null)
            filter.updateButtons(true);
    }

    /**
     * Another strategy takes this one's place: it lets go of its panel.
     */
    public void dispose()
    {
        disposed = true;
        panel = null;
    }

    public abstract String getTitle();

    public abstract InstrumentType getProductType();

    /**
     * The options filter whose buttons follow the strategy's visibility; null when there is none.
     */
    protected abstract SideChangeCallback getOptionsFilter();

    protected abstract MenuTag getTag();

    /**
     * Shows the contracts of the spread in the quote panel.
     */
    public abstract void updateQuotes(QuotePanel quotePanel);

    public abstract void accept(SpreadVisitor visitor);

    /**
     * Adds the strategy's own panels, such as the options filter, to the panel.
     */
    public abstract void attachPanel(JPanel panel);
}
