package feature.fx;

/**
 * The hotkey handler of the fx trader, whose hotkeys work in the fx trader context.
 */
public interface FxHotkeyHandler {
}
