/*
 * Wraps a SecDefRequester and adds registration of a session. getWindow and requestDefs are passed
 * straight to the wrapped dialog. Each call to register moves the session one step through
 * INITIAL, SUBMITTED, ACKNOWLEDGED and COMPLETED, and re-registers this object with AppContext
 * using the stored context. Only a call made when the session is in none of the first three states
 * shows the registration message.
 */
package elrelin;

import java.awt.Window;

import jclient.AppContext;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.Session;

import jfix.InstrumentType;

import ji18n.Language;

import syvivio.SecTypes;

import jutils.AdjustmentSettings;

public class SecDefRegistrar
	implements SecDefRequester, SecDefRegistration {

	private final Session session;

	private final Locator context;

	private final SecDefRequester dialog;

	public SecDefRegistrar(
		Session session,
		Locator context,
		SecDefRequester dialog) {
		this.session = session;
		this.context = context;
		this.dialog = dialog;
	}

	public Window getWindow() {
		return dialog.getWindow();
	}

	public void requestDefs(
		Locator context,
		DefList list,
		OrderActionHandler oah) {
		dialog.requestDefs(
			context,
			list,
			oah);
	}

	public void register() {

	    // advance the session by one state per call; once the last state
	    // is reached, show the registration info
	    InstrumentType sessionState = session.getState();
	    // The state is set before AppContext.register is called, so a callback made during
	    // registration sees the new state; each branch returns, so one call advances exactly one
	    // step.
	    if (sessionState == InstrumentType.INITIAL) {
		    session.setState(InstrumentType.SUBMITTED);
	        AppContext.getInstance().register(
	       		context,
				session,
				this);
	        return;
	    }
	    sessionState = session.getState();

	    if (sessionState == InstrumentType.SUBMITTED) {
		    session.setState(InstrumentType.ACKNOWLEDGED);
		    AppContext.getInstance().register(
		    		context,
					session,
					this);
		    return;
	    }
	     
	    sessionState = session.getState();
	    if (sessionState == InstrumentType.ACKNOWLEDGED) {
		    session.setState(
			    	InstrumentType.COMPLETED);
			    AppContext.getInstance().register(
			    		context,
						session,
						this);
		    return;
	    }

	    // Reached when the state is COMPLETED or any other state not matched above; the message
	    // shows the session's description.
	    AdjustmentSettings.showMessage(
		    	this.getWindow(),
				Language.getText("RStkSDefReg_Inf"),
		    	session.getDescription());

	}

	/**
	 * Maps default security types to SUBMITTED and all others to INITIAL.
	 */
	public static InstrumentType toState(
	    String state) {
	    return SecTypes.isDefault(state)
	        ? InstrumentType.SUBMITTED
	        : InstrumentType.INITIAL;
	}

}
