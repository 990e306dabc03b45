package jalrotor;

/**
 * Passes the account data that arrives for the account window on to the window's event queue,
 * while a window exists; without one the data is dropped.
 */
class ColumnFilter implements HyperlinkHandler {
    final AccountWindowFactory factory;

    ColumnFilter(AccountWindowFactory factory) {
        this.factory = factory;
    }

    private void post(Object event) {
        AccountFrame frame = AccountWindowFactory.getFrame(factory);
        if (frame != null) {
            frame.post(event);
        }
    }

    public void onReset(AccountInfo info) {
        post(info);
    }

    public void updateAccountValue(AccountValue newData, boolean canCreate) {
        post(newData);
    }

    public void onAccountValues(AccountValue[] values) {
        post(values);
    }

    public void updatePosition(CurrencyPosition pos, AccountType2 positionType) {
        if (positionType == AccountType2.DEFAULT) {
            post(pos);
        }
    }
}
