package feature.blotter.crossorder;

/**
 * The hotkey handler of the blotter's cross orders, whose hotkeys work in the blotter cross order
 * context.
 */
public interface CrossOrderHotkeyHandler {
}
