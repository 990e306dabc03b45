/*
 * Keeps an integer field in step with the strategy builder: when the builder reports a change of
 * this parameter, or a change with a null key, it copies the parameter's number into the field.
 */
package jalrorio;

import jutils.Callback;

import veldaren.IntegerField;

/**
 * Shows a changed integer parameter in its field; changes of other parameters are ignored.
 */
class IntegerEditorCallback implements Callback {
    final StrategyPanel panel;
    final String name;
    final IntegerField field;

    IntegerEditorCallback(StrategyPanel panel, String name, IntegerField field) {
        this.panel = panel;
        this.name = name;
        this.field = field;
    }

    public void onChange(Object key) {
        if (key != null && !name.equals(key)) return;
        Object value = StrategyPanel.getStrategyBuilder(panel).get(name);
        // A non-numeric value leaves the field as it is, and an equal value is not written again.
        if (value instanceof Number && ((Number) value).intValue() != field.getIntValue()) {
            field.setValue(((Number) value).intValue());
        }
    }
}
