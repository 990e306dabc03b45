package veldaren;

/**
 * Token that only the graphic tab UI holds, so only it makes the renderer of its selected tab.
 */
final class LoanSharesHotkey {
    static final LoanSharesHotkey TOKEN = new LoanSharesHotkey();

    private LoanSharesHotkey() {
    }
}
