package jalrotor;

/**
 * Receives the account data as it arrives: a reset when a new account is loaded, single and
 * batched account values, and currency positions of each portfolio kind.
 */
public interface AccountDataListener {

    void onReset(AccountInfo info);

    void updateAccountValue(AccountValue newData, boolean canCreate);

    void onAccountValues(AccountValue[] values);

    void updatePosition(CurrencyPosition pos, AccountType2 positionType);
}
