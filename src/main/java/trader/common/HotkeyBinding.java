package trader.common;

public class HotkeyBinding {
}
