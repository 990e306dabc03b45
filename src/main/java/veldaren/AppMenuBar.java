package veldaren;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The menu bar of the application's frames. A menu added to it is completed first, so menus
 * built item by item come tidy onto the bar.
 */
public class AppMenuBar extends JMenuBar {
    public JMenu add(final JMenu menu) {
        if (menu instanceof BaseMenu) {
            ((BaseMenu) menu).complete();
        }
        return super.add(menu);
    }

}
