package feature.clearing;

import java.awt.event.MouseEvent;

/**
 * Runs after a press on a clearing combo (see PopupMouseHandler): once the popup list has opened,
 * the combo's selected entry is brought into view.
 */
class PopupClickTask implements Runnable {

  final PopupMouseHandler handler;
  final MouseEvent event;

  PopupClickTask(PopupMouseHandler handler, MouseEvent event) {
    this.handler = handler;
    this.event = event;
  }

  public void run() {
    handler.owner.showSelectedEntry();
  }
}
