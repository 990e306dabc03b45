package jclient;

/**
 * Starts the rollover of futures once every instrument of its owner was restored.
 */
class RolloverRunnable
  implements Runnable
{
  final MainWindowBatchProcessor owner;

  RolloverRunnable(MainWindowBatchProcessor owner)
  {
    this.owner = owner;
  }

  public void run() {
    MainWindowBatchProcessor.getContext(this.owner).getRollover().start();
  }
}
