package trader.common.hotkey;

public class BlotterCallback {
}
