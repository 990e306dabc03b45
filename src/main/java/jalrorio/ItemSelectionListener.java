/*
 * Whenever the owner window's first combo fires an action, applies the selected item's text to the
 * first panel; a null selection is ignored.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemSelectionListener implements ActionListener
{
	final ComboWindow owner;

	ItemSelectionListener(ComboWindow owner)
	{
		this.owner = owner;
	}

    public void actionPerformed(ActionEvent e)
    {
        final Object selected = owner.firstCombo.getSelectedItem();
        if (selected != null)
        {
            final String label = owner.firstCombo.getSelectedItem().toString();
            ComboPanel.applySelection(owner.firstPanel, label);
        }
    }

}
