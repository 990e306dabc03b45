/*
 * Gives the toggle panel its label from the condition tag and its checked state from whether the
 * model has conditions, inverted when mode is 0.
 */
package trader.order.condition;

import veldaren.ToggleModel;

import trader.common.tag.Tags;

class ConditionToggle implements ToggleModel {

    final ConditionPanel owner;

    ConditionToggle(ConditionPanel owner) {
        this.owner = owner;
    }

    public String getLabel() {
        return Tags.CONDITION_TAG.getText();
    }

    public boolean isChecked() {
        boolean checked = owner.getModel().hasConditions();
        if( ConditionPanel.mode==0 )
            checked = !checked;
        return checked;
    }
}
