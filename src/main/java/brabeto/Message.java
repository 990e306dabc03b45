package brabeto;

import jalrotor.AccountType2;

import jutils.AdjustmentSettings;

/**
 * The portfolio analysis of the program, one for all sessions: the portfolio of the default
 * account, the switch of the analysis, and the notices of edited positions and renamed virtual
 * portfolios, which reach the analysis window.
 */
public class Message {

    private static Message instance;

    private final AnalysisSwitch dividendAnnotation = new AnalysisSwitch();

    private AccountPortfolio defaultAccount;

    private Message() {
    }

    public static synchronized Message getInstance() {
        if (instance == null) {
            instance = new Message();
        }
        return instance;
    }

    /** The portfolio of the session's default account, made on first use */
    public synchronized AccountPortfolio getDefaultAccount() {
        if (defaultAccount == null) {
            defaultAccount = new AccountPortfolio(AccountType2.DEFAULT);
        }
        return defaultAccount;
    }

    public AnalysisSwitch getDividendAnnotation() {
        return dividendAnnotation;
    }

    /**
     * A position of the virtual portfolio was edited to the given price and quantity: the
     * portfolio tells its listeners, so the models that analyse it calculate again.
     */
    public void editPosition(AccountPortfolio account, VirtualPortfolio portfolio, float price, float quantity) {
        AdjustmentSettings.info("Position of " + portfolio.getName() + " (" + account.getName() + ") edited: "
                + quantity + " at " + price);
        portfolio.fireChanged();
    }

    /** A virtual portfolio was renamed: the analysis window lists it under its new name */
    public void portfolioRenamed(String oldName) {
        if (!BrabeToController.isCreated()) {
            return;
        }
        MarketDepthHotkey frame = BrabeToController.frameOf(BrabeToController.getInstance());
        if (frame != null) {
            frame.portfolioRenamed(oldName);
        }
    }
}
