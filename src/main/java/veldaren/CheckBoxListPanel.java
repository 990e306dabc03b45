package veldaren;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.border.Border;

import jutils.AdjustmentSettings;

/**
 * A list whose entries show as check boxes; an entry is checked while it is selected. In check
 * mode a click toggles the entry instead of replacing the selection. With an "ALL" entry (the
 * first one), checking or unchecking it does the same to every entry, and it is checked exactly
 * while all other entries are.
 */
public class CheckBoxListPanel extends JList {
    /** The value of the entry that stands for all others. */
    public static final String ALL = "ALL";

    private static final Border PLAIN = BorderFactory.createEmptyBorder(0, 2, 0, 2);
    private static final Border INDENT = BorderFactory.createEmptyBorder(0, 14, 0, 2);

    private final boolean allEntry;
    private boolean checkMode = false;

    public CheckBoxListPanel(final Object[] items, final boolean allEntry) {
        super(withAll(items, allEntry));
        this.allEntry = allEntry;
        setSelectionModel(new CheckSelectionModel());
        setCellRenderer(new CheckBoxListRenderer(this));
    }

    private static Object[] withAll(final Object[] items, final boolean allEntry) {
        if (!allEntry) {
            return items.clone();
        }
        final Object[] all = new Object[items.length + 1];
        all[0] = ALL;
        System.arraycopy(items, 0, all, 1, items.length);
        return all;
    }

    /** With true, clicks toggle entries. */
    public void setCheckMode(final boolean checkMode) {
        this.checkMode = checkMode;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    public void clearChecks() {
        clearSelection();
    }

    /** The checked entries in list order, "ALL" included when it is checked. */
    public Object[] getCheckedValues() {
        return getSelectedValuesList().toArray();
    }

    /** In check mode the value is checked in addition to the others; otherwise it is selected. */
    public void setSelectedValue(final Object value, final boolean scroll) {
        if (!checkMode) {
            super.setSelectedValue(value, scroll);
            return;
        }
        for (int i = 0; i < getModel().getSize(); i++) {
            if (AdjustmentSettings.isEqual(value, getModel().getElementAt(i))) {
                getSelectionModel().addSelectionInterval(i, i);
                if (scroll) {
                    ensureIndexIsVisible(i);
                }
                return;
            }
        }
    }

    static boolean isListEnabled(final CheckBoxListPanel list) {
        return list.isEnabled();
    }

    static boolean hasAllEntry(final CheckBoxListPanel list) {
        return list.allEntry;
    }

    static Border indentBorder() {
        return INDENT;
    }

    static Border plainBorder() {
        return PLAIN;
    }

    /** Toggles single clicked entries in check mode and keeps the "ALL" entry in step. */
    private final class CheckSelectionModel extends DefaultListSelectionModel {
        CheckSelectionModel() {
            setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
        }

        public void setSelectionInterval(final int index0, final int index1) {
            if (!checkMode || index0 != index1) {
                super.setSelectionInterval(index0, index1);
                return;
            }
            final boolean check = !isSelectedIndex(index0);
            setValueIsAdjusting(true);
            try {
                if (allEntry && index0 == 0) {
                    if (check) {
                        super.addSelectionInterval(0, getModel().getSize() - 1);
                    } else {
                        clearSelection();
                    }
                } else {
                    if (check) {
                        super.addSelectionInterval(index0, index0);
                    } else {
                        super.removeSelectionInterval(index0, index0);
                    }
                    syncAll();
                }
            } finally {
                setValueIsAdjusting(false);
            }
        }

        private void syncAll() {
            if (!allEntry) {
                return;
            }
            boolean all = getModel().getSize() > 1;
            for (int i = 1; i < getModel().getSize(); i++) {
                all &= isSelectedIndex(i);
            }
            if (all) {
                super.addSelectionInterval(0, 0);
            } else {
                super.removeSelectionInterval(0, 0);
            }
        }
    }
}
