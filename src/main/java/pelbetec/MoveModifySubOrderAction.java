package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import norveza.OrderHotkeyHandler;

import trader.common.hotkey.HotkeyHandler;

/**
 * Moves the price of the attached order of the selected book trader order, like MoveModifyOrderAction. The direction is 0 to follow the mouse, 1 for a tick up and 2 for a tick down. Only the book
 * trader does this.
 */
public class MoveModifySubOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final int TO_ROW = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;

    private final int m_direction;

    public MoveModifySubOrderAction() {
        this(TO_ROW);
    }

    public MoveModifySubOrderAction(int direction) {
        super("MoveModifySubOrder");
        this.m_direction = direction;
    }

    public int getDirection() {
        return m_direction;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        if (!(handler instanceof OrderHotkeyHandler)) {
            AdjustmentSettings.warn(getName() + " works in the book trader only");
            return;
        }
        ((OrderHotkeyHandler) handler).moveModifySubOrder(this, selectionAt(source));
    }
}
