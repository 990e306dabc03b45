package jtable.basic;

import javax.swing.JComponent;

/**
 * Supplies the editor component of a {@link MiscCellEditor} for each row it edits.
 */
public interface EditorAdapter {

    /**
     * @return editor component prepared for the row
     */
    JComponent createEditor(Object row);

    /**
     * @return false while the editor must not be used
     */
    boolean isEditable();

    /**
     * Tells the adapter which row the coming edit is for.
     */
    void setRow(Object row);
}
