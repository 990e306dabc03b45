package feature.algotrader;

import feature.algotrader.conditions.ConditionPanel;
import feature.algotrader.validation.Validator;

/**
 * The validator of an algo's conditions panel: each condition checks its own fields. The
 * conditions register their fields with it in update, so a change to any field validates the
 * panel again.
 */
class ConditionsValidator extends Validator {
	final ConditionsPanel panel;

	/** The second argument is not used. */
	ConditionsValidator(ConditionsPanel panel, Object unused) {
		this.panel = panel;
	}

	protected void onValidate() {
		ConditionPanel[] conditions = ConditionsPanel.getConditions(panel);
		// Built before the conditions exist, so a validation run before update finds none.
		if (conditions == null) {
			return;
		}
		for (int i = 0; i < conditions.length; i++) {
			conditions[i].validateFields(this);
		}
	}

	/** Registers the fields of every condition of the panel. */
	void update() {
		ConditionPanel[] conditions = ConditionsPanel.getConditions(panel);
		for (int i = 0; i < conditions.length; i++) {
			conditions[i].addValidationComponents(this);
		}
	}
}
