package cybezo.hotkey;

public class HotkeyProvider {
}
