package jcolumn;

import jclient.RowType;
import jcolumn.sort.StringRowComparator;

/**
 * Sorts rows by the text ActionColumn gives for them.
 */
class ActionSortKey extends StringRowComparator
{

  /**
   * Sort order follows ActionColumn's text, so any change to that text reorders rows.
   */
  @Override
  public String stringKey( RowType row)
  {
    return ActionColumn.getActionText( row);
  }

}
