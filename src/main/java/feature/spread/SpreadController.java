/*
 * Holds the current spread strategy for a spread view and answers questions about it. It derives
 * the display name and title from the strategy's base symbol, checks whether an instrument id is
 * shown in the quote table or chain panel, and checks whether an instrument matches the strategy's
 * symbols and flavor. The constructor creates a strategy from the context, so the getters can
 * assume one is present. Replacing the strategy disposes the old one first and then tells every
 * registered listener.
 */
package feature.spread;

import feature.spread.chain.ChainPanel;
import feature.spread.strategy.SpreadStrategy;

import java.util.HashSet;
import java.util.Iterator;

import jclient.Instrument2;

import belvalio.SpreadFlavor;

import jutils.AdjustmentSettings;

import trader.common.quote.QuoteTable;
import trader.common.tag.Tags;

public class SpreadController
{
    private final SpreadContext context;
    private SpreadStrategy strategy;
    /**
     * This is a raw set, so a listener added twice is held and notified only once, and the
     * notification order is unspecified.
     */
    private final HashSet listeners = new HashSet();

    public SpreadStrategy getStrategy()
    {
        return strategy;
    }

    public Filter getStrategyInfo()
    {
        return strategy.getInfo();
    }

    private QuoteTable getQuoteDb()
    {
        return context.getView().getQuotePanel().getQuoteTable();
    }

    private ChainPanel getChainPanel()
    {
        return context.getView().getChainPanel();
    }

    public SpreadController(SpreadContext context1)
    {
        context = context1;
        strategy = SpreadStrategy.create(context);
    }

    public void setStrategy(SpreadStrategy spreadstrategy)
    {
        // The outgoing strategy is disposed before the swap, and listeners run only afterwards, so
        // by then getStrategy already returns the new one.
        strategy.dispose();
        
        strategy = spreadstrategy;
        
        notifyListeners();
    }
    
    public String getName()
    {
        return getBaseName();
    }
    
    private String getBaseName()
    {
        return AdjustmentSettings.asString(strategy.getInfo().getBaseSymbol());
    }
    
    private String getSecondName()
    {
        return AdjustmentSettings.asString(strategy.getInfo().getSecondSymbol());
    }
    
    public String getTitle()
    {
        String s = getBaseName();
        // For a base symbol "ABC" the title becomes the spread title text followed by " - ABC".
        // With an empty base name, only the title text is returned.
        String s1 = AdjustmentSettings.isNotEmpty(s) ? " - " + s : "";
        return Tags.SPREAD_TITLE.getText() + s1;
    }
    
    public boolean isReady()
    {
        return strategy.isReady();
    }

    public boolean matchesRow(Instrument2 instrument2)
    {
        return isCodeVisible(instrument2.getId());
    }

    public boolean isCodeVisible(int i)
    {
        // An id counts as visible when either the quote table or the chain panel shows that row.
        return getQuoteDb().isRowVisible(i) || getChainPanel().isRowVisible(i);
    }

    public boolean matchesFlavor(Instrument2 instrument2, SpreadFlavor spreadflavor)
    {
        return AdjustmentSettings.isEqual(instrument2.getBaseSymbol(), getBaseName())
            && AdjustmentSettings.isEqual(instrument2.getSecondSymbol(), getSecondName())
            && (getStrategy().getFlavor() == spreadflavor)
            && matchesFutures(instrument2);
    }

    private boolean matchesFutures(Instrument2 instrument2)
    {
        // This check passes unless the flavor is futures spreads and a futures symbol is set. In
        // that case the instrument's futures symbol must equal the strategy's.
        return getStrategy().getFlavor() != SpreadFlavor.FUTURES_SPREADS
            || getStrategyInfo().getFuturesSymbol() == null
            || AdjustmentSettings.isEqual(getStrategyInfo().getFuturesSymbol(), instrument2.getFuturesSymbol());
    }

    public void addListener(SpreadListener spreadlistener)
    {
        listeners.add(spreadlistener);
    }

    public void removeListener(SpreadListener spreadlistener)
    {
        listeners.remove(spreadlistener);
    }

    private void notifyListeners()
    {
        for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
        {
            ((SpreadListener) iterator.next()).strategyChanged();
        }
    }
}
