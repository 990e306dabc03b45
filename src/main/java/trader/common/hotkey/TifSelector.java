package trader.common.hotkey;

public class TifSelector {
}
