package jfix;

/**
 * Makes message text fit for the audit log: separators become '|' and the values of password
 * fields (554 and 925) are masked.
 */
public class MessageFilter {

	private static final int[] HIDDEN_TAGS = { 554, 925 };

	private MessageFilter() {
	}

	public static String filter(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		int pos = 0;
		while (pos < text.length()) {
			int end = text.indexOf(ParserBase.SEPARATOR, pos);
			if (end < 0) {
				end = text.length();
			}
			String piece = text.substring(pos, end);
			int eq = piece.indexOf('=');
			if (eq > 0 && isHidden(piece.substring(0, eq))) {
				piece = piece.substring(0, eq + 1) + "***";
			}
			sb.append(piece);
			if (end < text.length()) {
				sb.append('|');
			}
			pos = end + 1;
		}
		return sb.toString();
	}

	private static boolean isHidden(String tag) {
		for (int i = 0; i < HIDDEN_TAGS.length; i++) {
			if (tag.equals(Integer.toString(HIDDEN_TAGS[i]))) {
				return true;
			}
		}
		return false;
	}
}
