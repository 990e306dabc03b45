package veldaren;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;
import jclient.Alarm;
import jclient.Alarms;
import jclient.Instrument2;
import jmarketrules.MarketRules;
import jutils.AdjustmentSettings;
import jutils.OkCancelDialog;

/**
 * Edits the price alarms of a contract: three pairs of prices, each an upper alarm
 * (last price at or above) and a lower one (at or below), and whether the alarms are on. An
 * empty field removes its alarm. Prices are read and shown by the contract's market rules; a
 * price that cannot be read keeps the dialog open.
 */
public class AlarmDialog extends OkCancelDialog {
    private static final int PAIRS = 3;

    private final Alarms alarms;
    private final MarketRules rules;
    private final Instrument2 instrument;
    private final JCheckBox enabledBox = new JCheckBox(Language.get("Alarms_enabled"));
    private final JTextField[] upperFields = new JTextField[PAIRS];
    private final JTextField[] lowerFields = new JTextField[PAIRS];

    public AlarmDialog(final Object owner, final Alarms alarms, final MarketRules rules,
            final Instrument2 instrument) {
        super(owner, true);
        this.alarms = alarms;
        this.rules = rules;
        this.instrument = instrument;
        setTitle(Language.get("Alarms") + " - " + alarms.getSymbol());
        final Alarm[] upper = { alarms.getFirstUpper(), alarms.getSecondUpper(), alarms.getThirdUpper() };
        final Alarm[] lower = { alarms.getFirstLower(), alarms.getSecondLower(), alarms.getThirdLower() };
        final JPanel grid = new JPanel(new GridLayout(PAIRS + 1, 3, 5, 5));
        grid.add(new JLabel());
        grid.add(new JLabel(Language.get(Alarm.ABOVE)));
        grid.add(new JLabel(Language.get(Alarm.BELOW)));
        for (int i = 0; i < PAIRS; i++) {
            upperFields[i] = new JTextField(show(upper[i]), 8);
            lowerFields[i] = new JTextField(show(lower[i]), 8);
            grid.add(new JLabel(Language.get("Alarm") + " " + (i + 1)));
            grid.add(upperFields[i]);
            grid.add(lowerFields[i]);
        }
        enabledBox.setSelected(alarms.isEnabled());
        final JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        content.add(enabledBox);
        content.add(grid);
        setContent(content);
        pack();
        setLocationRelativeTo(getOwner());
    }

    private String show(final Alarm alarm) {
        return alarm == null ? "" : rules != null ? rules.formatPrice(alarm.getValue()) : Double.toString(alarm.getValue());
    }

    /** Reads every field first, so nothing changes when one of them cannot be read. */
    public boolean onOk() {
        final Alarm[] upper = new Alarm[PAIRS];
        final Alarm[] lower = new Alarm[PAIRS];
        for (int i = 0; i < PAIRS; i++) {
            try {
                upper[i] = read(upperFields[i], Alarm.ABOVE);
                lower[i] = read(lowerFields[i], Alarm.BELOW);
            } catch (final NumberFormatException e) {
                AdjustmentSettings.showMessage(this, Language.get("Invalid_price"));
                return false;
            }
        }
        alarms.setFirstUpper(upper[0]);
        alarms.setSecondUpper(upper[1]);
        alarms.setThirdUpper(upper[2]);
        alarms.setFirstLower(lower[0]);
        alarms.setSecondLower(lower[1]);
        alarms.setThirdLower(lower[2]);
        alarms.setEnabled(enabledBox.isSelected());
        return true;
    }

    /** The alarm of a field, or null for an empty one. */
    private Alarm read(final JTextField field, final String direction) {
        final String text = field.getText().trim();
        if (text.length() == 0) {
            return null;
        }
        final double price = rules != null ? rules.parsePrice(text, instrument) : Double.parseDouble(text);
        return new Alarm(Alarm.LAST, direction, price, true, instrument, 0);
    }
}
