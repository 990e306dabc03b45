package pelbetec.selection;

import trader.common.hotkey.HotkeyHandler;

/**
 * Selection model over one source that makes its own items, such as a table whose rows are not
 * contracts or orders.
 */
public class DefaultHotkeySelection extends SelectionBroadcaster {
	private final SelectionSource source;
	private final HotkeyHandler hotkey;
	private final HotkeyContext selectionHost;

	public DefaultHotkeySelection(SelectionSource source, HotkeyHandler hotkey, HotkeyContext selectionHost) {
		this.source = source;
		this.hotkey = hotkey;
		this.selectionHost = selectionHost;
	}

	public SelectionItem[] getSelections() {
		return source.getSelections(this);
	}

	/**
	 * The source itself when it is a table or panel that can take the focus, else null.
	 */
	public SelectionProvider getFocusedSelectable() {
		return source instanceof SelectionProvider ? (SelectionProvider) source : null;
	}

	public HotkeyContext getSelectionHost() {
		return selectionHost;
	}

	public HotkeyHandler getHotkey() {
		return hotkey;
	}
}
