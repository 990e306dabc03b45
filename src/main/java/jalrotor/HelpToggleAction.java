/*
 * An action named at construction that forwards each trigger to onHelpToggleChanged on its owning
 * AccountFrame.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class HelpToggleAction extends TradeAction
{
    final AccountFrame owner;

    HelpToggleAction(AccountFrame af, String name)
    {super(name);
    owner = af;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {owner.onHelpToggleChanged();}

}
