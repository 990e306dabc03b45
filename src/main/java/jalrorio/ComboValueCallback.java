package jalrorio;

import javax.swing.JComboBox;

import jutils.Callback;

/**
 * Shows the choice of a changed side parameter in its combo box; changes of other parameters are
 * ignored.
 */
class ComboValueCallback implements Callback {
    final StrategyPanel panel;
    final String name;
    final JComboBox combo;

    ComboValueCallback(StrategyPanel panel, String name, JComboBox combo) {
        this.panel = panel;
        this.name = name;
        this.combo = combo;
    }

    public void onChange(Object key) {
        if (key != null && !name.equals(key)) return;
        Object value = StrategyPanel.getStrategyBuilder(panel).get(name);
        Object selected = value instanceof SideOption ? ((SideOption) value).getSelected() : value;
        if (selected != null && !selected.equals(combo.getSelectedItem())) {
            combo.setSelectedItem(selected);
        }
    }
}
