package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import veldaren.ContextMenu;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;

/**
 * Menu of a ticker item: trading the selected contract through the hotkey handler, then the
 * entries every cell has. Trading is enabled once the record has arrived.
 */
class TickerContextMenu extends ContextMenu {

	TickerContextMenu(QuoteItem ticker, final SelectionModel selection, final HotkeyHandler hotkeyHandler) {
		JMenuItem tradeItem = new JMenuItem(Tags.TRADE.getText());
		tradeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SelectionItem[] items = selection.getSelections();
				for (int i = 0; i < items.length; i++)
					hotkeyHandler.createDefaultOrder(items[i].getInstrument());
			}
		});
		tradeItem.setEnabled(ticker.hasRecord());
		add(tradeItem);
		addSeparator();
		ContextMenu cellMenu = ClearingComparator.createContextMenu(ticker, ticker.getTable());
		while (cellMenu.getComponentCount() > 0)
			add(cellMenu.getComponent(0));
	}
}
