package jclient.selectmenu;

import jfix.MenuEntry;
import jfix.RenderFlags;

/**
 * Filter for menu entries
 * 
 */
public interface MenuFilter {
    /**
     * Shared instance that accepts every flag set and passes any list through.
     */
    public static final MenuFilter ACCEPT_ALL = new AcceptAllFilter();

    public boolean accepts(RenderFlags rfs);

    public MenuEntry[] filter(MenuEntry[] list);
}
