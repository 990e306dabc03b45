package brabeto;

import jalrotor.AccountType2;

/**
 * The portfolio of the session's real accounts: the positions the server reports for them.
 */
public class RealPortfolio extends PortfolioBase {

    public RealPortfolio() {
        super(AccountType2.DEFAULT);
    }

    @Override
    public boolean isReal() {
        return true;
    }
}
