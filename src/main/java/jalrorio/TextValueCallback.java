package jalrorio;

import javax.swing.text.JTextComponent;

import jutils.Callback;

/**
 * Shows a changed text parameter in its field; changes of other parameters are ignored.
 */
class TextValueCallback implements Callback {
    final StrategyPanel panel;
    final String name;
    final JTextComponent field;

    TextValueCallback(StrategyPanel panel, String name, JTextComponent field) {
        this.panel = panel;
        this.name = name;
        this.field = field;
    }

    public void onChange(Object key) {
        if (key != null && !name.equals(key)) return;
        Object value = StrategyPanel.getStrategyBuilder(panel).get(name);
        String text = value == null ? "" : value.toString();
        // Setting equal text would fire the field's own listener for nothing.
        if (!text.equals(field.getText())) {
            field.setText(text);
        }
    }
}
