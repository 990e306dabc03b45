package feature.company.ratios;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fundamental ratios of one contract, as the server sends them: text of "TOKEN=value" pairs
 * separated by ';'.
 */
public class RatioSet {

	private static final String PAIR_SEPARATOR = ";";
	private static final char VALUE_SEPARATOR = '=';

	private final int conid;
	private final Map ratios = new LinkedHashMap();

	public RatioSet(int conid) {
		this.conid = conid;
	}

	/**
	 * The ratios in the text; a piece without a token before its '=' is skipped, and blank text
	 * gives an empty set.
	 */
	public static RatioSet parse(int conid, String text) {
		RatioSet set = new RatioSet(conid);
		if (text == null) {
			return set;
		}
		String[] pairs = text.split(PAIR_SEPARATOR);
		for (int i = 0; i < pairs.length; i++) {
			int index = pairs[i].indexOf(VALUE_SEPARATOR);
			if (index <= 0) {
				continue;
			}
			String token = pairs[i].substring(0, index).trim();
			if (token.length() > 0) {
				set.ratios.put(token, new CompanyRatio(token, pairs[i].substring(index + 1).trim()));
			}
		}
		return set;
	}

	/** True for no set, or one without ratios. */
	public static boolean isEmpty(RatioSet set) {
		return set == null || set.ratios.isEmpty();
	}

	public int getConid() {
		return conid;
	}

	/** The tokens of the ratios, in the order they came. */
	public java.util.Set getTokens() {
		return ratios.keySet();
	}

	/** The ratio of the token, null when the set has none. */
	public CompanyRatio get(String token) {
		return (CompanyRatio) ratios.get(token);
	}
}
