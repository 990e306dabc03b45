package jclient;

/**
 * Runs scheduleRolloverOf for its owner.
 */
class ReloadTask
  implements Runnable
{
  final MainWindowBatchProcessor owner;

  ReloadTask(MainWindowBatchProcessor owner)
  {
    this.owner = owner;
  }

  public void run() {
    MainWindowBatchProcessor.scheduleRolloverOf(this.owner);
  }
}
