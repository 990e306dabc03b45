package pelbetec.selection;

/**
 * A component that keeps the selection model its hotkeys and menus work on.
 */
public interface HotkeySelectionOwner {
    SelectionModel getHotkeySelection();
}
