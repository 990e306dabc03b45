package rallero;

import java.util.HashMap;
import java.util.Map;

import mivalia.DontObfuscate;

/**
 * Holds the market data settings: the data farm that serves each exchange, by exchange name.
 */
public class MarketDataSettings implements DontObfuscate {
	private HashMap m_farmRoutes;
	private boolean m_dynamicData;
	/** Delay before the market data farms reconnect, in milliseconds. */
	private long m_reconnectDelay;

	/**
	 * @return the farm name of each exchange that has its own; "*" stands for every other one
	 */
	public Map getFarmRoutes() {
		return m_farmRoutes;
	}

	public boolean isDynamicData() {
		return m_dynamicData;
	}

	public void setDynamicData(boolean dynamicData) {
		m_dynamicData = dynamicData;
	}

	public long getReconnectDelay() {
		return m_reconnectDelay;
	}

	public void setReconnectDelay(long reconnectDelay) {
		m_reconnectDelay = reconnectDelay;
	}

	/**
	 * Fills only fields still null and so leaves loaded values alone.
	 */
	public void initDefaults() {
		if (m_farmRoutes == null) {
			m_farmRoutes = new HashMap();
		}
	}
}
