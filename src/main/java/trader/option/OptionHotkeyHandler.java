package trader.option;

/**
 * The hotkey handler of the option trader, whose hotkeys work in the option trader context.
 */
public interface OptionHotkeyHandler {
}
