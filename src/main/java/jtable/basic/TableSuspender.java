package jtable.basic;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JTable;

/**
 * Holds back the repaints and selection events of tables while their rows are
 * rebuilt. Calls nest: a table resumes when each suspend has been resumed.
 */
public class TableSuspender {

    private final Map depths = new IdentityHashMap();

    public void suspend(JTable table) {
        Integer depth = (Integer) depths.get(table);
        if (depth == null) {
            table.setIgnoreRepaint(true);
            table.getSelectionModel().setValueIsAdjusting(true);
            depths.put(table, Integer.valueOf(1));
        } else {
            depths.put(table, Integer.valueOf(depth.intValue() + 1));
        }
    }

    /**
     * Ends one suspend; the last one redraws the table. A table not suspended is left as it is.
     */
    public void resume(JTable table) {
        Integer depth = (Integer) depths.get(table);
        if (depth == null) {
            return;
        }
        if (depth.intValue() > 1) {
            depths.put(table, Integer.valueOf(depth.intValue() - 1));
            return;
        }
        depths.remove(table);
        table.getSelectionModel().setValueIsAdjusting(false);
        table.setIgnoreRepaint(false);
        table.revalidate();
        table.repaint();
    }

    public boolean isSuspended(JTable table) {
        return depths.containsKey(table);
    }
}
