package feature.algotrader;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.CustomTable;
import jclient.RowType;
import jhelp.HelpTopics;
import ji18n.Language;

/**
 * The popup menu of an algo row: starts or stops the algo of the row selected in the table.
 * One menu serves every table; refresh rebuilds its items for the table set last.
 */
public class AlgoPopupMenu extends JPopupMenu {

	private CustomTable table;

	public void setTable(CustomTable table) {
		this.table = table;
	}

	/** Rebuilds the items for the selected row; Start is enabled while the algo is idle, Stop while it trades. */
	public void refresh() {
		removeAll();
		final AlgoTab owner = selectedAlgo();
		if (owner == null) {
			return;
		}
		final boolean trading = owner.isTrading();
		JMenuItem start = add(new StartAlgoAction(owner, Language.get("Start"), HelpTopics.DEFAULT));
		start.setEnabled(!trading);
		JMenuItem stop = add(new StopAlgoAction(owner, Language.get("Stop"), HelpTopics.DEFAULT));
		stop.setEnabled(trading);
	}

	/** The algo tab of the selected row; null when no algo row is selected. */
	private AlgoTab selectedAlgo() {
		final int selected = (table == null) ? -1 : table.getSelectedRow();
		if (selected < 0) {
			return null;
		}
		final RowType row = table.page().getRow(selected);
		return (row instanceof AlgoRow) ? ((AlgoRow) row).getOwner() : null;
	}
}
