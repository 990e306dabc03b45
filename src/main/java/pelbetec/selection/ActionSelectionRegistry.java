/*
 * Keeps the set of bindings between actions and selection filters, and pushes each new selection
 * context to every binding. An action qualifies either as a hotkeyed wrapper whose delegate is a
 * filter or as a toolbar action that is a filter itself. register and unregister quietly ignore
 * any other action.
 */
package pelbetec.selection;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Action;

import trader.action.HotkeyedAction;
import trader.action.ToolbarAction;

public class ActionSelectionRegistry {
	private final Set bindings = new HashSet();

	public void register(Action action) {
		ActionBinding filterAction = bindingFor(action);
		if (filterAction != null) {
			bindings.add(filterAction);
		}
	}

	public void unregister(Action action) {
		ActionBinding filterAction = bindingFor(action);
		if (filterAction != null) {
			bindings.remove(filterAction);
		}
	}

	private static ActionBinding bindingFor(Action action) {
		if (action instanceof HotkeyedAction) {
			HotkeyedAction hAction = (HotkeyedAction) action;

			if (hAction.getDelegate() instanceof SelectionFilter) {
				SelectionFilter sf = (SelectionFilter) hAction.getDelegate();

				return new ActionBinding(hAction, sf);
			}
		}
		boolean ret = action instanceof ToolbarAction &&
			action instanceof SelectionFilter;
		if (ret) {
			return new ActionBinding((ToolbarAction) action, (SelectionFilter) action);
		}
		return null;
	}

	/**
	 * The set is a HashSet, so bindings are updated in no defined order.
	 */
	public void updateBindings(SelectionContext context) {
		for (Iterator i = bindings.iterator(); i.hasNext();) {
			ActionBinding binding = (ActionBinding) i.next();
			binding.update(context);
			if (SelectionItem.guardFlag != 0) {
				return;
			}
		}
	}
}
