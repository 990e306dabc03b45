package rallero;

import jconnection.Endpoint;

/**
 * The signed-in session of a farm connection: the endpoint it runs on and the session key the
 * farm gave it.
 */
public class Session {
	private final Endpoint endpoint;
	private final String key;

	public Session(final Endpoint endpoint, final String key) {
		this.endpoint = endpoint;
		this.key = key;
	}

	public Endpoint getEndpoint() {
		return this.endpoint;
	}

	public String getKey() {
		return this.key;
	}
}
