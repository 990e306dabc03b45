package rallero;

import jclient.UniqueId;

/**
 * Takes the market data requests made for it: subscribe ('1'), unsubscribe ('2') or snapshot
 * ('3') for a data type, under the id of the request and from a data source.
 */
public interface IMktDataRecipient {
	/** Where market data comes from. */
	public enum DataSource {
		/** the broker's own market data farms */
		IB,
		/** an outside data vendor */
		ESIGNAL;

		/** The name the source goes by in requests. */
		public String getId() {
			return name();
		}
	}

	void onRequest(char mode, int period, UniqueId server, DataSource source);
}
