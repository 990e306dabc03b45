package jalrorio;

import com.borland.jbcl.layout.XYConstraints;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jutils.NumberUtil;

import elrelin.FilterRow;

import trader.common.tag.LabelTag;

/**
 * Base of the entry tabs whose legs are chosen through chained filter boxes (the covered call and
 * synthetic put tab is one): the tab's settings come from its context, the first filter of the
 * chain and the ones that depend on it are kept here, and a change of the chain reaches the tab
 * through onFilterChanged. Placing the order runs validateRatio and then submitOrders, which adds
 * the legs to getLegBuilder().
 */
public abstract class StrategyEntryPanel extends ComboStrategyPanel implements Filterable {

    /** Column widths of the header, the same as the leg rows below it. */
    private static final int SIDE_WIDTH = 44;
    private static final int RATIO_WIDTH = 32;
    private static final int FIRST_BOX_WIDTH = 92;
    private static final int SECOND_BOX_WIDTH = 74;

    private final StrategyContext settings;
    private final Underlying underlying;
    private FilterNode mainFilter;
    private FilterNode[] dependentFilters = new FilterNode[0];

    /** True while the tab buys the combination; follows the side box. */
    boolean buy = true;

    protected StrategyEntryPanel(StrategyContext ctx) {
        super(ctx.getView());
        this.settings = ctx;
        this.underlying = new Underlying(ctx.getView().getContext());
    }

    /** The strategy the tab builds. */
    abstract LegParameters getParams();

    /** Adds the tab's title to the header panel. */
    abstract void addTopLabel();

    /** Creates the leg panel and lays the tab's controls out in it. */
    abstract void buildPanel();

    /** Adds the legs of the chosen combination to getLegBuilder(). */
    abstract void submitOrders();

    /** Checks the choice and the ratio typed; shows the reason and gives false when they fail. */
    abstract boolean validateRatio();

    /**
     * A filter of the chain changed to the given values; true when contracts match them.
     */
    public abstract boolean onFilterChanged(String first, String second, String third, FilterNode node);

    final LegParameters getPanelKey() {
        return getParams();
    }

    final void initTitle() {
        addTopLabel();
    }

    final void buildLayout() {
        buildPanel();
    }

    final void createLegs() {
        submitOrders();
    }

    final boolean validateLegs() {
        return validateRatio();
    }

    void updateSideLabel() {
        buy = buySide;
        super.updateSideLabel();
        updateLabels();
    }

    /** Shows the side chosen in the tab's labels. */
    void updateLabels() {
        if (getLegPanel() != null) {
            getLegPanel().repaint();
        }
    }

    StrategyContext getSettings() {
        return settings;
    }

    Underlying getUnderlying() {
        return underlying;
    }

    String getExchange() {
        return settings.getExchange();
    }

    /** The shares one contract stands for: the multiplier, 1 while it is unknown. */
    public int getContractUnit() {
        int unit = NumberUtil.toInt(settings.getMultiplier());
        return unit > 0 && unit != Integer.MAX_VALUE ? unit : 1;
    }

    /** The panel whose top holds the title. */
    JPanel getHeaderPanel() {
        return this;
    }

    JComponent createTitle(String key) {
        return new LabelTag(key);
    }

    JPanel getLegPanel() {
        return getContentPanel();
    }

    void setLegPanel(JPanel panel) {
        setContentPanel(panel);
    }

    FilterModel getContracts() {
        return getContractGroup();
    }

    OrderOptions getLegBuilder() {
        return getLegList();
    }

    String getErrorMessage() {
        return getErrorText();
    }

    void setMainFilter(FilterNode node) {
        mainFilter = node;
    }

    FilterNode[] getDependentFilters() {
        return dependentFilters;
    }

    void setDependentFilters(FilterNode[] nodes) {
        dependentFilters = nodes;
    }

    /** Loads the contracts and lays the tab out. */
    void initPanel() {
        refresh();
    }

    /** Caption of the symbol column, over the side of the legs; gives the next column's x. */
    int addSymbolColumn(int x, int y, int h) {
        return addColumn(settings.getSymbol(), x, y, h, SIDE_WIDTH);
    }

    /** Caption of the exchange column, over the ratio of the legs. */
    int addExchangeColumn(int x, int y, int h) {
        return addColumn(settings.getExchange(), x, y, h, RATIO_WIDTH);
    }

    /** Caption of the first choice column. */
    int addSideColumn(int x, int y, int h) {
        return addColumn(Language.translate("Side"), x, y, h, FIRST_BOX_WIDTH);
    }

    /** Caption of the second choice column. */
    int addQuantityColumn(int x, int y, int h) {
        return addColumn(Language.translate("Quantity"), x, y, h, SECOND_BOX_WIDTH);
    }

    /** Caption of the last column, the type of each leg. */
    int addPriceColumn(int x, int y, int h) {
        return addColumn(Language.translate("Price"), x, y, h, SECOND_BOX_WIDTH);
    }

    private int addColumn(String caption, int x, int y, int h, int width) {
        getLegPanel().add(new JLabel(caption), new XYConstraints(x + 4, y, -1, h));
        return x + width;
    }

    /** Selects the value in the filter row's list, so the row lets only it through. */
    static void selectValue(FilterRow filter, String value) {
        filter.getList().setSelectedValue(value, true);
    }

    /** A node of the chain changed: the tab checks the first three values of the chain. */
    public boolean applyFilter(String marketKey, String market, String companyName, String name,
            String instrType, FilterNode fromNode) {
        return onFilterChanged(marketKey, market, companyName, fromNode);
    }

    /** Shows the labels again after a change. */
    public void update() {
        updateLabels();
    }

    /** No order is placed while the filters are being filled. */
    public void setFiltering(boolean isFiltering) {
        getHost().setLocked(isFiltering);
    }
}
