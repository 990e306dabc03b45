package jclient;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;
import jfix.InstrumentType;

/**
 * The contract of a chart setting as the user enters it: a symbol field whose text is looked up
 * through the contract lookup when the user presses Enter, beside the exchange of the contract.
 * The contract chosen in the lookup is set back through setContract.
 */
public class ContractEntryPanel extends JPanel {

    private final StateHolder stateHolder;
    private final JTextField symbolField = new JTextField(10);
    private final JLabel exchangeLabel = new JLabel();
    private MenuHost lookup;
    private int conid;
    private String exchange = "";
    private String displayName = "";

    public ContractEntryPanel(StateHolder stateHolder) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.stateHolder = stateHolder;
        add(new JLabel(Language.get("Symbol")));
        add(symbolField);
        add(exchangeLabel);
        symbolField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                lookupSymbol();
            }
        });
    }

    /**
     * Shows the contract, by its display symbol and exchange, and keeps the lookup that the
     * symbol field uses from now on; the contract's type is not shown.
     */
    public void setContract(MenuHost lookup, int conid, InstrumentType secType, String exchange, String displaySymbol) {
        this.lookup = lookup;
        this.conid = conid;
        this.exchange = exchange == null ? "" : exchange;
        this.displayName = displaySymbol == null ? "" : displaySymbol;
        symbolField.setText(displayName);
        exchangeLabel.setText(this.exchange);
    }

    /**
     * Starts over from the instrument the holder stands on, or from an empty field when it has
     * none.
     */
    public void reset(MenuHost lookup) {
        Instrument2 position = stateHolder.getPosition();
        if (position != null) {
            setContract(lookup, position.getConid(), position.getSecType(), position.getExchange(), position.getDisplaySymbol(true));
        } else {
            setContract(lookup, 0, InstrumentType.NONE, "", "");
        }
    }

    /** Offers the contracts of the typed symbol below the field. */
    void lookupSymbol() {
        String text = getSymbolText();
        if (lookup == null || text.length() == 0) {
            return;
        }
        lookup.setSearchText(text);
        if (lookup.prepare() && lookup.hasItems()) {
            lookup.showPopup(text, Locator.DEFAULT, symbolField);
        }
    }

    public JTextField getSymbolField() {
        return symbolField;
    }

    public String getSymbolText() {
        return symbolField.getText().trim();
    }

    public String getExchangeText() {
        return exchange;
    }

    public int getConid() {
        return conid;
    }

    /** The name of the contract as it was set, else the symbol typed. */
    public String getDisplayName() {
        return displayName.length() > 0 ? displayName : getSymbolText();
    }
}
