package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.IntegerField;

/**
 * Stores the value of an integer field under its parameter name when the field commits it.
 */
class IntegerValueCallback implements ActionListener {
    final StrategyPanel panel;
    final String name;
    final IntegerField field;

    IntegerValueCallback(StrategyPanel panel, String name, IntegerField field) {
        this.panel = panel;
        this.name = name;
        this.field = field;
    }

    public void actionPerformed(ActionEvent e) {
        if (StrategyPanel.getStrategyBuilder(panel) != null) {
            StrategyPanel.getStrategyBuilder(panel).set(name, Integer.valueOf(field.getIntValue()));
        }
    }
}
