/*
 * Presents an options spread as a strategy built from the spread's combo, filters and option
 * chain, with a filter panel only when the filter set is non-empty. Quotes come from querying the
 * underlying of the combo's contract, which UnderlyingQueryListener then selects on the quote
 * panel. The view stacks the filter panel above a scrolling grid of spreads. refresh re-attaches
 * the panel's listener and orders the spec's parameters, and suspend/resume toggle the view's
 * controls. OptionFiltersPanel.flag, read first by several methods, changes these paths.
 */
package feature.spread.strategy.options;

import feature.spread.chain.ChainConsumer;
import feature.spread.chain.ChainCellRenderer;
import feature.spread.chain.ChainGrid;
import feature.spread.chain.DescriptionTable;
import feature.spread.strategy.GridStrategy;
import feature.spread.strategy.StrategyModel;
import feature.spread.options.OptionChainBuilder;
import feature.spread.options.OptionFilters;
import feature.spread.options.OptionSpread;
import feature.spread.SpreadView;
import feature.spread.strategy.ChartState;
import feature.spread.strategy.SideChangeCallback;
import feature.spread.strategy.SpreadStrategy;
import feature.spread.strategy.SpreadVisitor;

import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;

import jalrorio.ComboInfo;
import jalrorio.LegList;
import jalrorio.strategy.OrderedParams;

import jfix.InstrumentType;

import elrelin.Contract;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.quote.QuotePanel;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

public class OptionsSpreadStrategy extends SpreadStrategy implements ChartState, GridStrategy, StrategyModel {

    private final LegList combo;
    private final OptionChainBuilder optionChain;
    private final OptionSpread optionSpread;
    private final OptionFilters filters;
    private final OptionFiltersPanel filterPanel;

    @Override
    protected SideChangeCallback getOptionsFilter() {
        // Null when the filter set was empty at construction, so the base class then gets no side
        // filter.
        return filterPanel;
    }

    private static MenuTag optionsTag = Tags.OPTIONS_SPREADS;

    @Override
    protected MenuTag getTag() {
        return optionsTag;
    }

    OptionFilters getFilters() {
        return filters;
    }

    ComboInfo getComboInfo() {
        // The combo's spread-info payload must be a ComboInfo; both the chain and the filter panel
        // read it.
        return (ComboInfo) combo.getSpreadInfo().getPayload();
    }

    @Override
    public InstrumentType getProductType() {
        return optionSpread.getProduct();
    }

    public OptionsSpreadStrategy(OptionSpread spread) {
        super(spread, spread.getFlavor());
        this.optionSpread = spread;
        this.combo = optionSpread.getCombo();
        this.filters = optionSpread.getFilters();
        // Order matters here. The spec goes onto the combo first, then the chain is built from the
        // combo info and product. The panel comes last because its constructor calls getFilters
        // and getComboInfo on this strategy while it is still being constructed.
        this.combo.setFilterSet(filters.getSpec());
        this.optionChain = filters.createChain(this.getComboInfo(), spread.getProduct());
        filterPanel = filters.getFilterSet().size() > 0 ? new OptionFiltersPanel(this) : null;
    }

    @Override
    public void updateQuotes(QuotePanel quotePanel) {
        boolean toggle = OptionFiltersPanel.flag;
        Contract underlying = combo.getContract();
        if (!toggle) {
            if (underlying != null) {
                // The result reaches UnderlyingQueryListener, which selects it on the panel; a
                // rejection only logs an error.
                AppContext.getInstance().getUnderlyingService().query(underlying.getSymbol(), underlying.getProductType()).request(new UnderlyingQueryListener(this, quotePanel));
                return;
            }
        }
        // Reached when the combo has no contract or flag is set; either way only this log line is
        // written.
        AdjustmentSettings.log("can't find legs for combo [" + this.combo + "]");
    }

    @Override
    public void accept(SpreadVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String getTitle() {
        boolean toggle = OptionFiltersPanel.flag;
        String title = this.optionSpread.getName();
        StringBuffer sb = new StringBuffer(this.optionSpread.getProduct().getCode());
        String suffix = title;
        // With flag clear, the name gets a " - " prefix when it has text and is dropped otherwise;
        // code P, name N and legs L give "P - N - L" plus details and " (descriptor)".
        if (!toggle) {
            suffix = AdjustmentSettings.hasText(suffix) ? " - " + title : "";
        }
        sb.append(suffix)
                .append(" - " + this.combo.getDescription())
                .append(this.optionSpread.getDetails())
                .append(" (" + getDescriptor() + ")");

        // While AdjustmentSettings.toggleFlag is set, each call flips OptionFiltersPanel.flag,
        // which changes the next call's layout, refresh and suspend paths.
        if (AdjustmentSettings.toggleFlag) {
            OptionFiltersPanel.flag = !toggle;
        }
        return sb.toString();
    }

    @Override
    public void attachPanel(JPanel panel) {
        boolean toggle = OptionFiltersPanel.flag;
        // The filter panel and its spacers come before the grid, and only when a panel exists and
        // flag is clear.
        if ((!toggle) && (this.filterPanel != null)) {
            panel.add(BorderFactory2.createSpacer());
            panel.add(this.filterPanel);
            panel.add(BorderFactory2.createSpacer());
        }
        // the grid of the underlying's vertical spreads, with their quotes
        panel.add(new JScrollPane(ChainGrid.create(getContainer(), this, this)));
    }

    /** The vertical spreads of the underlying's options, as the grid shows them. */
    public Collection getInstruments() {
        return optionSpread.getSpreads();
    }

    /** The grid's rows are the spreads the strategy was made with; nothing else is set up. */
    public void configure(ChainCellRenderer renderer) {
    }

    public void refresh() {
        boolean toggle = OptionFiltersPanel.flag;
        if (!toggle) {
            if (this.filterPanel != null) {
                // Each refresh with flag clear adds the panel's selection listener again.
                filterPanel.attachListener();
            }
        }
        OrderedParams params = this.filters.getSpec().getOrderedParams();
        if (!toggle) {
            // With flag clear, missing ordered params end refresh; otherwise the spec's params are
            // ordered.
            if (params == null) return;
            params = this.filters.getSpec().getOrderedParams();
        }
        params.order();
    }

    @Override
    public void suspend(int tabs) {
        super.suspend(tabs);
        SpreadView view = getContainer().getView();
        if (!OptionFiltersPanel.flag) {
            // With flag clear, a missing view makes suspend end after the base call; resume below
            // follows the same rule.
            if (view == null) {
                return;
            }
            view = getContainer().getView();
        }
        view.getControls().setEnabled(false);
    }

    @Override
    public void resume() {
        super.resume();
        SpreadView view = getContainer().getView();
        if (!OptionFiltersPanel.flag) {
            if (view == null) {
                return;
            }
            view = getContainer().getView();
        }
        view.getControls().setEnabled(true);
    }

    public int getCount() {
        return this.optionChain.getSize();
    }

    public String getName() {
        return this.optionSpread.getTitle();
    }

    public void attachChain(ChainConsumer tabs, JPanel panel) {
        this.optionChain.build(this, this.combo, new OptionSelectionHandler(this, tabs, panel));
    }

    public DescriptionTable getFilteredChain() {
        return DescriptionTable.create(getContainer().getData(), this.optionChain.getChain());
    }

    static OptionChainBuilder chainOf(OptionsSpreadStrategy strategy) {
        return strategy.optionChain;
    }

    static OptionSpread spreadOf(OptionsSpreadStrategy strategy) {
        return strategy.optionSpread;
    }
}
