package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;

import ji18n.Language;

import trader.common.IconCatalog;

/**
 * Action of a window's menu or button that calls the window's method of the given name, such as
 * "onClose". The title is a key to translate.
 */
public class WindowAction extends TradeAction {
    private final Object window;
    private final String methodName;
    private final Class hotkeyActionClass;

    public WindowAction(Object window, String titleKey, String methodName) {
        this(window, titleKey, null, methodName);
    }

    public WindowAction(Object window, String titleKey, IconCatalog icon, String methodName) {
        this(window, titleKey, icon, methodName, null);
    }

    /**
     * @param hotkeyActionClass the class of the hotkey action that does the same job, whose key
     *        the window's menus show beside this action; null when there is none
     */
    public WindowAction(Object window, String titleKey, IconCatalog icon, String methodName, Class hotkeyActionClass) {
        super(Language.get(titleKey), icon);
        this.window = window;
        this.methodName = methodName;
        this.hotkeyActionClass = hotkeyActionClass;
    }

    /** The class of the hotkey action that does the same job, or null. */
    public Class getHotkeyActionClass() {
        return hotkeyActionClass;
    }

    /**
     * A menu item of this action that shows the key which mgr binds to the hotkey action of
     * {@link #getHotkeyActionClass()}: the item runs that hotkey action, which does the same job,
     * so the menu registry of mgr shows its key. Without such a binding the item is a plain one.
     * With withTitle false the item shows the action's name.
     */
    public JMenuItem createMenuItem(HotkeyMgr mgr, boolean withTitle) {
        HotkeyEvent[] events = mgr == null || hotkeyActionClass == null ? new HotkeyEvent[0] : mgr.getEvents();
        for (int i = 0; i < events.length; i++) {
            HotkeyAction bound = mgr.actionFor(events[i]);
            if (bound != null && bound.getClass() == hotkeyActionClass) {
                return new JMenuItem(new HotkeyedAction(mgr, bound, withTitle ? getTitle() : getName(), getMenuIcon()));
            }
        }
        return createMenuItem();
    }

    public void performAction(ActionEvent e) {
        MethodAction.invoke(window, methodName);
    }
}
