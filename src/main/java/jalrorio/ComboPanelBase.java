package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.proxy.FilterCallback;
import jalrorio.proxy.NoFilterCallback;

import jfix.InstrumentType;

import elrelin.Contract;

import trader.common.FilterException;

/**
 * Base of the order panels of the combo window (the two-leg combo, the delta-neutral quantity
 * entry). It is no component itself, since its panels check their input through a validate()
 * of their own: it keeps a content panel laid out with XYLayout, the product chosen in the window
 * (symbol, exchange, currency), the contracts to choose from (getFilterModel()), the chained
 * filters of the legs and the legs the order is built from. Placing the order runs validate and
 * then submitOrder, which adds the legs to getOrderBuilder().
 */
public abstract class ComboPanelBase implements Filterable {

    /** The widths of the header fields. */
    private static final int SYMBOL_WIDTH = 60;
    private static final int EXCHANGE_WIDTH = 60;
    private static final int CURRENCY_WIDTH = 40;
    private static final int MULTIPLIER_WIDTH = 54;
    private static final int EXPIRY_WIDTH = 92;

    private final ComboWindow window;
    private final Product product = new Product();
    private final Defaults defaults = new Defaults();
    private final LegInfo legInfo = new LegInfo();
    private final FilterModel filterModel = new FilterModel();
    private final FilterModel legs = new FilterModel();
    private final JLabel titleLabel = new JLabel(" ");
    private final JLabel messageLabel = new JLabel(" ");
    private final JPanel component = new JPanel(new BorderLayout());
    private JPanel contentPanel;
    private FilterNode primaryFilter;
    private FilterNode[] dependentFilters = new FilterNode[0];
    private OrderOptions orderBuilder = new OrderOptions();
    private boolean filtering;

    /**
     * The header and leg inputs. layoutComponents makes them anew each time it lays the panel
     * out, so the listeners a panel adds to them are not added twice.
     */
    ChoiceInput expiryInput;
    ChoiceInput strikeInput;
    SideSelector sideSelector;
    SideSelector oppositeSideSelector;
    OptionTypeCombo optionTypeCombo;
    IntegerChoice multiplierCombo;
    IntegerChoice quantityChooser;
    private final JTextField ratioInput = new JTextField("1");

    /** A panel of the window that lays itself out when its subclass is ready (initialize). */
    protected ComboPanelBase(ComboWindow window) {
        this(window, false);
    }

    /** A panel of the window of the given type (a panel type), laid out at once. */
    protected ComboPanelBase(InstrumentType panelType, ComboWindow window) {
        this(window, true);
    }

    private ComboPanelBase(ComboWindow window, boolean initialize) {
        this.window = window;
        if (window != null) {
            product.symbol = window.getSymbol();
            product.exchange = window.getExchange();
            product.currency = window.getCurrency();
        }
        // The contracts to choose from: the legs of the combinations the session knows.
        List known = AppContext.getInstance().getComboRegistry().getDefinitions();
        filterModel.addAll(known);
        filterModel.load();
        legs.addAll(known);
        createInputs();
        if (initialize) {
            initialize();
        }
    }

    /** The strategy the panel builds. */
    abstract LegParameters getProductType();

