package jcolumn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Closes a hyperlink dialog on a double click in it, or when the mouse leaves its window.
 */
class CreateOnDoubleClick extends MouseAdapter
{
	private final HyperLinkDialog m_dialog;

	CreateOnDoubleClick(HyperLinkDialog dialog)
	{
		m_dialog = dialog;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() >= 2)
		{
			close();
		}
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		// Leaving the text pane for the window around it is not leaving the dialog.
		if (e.getComponent() == m_dialog.window)
		{
			java.awt.Point p = e.getPoint();
			if (!m_dialog.window.getContentPane().getBounds().contains(p))
			{
				close();
			}
		}
	}

	private void close()
	{
		m_dialog.window.dispose();
		javax.swing.ToolTipManager.sharedInstance().setEnabled(true);
	}
}
