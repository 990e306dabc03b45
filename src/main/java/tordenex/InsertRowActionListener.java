/*
 * Action listener that, on each action, asks the edit panel's table, fetched through
 * BasketEditPanel.getTable, to insert a row.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertRowActionListener implements ActionListener
{

    InsertRowActionListener(BasketEditPanel panel)
    {target = panel;}

    public void actionPerformed(ActionEvent actionevent)
    {
        BasketEditPanel.getTable(target).onInsertRow();
    }

    final BasketEditPanel target;
}
