/*
 * Combo UI that swaps in a FeatureComboPopup, routes next and previous selection to it, and binds
 * a FeatureComboAction under each action key.
 */
package veldaren;

import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

public class AbstractFeatureEnabledCombo$FeatureComboUI extends JtsComboBoxUI {
    /**
     * Call after the combo's model changes: the popup list is pointed at the new model before
     * being rebuilt.
     */
    public void syncPopupModel() {
        popup.getList().setModel(comboBox.getModel());
        updatePopup();
    }

    @Override
    protected void installComboActions() {
        final ActionMap map = SwingUtilities.getUIActionMap(comboBox);
        for (int i = 0; i < FeatureComboBox.getActionKeys().length; i++) {
            map.put(FeatureComboBox.getActionKeys()[i], new FeatureComboAction(FeatureComboBox.getActionKeys()[i]));
            // A nonzero FeatureMacros.guard stops the loop after the first key.
            if (FeatureMacros.guard != 0) break;
        }
    }

    protected ComboPopup createPopup() {
        return new FeatureComboPopup((FeatureComboBox) comboBox);
    }

    /**
     * Keyboard stepping goes through the popup rather than the combo model.
     */
    protected void selectNextPossibleValue() {
        ((FeatureComboPopup) popup).selectNext();
    }

    protected void selectPreviousPossibleValue() {
        ((FeatureComboPopup) popup).selectPrevious();
    }

    public void updatePopup() {
        ((FeatureComboPopup) popup).updateList();
    }

    public void refreshPopup() {
        ((FeatureComboPopup) popup).refreshList();
    }

}
