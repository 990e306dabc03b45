package lannovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands a double click on a quote table to the table's mouse hotkeys, which create the order
 * bound to it.
 */
class CreateOnDoubleClick extends MouseAdapter
{
	final QuotaTable table;

	CreateOnDoubleClick(QuotaTable table)
	{
		this.table = table;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2)
		{
			table.handleMouse(e);
		}
	}
}
