/*
 * Holds a selection, its host context and its extra selections in final fields, for handing to
 * listeners and bindings. The arrays are stored as given, not copied.
 */
package pelbetec.selection;

public class SelectionContext {
	public static final SelectionContext EMPTY = new SelectionContext(new SelectionItem[0],
			HotkeyContext.nonTradingPage, new SelectionItem[0]);

	private final SelectionItem selections[];
	private final HotkeyContext host;
	private final SelectionItem[] extraSelections;

	public SelectionItem[] getExtraSelections() {
		return extraSelections;
	}

	public SelectionItem[] getSelections() {
		return selections;
	}

	/**
	 * Returns the same array as getSelections.
	 */
	public SelectionItem[] getItems() {
		return selections;
	}

	public HotkeyContext getHost() {
		return host;
	}

	public SelectionContext(SelectionItem selections[], HotkeyContext host, SelectionItem[] extraSelections) {
		this.selections = selections;
		this.extraSelections = extraSelections;
		this.host = host;
	}
}
