package feature.algotrader;

import java.util.Iterator;

import javax.swing.JComponent;

import feature.algotrader.validation.Validator;

/**
 * The validator of an algo's price panel: each price line checks its own fields against the
 * panel's order type. Lines register their fields with it, so a change to any field validates
 * the panel again.
 */
class AlgoFieldRegistry extends Validator {
	final AlgoPricePanel panel;

	/** The second argument is not used. */
	AlgoFieldRegistry(AlgoPricePanel panel, Object unused) {
		this.panel = panel;
	}

	protected void onValidate() {
		for (Iterator it = AlgoPricePanel.getRowsOf(panel).iterator(); it.hasNext();) {
			((AlgoPricePanel2) it.next()).validate(this, panel.getOrderType());
		}
	}

	/** Registers the panel's own order type field; the lines register theirs when made. */
	void initialize() {
		registerComponents(new JComponent[] {panel.getOrderTypeCombo()});
	}

	/** Validates every line. */
	void validateAll() {
		validate();
	}

	/** Validates every line again, after a line was removed. */
	void revalidate() {
		validate();
	}
}
