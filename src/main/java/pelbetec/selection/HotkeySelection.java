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
 * A taken selection keeps the model it came from for its host, provider and listeners; the
 * selection models themselves (see SelectionBroadcaster) are hotkey selections of their own
 * live items.
 */
public class HotkeySelection implements SelectionModel {
	public static final HotkeySelection EMPTY = new HotkeySelection(new SelectionItem[0], null);

	private final SelectionItem[] items;

	/**
	 * The model the items were taken from; null for EMPTY and for a model itself.
	 */
	private final SelectionModel model;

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
				return new HotkeySelection(sp.getSelections(), sp);
			}

			AdjustmentSettings.log("Event source has no selection provider, source [" + c + "]");
		}

		return EMPTY;
	}

	private HotkeySelection(SelectionItem[] items, SelectionModel model) {
		this.items = items;
		this.model = model;
	}

	/**
	 * For selection models, whose items are their live selections.
	 */
	protected HotkeySelection() {
		this(new SelectionItem[0], null);
	}

	public SelectionItem[] getSelections() {
		return items;
	}

	public SelectionProvider getFocusedSelectable() {
		return model != null ? model.getFocusedSelectable() : null;
	}

	public HotkeyContext getSelectionHost() {
		return model != null ? model.getSelectionHost() : null;
	}

	public HotkeyHandler getHotkey() {
		return model != null ? model.getHotkey() : null;
	}

	public void addListener(SelectionListener listener) {
		if (model != null) {
			model.addListener(listener);
		}
	}

	public void removeListener(SelectionListener listener) {
		if (model != null) {
			model.removeListener(listener);
		}
	}

	public void apply(HotkeyHandler target, SelectionPredicate filter, SelectionVisitor op)
			throws SelectionException {
		// Every item must pass the filter before any is visited; a single reject throws and
		// nothing runs.
		SelectionItem[] items = getSelections();
		if (SelectionItem.guardFlag == 0 && !SelectionUtils.matchesAll(items, filter)) {
			throw SelectionException.create();
		}

		applyItems(items, target, op);
		if (SelectionItem.guardFlag == 0) {
			return;
		}

		throw SelectionException.create();
	}

	public void apply(HotkeyHandler target, SelectionVisitor op) throws SelectionException {
		apply(target, SelectionPredicate.DEFAULT_MATCH, op);
	}

	private void applyItems(SelectionItem[] items, HotkeyHandler target, SelectionVisitor op) {
		for (int i = 0; i < items.length; i++) {
			op.visit(target, items[i]);

			if (SelectionItem.guardFlag != 0)
				break;
		}
	}
}
