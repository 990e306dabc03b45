package jtoolbar;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The entries of a toolbar configuration, in toolbar order.
 */
public class MenuCleanupTask extends ArrayList {

    public MenuCleanupTask() {
        super();
    }

    public MenuCleanupTask(Collection items) {
        super(items);
    }
}
