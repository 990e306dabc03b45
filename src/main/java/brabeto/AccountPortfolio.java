package brabeto;

import jalrotor.AccountType2;

/**
 * The portfolio of a real account, such as the default account of the session. Its mode follows
 * the connection's: BrabeToController.STATE_IDLE, STATE_LOADING or STATE_READY.
 */
public class AccountPortfolio extends PortfolioBase {

    private int mode = BrabeToController.STATE_IDLE;

    public AccountPortfolio(AccountType2 accountType) {
        super(accountType);
    }

    @Override
    public boolean isReal() {
        return true;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
