package jclient;

import javax.swing.JTree;

/**
 * Expands the given row of the tree when run.
 */
class TreeIndexExpander implements Runnable {
    final JTree tree;
    final int row;
    final QAHelper helper;

    TreeIndexExpander(QAHelper helper, JTree tree, int row) {
        this.helper = helper;
        this.tree = tree;
        this.row = row;
    }

    public void run() {
        this.tree.expandRow(this.row);
    }
}
