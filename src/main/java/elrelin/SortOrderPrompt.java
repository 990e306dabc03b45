/*
 * Builds a grid of three column combos, each beside an ascending box, presets them from the
 * sorter's current order, and shows them in an OK/Cancel dialog over the owner. On OK the picks
 * are written back into the sorter level by level, skipping empty and repeated ones.
 */
package elrelin;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * Asks for the sort order of the contract table: up to three columns out of the ones shown, each
 * ascending or descending.
 */
class SortOrderPrompt {

    private static final int LEVELS = 3;

    final SecurityDefinitionDialog owner;
    final Sorter sorter;

    SortOrderPrompt(SecurityDefinitionDialog owner, Sorter sorter) {
        this.owner = owner;
        this.sorter = sorter;
    }

    /**
     * Returns true when the user confirmed; the sorter then holds the new order.
     */
    public boolean showDialog() {
        Object[] choices = owner.getTableModel().getColumns().toArray();
        JPanel panel = new JPanel(new GridLayout(LEVELS, 2));
        JComboBox[] boxes = new JComboBox[LEVELS];
        JCheckBox[] ups = new JCheckBox[LEVELS];
        for (int i = 0; i < LEVELS; i++) {
            boxes[i] = new JComboBox(choices);
            // A saved column is preset only if the table still offers it; otherwise the combo
            // keeps its own default selection.
            if (i < sorter.getColumns().size() && contains(choices, sorter.getColumns().get(i))) {
                boxes[i].setSelectedItem(sorter.getColumns().get(i));
            }
            // With nothing selected the box starts ticked; otherwise it shows the sorter's
            // direction for that column.
            ups[i] = new JCheckBox(Language.get("Ascending"), boxes[i].getSelectedItem() == null
                    || sorter.isAscending((ColumnIdEnum) boxes[i].getSelectedItem()));
            panel.add(boxes[i]);
            panel.add(ups[i]);
        }
        int answer = JOptionPane.showConfirmDialog(owner, panel, Language.get("Sort"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            return false;
        }
        ColumnIdEnum[] order = new ColumnIdEnum[LEVELS];
        boolean[] up = new boolean[LEVELS];
        int n = 0;
        for (int i = 0; i < LEVELS; i++) {
            Object column = boxes[i].getSelectedItem();
            // Reference check drops a column already taken at an earlier level, so the first level
            // that picks it decides its direction.
            if (column != null && !contains(order, column)) {
                order[n] = (ColumnIdEnum) column;
                up[n] = ups[i].isSelected();
                n++;
            }
        }
        // Trimmed to n so the sorter gets no null slots; picks SYMBOL, SYMBOL, STRIKE give two
        // columns.
        ColumnIdEnum[] used = new ColumnIdEnum[n];
        boolean[] usedUp = new boolean[n];
        System.arraycopy(order, 0, used, 0, n);
        System.arraycopy(up, 0, usedUp, 0, n);
        sorter.setOrder(used, usedUp);
        return true;
    }

    /**
     * Compares by reference, not equals.
     */
    private static boolean contains(Object[] items, Object item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == item) {
                return true;
            }
        }
        return false;
    }
}
