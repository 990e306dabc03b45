/*
 * Handles frame window events. Closing calls the frame's onClose, and minimizing suspends the info
 * bar until the window is restored, when it resumes.
 */
package norveza;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowStateAdapter extends WindowAdapter
{
  
  @Override
  public void windowClosing(WindowEvent e)
  {
    owner.onClose();
  }
  
  @Override
  public void windowDeiconified(WindowEvent e)
  {
    ClickTraderFrame.getInfoBar(owner).setSuspended(false);
  }
  
  @Override
  public void windowIconified(WindowEvent e)
  {
    ClickTraderFrame.getInfoBar(owner).setSuspended(true);
  }

  WindowStateAdapter(ClickTraderFrame clickTraderFrame)
  {
    owner = clickTraderFrame;
  }
  
  final ClickTraderFrame owner;
}
