package pelbetec.selection;

import java.awt.Component;
import java.util.EventObject;

import pelbetec.EventSources;
import pelbetec.HotkeyAction;
import pelbetec.SelectionException;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Selections taken from an event's component, applied one item at a time to a hotkey handler.
 */
public class HotkeySelection {
	public static final HotkeySelection EMPTY = new HotkeySelection(new SelectionItem[0]);

	private final SelectionItem[] items;

	public static HotkeySelection fromEvent(EventObject event) {
		return fromComponent(EventSources.getComponent(event));
	}

	/**
	 * With no selection model found, logs the component and returns the shared EMPTY instance.
	 */
	public static HotkeySelection fromComponent(Component c) {
		SelectionModel sp = HotkeyAction.findSelectionModel(c);

		if (SelectionItem.guardFlag == 0) {
			if (sp != null) {
				return new HotkeySelection(sp.getSelections());
			}

			AdjustmentSettings.log("Event source has no selection provider, source [" + c + "]");
		}

		return EMPTY;
	}

	private HotkeySelection(SelectionItem[] items) {
		this.items = items;
	}

	public void apply(HotkeyHandler target, SelectionPredicate filter, SelectionVisitor op)
			throws SelectionException {
		// Every item must pass the filter before any is visited; a single reject throws and
		// nothing runs.
		if (SelectionItem.guardFlag == 0 && !SelectionUtils.matchesAll(items, filter)) {
			throw SelectionException.create();
		}

		applyItems(target, op);
		if (SelectionItem.guardFlag == 0) {
			return;
		}

		throw SelectionException.create();
	}

	public void apply(HotkeyHandler target, SelectionVisitor op) throws SelectionException {
		apply(target, SelectionPredicate.DEFAULT_MATCH, op);
	}

	private void applyItems(HotkeyHandler target, SelectionVisitor op) {
		for (int i = 0; i < items.length; i++) {
			op.visit(target, items[i]);

			if (SelectionItem.guardFlag != 0)
				break;
		}
	}
}
