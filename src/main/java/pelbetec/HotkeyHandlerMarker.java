/*
 * Empty marker type that the hotkey handler interfaces here extend.
 */
package pelbetec;

public interface HotkeyHandlerMarker {
}
