package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the destinations in the destination combo. Placeholders show their text, and the
 * tooltip of each entry names the contract the destination is for.
 */
public class DestinationRenderer extends DefaultListCellRenderer {
    private String secType = "";
    private String symbol = "";
    private String currency = "";

    public void setSecType(final String secType) {
        this.secType = secType == null ? "" : secType;
    }

    public void setSymbol(final String symbol) {
        this.symbol = symbol == null ? "" : symbol;
    }

    public void setCurrency(final String currency) {
        this.currency = currency == null ? "" : currency;
    }

    public Component getListCellRendererComponent(final JList list, final Object value, final int index,
            final boolean isSelected, final boolean cellHasFocus) {
        final Object shown = value instanceof ComboPlaceholder ? ((ComboPlaceholder) value).getText() : value;
        super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
        setToolTipText(value == null || value instanceof ComboPlaceholder ? null : contractText() + " @ " + value);
        return this;
    }

    /** Symbol, security type and currency, separated by blanks, the empty ones left out. */
    String contractText() {
        final StringBuilder text = new StringBuilder(symbol);
        if (secType.length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(secType);
        }
        if (currency.length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(currency);
        }
        return text.toString();
    }
}
