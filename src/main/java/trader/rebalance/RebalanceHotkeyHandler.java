package trader.rebalance;

/**
 * The hotkey handler of the rebalance window, whose hotkeys work in the rebalance context.
 */
public interface RebalanceHotkeyHandler {
}
