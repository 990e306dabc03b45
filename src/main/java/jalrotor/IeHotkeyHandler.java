package jalrotor;

/**
 * Marks a column that shows the value of a position, so the account window's hotkeys that act on
 * positions (close, transfer) apply to its rows.
 */
public interface IeHotkeyHandler {
}
