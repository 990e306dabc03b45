package trader.common.hotkey;

public class HotkeyRowFilter {
}
