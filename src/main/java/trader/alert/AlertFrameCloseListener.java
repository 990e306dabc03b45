/*
 * Sends the alert frame's window-closing event to AlertFrame.onClose, which may ask for
 * confirmation before closing.
 */
package trader.alert;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlertFrameCloseListener extends WindowAdapter {

  private final AlertFrame frame;

  AlertFrameCloseListener (AlertFrame frame) {
    super();
    this.frame = frame;
  }


  @Override public void windowClosing (WindowEvent e) {
    frame.onClose();
  }

}
