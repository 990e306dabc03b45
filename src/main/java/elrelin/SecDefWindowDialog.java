/*
 * Turns each contract in the list into an Instrument2 through the application's instrument
 * factory, in list order, and submits the array to the handler. A non-empty array goes to
 * handleDefs and is followed by an application refresh. An empty list produces only an error
 * report, with no refresh.
 */
package elrelin;

import java.awt.Window;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;

public class SecDefWindowDialog
	implements SecDefRequester {

	private final Window window;

	private final SecDefHandler handler;

	public SecDefWindowDialog(
		Window window,
		SecDefHandler handler) {
		this.window = window;
		this.handler = handler;
	}

	public Window getWindow() {
		return window;
	}

	public final void requestDefs(
		Locator context,
		DefList list,
		OrderActionHandler oah) {
		Instrument2[] defs = new Instrument2[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Contract contract = (Contract) list.get(i);
			defs[i] = AppContext.getInstance().getInstrumentFactory().createInstrument(contract);
		}
		submitDefs(defs);
	}

	public void submitDefs(
		Instrument2[] defs) {
		if (defs.length>0) {
			handler.handleDefs(defs);
			AppContext.getInstance().refresh();
		} else {
			handler.handleError("no defs was returned by sec def dialog");
		}
	}

}
