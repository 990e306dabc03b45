package trader.common.hotkey;

public class LoanCallback {
}
