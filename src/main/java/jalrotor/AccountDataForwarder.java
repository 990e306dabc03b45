package jalrotor;

/**
 * Passes the account data that arrives for the account window on to the window's event queue,
 * while a window exists and the data is of the account it shows; without one the data is dropped.
 */
class AccountDataForwarder implements AccountDataListener {
    final AccountWindowFactory factory;

    AccountDataForwarder(AccountWindowFactory factory) {
        this.factory = factory;
    }

    private void post(Object event) {
        AccountFrame frame = AccountWindowFactory.getFrame(factory);
        if (frame != null) {
            frame.post(event);
        }
    }

    /** Whether the data of the account is the window's: that of the account it shows. */
    private boolean shows(String account) {
        AccountFrame frame = AccountWindowFactory.getFrame(factory);
        return frame == null || frame.shows(account);
    }

    public void onReset(AccountInfo info) {
        if (shows(info.getAccountCode())) post(info);
    }

    public void updateAccountValue(AccountValue newData, boolean canCreate) {
        if (shows(newData.getAccount())) post(newData);
    }

    public void onAccountValues(AccountValue[] values) {
        post(values);
    }

    public void updatePosition(CurrencyPosition pos, AccountType2 positionType) {
        if (positionType == AccountType2.DEFAULT && shows(pos.getAccountCode())) {
            post(pos);
        }
    }
}