    /** Makes the inputs; a change of multiplier matches the contracts again (onNewMultiplier). */
    private void createInputs() {
        expiryInput = new ChoiceInput();
        strikeInput = new ChoiceInput();
        sideSelector = new SideSelector();
        oppositeSideSelector = new SideSelector();
        optionTypeCombo = new OptionTypeCombo();
        quantityChooser = new IntegerChoice(1, 100);
        multiplierCombo = new IntegerChoice(1, 1);
        multiplierCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!filtering) {
                    onNewMultiplier();
                }
            }
        });
    }

    /** Sets the titles and lays the panel out: the title above the content, the message below. */
    void initialize() {
        initTitles();
        buildLayout();
        component.removeAll();
        component.add(titleLabel, BorderLayout.NORTH);
        if (contentPanel != null) {
            component.add(contentPanel, BorderLayout.CENTER);
        }
        component.add(messageLabel, BorderLayout.SOUTH);
        update();
    }

    /** The panel as the window shows it. */
    public JPanel getComponent() {
        return component;
    }

    /** Shows the name of the strategy as the title. */
    void initTitles() {
        setTitles(Language.translate(nameOf(getProductType())), "");
    }

    /** Creates the content panel and lays the inputs out in it. */
    void buildLayout() {
        layoutComponents();
    }

    /**
     * Lays out the header (symbol, exchange, currency, multiplier, expiry), the row of the first
     * leg (side, ratio, strike, right) and the side and quantity of the second leg, offering the
     * values of the contracts to choose from.
     */
    void layoutComponents() {
        int h = 21;
        int y = 10;
        createInputs();
        setContentPanel(new JPanel());
        getContentPanel().setBorder(BorderFactory.createLoweredBevelBorder());
        getContentPanel().setLayout(new XYLayout());
        layoutExpiryField(layoutMultiplierField(layoutCurrencyField(layoutExchangeField(layoutSymbolField(6, y, h), y, h), y, h), y, h), y, h);

        strikeInput.setChoices(getFilterModel().getChoices(FilterLabels.NAMES[5]));
        y += 30;
        getContentPanel().add(sideSelector, new XYConstraints(6, y, 50, h));
        getContentPanel().add(ratioInput, new XYConstraints(60, y, 59, h));
        getContentPanel().add(strikeInput, new XYConstraints(123, y, 88, h));
        getContentPanel().add(optionTypeCombo, new XYConstraints(215, y, 70, h));
        y += 24;
        getContentPanel().add(oppositeSideSelector, new XYConstraints(6, y, 50, h));
        getContentPanel().add(quantityChooser, new XYConstraints(60, y, 59, h));
    }

    /** The symbol of the product; gives the x of the next field. */
    int layoutSymbolField(int x, int y, int h) {
        getContentPanel().add(new JLabel(product.getSymbol()), new XYConstraints(x, y, -1, h));
        return x + SYMBOL_WIDTH;
    }

    int layoutExchangeField(int x, int y, int h) {
        getContentPanel().add(new JLabel(product.getExchange()), new XYConstraints(x, y, -1, h));
        return x + EXCHANGE_WIDTH;
    }

    int layoutCurrencyField(int x, int y, int h) {
        getContentPanel().add(new JLabel(product.getCurrency()), new XYConstraints(x, y, -1, h));
        return x + CURRENCY_WIDTH;
    }

    /** The multiplier box, offering the multipliers of the contracts (1 while there are none). */
    int layoutMultiplierField(int x, int y, int h) {
        Vector values = getFilterModel().getChoices(FilterLabels.NAMES[15]);
        filtering = true;
        try {
            multiplierCombo.removeAllItems();
            for (int i = 0; i < values.size(); i++) {
                multiplierCombo.addItem(values.get(i));
            }
            if (values.isEmpty()) {
                multiplierCombo.addItem("1");
            }
        } finally {
            filtering = false;
        }
        getContentPanel().add(multiplierCombo, new XYConstraints(x, y, MULTIPLIER_WIDTH - 4, h));
        return x + MULTIPLIER_WIDTH;
    }

    /** The expiry box, offering the expiries of the contracts. */
    int layoutExpiryField(int x, int y, int h) {
        expiryInput.setChoices(getFilterModel().getChoices(FilterLabels.NAMES[4]));
        getContentPanel().add(expiryInput, new XYConstraints(x, y, EXPIRY_WIDTH - 4, h));
        return x + EXPIRY_WIDTH;
    }

    /** Back to no message and no legs. */
    void reset() {
        orderBuilder = new OrderOptions();
        showMessage("", false);
    }

    /** Checks the input; shows the reason and gives false when it fails. */
    boolean validate() {
        try {
            return validateInput();
        } catch (FilterException e) {
            showMessage(e.getMessage(), true);
            return false;
        }
    }

    /** Checks the input; throws the reason when it fails. */
    boolean validateInput() throws FilterException {
        return true;
    }

    /** Adds the legs found (getLegs()) with the quantity and side of the panel. */
    void submitOrder() {
        char side = getSide() == 2 ? '2' : '1';
        for (int i = 0; i < getLegs().size(); i++) {
            getOrderBuilder().addLeg(getQuantity(), side, getLegs().get(i));
        }
    }

    /**
     * Builds the combination of the panel: the input checks, then the legs are added to a new
     * combination of the panel's strategy. Null when the input does not check.
     */
    public OrderOptions createOrder() {
        if (!validate()) {
            return null;
        }
        LegParameters key = getProductType();
        orderBuilder = new OrderOptions(nameOf(key), key instanceof StrategyGroups ? (StrategyGroups) key : null,
                new ArrayList());
        submitOrder();
        showMessage("", false);
        return orderBuilder;
    }

    /**
     * The combination of the panel's legs, as an instrument of the product chosen (a combination
     * contract of its symbol, exchange and currency); null when the input does not check.
     */
    public Instrument2 createCombination() {
        OrderOptions legs = createOrder();
        if (legs == null) {
            return null;
        }
        Contract combo = new Contract();
        combo.setSymbol(product.getSymbol());
        combo.setSecType(InstrumentType.COMBO);
        combo.setExchange(product.getExchange());
        combo.setCurrency(product.getCurrency());
        Instrument2 combination = AppContext.getInstance().getInstruments().create(combo, legs);
        // a stock leg is the underlying of the combination (its dividends are the combination's)
        if (legs.getLegCount() > 0 && legs.getLeg(0).getProductType() == InstrumentType.STOCK) {
            combination.setUnderlying(AppContext.getInstance().getInstruments().lookup(legs.getLeg(0).getContract()));
        }
        return combination;
    }

    /** The name of a strategy group, else the symbol of the leg settings. */
    private static String nameOf(LegParameters key) {
        return key instanceof StrategyGroups ? ((StrategyGroups) key).getName() : key.getSymbol();
    }

    /** The quantity of the legs: the one chosen. */
    protected int getQuantity() {
        return quantityChooser.getValue();
    }

    /** The side of the legs: 1 to buy, 2 to sell. */
    public int getSide() {
        return sideSelector.getSideCode() == '2' ? 2 : 1;
    }

    /** The kind of combination the panel builds: its legs are found one by one (1). */
    public int getComboType() {
        return 1;
    }

    /** The multiplier changed: the contracts are matched again; true when any match. */
    boolean onNewMultiplier() {
        getFilterModel().load();
        return getFilterModel().size() > 0;
    }

    /** A filter of the chain changed to the given values; true when the panel accepts them. */
    public boolean validateField(String first, String second, String third, FilterNode node) {
        return true;
    }

    /** The contracts matching the input, to choose one of them. */
    List getContractSelection() {
        return getFilterModel().getFilters();
    }

    /** Tells how many contracts match, where one was needed. */
    void showContractSelection(List contracts, boolean isError) {
        showMessage(contracts.isEmpty() ? Language.get("No_Contract")
                : Language.translate("Contracts") + ": " + contracts.size(), isError);
    }

    public FilterModel getFilterModel() {
        return filterModel;
    }

    /** The legs the last input found. */
    FilterModel getLegs() {
        return legs;
    }

    String getLegsError() {
        return Language.get("No_Contract");
    }

    Defaults getDefaults() {
        return defaults;
    }

    Product getProduct() {
        return product;
    }

    Product getInstrument() {
        return product;
    }

    String getSymbol() {
        return product.getSymbol();
    }

    String getExchange() {
        return product.getExchange();
    }

    LegInfo getLegInfo() {
        return legInfo;
    }

    OrderOptions getOrderBuilder() {
        return orderBuilder;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    void setContentPanel(JPanel panel) {
        contentPanel = panel;
    }

    /** The title above the content panel. */
    public JLabel getTitleLabel() {
        return titleLabel;
    }

    /** The message line below the content panel. */
    public JLabel getMessageLabel() {
        return messageLabel;
    }

    /** Sets the title from its two parts; a missing part is left out. */
    void setTitles(String first, String second) {
        StringBuffer title = new StringBuffer();
        if (first != null) {
            title.append(first);
        }
        if (second != null && second.length() > 0) {
            title.append(title.length() > 0 ? " " : "").append(second);
        }
        titleLabel.setText(title.length() == 0 ? " " : title.toString());
    }

    void setPrimaryFilter(FilterNode node) {
        primaryFilter = node;
    }

    FilterNode[] getDependentFilters() {
        return dependentFilters;
    }

    void setDependentFilters(FilterNode[] nodes) {
        dependentFilters = nodes;
    }

    /**
     * The window chose a value (a symbol or an exchange): the panel takes the window's symbol,
     * exchange and currency, matches the contracts that have the value and is laid out again.
     */
    void select(String value) {
        if (window != null) {
            product.symbol = window.getSymbol();
            product.exchange = window.getExchange();
            product.currency = window.getCurrency();
        }
        getFilterModel().query(null, value, "", "", "", "", "", "");
        refresh();
    }

    /** A node of the chain changed: the panel checks the first three values of its chain. */
    public boolean applyFilter(String marketKey, String market, String companyName, String name,
            String instrType, FilterNode fromNode) {
        return validateField(marketKey, market, companyName, fromNode);
    }

    /** Lays the panel out again. */
    public void refresh() {
        initialize();
    }

    /** Shows the panel again after a change. */
    public void update() {
        component.revalidate();
        component.repaint();
    }

    /** While the choices are being filled, a multiplier change asks for nothing. */
    public void setFiltering(boolean isFiltering) {
        filtering = isFiltering;
    }

    /** Shows the message below the panel, in red when it is an error. */
    public void showMessage(String message, boolean isError) {
        messageLabel.setText(message == null || message.length() == 0 ? " " : message);
        messageLabel.setForeground(isError ? java.awt.Color.RED : titleLabel.getForeground());
    }

    /** The product chosen in the window: its symbol, exchange and currency. */
    class Product {
        String symbol = "";
        String exchange = ComboWindow.DEFAULT_EXCHANGE;
        String currency = ComboWindow.DEFAULT_CURRENCY;

        public String getSymbol() {
            return symbol;
        }

        public String getExchange() {
            return exchange;
        }

        public String getCurrency() {
            return currency;
        }

        /** The id the product is asked for by: the contract id of the first contract, 0 without one. */
        public int getId() {
            return getFilterModel().getAll().isEmpty() ? 0 : ((Contract) getFilterModel().getAll().get(0)).getConid();
        }

        /** The code the legs of the product are matched by: none, so any type matches. */
        public String getCode() {
            return "";
        }
    }

    /** The values a panel starts from: those of the product chosen, with no bounds. */
    class Defaults {
        /** The symbol of the product; null, any underlying, while none is chosen. */
        public String getUnderlying() {
            return product.getSymbol().length() == 0 ? null : product.getSymbol();
        }

        public String getDefaultExchange() {
            return product.getExchange();
        }

        /** The choice of a leg filter needs no reaction of its own. */
        public FilterCallback getDefaultAction() {
            return NoFilterCallback.INSTANCE;
        }

        /** No lower bound: an empty criterion matches any contract. */
        public String getLowerBound() {
            return "";
        }

        /** No upper bound: an empty criterion matches any contract. */
        public String getUpperBound() {
            return "";
        }
    }

    /** The ratio typed for the first leg, and the exchange the legs are asked on. */
    class LegInfo {
        public String getRatioText() {
            return ratioInput.getText().trim();
        }

        public String getDetail() {
            return product.getExchange();
        }

        /** The quantity a panel falls back on: one unit. */
        public int getDefaultQuantity() {
            return 1;
        }
    }
}
