package scanner;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

/**
 * Keeps the location tree open. LocationTreePanel expands every row when it rebuilds the tree;
 * this listener lets rows expand and vetoes every collapse, so all locations stay in view.
 */
class TreeCollapseVeto implements TreeWillExpandListener
{
  public void treeWillExpand( TreeExpansionEvent event)
  {
  }

  public void treeWillCollapse( TreeExpansionEvent event) throws ExpandVetoException
  {
    throw new ExpandVetoException( event);
  }
}
