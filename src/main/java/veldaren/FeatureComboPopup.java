package veldaren;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Popup of a FeatureComboBox. Moving the selection up or down skips switched off items, and the
 * popup is shown as a heavyweight window so it can reach past the owning window.
 */
public class FeatureComboPopup extends BasicComboPopup {
    public FeatureComboPopup(final JComboBox combo) {
        super(combo);
        setUI(new CustomPopupMenuUI(this));
    }

    /** Selects the next enabled item below the current one; at the end nothing changes. */
    public void selectNext() {
        move(1);
    }

    /** Selects the next enabled item above the current one; at the top nothing changes. */
    public void selectPrevious() {
        move(-1);
    }

    /** Points the list at the combo's current model. */
    public void updateList() {
        list.setModel(comboBox.getModel());
        refreshList();
    }

    /** Shows the combo's selection in the list again. */
    public void refreshList() {
        final int index = comboBox.getSelectedIndex();
        if (index < 0) {
            list.clearSelection();
        } else {
            list.setSelectedIndex(index);
            list.ensureIndexIsVisible(index);
        }
        list.revalidate();
        list.repaint();
    }

    private void move(final int step) {
        final int count = comboBox.getItemCount();
        for (int i = comboBox.getSelectedIndex() + step; i >= 0 && i < count; i += step) {
            if (isEnabled(comboBox.getItemAt(i))) {
                comboBox.setSelectedIndex(i);
                refreshList();
                return;
            }
        }
    }

    private boolean isEnabled(final Object item) {
        return !(comboBox instanceof FeatureComboBox) || ((FeatureComboBox) comboBox).isItemEnabled(item);
    }
}
