package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * Base of the strategy tabs of a combination view (bundle, covered call, futures EFP, strangle): a
 * title, the tab's own controls in a content panel, a side box, the order buttons of its host and
 * a message line. The contracts the tab chooses from are the definitions of the view's context.
 * Placing the order checks the choice (validateLegs), builds the legs (createLegs) into a new
 * combination and hands that to the view, which applies it through its proxy.
 */
public abstract class ComboStrategyPanel extends JPanel {

    private final ComboView view;
    private final OrderHost host;
    private final FilterModel contractGroup = new FilterModel();
    private final JLabel titleLabel = new JLabel(" ");
    private final JLabel messageLabel = new JLabel(" ");
    private final JCheckBox sellBox = new JCheckBox(Language.translate("Sell"));
    private JPanel contentPanel;
    private OrderOptions legList = new OrderOptions();

    /** True while the tab buys the combination, false while it sells it. */
    boolean buySide = true;

    protected ComboStrategyPanel(ComboView view) {
        this(new OrderHost(view));
    }

    /** A tab whose Place and Cancel buttons are the host's. */
    protected ComboStrategyPanel(OrderHost host) {
        super(new BorderLayout());
        this.host = host;
        this.view = host.getView();
        host.setPanel(this);
        if (view.getContext().getDefinitions() != null) {
            contractGroup.addAll(view.getContext().getDefinitions());
        }
        sellBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buySide = !sellBox.isSelected();
                updateSideLabel();
            }
        });
    }

    /** The strategy the tab builds. */
    abstract LegParameters getPanelKey();

    /** Sets the title through setTitles. */
    abstract void initTitle();

    /** Creates the content panel and lays the tab's controls out in it. */
    abstract void buildLayout();

    /** Loads the contracts of the view's symbol again; true when any were found. */
    abstract boolean onNewMultiplier();

    /** Adds the legs of the chosen combination to getLegList(). */
    abstract void createLegs();

    /** Checks the choice before the legs are made; shows the reason and gives false when it fails. */
    abstract boolean validateLegs();

    public OrderHost getHost() {
        return host;
    }

    public ComboView getView() {
        return view;
    }

    /** The contracts of the view's context, narrowed by the tab's last load. */
    FilterModel getContractGroup() {
        return contractGroup;
    }

    /** The combination being built. */
    OrderOptions getLegList() {
        return legList;
    }

    JPanel getContentPanel() {
        return contentPanel;
    }

    void setContentPanel(JPanel panel) {
        contentPanel = panel;
    }

    void setTitles(String first, String second) {
        titleLabel.setText(first + " " + second);
    }

    /** The message of a choice that gives no contract. */
    String getErrorText() {
        return Language.get("No_Contract");
    }

    /** Shows the message below the tab, in red when it is an error. */
    public void showMessage(String message, boolean isError) {
        messageLabel.setText(message == null || message.length() == 0 ? " " : message);
        messageLabel.setForeground(isError ? java.awt.Color.RED : titleLabel.getForeground());
    }

    /** Shows the side the tab is on. */
    void updateSideLabel() {
        sellBox.setSelected(!buySide);
    }

    /** Back to buying, with no message and no legs. */
    public void reset() {
        buySide = true;
        legList = new OrderOptions();
        showMessage("", false);
        updateSideLabel();
    }

    /** Lays the tab out again from the contracts now loaded. */
    public void refresh() {
        removeAll();
        // A tab laid out anew may place until it finds its choice incomplete.
        host.getHandler().setEnabled(true);
        add(titleLabel, BorderLayout.NORTH);
        initTitle();
        buildLayout();
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(sellBox);
        bottom.add(host.getPlaceButton());
        bottom.add(host.getCancelButton());
        bottom.add(messageLabel);
        if (contentPanel != null) {
            add(contentPanel, BorderLayout.CENTER);
        }
        add(bottom, BorderLayout.SOUTH);
        updateSideLabel();
        revalidate();
        repaint();
    }

    /**
     * Builds the chosen combination and hands it to the view; nothing happens while the view's
     * order controls are disabled or the choice does not check.
     */
    void placeOrder() {
        if (!view.getOrderBar().isOrderEnabled()) {
            showMessage(getErrorText(), true);
            return;
        }
        if (!validateLegs()) {
            return;
        }
        LegParameters key = getPanelKey();
        legList = new OrderOptions(key.getSymbol(), key instanceof StrategyGroups ? (StrategyGroups) key : null,
                new ArrayList());
        createLegs();
        view.setOptions(legList);
        view.update();
        view.apply();
        showMessage("", false);
    }
}
