package trader.common.hotkey;

public class LoanSharesRunnable {
}
