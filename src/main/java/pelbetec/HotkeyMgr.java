package pelbetec;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

import feature.selector.MenuHelper;

import jclient.AppContext;

import trader.action.HotkeyedAction;

/**
 * The hotkeys of a window kind: which key stroke or click runs which action. The bindings are
 * saved with the settings.
 */
public class HotkeyMgr implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept in the order the bindings were made, so lists show them that way.
     */
    // not final: the settings file reads it back
    private Map m_bindings = new LinkedHashMap();

    /**
     * Not saved: made again on first use after the settings are read.
     */
    private transient MenuRegistry m_menuRegistry;

    /**
     * Shows the bindings of this manager on the items of the popups registered with it.
     */
    public synchronized MenuRegistry getMenuRegistry() {
        if (m_menuRegistry == null) {
            m_menuRegistry = new MenuRegistry(this);
        }
        return m_menuRegistry;
    }

    /**
     * Where menus and toolbars register to show the bindings of this manager: the menu registry.
     */
    public MenuRegistry getRegistry() {
        return getMenuRegistry();
    }

    public void bind(HotkeyEvent event, HotkeyAction action) {
        m_bindings.put(event, action);
    }

    public void unbind(HotkeyEvent event) {
        m_bindings.remove(event);
    }

    /**
     * Removes every binding of the action.
     */
    public void unbindAll(HotkeyAction action) {
        for (Iterator i = m_bindings.values().iterator(); i.hasNext();) {
            if (i.next() == action) {
                i.remove();
            }
        }
    }

    public boolean isEmpty() {
        return m_bindings.isEmpty();
    }

    public HotkeyEvent[] getEvents() {
        return (HotkeyEvent[]) m_bindings.keySet().toArray(new HotkeyEvent[m_bindings.size()]);
    }

    /**
     * The action bound to the event, or null.
     */
    public HotkeyAction findAction(HotkeyEvent event) {
        return event == null ? null : (HotkeyAction) m_bindings.get(event);
    }

    public HotkeyAction actionFor(HotkeyEvent event) {
        return findAction(event);
    }

    /**
     * The key stroke or click bound to the action, or null.
     */
    public HotkeyEvent findEvent(HotkeyAction action) {
        for (Iterator i = m_bindings.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (entry.getValue() == action) {
                return (HotkeyEvent) entry.getKey();
            }
        }
        return null;
    }

    /**
     * The clicks bound on the same cell as event, whatever their button and modifiers; null when
     * there are none.
     */
    public HotkeyMouseEvent[] matching(HotkeyMouseEvent event) {
        List found = new ArrayList();
        for (Iterator i = m_bindings.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            if (key instanceof HotkeyMouseEvent && ((HotkeyMouseEvent) key).isSameCell(event)) {
                found.add(key);
            }
        }
        return found.isEmpty() ? null : (HotkeyMouseEvent[]) found.toArray(new HotkeyMouseEvent[found.size()]);
    }

    /**
     * Runs the action bound to the event on the component the event came from. False when nothing
     * is bound, so the caller can handle the event itself.
     */
    public boolean handle(HotkeyEvent event) {
        HotkeyAction action = findAction(event);
        if (action == null) {
            return false;
        }
        Component source = event.getInputEvent() == null ? null : event.getInputEvent().getComponent();
        action.execute(AppContext.getInstance(), source);
        return true;
    }

    /**
     * Shows the hotkeys of a hotkey manager on the items of a popup menu while the popup is
     * registered: each item that runs a hotkey action bound to a key shows that key as its
     * accelerator. Releasing the menu helper the popup was registered with puts the items back.
     */
    public static class MenuRegistry {
        private final HotkeyMgr m_mgr;

        public MenuRegistry(HotkeyMgr mgr) {
            m_mgr = mgr;
        }

        /**
         * Shows the hotkeys of the items of the menu itself; submenus are registered on their own.
         */
        public void register(MenuElement menu, MenuHelper helper) {
            walk(menu, helper, false);
        }

        /**
         * Shows the hotkeys of the items of the menu and of all its submenus.
         */
        public void registerNested(MenuElement menu, MenuHelper helper) {
            walk(menu, helper, true);
        }

        /**
         * Shows the hotkeys of the toolbar's buttons in their tool tips, as a menu item shows its
         * accelerator; releasing the helper puts the tips back.
         */
        public void register(JToolBar toolbar, MenuHelper helper) {
            Component[] components = toolbar.getComponents();
            for (int i = 0; i < components.length; i++) {
                if (components[i] instanceof AbstractButton) {
                    showTip((AbstractButton) components[i], helper);
                }
            }
        }

        private void showTip(final AbstractButton button, MenuHelper helper) {
            Action action = button.getAction();
            if (!(action instanceof HotkeyedAction)) {
                return;
            }
            HotkeyEvent event = m_mgr.findEvent(((HotkeyedAction) action).getDelegate());
            if (event == null || !event.isKeyEvent()) {
                return;
            }
            final String previous = button.getToolTipText();
            String name = (String) action.getValue(Action.NAME);
            final String tip = (previous != null ? previous : name) + " (" + event.keyText() + ")";
            button.setToolTipText(tip);
            helper.registerCleanup(new Runnable() {
                public void run() {
                    if (tip.equals(button.getToolTipText())) {
                        button.setToolTipText(previous);
                    }
                }
            });
        }

        private void walk(MenuElement menu, MenuHelper helper, boolean nested) {
            if (menu == null) {
                return;
            }
            MenuElement[] elements = menu.getSubElements();
            for (int i = 0; i < elements.length; i++) {
                MenuElement element = elements[i];
                if (element instanceof JPopupMenu) {
                    // The items of a menu sit in its popup.
                    walk(element, helper, nested);
                } else if (element instanceof JMenu) {
                    if (nested) {
                        walk(element, helper, true);
                    }
                } else if (element instanceof JMenuItem) {
                    show((JMenuItem) element, helper);
                }
            }
        }

        private void show(final JMenuItem item, MenuHelper helper) {
            Action action = item.getAction();
            if (!(action instanceof HotkeyedAction)) {
                return;
            }
            final KeyStroke stroke = toKeyStroke(m_mgr.findEvent(((HotkeyedAction) action).getDelegate()));
            if (stroke == null) {
                return;
            }
            final KeyStroke previous = item.getAccelerator();
            item.setAccelerator(stroke);
            helper.registerCleanup(new Runnable() {
                public void run() {
                    if (item.getAccelerator() == stroke) {
                        item.setAccelerator(previous);
                    }
                }
            });
        }

        /**
         * The key stroke of a key binding; null for no binding or a click.
         */
        static KeyStroke toKeyStroke(HotkeyEvent event) {
            if (event == null || !event.isKeyEvent()) {
                return null;
            }
            int modifiers = 0;
            if ((event.getModifiers() & HotkeyEvent.SHIFT) != 0) {
                modifiers |= InputEvent.SHIFT_DOWN_MASK;
            }
            if ((event.getModifiers() & HotkeyEvent.CTRL) != 0) {
                modifiers |= InputEvent.CTRL_DOWN_MASK;
            }
            if ((event.getModifiers() & HotkeyEvent.META) != 0) {
                modifiers |= InputEvent.META_DOWN_MASK;
            }
            if ((event.getModifiers() & HotkeyEvent.ALT) != 0) {
                modifiers |= InputEvent.ALT_DOWN_MASK;
            }
            return KeyStroke.getKeyStroke(event.getCode(), modifiers);
        }
    }
}
