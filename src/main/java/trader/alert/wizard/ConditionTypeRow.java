package trader.alert.wizard;

import javax.swing.JRadioButton;

import trader.alert.data.ConditionKind;

/**
 * One row of the condition type page: a radio button that picks its kind of condition.
 */
@SuppressWarnings("serial")
class ConditionTypeRow extends JRadioButton {

	private final ConditionKind type;

	ConditionTypeRow(ConditionKind type) {
		super(type.toString());
		this.type = type;
	}

	ConditionKind getType() {
		return this.type;
	}
}
