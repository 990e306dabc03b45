package jalrotor;

/**
 * Selects the account that new account info names, once the info has arrived; nothing for info
 * without an account code.
 */
class AccountActionHandler implements Runnable {
    final AccountSelector selector;
    final AccountInfo info;

    AccountActionHandler(AccountSelector selector, AccountInfo info) {
        this.selector = selector;
        this.info = info;
    }

    public void run() {
        if (info != null) {
            selector.selectAccount(info.getAccountCode(), false);
        }
    }
}
