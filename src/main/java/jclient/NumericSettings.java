/*
 * Stores numbers under int keys. Looking up a missing key returns the largest int or double
 * instead of failing.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

public class NumericSettings {
	private final Map values = new HashMap();

	public void setFloat(int key, float value) {
		this.values.put(new Integer(key), new Float(value));
	}

	public void setInt(int key, int value) {
		this.values.put(new Integer(key), new Integer(value));
	}

	public int getInt(Integer key) {
		// Values are narrowed on read: a float 2.7 set under a key reads back here as 2.
		return this.values.containsKey(key) ? ((Number) this.values.get(key)).intValue() : Integer.MAX_VALUE;
	}

	public double getDouble(Integer key) {
		return this.values.containsKey(key) ? ((Number) this.values.get(key)).doubleValue() : 1.7976931348623157E+308D;
	}

	public boolean hasKey(Integer key) {
		return this.values.containsKey(key);
	}
}
