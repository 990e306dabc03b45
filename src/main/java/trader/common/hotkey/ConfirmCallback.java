package trader.common.hotkey;

public class ConfirmCallback {
}
