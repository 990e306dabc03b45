/*
 * Runnable that makes a tree row visible by expanding its parents, and then selects that row.
 */
package jclient;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class TreeRowSelector implements Runnable {
    final JTree tree;
    final int row;
    final QAHelper helper;

    TreeRowSelector(QAHelper helper2, JTree jTree, int row2) {
        this.helper = helper2;
        this.tree = jTree;
        this.row = row2;
    }

    public void run() {
        // getPathForRow returns null for a row outside 0 to getRowCount() - 1.
        TreePath path = this.tree.getPathForRow(this.row);
        this.tree.makeVisible(path);
        this.tree.setSelectionPath(path);
    }
}
