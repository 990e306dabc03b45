package jtable.inline;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the rows of a table that are now edited inline.
 */
public class InlineEditor {

    private final InlineModel model;
    private final Set rows = new HashSet();

    /**
     * @param model decides which rows may be edited inline; null allows every row
     */
    public InlineEditor(InlineModel model) {
        this.model = model;
    }

    /**
     * Starts editing the row inline, if the model allows it.
     * @return true if the row is now edited inline
     */
    public boolean begin(Object row) {
        if (model != null && !model.accepts(row)) {
            return false;
        }
        rows.add(row);
        return true;
    }

    public void end(Object row) {
        rows.remove(row);
    }

    public boolean isEditing(Object row) {
        return rows.contains(row);
    }
}
