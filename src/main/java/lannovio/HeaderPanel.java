/*
 * Menu panel whose rebuild empties it, re-adds the level 2, mirrored and show-all switch boxes of
 * its quote table panel in that order, then refreshes its look.
 */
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
		add(QuoteTablePanel.getLevel2Switch(table).getBox());
		add(QuoteTablePanel.getMirroredSwitch(table).getBox());
		add(QuoteTablePanel.getShowAllSwitch(table).getBox());
		this.updateUI();
	}
	
}//HeaderPanel
