/*
 * Base for selection models that hold listeners and tell them about selection changes. Subclasses
 * supply the live selections, the focused provider, the host and the hotkey. fireSelectionChanged
 * bundles these into one SelectionContext and hands that same context to each listener. Unless a
 * subclass overrides getExtraSelections, the extra selections are the tradable subset.
 */
package pelbetec.selection;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.CustomTable;
import jclient.OrderData;

import trader.common.hotkey.HotkeyHandler;

public abstract class SelectionBroadcaster extends HotkeySelection implements SelectionModel {
	/**
	 * A HashSet, so each listener is held once and listeners are called in no defined order.
	 */
	private final Set listeners = new HashSet();

	public abstract SelectionItem[] getSelections();

	public abstract SelectionProvider getFocusedSelectable();

	public abstract HotkeyContext getSelectionHost();

	public abstract HotkeyHandler getHotkey();

	public final void addListener(SelectionListener listener) {
		if (listeners.contains(listener) || SelectionItem.guardFlag != 0) {
			return;
		}
		listeners.add(listener);
	}

	public final void removeListener(SelectionListener listener) {
		listeners.remove(listener);
	}

	public final void clearListeners() {
		listeners.clear();
	}

	public final void fireSelectionChanged() {
		notifyListeners(getSelections());
	}

	private final void notifyListeners(SelectionItem[] items) {
		SelectionContext context = new SelectionContext(items, getSelectionHost(), getExtraSelections());

		for (Iterator i = listeners.iterator(); i.hasNext(); ) {
			SelectionListener l = (SelectionListener) i.next();

			l.selectionChanged(context);

			if (SelectionItem.guardFlag != 0)
				break;
		}
	}

	public SelectionItem[] getExtraSelections() {
		return TableSelectionProvider.filterEnabled(getSelections());
	}

	public SelectionContext getSelectionState() {
		return new SelectionContext(getSelections(), getSelectionHost(), getExtraSelections());
	}

	/**
	 * With guardFlag zero, returns true unless the focused provider is a CustomTable whose page is
	 * hidden or inactive; any other provider, null included, gives true.
	 */
	public static boolean isSelectionLocked(SelectionModel input) {
		SelectionProvider provider = input.getFocusedSelectable();
		boolean isTable = provider instanceof CustomTable;
		if (SelectionItem.guardFlag != 0) {
			return isTable;
		}
		boolean ret = true;

		if (isTable) {

			OrderData od = ((CustomTable) provider).page();
			ret = od.isHidden();
			if (ret == false) {
				ret = od.isInactive();
			}
			// Inverts the result, so a hidden page gives true above and false here.
			if (ret == false) {
				ret = true;
			} else {
				ret = false;
			}
		}
		return ret;
	}
}
