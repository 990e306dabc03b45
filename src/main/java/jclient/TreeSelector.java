/*
 * Resolves the exchange string to a tree path through the helper and, when one is found, selects
 * it and expands its ancestors so the node is visible.
 */
package jclient;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class TreeSelector implements Runnable {
    final String exchange;
    final boolean generic;
    final QAHelper helper;
    final JTree tree;

    TreeSelector(QAHelper qAHelper, JTree jTree, String str, boolean z) {
        this.helper = qAHelper;
        this.tree = jTree;
        this.exchange = str;
        this.generic = z;
    }

    public void run() {
        TreePath path = QAHelper.stringToPath(this.helper, this.tree, this.exchange, this.generic);
        // No matching path leaves the current selection and expansion untouched.
        if (path == null) {
            return;
        }
        this.tree.setSelectionPath(path);
        this.tree.makeVisible(path);
    }
}
