package jalrotor;

/**
 * What the account report prints: its title, the balance, margin and available-for-trading
 * tables, and the views of the main account, of pending (DVP) positions and of away positions.
 * Pending and away views are there only when the account has such positions.
 */
public class AccountData {
    private final String title;
    private final Object balance;
    private final Object margin;
    private final Object availableForTrading;
    private final AccountPanel main;
    private final AccountPanel pending;
    private final AccountPanel away;

    public AccountData(String title, Object balance, Object margin, Object availableForTrading,
            AccountPanel main, AccountPanel pending, AccountPanel away) {
        this.title = title;
        this.balance = balance;
        this.margin = margin;
        this.availableForTrading = availableForTrading;
        this.main = main;
        this.pending = pending;
        this.away = away;
    }

    public String getTitle() {
        return title;
    }

    public Object getBalance() {
        return balance;
    }

    public Object getMargin() {
        return margin;
    }

    public Object getAvailableForTrading() {
        return availableForTrading;
    }

    public AccountPanel getMain() {
        return main;
    }

    public AccountPanel getPending() {
        return pending;
    }

    public AccountPanel getAway() {
        return away;
    }

    public boolean hasPending() {
        return pending != null;
    }

    public boolean hasAway() {
        return away != null;
    }
}
