package norrivio.algo;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The algo strategy of an order: its name and the values of its parameters as sent with the
 * order.
 */
public class AlgoStrategy implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private final Map values = new LinkedHashMap();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	public String getValue(String key) {
		return (String) values.get(key);
	}

	public boolean hasValues() {
		return !values.isEmpty();
	}

	/**
	 * Drops the strategy and its values.
	 */
	public void clear() {
		name = null;
		values.clear();
	}
}
