package feature.spread;

/**
 * The hotkey handler of the spread trader, whose hotkeys work in the spread context.
 */
public interface SpreadHotkeyHandler
{
}
