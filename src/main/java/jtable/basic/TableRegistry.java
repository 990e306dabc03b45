package jtable.basic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JTable;

/**
 * The table views now shown. A table view is added while it is part of a shown
 * window, so display settings can be applied to every table.
 */
public final class TableRegistry {

    private static final Map tables = Collections.synchronizedMap(new WeakHashMap());

    private TableRegistry() {
    }

    public static void add(JTable table) {
        tables.put(table, Boolean.TRUE);
    }

    public static void remove(JTable table) {
        tables.remove(table);
    }

    /**
     * Visits every registered table.
     */
    public static void visit(TableVisitor visitor) {
        List copy;
        synchronized (tables) {
            copy = new ArrayList(tables.keySet());
        }
        for (Iterator i = copy.iterator(); i.hasNext();) {
            visitor.visit((JTable) i.next());
        }
    }
}
