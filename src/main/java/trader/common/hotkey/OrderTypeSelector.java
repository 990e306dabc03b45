package trader.common.hotkey;

public class OrderTypeSelector {
}
