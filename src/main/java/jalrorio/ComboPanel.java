package jalrorio;

import com.borland.jbcl.layout.XYConstraints;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import elrelin.Contract;

import jfix.InstrumentType;

/**
 * Base of the futures EFP tab: a futures leg chosen among the contracts of the view's context and
 * the underlying's own leg. Placing the order runs submit, which loads the futures leg, and then
 * sendLegs, which adds the legs to getLegBuilder(); the combination takes over the tab's order
 * settings.
 */
public abstract class ComboPanel extends ComboStrategyPanel implements Filterable {

    private final ComboApp spec;
    private final Underlying underlying;
    private final Legs legs = new Legs();

    /** True while the tab buys the combination; follows the side box. */
    boolean buy = true;

    /** The symbols of the tab's contracts; the one chosen shows beside both legs. */
    final JComboBox comboBox = new JComboBox();

    /** The symbol beside the first leg and beside the second one. */
    final JTextField firstField = new JTextField();
    final JTextField secondField = new JTextField();

    protected ComboPanel(ComboApp app) {
        super(app.getView());
        this.spec = app;
        this.underlying = new Underlying(app.getView().getContext());
        firstField.setEditable(false);
        secondField.setEditable(false);
        comboBox.addActionListener(new ComboSelectionListener(this));
    }

    /** The strategy the tab builds. */
    abstract LegParameters getOrderType();

    /** Sets the title through setHeader. */
    abstract void setTitles();

    /** Loads the leg chosen; true when it is one contract. */
    abstract boolean submit();

    /** Adds the legs of the chosen combination to getLegBuilder(). */
    abstract void sendLegs();

    /** A filter of the tab changed to the given values; true when the tab accepts them. */
    public abstract boolean validate(String first, String second, String third, FilterNode node);

    /** The combo window chose a value: the window's order panel shows the contracts that have it. */
    static void applySelection(ComboPanelBase panel, String value) {
        panel.select(value);
    }

    final LegParameters getPanelKey() {
        return getOrderType();
    }

    final void initTitle() {
        setTitles();
    }

    final boolean validateLegs() {
        if (submit()) {
            return true;
        }
        showMessage(getErrorText(), true);
        return false;
    }

    final void createLegs() {
        sendLegs();
        getLegList().getParams().setSideOverride(spec.getSettings().isSideOverride());
    }

    void updateSideLabel() {
        buy = buySide;
        super.updateSideLabel();
        updateLabels();
    }

    /** Shows the side chosen in the tab's labels. */
    void updateLabels() {
        if (getLayoutPanel() != null) {
            getLayoutPanel().repaint();
        }
    }

    void setHeader(String first, String second) {
        setTitles(first, second);
    }

    ComboApp getSpec() {
        return spec;
    }

    Underlying getUnderlying() {
        return underlying;
    }

    String getRoute() {
        return spec.getRoute();
    }

    Legs getLegs() {
        return legs;
    }

    OrderOptions getLegBuilder() {
        return getLegList();
    }

    JPanel getLayoutPanel() {
        return getContentPanel();
    }

    void setLayoutPanel(JPanel panel) {
        setContentPanel(panel);
    }

    /** Loads the contracts and lays the tab out. */
    void initPanel() {
        refresh();
    }

    /** Caption of the side column; gives the x of the next block. */
    int layoutLeftColumns(int x, int gap, int h) {
        getLayoutPanel().add(new JLabel(Language.translate("Action")), new XYConstraints(x + 6, gap, -1, h));
        return x + 44;
    }

    /** Caption of the ratio column. */
    int layoutMiddleColumns(int x, int gap, int h) {
        getLayoutPanel().add(new JLabel(Language.translate("Ratio")), new XYConstraints(x, gap, -1, h));
        return x + 32;
    }

    /**
     * Caption of the contract column; beyond it the symbol box above the symbols of the two leg
     * rows (32 and 60 below the caption), offering the symbols of the contracts.
     */
    int layoutRightColumns(int x, int gap, int h) {
        getLayoutPanel().add(new JLabel(Language.translate("Contract")), new XYConstraints(x, gap, -1, h));
        Vector symbols = getLegs().getChoices(FilterLabels.NAMES[7]);
        comboBox.removeAllItems();
        for (int i = 0; i < symbols.size(); i++) {
            comboBox.addItem(symbols.get(i));
        }
        getLayoutPanel().add(comboBox, new XYConstraints(x + 92, gap, 80, h));
        getLayoutPanel().add(firstField, new XYConstraints(x + 92, gap + 32, 80, h));
        getLayoutPanel().add(secondField, new XYConstraints(x + 92, gap + 60, 80, h));
        return x + 88;
    }

    /** A node of the tab changed: the tab checks the first three values of its chain. */
    public boolean applyFilter(String marketKey, String market, String companyName, String name,
            String instrType, FilterNode fromNode) {
        return validate(marketKey, market, companyName, fromNode);
    }

    /** Shows the labels again after a change. */
    public void update() {
        updateLabels();
    }

    /** No order is placed while the choices are being filled. */
    public void setFiltering(boolean isFiltering) {
        getHost().setLocked(isFiltering);
    }

    /**
     * The legs of the tab: the contracts loaded for them (those of the view's context) and, once
     * placed, the legs of the combination.
     */
    class Legs {

        public boolean load(InstrumentType type, String c1, String c2, String c3, String c4, String c5,
                String c6, String c7) {
            return getContractGroup().load(type, c1, c2, c3, c4, c5, c6, c7);
        }

        public Vector getChoices(String field) {
            return getContractGroup().getChoices(field);
        }

        public int size() {
            return getContractGroup().size();
        }

        public Contract get(int index) {
            return getContractGroup().get(index);
        }

        /** The leg of the combination at the index. */
        public Leg getItem(int index) {
            return getLegList().getLeg(index);
        }
    }
}
