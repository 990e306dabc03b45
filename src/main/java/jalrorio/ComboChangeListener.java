/*
 * When the owner window's second combo fires, applies the selected item's text to the second
 * panel, then queues a pack of the window.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ComboChangeListener implements ActionListener
{
	final ComboWindow owner;

	ComboChangeListener(ComboWindow owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
        final Object selected = owner.secondCombo.getSelectedItem();
        // Nothing happens when no item is selected.
        if (selected != null)
		{
			final String exchange = owner.secondCombo.getSelectedItem().toString();
			ComboPanel.applySelection(owner.secondPanel, exchange);
			// invokeLater runs the pack after the current event has been handled.
			SwingUtilities.invokeLater(new ComboWindowPackTask(this));
		}
	}

}
