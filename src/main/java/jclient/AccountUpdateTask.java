/*
 * Runnable that hands one AccountInfo to the AccountSelector of the owning TabHeaderPanel, or does
 * nothing when that panel has no selector yet.
 */
package jclient;

import jalrotor.AccountInfo;
import jalrotor.AccountSelector;

class AccountUpdateTask implements Runnable {
    final AccountInfo account;
    final TabHeaderPanel owner;
    AccountUpdateTask(TabHeaderPanel owner, AccountInfo account) {
        this.owner = owner;
        this.account = account;
    }

    public void run() {
        AccountSelector selector = TabHeaderPanel.getAccountSelector(owner);
        // With no selector the account is dropped, not kept for later delivery.
        if (selector == null) return;
        TabHeaderPanel.getAccountSelector(owner).onAccountInfo(account);
    }
}
