package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import belvalio.Settings;

import ji18n.Language;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCondition;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;

import trader.action.HotkeyedAction;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.MenuTag;
import trader.common.tag.Tag;

/**
 * An action that a hotkey, a mouse click or a menu item runs on the component it came from. The
 * action finds its hotkey handler and selection by walking up from that component. Actions are
 * kept with the hotkey settings, so they are serializable.
 */
public abstract class HotkeyAction implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Turns on the debug paths of the actions.
     */
    public static boolean debugMode = false;

    /**
     * Key of the action in the hotkey settings and the language file. Not final: the settings
     * file fills it in for an action it makes (a click trader's order hotkey).
     */
    private String m_name;
    private final MenuTag m_menuTag;
    private final Tag m_hotkeyTag;

    protected HotkeyAction(String name) {
        this.m_name = name;
        this.m_menuTag = null;
        this.m_hotkeyTag = null;
    }

    protected HotkeyAction(String menuKey, String hotkeyKey) {
        this(new MenuTag(menuKey), new Tag(hotkeyKey));
    }

    protected HotkeyAction(MenuTag menuTag, Tag hotkeyTag) {
        this.m_name = hotkeyTag != null ? hotkeyTag.getKey() : menuTag.getKey();
        this.m_menuTag = menuTag;
        this.m_hotkeyTag = hotkeyTag;
    }

    public String getName() {
        return m_name;
    }

    public MenuTag getMenuTag() {
        return m_menuTag;
    }

    public Tag getHotkeyTag() {
        return m_hotkeyTag;
    }

    /**
     * The text shown in hotkey lists: the menu tag's label, else the translated name.
     */
    public String getDisplayName() {
        return m_menuTag != null ? m_menuTag.getLabel() : Language.getText(m_name);
    }

    public final String displayName() {
        return getDisplayName();
    }

    public String getLabel() {
        return getDisplayName();
    }

    public String getTitle() {
        return getDisplayName();
    }

    /**
     * True for actions with their own settings panel.
     */
    public boolean isConfigurable() {
        return false;
    }

    public JPanel createPanel(int style) {
        return null;
    }

    /**
     * Copies the panel's values into the action; false keeps the panel open.
     */
    public boolean applyPanel(JPanel panel) {
        return true;
    }

    /**
     * Private actions are left out of the hotkey lists the user sees.
     */
    public boolean isPrivate() {
        return false;
    }

    public boolean isAlert() {
        return false;
    }

    /**
     * True for actions that wait for a second click before they run.
     */
    public boolean isPending() {
        return false;
    }

    /**
     * Runs the action; a selection that does not fit is logged and the action does nothing.
     */
    public void execute(AppContext context, Component source) {
        try {
            invoke(context, source);
        } catch (SelectionException e) {
            AdjustmentSettings.log("hotkey action " + getName() + ": " + e.getMessage());
        }
    }

    /**
     * The work of the action. Actions that need no selection override perform instead.
     */
    public void invoke(AppContext context, Component source) throws SelectionException {
        perform(context, source);
    }

    public void perform(AppContext context, Component source) {
        AdjustmentSettings.warn("hotkey action " + getName() + " has nothing to do");
    }

    public JMenuItem createMenuItem(HotkeyMgr mgr) {
        return new JMenuItem(new HotkeyedAction(mgr, this, getLabel()));
    }

    public JMenuItem createMenuItem(HotkeyMgr mgr, String key) {
        return new JMenuItem(new HotkeyedAction(mgr, this, Language.getString(key)));
    }

    /**
     * With withTitle false the item shows the action's name untranslated.
     */
    public JMenuItem createMenuItem(HotkeyMgr mgr, boolean withTitle) {
        return new JMenuItem(new HotkeyedAction(mgr, this, withTitle ? getTitle() : getName()));
    }

    protected HotkeyHandler findHotkeyHandler(Component c) {
        return getHandler(c);
    }

    protected Object findProvider(Class type, Component c) {
        return findImplementer(type, c);
    }

    /**
     * The items selected where c sits, unfiltered; empty when there is no selection model.
     */
    protected static SelectionItem[] selectionAt(Component c) {
        SelectionModel model = findSelectionModel(c);
        return model == null ? new SelectionItem[0] : model.getSelections();
    }

    /**
     * Hands all selected items to the callback in one call.
     */
    protected void runOnSelection(Component c, SelectionHotkeyCallback callback) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(c);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        callback.onSelection(handler, selectionAt(c));
    }

    protected void runOnSelection(Component c, final SelectionHandler callback) throws SelectionException {
        runOnSelection(c, new SelectionHotkeyCallback() {
            public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
                callback.handleSelection(handler, items);
            }
        });
    }

    /**
     * Runs the callback once for each selected order that meets the condition; other items are
     * skipped.
     */
    protected void runOnOrders(Component c, OrderHotkeyCallback callback, OrderCondition condition) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(c);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        SelectionItem[] items = selectionAt(c);
        boolean found = false;
        for (int i = 0; i < items.length; i++) {
            Order order = items[i].getOrder();
            if (order != null && condition.matches(order)) {
                callback.onOrder(handler, order);
                found = true;
            }
        }
        if (!found) {
            throw SelectionException.invalidOrder();
        }
    }

    /**
     * Runs the callback once for each selected instrument.
     */
    protected void runOnInstruments(Component c, InstrumentHotkeyHandler callback) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(c);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        SelectionItem[] items = selectionAt(c);
        boolean found = false;
        for (int i = 0; i < items.length; i++) {
            if (!Instrument2.isEmpty(items[i].getInstrument())) {
                callback.onInstrument(handler, items[i].getInstrument());
                found = true;
            }
        }
        if (!found) {
            throw SelectionException.noSelection();
        }
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    public static AppContext getAppContext() {
        return AppContext.getInstance();
    }

    public static Settings getSettings() {
        return getAppContext().getSettings();
    }

    /**
     * The parent of c, or the invoker for a popup menu.
     */
    private static Component parentOf(Component c) {
        if (c instanceof JPopupMenu) {
            return ((JPopupMenu) c).getInvoker();
        }
        return c.getParent();
    }

    /**
     * The nearest of c and its ancestors that is an instance of type, or null.
     */
    public static Object findImplementer(Class type, Component c) {
        for (Component p = c; p != null; p = parentOf(p)) {
            if (type.isInstance(p)) {
                return p;
            }
        }
        return null;
    }

    public static Object locate(Class type, Component c) {
        return findImplementer(type, c);
    }

    public static Object findAncestor(Class type, Component c) {
        return findImplementer(type, c);
    }

    /**
     * The hotkey handler of the nearest HotkeyTarget above c, or null.
     */
    public static HotkeyHandler getHandler(Component c) {
        for (Component p = c; p != null; p = parentOf(p)) {
            if (p instanceof HotkeyTarget) {
                HotkeyHandler handler = ((HotkeyTarget) p).getHotkeyHandler();
                if (handler != null) {
                    return handler;
                }
            }
        }
        return null;
    }

    public static HotkeyHandler getHandler(ActionEvent event) {
        return getHandler(EventSources.getComponent(event));
    }

    public static HotkeyHandler findHandler(MouseEvent event) {
        return getHandler(event.getComponent());
    }

    public static HotkeyHandler forComponent(Component c) {
        return getHandler(c);
    }

    /**
     * The selection model of the nearest component above c that is one or supplies one.
     */
    public static SelectionModel findSelectionModel(Component c) {
        for (Component p = c; p != null; p = parentOf(p)) {
            if (p instanceof SelectionModel) {
                return (SelectionModel) p;
            }
            if (p instanceof SelectionProviderSource) {
                SelectionModel model = ((SelectionProviderSource) p).getProvider();
                if (model != null) {
                    return model;
                }
            }
        }
        return null;
    }

    public static SelectionModel getScope(MouseEvent event) {
        return findSelectionModel(event.getComponent());
    }

    /**
     * The first selected item of the selection found from c, or null.
     */
    public static SelectionItem getSelectedItem(Component c) {
        SelectionItem[] items = selectionAt(c);
        return items.length > 0 ? items[0] : null;
    }
}
