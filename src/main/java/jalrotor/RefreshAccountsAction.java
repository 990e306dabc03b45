/*
 * An action named at construction that, on each trigger, passes its owning AccountFrame to the
 * static AccountFrame.refreshAccounts.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class RefreshAccountsAction extends TradeAction
{
    final AccountFrame owner;

    RefreshAccountsAction(AccountFrame af, String name)
    {super(name);
    owner = af;
     }

    @Override
    public void actionPerformed(ActionEvent e)
    {AccountFrame.refreshAccounts(owner);}

}
