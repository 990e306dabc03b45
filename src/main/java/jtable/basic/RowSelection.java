package jtable.basic;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

/**
 * Selection of a table where one row at a time is selected.
 */
public class RowSelection extends DefaultListSelectionModel {

    public RowSelection() {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
}
