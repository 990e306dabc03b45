package jalrorio;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ji18n.Language;

import jalrorio.proxy.ProxyBase;

import jclient.Instrument2;

/**
 * The view of one combination: it shows the combination of a context and, once the context is
 * loaded, hands itself to its proxy, which applies the combination where it was asked for. An
 * inactive view takes no more updates.
 */
public class ComboView implements ComboTarget {

    /** The order controls of a view: ordering is enabled only for a complete combination. */
    public static class OrderBar {
        private boolean orderEnabled;

        public boolean isOrderEnabled() {
            return orderEnabled;
        }

        public void setOrderEnabled(boolean enabled) {
            orderEnabled = enabled;
        }
    }

    /** Shows the view's window. */
    public class Display {
        public void show(boolean visible, boolean toFront) {
            JDialog frame = getWindow();
            frame.setVisible(visible);
            if (visible && toFront) {
                frame.toFront();
            }
        }

        /** Shows the frame again after the view changed: the same as {@link #show}. */
        public void update(boolean visible, boolean toFront) {
            show(visible, toFront);
        }
    }

    private final Context context;
    private final ProxyBase proxy;
    private final OrderBar orderBar = new OrderBar();
    private final Display display = new Display();
    private final JPanel component = new JPanel(new BorderLayout());
    private final JLabel title = new JLabel(" ");
    private OrderOptions options;
    private JDialog window;
    private boolean active = true;
    private boolean reversed;

    public ComboView(Context context, ProxyBase proxy) {
        this.context = context;
        this.proxy = proxy;
        component.add(title, BorderLayout.NORTH);
        update();
    }

    public Context getContext() {
        return context;
    }

    public Instrument2 getContract() {
        return context.getContract();
    }

    /** The key of the combination: the context's, with the legs once they are chosen. */
    public Object getKey() {
        return options == null ? context.getKey() : new ComboKey(getSymbol(), getExchange(), getCurrency(), options);
    }

    public OrderOptions getOptions() {
        return options;
    }

    public void setOptions(OrderOptions options) {
        this.options = options;
    }

    public Component getView() {
        return component;
    }

    /**
     * The window of the view, made the first time it is shown: a tab for each strategy the
     * combination may be built by, each choosing its legs from the context's contracts.
     */
    private JDialog getWindow() {
        if (window == null) {
            JFrame owner = proxy == null ? null : proxy.getMainFrame();
            window = new JDialog(owner, Language.get("Combo") + " " + getSymbol(), false);
            JTabbedPane tabs = new JTabbedPane();
            addTab(tabs, new CoveredCallPanel(new StrategyContext(this), StrategyGroups.COVERED_CALL));
            addTab(tabs, new CoveredCallPanel(new StrategyContext(this), StrategyGroups.SYNTHETIC_PUT));
            addTab(tabs, new StrangleView(new OrderHost(this)));
            addTab(tabs, new FuturesEfpPanel(new ComboApp(this)));
            addTab(tabs, new BundlePanel(this));
            // the order controls are the view's: the tab shown loads and lays itself out anew
            tabs.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    showTab((ComboStrategyPanel) ((JTabbedPane) e.getSource()).getSelectedComponent());
                }
            });
            showTab((ComboStrategyPanel) tabs.getSelectedComponent());
            component.add(tabs, BorderLayout.CENTER);
            window.getContentPane().add(component);
            window.pack();
            window.setLocationRelativeTo(owner);
        }
        return window;
    }

    private static void showTab(ComboStrategyPanel tab) {
        tab.onNewMultiplier();
        tab.refresh();
    }

    private static void addTab(JTabbedPane tabs, ComboStrategyPanel tab) {
        tabs.addTab(Language.translate(((StrategyGroups) tab.getPanelKey()).getName()), tab);
    }

    /** A view of a context carries no strategy dialog. */
    public StrategyDialog getDialog() {
        return null;
    }

    /** Shows the context's combination in the title. */
    public void update() {
        title.setText(context.getSymbol() + " " + context.getExchange()
                + (options == null ? "" : " " + options.getDescription()));
        component.repaint();
    }

    /**
     * Once the context is loaded and its legs are chosen, the proxy applies the combination;
     * inactive views do nothing.
     */
    public void apply() {
        if (active && context.isLoaded() && options != null && proxy != null) {
            proxy.attach(this);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Whether the legs are shown from the far month to the near one. */
    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public String getSymbol() {
        return context.getSymbol();
    }

    public String getExchange() {
        return context.getExchange();
    }

    public String getCurrency() {
        return context.getCurrency();
    }

    /**
     * The multiplier of the combination contract as text, else that of the symbol's derivatives
     * among the definitions (the shares a future or an option stands for); empty while unknown.
     */
    public String getMultiplier() {
        Instrument2 contract = context.getContract();
        if (contract != null && contract.getMultiplier() != 0) {
            return String.valueOf(contract.getMultiplier());
        }
        for (int i = 0; i < context.getDefinitions().size(); i++) {
            String multiplier = context.getDefinitions().get(i).getMultiplier();
            if (multiplier != null && multiplier.length() > 0 && !"1".equals(multiplier)) {
                return multiplier;
            }
        }
        return "";
    }

    public OrderBar getOrderBar() {
        return orderBar;
    }

    public Display getDisplay() {
        return display;
    }

    /** The display of the view, under the name the option combo actions use. */
    public Display getPanel() {
        return display;
    }
}
