/*
 * Turns the frame's auto-centering on while the mouse is inside the listened component, and off
 * when the mouse leaves it.
 */
package norveza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverAdapter extends MouseAdapter
{
  final ClickTraderFrame owner;
  
  @Override
  public void mouseEntered(MouseEvent e)
  {
    ClickTraderFrame.setAutoCentering(owner, true);
  }
  
  @Override
  public void mouseExited(MouseEvent e)
  {
    ClickTraderFrame.setAutoCentering(owner, false);
  }

  HoverAdapter(ClickTraderFrame clickTraderFrame)
  {
    owner = clickTraderFrame;
  }
}
