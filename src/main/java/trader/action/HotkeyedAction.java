package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.SelectionException;

import trader.common.tag.Tag;

/**
 * Menu or toolbar action that runs a hotkey action, so that a menu item and its hotkey do the
 * same job on the component the event came from.
 */
public class HotkeyedAction extends TradeAction {
    private final HotkeyMgr hotkeyMgr;
    private final HotkeyAction delegate;

    public HotkeyedAction(HotkeyMgr mgr, HotkeyAction delegate, String title) {
        this(mgr, delegate, title, (Icon) null);
    }

    public HotkeyedAction(HotkeyMgr mgr, HotkeyAction delegate, String title, Icon icon) {
        super(title, icon);
        this.hotkeyMgr = mgr;
        this.delegate = delegate;
    }

    public HotkeyedAction(HotkeyMgr mgr, HotkeyAction delegate, Tag tag, Icon icon) {
        this(mgr, delegate, tag.getText(), icon);
    }

    /** The hotkey action that this action runs. */
    public HotkeyAction getDelegate() {
        return delegate;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public void performAction(ActionEvent e) {
        Component source = e != null && e.getSource() instanceof Component ? (Component) e.getSource() : null;
        try {
            delegate.invoke(AppContext.getInstance(), source);
        } catch (SelectionException ex) {
            AdjustmentSettings.logWarning("Action " + getName() + " has no selection to work on", ex);
        }
    }
}
