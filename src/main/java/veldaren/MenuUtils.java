package veldaren;

/**
 * Prepares submenus of the trading popup menu; the same as MenuUtil.
 */
public class MenuUtils {
    private MenuUtils() {
    }

    public static void configure(final SubMenu menu) {
        MenuUtil.configure(menu);
    }
}
