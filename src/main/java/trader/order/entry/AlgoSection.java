package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoException;
import norrivio.algo.AlgoExchange;
import norrivio.algo.AlgoExchanges;
import norrivio.algo.Algorithm;
import norrivio.attribs.holder.ExchangeHolder;

import jclient.AppContext;
import jclient.Order;

import veldaren.ComboEditor;

import jutils.AdjustmentSettings;

import feature.xmlalgo.AlgoComboManager;
import feature.xmlalgo.AlgoListener;
import feature.xmlalgo.AlgoPair;

import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.LabelTag;
import trader.common.tag.Tags;

/**
 * The destination section of the order entry window: the exchanges of the order's contract and
 * the algos the server offers for it (kept by the session's AlgoComboManager); below it, the
 * parameters of the algo chosen (an AlgoOrderEntry), once the server gave its definitions.
 */
public class AlgoSection extends EntryFlags implements ActionListener {

    public static final ComponentElement algoElement = new ComponentElement("algo", Tags.DESTINATION.getText(), Tags.DESTINATION.getText());

    private final OrderEntryWindow window;
    private final ComboEditor combo = new ComboEditor();
    private AlgoOrderEntry entry;
    /** True while the section fills the combo, whose changes then are no choice of the user */
    private boolean loading;

    public AlgoSection(OrderEntryWindow window) {
        super(window, algoElement);
        this.window = window;
        addPair(new LabelTag(Tags.DESTINATION), combo);
        combo.addActionListener(this);
    }

    private static AlgoComboManager getManager() {
        return AppContext.getInstance().algos().xml().getComboManager();
    }

    /** Fills the choices of the order's contract (again once its algos come in) and shows the order's. */
    public void loadFromOrder() {
        final Order order = getOrder();
        loading = true;
        try {
            getManager().bindCombo(combo, order, order.getDestination(), new AlgoListener() {
                public void onResult(List algos) {
                    if (algos == null) return;
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (getOrder() == order) loadFromOrder();
                        }
                    });
                }
            });
            if (order.hasAlgo()) combo.setSelectedItem(new AlgoPair(order.getAlgo(), order.getDestination()));
        } finally {
            loading = false;
        }
        showParameters(order);
    }

    /** The user chose a destination: an algo is applied to the order (its definitions asked for), an exchange ends the algo. */
    public void actionPerformed(ActionEvent e) {
        if (loading) return;
        Order order = getOrder();
        Object item = combo.getSelectedItem();
        if (item instanceof AlgoPair && !((AlgoPair) item).isBlank()) {
            AlgoPair pair = (AlgoPair) item;
            if (pair.getAlgo().equals(order.getAlgo()) && pair.getExchange().equals(order.getDestination())) return;
            order.getAlgoAttributes().clear();
            order.setDestination(pair.getExchange());
            getManager().applyAlgo(order, pair, new AlgoExchangesListener(window, order, true));
            return;
        }
        order.setAlgo(null);
        order.getAlgoAttributes().clear();
        if (item instanceof String && ((String) item).trim().length() > 0) order.setDestination(ExchangeHolder.toExchange(item));
        showParameters(order);
    }

    /** Shows the parameters of the order's algo where its definitions are known; none for an order without algo. */
    private void showParameters(Order order) {
        Algorithm algorithm = algorithmOf(order);
        boolean changed = false;
        if (entry != null && entry.getAlgorithm() != algorithm) {
            getContentPanel().remove(entry);
            entry = null;
            changed = true;
        }
        if (algorithm != null && entry == null) {
            // a newly chosen algo starts from the defaults of its definitions
            if (order.getAlgoAttributes().isEmpty()) {
                for (Iterator it = algorithm.getAttributeMap().iterator(); it.hasNext();) {
                    AlgoAttribute attribute = (AlgoAttribute) ((AlgoAttribute) it.next()).clone();
                    attribute.setValue(attribute.getDefaultValue());
                    if (attribute.getValue() != null) order.getAlgoAttributes().put(attribute);
                }
            }
            try {
                entry = new AlgoOrderEntry(window, algorithm);
            } catch (AlgoException e) {
                AdjustmentSettings.logError("algo " + algorithm.getName() + " cannot be entered", e);
                if (changed) window.updateLayout();
                return;
            }
            addComponent(entry);
            changed = true;
        }
        if (entry != null) entry.loadFromOrder();
        if (changed) window.updateLayout();
    }

    /** The definition of the order's algo at its destination, as the server gave it; null before that. */
    private static Algorithm algorithmOf(Order order) {
        if (!order.hasAlgo()) return null;
        AlgoExchanges exchanges = order.exchangesFor(order.getAlgo());
        AlgoExchange exchange = exchanges == null || !exchanges.isAvailable() ? null : exchanges.get(order.getDestination());
        return exchange == null ? null : exchange.getAlgorithms().get(order.getAlgo());
    }

    public void onFieldChanged(int field) {
        setComponentEnabled(combo, true);
        if (entry != null) entry.onFieldChanged(field);
    }

    public void validateEntry() throws FilterException, trader.common.ValidationException {
        if (entry != null) entry.validateEntry();
    }

    public void saveToOrder() throws FilterException {
        if (entry != null) entry.saveToOrder();
    }
}
