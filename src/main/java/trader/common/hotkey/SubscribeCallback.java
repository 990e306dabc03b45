package trader.common.hotkey;

public class SubscribeCallback {
}
