package jtable.basic;

import javax.swing.JTable;

/**
 * Visits the tables of the {@link TableRegistry}.
 */
public interface TableVisitor {

    void visit(JTable table);
}
