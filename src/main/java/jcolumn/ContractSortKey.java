package jcolumn;

import jclient.RowType;
import jcolumn.sort.StringRowComparator;

/**
 * Sorts rows by the text ContractDetailsColumn gives for them.
 */
class ContractSortKey extends StringRowComparator
{

  ContractSortKey( ContractDetailsColumn col) {
    column = col;
  }

  /**
   * The key is the text the column displays, so the sort matches what the user sees.
   */
  @Override
  public String stringKey( RowType row) {
    return ContractDetailsColumn.displayTextOf( column, row);
  }

  final ContractDetailsColumn column;
}
