package brabeto;

/**
 * An edit of the positions of the analysis window, run once: it applies the edit to the account
 * and the virtual portfolio it was made for.
 */
abstract class PositionAction implements Runnable {

    final MarketDepthHotkey window;
    final AccountPortfolio baseAccount;
    final VirtualPortfolio basePortfolio;

    PositionAction(MarketDepthHotkey window, AccountPortfolio baseAccount, VirtualPortfolio basePortfolio) {
        this.window = window;
        this.baseAccount = baseAccount;
        this.basePortfolio = basePortfolio;
    }

    /** Applies the edit to the account and its virtual portfolio */
    protected abstract void applyEdit(AccountPortfolio account, VirtualPortfolio portfolio);

    public void run() {
        applyEdit(baseAccount, basePortfolio);
    }
}
