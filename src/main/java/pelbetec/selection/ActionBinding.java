/*
 * Pairs a toolbar action with the selection filter that drives it. On each update it copies the
 * filter's verdicts for a selection context into the action's enabled state, its selected state
 * and, for labeled filters, its label.
 */
package pelbetec.selection;

import pelbetec.order.LabeledSelectionFilter;

import jutils.AdjustmentSettings;

import trader.action.ToolbarAction;

class ActionBinding {
	private final ToolbarAction action;
	private final SelectionFilter selectionAware;

	public ActionBinding(ToolbarAction action, SelectionFilter selectionAware) {
		this.action = action;
		this.selectionAware = selectionAware;
	}

	public void update(SelectionContext context) {
		action.setEnabled(selectionAware.acceptsFirst(context));
		action.setSelected(selectionAware.acceptsSecond(context));

		boolean isLabeled = selectionAware instanceof LabeledSelectionFilter;
		if (isLabeled) {
			action.setLabel(((LabeledSelectionFilter) selectionAware).getLabel(context));
		}
	}

	/**
	 * Equality by the wrapped action and filter, rather than by identity, lets
	 * ActionSelectionRegistry remove a binding that unregister builds afresh; hashCode sums the
	 * same two parts so it agrees with equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		boolean instance = o instanceof ActionBinding;
		if (!instance) {
			return false;
		}
		ActionBinding dualSelectionAction = (ActionBinding) o;
		boolean equal = AdjustmentSettings.safeEquals(action, dualSelectionAction.action);
		if (!equal) {
			return false;
		}
		equal = AdjustmentSettings.safeEquals(selectionAware, dualSelectionAction.selectionAware);
		if (!equal) {
			return false;
		} else {

			return true;
		}
	}

	@Override
	public int hashCode() {
		return AdjustmentSettings.safeHashCode(action) + AdjustmentSettings.safeHashCode(selectionAware);
	}
}
