/*
 * On an editor action, commits the editor item as the combo box selection, closes the popup and
 * fires an action event under the command comboBoxEdited. The previous action command is restored
 * afterwards.
 */
package veldaren.table;

import java.awt.event.ActionEvent;

import veldaren.ActionEditor;

import jutils.AdjustmentSettings;

public final class EditableComboBox extends ActionEditor {
    
    @Override
    public void actionPerformed(ActionEvent e) {
	boolean enabled = LabelColumn.enabled;
	Object currentItem = getEditor().getItem();
	// With the flag off, an empty edit while the popup is open keeps the current selection instead
	// of committing the empty item.
	if (!enabled && isPopupVisible() && AdjustmentSettings.isEmpty(currentItem)) {
	    setSelectedItem(getSelectedItem());
	} else {
	    getModel().setSelectedItem(currentItem);
	    if (enabled){
		setSelectedItem(getSelectedItem());
	    }
	}
	setPopupVisible(false);
	String actionCommand = getActionCommand();
	setActionCommand("comboBoxEdited");
	fireActionEvent();
	setActionCommand(actionCommand);
    }
}
