package jclient.currency;

import java.awt.Frame;

import javax.swing.JOptionPane;

import jclient.Instrument2;

import ji18n.Language;

/**
 * Shows the currency a contract trades in.
 */
public class CurrencyDialog {
    private final String text;

    public CurrencyDialog(Frame owner, Instrument2 contract) {
        this.text = describe(contract);
        JOptionPane.showMessageDialog(owner, text, Language.get("Currency"), JOptionPane.INFORMATION_MESSAGE);
    }

    public String getText() {
        return text;
    }

    /**
     * "SYMBOL: CUR", for example "EUR.USD: USD"; without a contract the text says so.
     */
    static String describe(Instrument2 contract) {
        if (contract == null)
            return Language.get("No_Contract");
        return contract.getSymbol() + ": " + contract.getCurrency();
    }
}
