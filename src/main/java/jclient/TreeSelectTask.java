/*
 * Runnable that turns a node name into a tree path through the helper, using the expand flag, and
 * then expands that path; if no path is found it does nothing.
 */
package jclient;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class TreeSelectTask implements Runnable
{    
    final JTree tree;
            
    final String nodeName;

    final boolean expand;
            
    final QAHelper helper;
    
    TreeSelectTask( QAHelper helper, JTree tree, String nodeName, boolean expand )
    { 
        this.helper = helper;
        this.tree = tree; 
        this.nodeName = nodeName; 
        this.expand = expand; 
    }

    public void run()
    { 
        TreePath path = QAHelper.stringToPath( helper, tree, nodeName, expand );
                
        if ( path != null )
        { QAHelper.expandPath( helper, tree, path ); }
    }
}
