package trader.common.hotkey;

public class PreBorrowRunnable {
}
