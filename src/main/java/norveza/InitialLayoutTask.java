package norveza;

class InitialLayoutTask
  implements Runnable
{
  final ClickTraderWindow3 window;

  InitialLayoutTask(ClickTraderWindow3 window)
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
