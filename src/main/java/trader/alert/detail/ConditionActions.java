package trader.alert.detail;

import ji18n.Language;

import veldaren.EmptyTableMessage;

/**
 * The hint that the condition table shows while the alert has no conditions.
 */
class ConditionActions implements EmptyTableMessage {

    private final ConditionPanel panel;

    ConditionActions(ConditionPanel panel) {
        this.panel = panel;
    }

    public String getMessage() {
        return Language.get("Alert_add_condition");
    }

    public boolean isVisible() {
        return panel.getConditionModel().getRowCount() == 0;
    }
}
