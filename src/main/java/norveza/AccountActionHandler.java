package norveza;

import java.util.List;

import javax.swing.JOptionPane;

import jclient.AppContext;

import ji18n.Language;

/**
 * The Account action in the title bar of a click-trader window: the user picks the account the
 * window trades for from the session's accounts, the one given first being offered first. With a
 * single account there is nothing to pick.
 */
class AccountActionHandler implements Runnable
{
  final ClickTraderFrame window;
  final String account;

  AccountActionHandler(ClickTraderFrame window, String account)
  {
    this.window = window;
    this.account = account;
  }

  public void run()
  {
    if (!AppContext.instance().isMultiAccount())
    {
      return;
    }
    List accounts = AppContext.instance().getAccountManager().getAccountList();
    if (accounts.isEmpty())
    {
      return;
    }
    Object[] choices = accounts.toArray();
    Object initial = accounts.contains(account) ? account
        : window.getAccountName() != null ? window.getAccountName() : choices[0];
    Object chosen = JOptionPane.showInputDialog(window, Language.get("Account"), Language.get("Account"),
        JOptionPane.PLAIN_MESSAGE, null, choices, initial);
    if (chosen != null)
    {
      window.setAccount(chosen.toString());
    }
  }
}
