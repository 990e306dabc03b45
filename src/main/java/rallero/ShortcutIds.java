package rallero;

/**
 * Shortcut ids of generic ticks that the server tells at login.
 */
public class ShortcutIds {
	/** -1 until the server has told it. */
	private static int greekPortfolioId = -1;

	public static synchronized int getGreekPortfolioId() {
		return greekPortfolioId;
	}

	public static synchronized void setGreekPortfolioId(int id) {
		greekPortfolioId = id;
	}
}
