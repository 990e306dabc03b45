/*
 * Adds a right-click menu to the quote grid of a QuotePanel. The constructor gives the grid a
 * ContextMenuListener for this panel, and setContextMenuItems fills the single menu. The static
 * showContextMenu passes a mouse event to the private handler, which selects the row under the
 * pointer and opens the menu there.
 */
package trader.common.quote;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.AppContext;
import jclient.RowType;

import belvalio.IContentProvider;

import jutils.AdjustmentSettings;

import trader.common.data.table.TableRowSelector;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.ConfigData;
import trader.configuration.data.TraderConfig;

public class ContextQuotePanel extends QuotePanel
{
	private final JPopupMenu contextMenu = new JPopupMenu();

	protected ContextQuotePanel(IContentProvider client, TraderConfig appConfig, TableRowSelector contractSelector,
			HotkeyHandler hotkeyHandler)
	{
		this(client, appConfig, appConfig, contractSelector, hotkeyHandler, null, false);
	}

	protected ContextQuotePanel(IContentProvider client, TraderConfig appConfig, ConfigData configData,
			TableRowSelector contractSelector, HotkeyHandler hotkeyHandler, Window owner, boolean extended)
	{
		super(AppContext.getInstance(), client, appConfig, configData, contractSelector, hotkeyHandler, owner,
				extended);

		getQuoteGrid().setPopupListener(new ContextMenuListener(this));
	}

	public void setContextMenuItems(JMenuItem[] items)
	{
		// Clearing first makes each call replace the previous items; a null array then leaves the
		// menu empty.
		contextMenu.removeAll();

		if (QuotePanel.DEBUG == 0)
		{
			if (items == null)
				return;
		}

		for (final JMenuItem item : items)
		{
			contextMenu.add(item);

			if (QuotePanel.DEBUG != 0)
				break;
		}
	}

	private void showContextMenu(MouseEvent event)
	{
		// rowAtPoint gives -1 for a point below the last row; then nothing is shown and the event
		// stays unconsumed.
		int rowIndex = getQuoteGrid().rowAtPoint(event.getPoint());

		if (rowIndex >= 0)
		{
			RowType row = getQuoteModel().getRowAt(rowIndex);

			if (DEBUG == 0)
			{
				String accountId = row.getOrder().getAccount();

				// A row whose order account fails this check returns before consume, so the click
				// passes on to other listeners and no menu opens.
				if (AdjustmentSettings.isValid(accountId) == false)
					return;

				getQuoteGrid().flush();

				getQuoteGrid().setRowSelectionInterval(rowIndex, rowIndex);

				contextMenu.show(getQuoteGrid(), event.getPoint().x, event.getPoint().y);
			}

			event.consume();
		}
	}

	static void showContextMenu(ContextQuotePanel panel, MouseEvent event)
	{
		panel.showContextMenu(event);
	}
}
