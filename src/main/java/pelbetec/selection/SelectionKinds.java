package pelbetec.selection;

/**
 * The contexts that selection models outside a trading page are made for.
 */
public interface SelectionKinds {
    /**
     * The portfolio of the account window.
     */
    HotkeyContext PORTFOLIO = HotkeyContext.accountPortfolio;
}
