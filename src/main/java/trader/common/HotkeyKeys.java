package trader.common;

public class HotkeyKeys {
}
