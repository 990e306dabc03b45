/*
 * Turns a double click anywhere on the customer panel into the table's configuration action, fired
 * with the table as its source.
 */
package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the customer panel opens its configuration.
 */
class ConfigureOnDoubleClick extends MouseAdapter {
	final CustomerPanel2 table;

	ConfigureOnDoubleClick(CustomerPanel2 table) {
		this.table = table;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a count of exactly two fires, so a triple click opens nothing.
		if (e.getClickCount() == 2)
			table.getRapidConfigAction().actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
	}
}
