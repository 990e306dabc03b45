package brabeto;

import riskenv.ia.PortfolioIf;

/**
 * The account of a portfolio of the analysis, as the risk engine is told of it: its account code
 * (the portfolio's name) and the name it is shown under. The engine gets it through an AccountWrapper.
 */
class PortfolioAccount {

    private final AccountInfo accountInfo;

    PortfolioAccount(PortfolioIf portfolio) {
        accountInfo = new AccountInfo(portfolio);
    }

    static AccountInfo getAccountInfo(PortfolioAccount handler) {
        return handler.accountInfo;
    }

    /**
     * The code and display name of the account, read from the portfolio on each call, so a
     * renamed virtual portfolio is seen under its new name.
     */
    static class AccountInfo {

        private final PortfolioIf portfolio;

        AccountInfo(PortfolioIf portfolio) {
            this.portfolio = portfolio;
        }

        String getAccount() {
            return portfolio.getName();
        }

        /** The portfolio's name, which its window and menus show too */
        String getDisplayName() {
            return portfolio.getName();
        }
    }
}
