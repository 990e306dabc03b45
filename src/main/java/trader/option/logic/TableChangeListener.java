package trader.option.logic;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Refreshes the order filter of the option trader after each change of the quote table.
 */
class TableChangeListener implements TableModelListener {
	final OptionQuoteFilter owner;

	TableChangeListener(OptionQuoteFilter owner) {
		this.owner = owner;
	}

	public void tableChanged(TableModelEvent e) {
		SwingUtilities.invokeLater(OptionQuoteFilter.getRefreshTask(owner));
	}
}
