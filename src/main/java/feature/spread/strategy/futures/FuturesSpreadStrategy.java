/*
 * Presents a futures calendar spread as a strategy. It lists the legs' instruments on a quote
 * panel, builds the tab title, and shows a scrolling grid of the future's spreads, which refresh
 * reloads through the renderer kept by configure. attachChain has the option chain builder report
 * picks to an OptionSelectionHandler, which opens a label for each option. Several methods first
 * take a snapshot of the static flowCounter; at zero they take the full path, and otherwise they
 * stop early or change their output.
 */
package feature.spread.strategy.futures;

import feature.spread.chain.ChainCellRenderer;
import feature.spread.chain.ChainConsumer;
import feature.spread.chain.ChainGrid;
import feature.spread.chain.DescriptionTable;
import feature.spread.futures.FuturesSpread;
import feature.spread.options.OptionChainBuilder;
import feature.spread.strategy.ChartState;
import feature.spread.strategy.GridStrategy;
import feature.spread.strategy.StrategyModel;
import feature.spread.strategy.SideChangeCallback;
import feature.spread.strategy.SpreadStrategy;
import feature.spread.strategy.SpreadVisitor;

import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.Instrument2;

import jalrorio.LegList;
import jalrorio.strategy.OrderContext;

import jfix.InstrumentType;

import elrelin.Contract;

import belvalio.SpreadFlavor;

import jutils.AdjustmentSettings;

import trader.common.ChainList;
import trader.common.quote.QuotePanel;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class FuturesSpreadStrategy extends SpreadStrategy implements ChartState, GridStrategy, StrategyModel {

    private final FuturesSpread spread;
    private final LegList legs;

    private static MenuTag spreadTag = Tags.FUTURES_SPREADS;

    /**
     * Shared across instances and also read by OptionSelectionHandler and SymbolFilter.
     * OptionSelectionHandler raises it by one per selection while AdjustmentSettings.toggleFlag is
     * set.
     */
    public static int flowCounter;

    @Override
    public InstrumentType getProductType() {
        return InstrumentType.FUTURES;
    }

    @Override
    protected SideChangeCallback getOptionsFilter() {
        return null;
    }

    @Override
    protected MenuTag getTag() {
        return spreadTag;
    }

    private OptionChainBuilder getChainBuilder() {
        return spread.getOptionChainBuilder();
    }

    public FuturesSpreadStrategy(FuturesSpread spread) {
        super(spread, SpreadFlavor.FUTURES_SPREADS);
        this.spread = spread;
        this.legs = spread.getCombo();
    }

    @Override
    public void updateQuotes(QuotePanel quotePanel) {
        int state = flowCounter;
        ChainList contracts = new ChainList();
        for(int i = 0; i < legs.size(); i++) {
            OrderContext leg = legs.getLeg(i);
            // Each leg must carry at least two leg ids; the first two are resolved through the
            // client's instrument registry.
            Instrument2 leg1 = spread.getClient().getInstruments().getInstrument(leg.getLegIds()[0]);
            Instrument2 leg2 = spread.getClient().getInstruments().getInstrument(leg.getLegIds()[1]);
            // A non-zero counter returns on the first leg, before anything is added and without
            // touching the panel. With no legs, the panel still gets an empty list.
            if (state != 0) {
                return;
            }
            // The contains checks keep a contract shared by two legs from being listed twice, so
            // legs A/B and B/C give A, B, C.
            if(!contracts.contains(leg1)) contracts.add(leg1);
            if (!contracts.contains(leg2)) contracts.add(leg2);
        }
        quotePanel.applySelection(contracts);
    }

    @Override
    public void accept(SpreadVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void suspend(int tabs) {
        super.suspend(tabs);
        // The whole view root stays disabled while suspended; resume enables it again after the
        // base resume.
        getContainer().getView().getRoot().setEnabled(false);
    }

    @Override
    public void resume() {
        super.resume();
        getContainer().getView().getRoot().setEnabled(true);
    }

    @Override
    public String getTitle() {
        int state = flowCounter;
        String desc = spread.getName();
        StringBuffer title = new StringBuffer(spread.getProduct().getCode());
        String suffix = desc;
        // At zero, the name becomes " - name" when it has text, or nothing otherwise; code P, name
        // N and legs L give "P - N - L" plus details and " (descriptor)". Otherwise the raw name
        // follows the code with no dash.
        if (state == 0) {
            suffix = AdjustmentSettings.hasText(suffix) ? " - " + desc : "";
        }
        title.append(suffix)
             .append(" - " + legs.getDescription())
             .append(spread.getDetails())
             .append(" (" + getDescriptor() + ")");
        // A non-zero counter flips the shared AdjustmentSettings.toggleFlag on every title build,
        // which decides whether later selections advance flowCounter.
        if (state != 0) {
            AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
        }
        return title.toString();
    }

    /**
     * The grid of the future's calendar spreads, with their quotes, goes into the panel.
     */
    @Override
    public void attachPanel(JPanel panel) {
        panel.add(new JScrollPane(ChainGrid.create(getContainer(), this, this)));
    }

    /** The calendar spreads of the future, as the grid shows them. */
    public Collection getInstruments() {
        return spread.getSpreads();
    }

    /**
     * Stays null until configure runs, so refresh does nothing before then.
     */
    private ChainCellRenderer grid;

    /** The grid's rows, which refresh loads again with the spreads of the future. */
    public void configure(ChainCellRenderer renderer) {
        grid = renderer;
    }

    /** The grid shows the future's spreads again, under its blank first row. */
    public void refresh() {
        if (grid != null) {
            grid.loadRows(ChainList.create(Instrument2.BLANK, getInstruments()));
        }
    }

    public int getCount() {
        return getChainBuilder().getSize();
    }

    public String getName() {
        return spread.getTitle();
    }

    public void attachChain(ChainConsumer tabs, JPanel panel) {
        getChainBuilder().build(this, legs, new OptionSelectionHandler(this, tabs, panel));
    }

    public DescriptionTable getFilteredChain() {
        int state = flowCounter;
        ChainList list = new ChainList();
        // Keeps contracts that pass every chain filter with the strategy's product type.
        for (Contract contract : (Iterable<Contract>) legs.getContracts()) {
            // With an empty chain the inner loop never runs, so every contract is kept, whatever
            // its product type.
            boolean match = true;
            for (int i = 0; i < getChainBuilder().getChain().size(); i++) {
                boolean comp = getChainBuilder().getChain().get(i).matches(contract, true);
                // A non-zero counter leaves the inner loop with match still true, and the outer
                // check below then ends the scan before adding it, so the table always gets an
                // empty list.
                if (state != 0) {
                    break;
                }
                if (!comp || contract.getProductType() != getProductType()) {
                    match = false;
                    break;
                }
            }
            if (state != 0) {
                break;
            }
            if (match) {
                list.add(spread.getClient().getInstruments().getInstrument(contract));
            }
        }
        return DescriptionTable.create(getContainer().getData(), list);
    }

    static OptionChainBuilder chainOf(FuturesSpreadStrategy strategy) {
        return strategy.getChainBuilder();
    }

    static FuturesSpread spreadOf(FuturesSpreadStrategy strategy) {
        return strategy.spread;
    }
}
