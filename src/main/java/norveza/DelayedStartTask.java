package norveza;

/**
 * Run on the event thread shortly after a click-trader window started the timers of its config:
 * the window's ladder is rebuilt once, through the window's refresh timer, with the market data
 * that came in meanwhile.
 */
class DelayedStartTask implements Runnable
{
  final ClickTraderFrame window;

  DelayedStartTask(ClickTraderFrame window)
  {
    this.window = window;
  }

  public void run()
  {
    if (window.isDisplayable())
    {
      window.requestRefresh();
    }
  }
}
