package norveza;

class OrderRefreshTask
  implements Runnable
{
  final ClickTraderTable table;

  OrderRefreshTask(ClickTraderTable table)
  {
    this.table = table;
  }

  /**
   * Run by the table's refresh throttle after orders were placed, modified or cancelled: the
   * working orders are put into their rows again and the table is repainted.
   */
  public void run() {
    ClickTraderTable.accessRefreshOrderRows(this.table);
    this.table.refresh();
  }
}
