package jclient.selectmenu;

import jfix.MenuEntry;
import jfix.RenderFlags;

/**
 * Simple filter accepting all menu instances
 * <p>
 */
class AcceptAllFilter implements MenuFilter {
    public boolean accepts(RenderFlags flags) {
        return true;
    }

    /**
     * Returns the argument itself rather than a copy, including null.
     */
    public MenuEntry[] filter(MenuEntry[] list) {
        return list;
    }
}
