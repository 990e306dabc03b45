package norveza;

class RefreshTask
  implements Runnable
{
  final ClickTraderTable table;
  final ClickTraderFrame window;

  RefreshTask(ClickTraderTable table)
  {
    this.table = table;
    this.window = null;
  }

  RefreshTask(ClickTraderFrame window)
  {
    this.table = null;
    this.window = window;
  }

  /**
   * Repaints the table it was made for; made for a window, it rebuilds the window's ladder, as
   * the window's refresh timer asks.
   */
  public void run() {
    if (this.table != null) {
      this.table.refresh();
    } else {
      this.window.refreshTable();
    }
  }
}
