package norveza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Auto-centering of the owner window is on only while the pointer is over the watched component.
 */
class HoverAdapter extends MouseAdapter
{
  final ClickTraderWindow3 owner;
  
  @Override
  public void mouseEntered(MouseEvent e)
  {
    ClickTraderWindow3.setAutoCentering(owner, true);
  }
  
  @Override
  public void mouseExited(MouseEvent e)
  {
    ClickTraderWindow3.setAutoCentering(owner, false);
  }

  HoverAdapter(ClickTraderWindow3 clicktraderwindow3)
  {
    owner = clicktraderwindow3;
  }
}
