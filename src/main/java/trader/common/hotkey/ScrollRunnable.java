package trader.common.hotkey;

public class ScrollRunnable {
}
