/*
 * Extends the sec-def handler factory with two ways to build a combo view: one for a frame and a
 * locator, and one around an existing proxy.
 */
package jalrorio.data;

import javax.swing.JFrame;

import jclient.Locator;
import jclient.SecDefHandlerFactory;

import jalrorio.ComboView;
import jalrorio.Context;
import jalrorio.proxy.ProxyBase;

public interface ComboFactory
  extends SecDefHandlerFactory
{
  public ComboView createFrameView(Context cx,
                                      Locator locator,
                                      JFrame frame);

  public ComboView createView(Context cx,
                                  ProxyBase proxy);

}
