/*
 * Runnable that calls onCenter on the trader of the given hotkey handler when run.
 */
package norveza;

class CenterWindowTask
  implements Runnable
{
  final OrderHotkeyHandler handler;

  CenterWindowTask(OrderHotkeyHandler handler)
  {
    this.handler = handler;
  }

  public void run() {
    this.handler.getTrader().onCenter();
  }
}
