/*
 * Adapts a frame to the definition-requester interface: getWindow returns the frame, and
 * requestDefs discards every definition it receives.
 */
package jalrorio.data;

import java.awt.Window;

import javax.swing.JFrame;

import jclient.Locator;
import jclient.OrderActionHandler;

import elrelin.DefList;
import elrelin.SecDefRequester;

class WindowFrame
  implements SecDefRequester
{
  final JFrame _frame;

  WindowFrame(JFrame frame)
  {
    _frame = frame;
  }

  public Window getWindow()
  {
    return _frame;
  }

  public void requestDefs(Locator locator,
                          DefList defs,
                          OrderActionHandler sub)
  {
    // ignore
  }

}
