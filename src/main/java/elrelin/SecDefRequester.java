/*
 * Declares a window owner that turns a list of contract definitions into a request, reporting
 * through an OrderActionHandler.
 */
package elrelin;

import java.awt.Window;

import jclient.Locator;
import jclient.OrderActionHandler;

public interface SecDefRequester {

	public Window getWindow();
	
	public void requestDefs(Locator context, DefList list, OrderActionHandler ah);

}
