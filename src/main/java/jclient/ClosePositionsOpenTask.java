package jclient;

import portfolio.ClosePositionsDialog;

/**
 * Runnable wrapper so the close positions dialog can be queued to open later, modal, for the
 * order's account.
 */
class ClosePositionsOpenTask implements Runnable
{   
    final ClosePositionsDialog dialog;    
    
    final ClosePositionProcessor owner;

    final String account;
    
    ClosePositionsOpenTask( ClosePositionProcessor owner,
        ClosePositionsDialog dialog, String account )
    {
        this.owner = owner;
        this.dialog = dialog;
        this.account = account;
    }

    public void run()
    { dialog.open(account, true); }
}
