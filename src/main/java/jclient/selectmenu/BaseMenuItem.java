/*
 * Abstract base for menu entries. It keeps the menu item info, registers its own action listener,
 * builds the label, and turns a chosen entry into a MenuRequest submitted through the shared
 * AppContext. Most subclasses implement onAction by calling createRequest and then submit or
 * submitWith.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.MenuRequest;

import jfix.InstrumentType;

import elrelin.SecDefRequester;

import jutils.ToolbarSettings;

import trader.common.RowFilter;

/**
 * base class for menu entries
 * <p>
 */
public abstract class BaseMenuItem extends JMenuItem implements RowFilter {
    protected MenuItemInfo info;

    public MenuItemInfo getInfo() {
        return info;
    }
    
    protected AppContext getSession() {
        return AppContext.getInstance();
    }

    public BaseMenuItem(MenuItemInfo info, String title) {
        this(info, title, true);
    }

    protected BaseMenuItem(MenuItemInfo info, String title, boolean append) {
        // With append set, the label gets the disabled suffix from buildText; otherwise the title
        // is used unchanged.
        super(append ? buildText(title, info) : title);
        this.info = info;
        addActionListener(new MenuActionListener(this));
        if(ToolbarSettings.isDebug())
        {
            setName(info.getDisplayName());
        }
        setOpaque(true);
    }
    
    /**
     * Appends the info title in parentheses only when the info is disabled. For example, "Buy"
     * with a disabled info titled "XYZ" gives "Buy (XYZ)"; an enabled info leaves "Buy".
     */
    static String buildText(String t, MenuItemInfo info) {
        return t + (info.isEnabled() ? "" : " (" + info.getTitle() + ")");
    }

    /**
     * Requests start out specific and carry the menu id; callers such as AllMenuItem clear the
     * specific flag afterwards.
     */
    protected MenuRequest createRequest(InstrumentType type)
    {
        MenuRequest r = new MenuRequest(info.getTitle(),
                info.getCode(), type,
                info.getIndex());
        r.setSpecific(true);
        r.setMenuId(info.getId());
        return r;
    }

    protected void submit(MenuRequest r) {
        getSession().submit(info.getPanel(), r, info.getSecurity(), info.getCategory());
    }

    /**
     * Same as submit, but the caller chooses the requester instead of using info.getSecurity().
     */
    protected void submitWith(MenuRequest r, SecDefRequester request) {
        getSession().submit(info.getPanel(), r, request, info.getCategory());
    }
    
    public abstract void onAction(ActionEvent e);

    /**
     * createRequest, submit and the subclasses' keys all read info, so they need to run before
     * release.
     */
    public void release()
    {
        info = null;
    }
    
    public static boolean debugMode;
}
