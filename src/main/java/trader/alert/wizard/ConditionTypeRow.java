package trader.alert.wizard;

import javax.swing.JRadioButton;

import trader.alert.data.Allocatable;

/**
 * One row of the condition type page: a radio button that picks its kind of condition.
 */
@SuppressWarnings("serial")
class ConditionTypeRow extends JRadioButton {

	private final Allocatable type;

	ConditionTypeRow(Allocatable type) {
		super(type.toString());
		this.type = type;
	}

	Allocatable getType() {
		return this.type;
	}
}
