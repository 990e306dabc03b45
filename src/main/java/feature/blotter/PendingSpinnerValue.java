package feature.blotter;

import jutils.NumberSpinner;

/**
 * A number held back for a spinner: the value is kept here until an action (NotifyActionListener)
 * copies it into the spinner.
 */
class PendingSpinnerValue {
	private final NumberSpinner target;
	private int value;

	PendingSpinnerValue(NumberSpinner target, int value) {
		this.target = target;
		this.value = value;
	}

	int getValue() {
		return value;
	}

	void setValue(int value) {
		this.value = value;
	}

	static NumberSpinner getTarget(PendingSpinnerValue owner) {
		return owner.target;
	}
}
