package norveza;

class InitialLayoutTask
  implements Runnable
{
  final ClickTraderFrame window;

  InitialLayoutTask(ClickTraderFrame window)
  {
    this.window = window;
  }

  /**
   * Queued when the window is built: once it is laid out, the ladder is centred on the market.
   */
  public void run() {
    this.window.onCenter();
  }
}
