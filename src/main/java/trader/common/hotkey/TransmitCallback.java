package trader.common.hotkey;

public class TransmitCallback {
}
