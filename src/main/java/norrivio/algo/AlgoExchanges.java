package norrivio.algo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The destinations that offer algorithms for a contract, as the server reported them. Until the
 * report arrives the list is not available.
 */
public class AlgoExchanges {
	private final List exchanges = new ArrayList();
	private boolean available;

	public void add(AlgoExchange exchange) {
		exchanges.add(exchange);
	}

	/**
	 * Marks the list complete, so callers may rely on it.
	 */
	public void setAvailable(boolean available) {
		this.available = available;
	}

	public boolean isAvailable() {
		return available;
	}

	public List getList() {
		return Collections.unmodifiableList(exchanges);
	}

	/**
	 * The destination with the name, or null.
	 */
	public AlgoExchange get(String name) {
		for (int i = 0; i < exchanges.size(); i++) {
			AlgoExchange exchange = (AlgoExchange) exchanges.get(i);
			if (exchange.getName().equals(name)) {
				return exchange;
			}
		}
		return null;
	}
}
