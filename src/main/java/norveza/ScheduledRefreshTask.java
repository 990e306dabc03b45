package norveza;

class ScheduledRefreshTask
  implements Runnable
{
  final ClickTraderTable table;

  ScheduledRefreshTask(ClickTraderTable table)
  {
    this.table = table;
  }

  /**
   * Run by the table's schedule throttle once the session data changed: the rows are rebuilt
   * with their orders and the table is repainted.
   */
  public void run() {
    this.table.refreshAll();
  }
}
