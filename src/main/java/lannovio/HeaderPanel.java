package lannovio;

import trader.common.MenuPanel;
import trader.common.tag.MenuTag;

class HeaderPanel extends MenuPanel {
	final QuoteTablePanel table;
	
	HeaderPanel(QuoteTablePanel table, MenuTag quoteTableHeader) {
		super(quoteTableHeader);
		this.table = table;
	}
	
	@Override
	public void rebuild() {
		removeAll();
		add(QuoteTablePanel.c(table).d());
		add(QuoteTablePanel.d(table).d());
		add(QuoteTablePanel.e(table).d());
		this.updateUI();
	}
	
}//HeaderPanel
