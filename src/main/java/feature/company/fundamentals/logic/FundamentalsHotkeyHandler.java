package feature.company.fundamentals.logic;

/**
 * The hotkey handler of the fundamentals window, whose hotkeys work in the fundamentals context.
 */
public interface FundamentalsHotkeyHandler {
}
