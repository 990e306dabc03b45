package jclient.currency;

import java.awt.Frame;

import javax.swing.JOptionPane;

import jalrotor.CurrencyPosition;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * Asks for the adjusted size of a currency position, starting from its current size, and logs
 * the adjustment the user entered.
 */
public class CurrencyAdjuster {
    private final double position;
    private double adjusted;

    public CurrencyAdjuster(Frame owner, double position) {
        this.position = position;
        this.adjusted = position;
        Object answer = JOptionPane.showInputDialog(owner, Language.get("Adjust_Position_And_Cost"),
                Language.get("Adjust"), JOptionPane.QUESTION_MESSAGE, null, null, String.valueOf(position));
        if (answer != null)
            apply(answer.toString());
    }

    private void apply(String text) {
        try {
            adjusted = Double.parseDouble(text.trim());
            AdjustmentSettings.logInfo("Position adjusted from " + position + " to " + adjusted);
        } catch (NumberFormatException ex) {
            AdjustmentSettings.logError("Error: invalid position [" + text + "]");
        }
    }

    public double getPosition() {
        return position;
    }

    public double getAdjusted() {
        return adjusted;
    }

    /**
     * The currency to trade for the position: its currency code, or null for the base currency
     * summary and for no position.
     */
    public static String toCurrency(CurrencyPosition position) {
        if (position == null)
            return null;
        String currency = position.getCurrency();
        if (currency == null || CurrencyPosition.BASE_CURRENCY.equals(currency))
            return null;
        return currency;
    }
}
