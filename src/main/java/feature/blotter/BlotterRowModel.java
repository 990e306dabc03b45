/*
 * A row type bound to a table row model; getKind returns the constant 6.
 */
package feature.blotter;

import jclient.AbstractRowType;

import jtable.row.RowModel;

class BlotterRowModel extends AbstractRowType {

  public BlotterRowModel(RowModel table) {
    super(table);
  }

  @Override
  public int getKind() {
    return 6;
  }
}
