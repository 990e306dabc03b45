package jclient;

/**
 * Checks again whether the rollover of futures can be scheduled for its owner.
 */
class RolloverWaitRunnable
  implements Runnable
{
  final MainWindowBatchProcessor owner;

  RolloverWaitRunnable(MainWindowBatchProcessor owner)
  {
    this.owner = owner;
  }

  public void run() {
    MainWindowBatchProcessor.scheduleRollover(this.owner);
  }
}
