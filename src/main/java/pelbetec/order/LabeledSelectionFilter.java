package pelbetec.order;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

/**
 * A selection filter that also names its action after the selection, for example "Buy 100 IBM".
 */
public interface LabeledSelectionFilter extends SelectionFilter {
	String getLabel(SelectionContext context);
}
