/*
 * Matches tradable items whose host is HotkeyContext.chartTraderChart, chartTraderTable or
 * chartQuoteTable, compared by identity.
 */
package pelbetec.selection;

class ChartPredicate implements SelectionPredicate {
	/**
	 * Tradable items of the chart trader.
	 */
	public boolean matches(SelectionItem s) {
		return s.isTradable() && (s.getHost() == HotkeyContext.chartTraderChart || s.getHost() == HotkeyContext.chartTraderTable || s.getHost() == HotkeyContext.chartQuoteTable);
	}
}
