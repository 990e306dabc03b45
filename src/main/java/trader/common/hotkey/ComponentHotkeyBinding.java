package trader.common.hotkey;

public class ComponentHotkeyBinding {
}
