package jfix;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The ratio of each leg of a combination by leg symbol: positive for a bought leg, negative for
 * a sold one. Read from "SYM=3,SYM2=-5".
 */
public class RatioMap {

	private final Map ratios = new LinkedHashMap();

	public RatioMap(String text) {
		if (text == null) {
			return;
		}
		for (StringTokenizer st = new StringTokenizer(text, ","); st.hasMoreTokens();) {
			String entry = st.nextToken();
			int eq = entry.indexOf('=');
			if (eq > 0) {
				try {
					ratios.put(entry.substring(0, eq).trim(), new Integer(Integer.parseInt(entry.substring(eq + 1).trim())));
				} catch (NumberFormatException e) {
					// an entry without a whole number ratio is left out
				}
			}
		}
	}

	/**
	 * 0 for a symbol that is not a leg.
	 */
	public int getRatio(String symbol) {
		Integer ratio = (Integer) ratios.get(symbol);
		return ratio == null ? 0 : ratio.intValue();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (java.util.Iterator it = ratios.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}
}
