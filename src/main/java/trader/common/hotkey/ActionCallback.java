package trader.common.hotkey;

public class ActionCallback {
}
