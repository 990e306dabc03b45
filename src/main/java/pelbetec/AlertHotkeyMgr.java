package pelbetec;

/**
 * The hotkeys of the alert window, kept with the alert settings apart from those of the other
 * windows.
 */
public class AlertHotkeyMgr extends HotkeyMgr {
    private static final long serialVersionUID = 1L;
}
