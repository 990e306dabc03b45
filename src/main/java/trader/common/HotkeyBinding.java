package trader.common;

/**
 * The hotkeys of a manager bound to a part of a window; release undoes the binding when the
 * window closes.
 */
public interface HotkeyBinding
{
    void release();
}
