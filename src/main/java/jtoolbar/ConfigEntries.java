package jtoolbar;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The entries of a toolbar configuration, in toolbar order.
 */
public class ConfigEntries extends ArrayList {

    public ConfigEntries() {
        super();
    }

    public ConfigEntries(Collection items) {
        super(items);
    }
}
