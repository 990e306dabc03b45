package norveza;

class RecenterTask
  implements Runnable
{
  final ClickTraderFrame window;

  RecenterTask(ClickTraderFrame window)
  {
    this.window = window;
  }

  /**
   * Scrolls the ladder to its centre row; queued after the table has been rebuilt, so the rows are
   * laid out by the time it runs.
   */
  public void run() {
    ClickTraderFrame.centerOnRow(this.window);
  }
}
