package trader.common.hotkey;

public class HotkeyController {
}
