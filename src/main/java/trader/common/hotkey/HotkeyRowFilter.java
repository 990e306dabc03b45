package trader.common.hotkey;

import java.awt.Component;

import pelbetec.HotkeyMgr;

/**
 * The hotkey controller of a quote grid: the hotkeys of the trader's settings run on the grid
 * until the panel disposes it.
 */
public class HotkeyRowFilter extends HotkeyController
{
    public HotkeyRowFilter(HotkeyMgr hotkeySettings, Component grid)
    {
        super(hotkeySettings, grid);
    }
}
