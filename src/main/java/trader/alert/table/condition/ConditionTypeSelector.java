package trader.alert.table.condition;

import trader.action.ToolbarAction;

/**
 * The condition editor of an alert's detail view: its add, edit and remove actions are the three
 * pickers beside the condition table.
 */
public class ConditionTypeSelector extends ConditionEditor {

    public ConditionTypeSelector(ConditionCallback callback) {
        super(callback);
    }

    public ToolbarAction getFirstPicker() {
        return getAddAction();
    }

    public ToolbarAction getSecondPicker() {
        return getEditAction();
    }

    public ToolbarAction getThirdPicker() {
        return getRemoveAction();
    }

    public void addListeners() {
        attach();
    }

    public void removeListeners() {
        detach();
    }
}
