package trader.option;

/**
 * The hotkey handler of an option trader window, which gives the option trader context that its
 * hotkeys work on.
 */
public interface OptionTraderHotkeyHandler extends OptionHotkeyHandler {
    OptionContext getOptionContext();
}
