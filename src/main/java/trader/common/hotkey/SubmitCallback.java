package trader.common.hotkey;

public class SubmitCallback {
}
