/*
 * When run, reloads the request's window under the request's name through OrderEntryWindow.reload.
 */
package trader.order.entry;

/**
 * Reloads the target's window.
 */
class ReloadTask implements Runnable {
  final ReloadRequest target;

  ReloadTask(ReloadRequest target) {
    this.target = target;
  }

  @Override public void run() {
    OrderEntryWindow.reload(target.window, target.name);
  }
}
