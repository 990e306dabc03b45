package jalrotor;

/**
 * Told by the account manager when the current account changes, when an account or group is
 * updated, and when a currency position of a portfolio kind changes.
 */
public interface AccountListener {

    void onAccountChanged(AccountInfo account);

    void onAccountUpdated(AccountOrGroup account, boolean rowDisplayed);

    void onAccountsUpdated(AccountOrGroup[] accounts);

    void onPositionUpdated(CurrencyPosition position, AccountType2 type);
}
