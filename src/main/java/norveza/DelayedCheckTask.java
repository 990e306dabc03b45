package norveza;

/**
 * Run on the event thread when a round of the config's timers is over: the config is marked as
 * not started and the window is refreshed, which starts the next round while the config is still
 * ENABLED. A closed window ends the rounds.
 */
class DelayedCheckTask implements Runnable
{
  final ClickTraderFrame window;

  DelayedCheckTask(ClickTraderFrame window)
  {
    this.window = window;
  }

  public void run()
  {
    window.getConfig().setStarted(false);
    if (window.isDisplayable())
    {
      window.refresh();
    }
  }
}
