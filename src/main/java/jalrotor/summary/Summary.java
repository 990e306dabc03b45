package jalrotor.summary;

import java.util.LinkedHashMap;
import java.util.Map;

import jalrotor.AccountUpdate;

/**
 * One row of the account summary: the latest value of each key of one account. A key with a
 * currency is kept as key.currency.
 */
public class Summary {
	private final String account;
	private final Map values = new LinkedHashMap();

	public Summary(AccountUpdate[] updates) {
		this.account = updates.length > 0 ? updates[0].getAccount() : null;
		update(updates);
	}

	public String getAccount() {
		return account;
	}

	/** Takes the values of the batch; later values of a key replace earlier ones. */
	public void update(AccountUpdate[] updates) {
		for (int i = 0; i < updates.length; i++) {
			values.put(keyOf(updates[i].getKey(), updates[i].getCurrency()), updates[i].getValue());
		}
	}

	public String getValue(String key) {
		return (String) values.get(key);
	}

	public String getValue(String key, String currency) {
		return (String) values.get(keyOf(key, currency));
	}

	private static String keyOf(String key, String currency) {
		return (currency == null || currency.length() == 0) ? key : key + "." + currency;
	}

	@Override
	public String toString() {
		return account + values;
	}
}
