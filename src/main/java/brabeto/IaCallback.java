/*
 * Receives a session as an Instrument2 through onSession and an id through onId.
 */
package brabeto;

import jclient.Instrument2;

public interface IaCallback {
	public abstract void onSession(Instrument2 session);

	public abstract void onId(Integer id);
}
