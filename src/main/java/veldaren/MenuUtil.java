package veldaren;

/**
 * Prepares submenus of the popup menus.
 */
public class MenuUtil {
    private MenuUtil() {
    }

    /** The submenu hides itself when it is completed without an enabled item. */
    public static void configure(final SubMenu menu) {
        menu.setHideWhenEmpty(true);
        menu.setDelay(0);
    }
}
