package jtable.basic;

import java.awt.Point;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table view as a sort adapter sees it: its model, its header and the mapping
 * from view to model columns.
 */
public interface BasicTableModel {

    TableModel getModel();

    JTableHeader getTableHeader();

    int columnAtPoint(Point point);

    int convertColumnIndexToModel(int viewColumn);
}
