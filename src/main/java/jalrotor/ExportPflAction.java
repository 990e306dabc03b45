/*
 * An action named at construction that forwards each trigger to onExportPfl on its owning
 * AccountFrame.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class ExportPflAction extends TradeAction
{
    final AccountFrame owner;

    ExportPflAction(AccountFrame af, String name)
    {super(name);
     owner = af;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {owner.onExportPfl();}

}
