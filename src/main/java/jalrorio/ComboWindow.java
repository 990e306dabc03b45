package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import ji18n.Language;

import jalrorio.data.ComboRequests;
import jalrorio.proxy.ComboProxy;

import jclient.Instrument2;
import jclient.UpdateContext;

/**
 * The combo window: the user names the symbol, exchange and currency of a combination, and the
 * combination is requested for the window's proxy, which applies it at the proxy's location. The
 * symbol box offers the symbols of the combinations the session knows; below the choices the
 * window shows its order panels, which follow the symbol and the exchange chosen; Place puts the
 * combination of the chosen panel's legs at the proxy's location.
 */
@SuppressWarnings("serial")
public class ComboWindow extends JDialog {

    /** Exchange offered first. */
    static final String DEFAULT_EXCHANGE = "SMART";

    /** Currency offered first. */
    static final String DEFAULT_CURRENCY = "USD";

    private final ComboProxy proxy;

    /** Whether the legs are listed from the near month to the far one. */
    private final boolean ascending;

    /** The symbol of the combination. */
    final JComboBox firstCombo = new JComboBox();

    /** The exchange of the combination. */
    final JComboBox secondCombo = new JComboBox(new Object[] { DEFAULT_EXCHANGE });

    private final JTextField currencyField = new JTextField(DEFAULT_CURRENCY, 5);

    /** The order panel that follows the symbol chosen: the two-leg combo. */
    final ComboPanelBase firstPanel = new ComboOrderPanel(this);

    /** The order panel that follows the exchange chosen: the delta-neutral quantity. */
    final ComboPanelBase secondPanel = new QuantityEntryPanel(this);

    /**
     * Opens a combo window whose combination goes to the proxy's location.
     *
     * @param ascending true to list the legs from the near month to the far one
     */
    public static ComboWindow show(ComboProxy proxy, boolean ascending) {
        ComboWindow window = new ComboWindow(proxy, ascending);
        window.setLocationRelativeTo(proxy.getMainFrame());
        window.setVisible(true);
        return window;
    }

    ComboWindow(ComboProxy proxy, boolean ascending) {
        super(proxy.getMainFrame(), Language.get("Combo"), false);
        this.proxy = proxy;
        this.ascending = ascending;
        firstCombo.setEditable(true);
        secondCombo.setEditable(true);
        firstCombo.addActionListener(new ItemSelectionListener(this));
        secondCombo.addActionListener(new ComboChangeListener(this));
        new SymbolBoxRefresher(this).refreshLater(firstCombo);

        JPanel fields = new JPanel(new GridLayout(2, 3, 6, 2));
        fields.add(new JLabel(Language.get("Symbol")));
        fields.add(new JLabel(Language.get("Exchange")));
        fields.add(new JLabel(Language.get("Currency")));
        fields.add(firstCombo);
        fields.add(secondCombo);
        fields.add(currencyField);

        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (request()) {
                    dispose();
                }
            }
        });
        final JTabbedPane panels = new JTabbedPane();
        panels.addTab(firstPanel.getTitleLabel().getText(), firstPanel.getComponent());
        panels.addTab(secondPanel.getTitleLabel().getText(), secondPanel.getComponent());
        JButton place = new JButton(Language.translate("Place"));
        place.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (place(panels.getSelectedIndex() == 0 ? firstPanel : secondPanel)) {
                    dispose();
                }
            }
        });
        JButton cancel = new JButton(Language.get("Cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(place);
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(panels, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    public ComboProxy getProxy() {
        return proxy;
    }

    public boolean isAscending() {
        return ascending;
    }

    /**
     * Puts the combination of the panel's legs at the proxy's place; nothing happens while the
     * panel's input does not check (the panel shows why).
     *
     * @return true when the combination was put there
     */
    boolean place(ComboPanelBase panel) {
        Instrument2 combination = panel.createCombination();
        if (combination == null) {
            return false;
        }
        proxy.applyContract(combination);
        return true;
    }

    /** The symbol typed or chosen, in capitals. */
    String getSymbol() {
        return textOf(firstCombo).toUpperCase();
    }

    /** The exchange typed or chosen, in capitals. */
    String getExchange() {
        return textOf(secondCombo).toUpperCase();
    }

    String getCurrency() {
        return currencyField.getText().trim().toUpperCase();
    }

    /** The chosen text of a combo box, trimmed; empty when nothing is chosen. */
    private static String textOf(JComboBox combo) {
        Object item = combo.isEditable() ? combo.getEditor().getItem() : combo.getSelectedItem();
        return item == null ? "" : item.toString().trim();
    }

    /**
     * Requests the named combination for the proxy. Nothing is requested while the symbol or the
     * exchange is empty.
     *
     * @return true when the request was sent
     */
    boolean request() {
        String symbol = textOf(firstCombo).toUpperCase();
        String exchange = textOf(secondCombo).toUpperCase();
        String currency = currencyField.getText().trim().toUpperCase();
        if (symbol.length() == 0 || exchange.length() == 0) {
            return false;
        }
        JFrame frame = proxy.getMainFrame();
        ComboRequests.requestCombo(symbol, exchange, currency,
                frame instanceof UpdateContext ? (UpdateContext) frame : null, proxy);
        return true;
    }
}
