package norrivio.attribs;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The id of the trading tool that made an order. It goes out with the order and comes back in the
 * order's reports, so the orders of each tool can be told apart. Manual entries carry the default
 * id and the basket trader an id of its own; every tool window draws a fresh id from newId, and a
 * second one from newIocId for the immediate-or-cancel orders it sends. The order keeps its id as
 * a plain attribute value.
 */
public class TradingToolId implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Orders entered by hand, such as those of the blotter's order entry.
	 */
	public static final long DEFAULT = 0;

	/**
	 * Orders of the basket trader.
	 */
	public static final long BASKET = 1;

	/**
	 * Ids below this one stand for fixed tools; tool windows draw their ids from here up.
	 */
	private static final long FIRST_WINDOW_ID = 100;

	private static long s_lastId = FIRST_WINDOW_ID - 1;

	/**
	 * The ids drawn for immediate-or-cancel orders.
	 */
	private static final Set s_iocIds = new HashSet();

	private final long m_id;

	public TradingToolId(long id) {
		m_id = id;
	}

	public long getId() {
		return m_id;
	}

	public static TradingToolId defaultId() {
		return new TradingToolId(DEFAULT);
	}

	/**
	 * A new id for a tool window, never handed out before in this session.
	 */
	public static synchronized long newId() {
		return ++s_lastId;
	}

	/**
	 * A new id for the immediate-or-cancel orders of a tool window.
	 */
	public static synchronized long newIocId() {
		long id = newId();
		s_iocIds.add(Long.valueOf(id));
		return id;
	}

	public static boolean isBasketTool(long id) {
		return id == BASKET;
	}

	/**
	 * The orders of a tool window are left to the tool, so the blotter does not work them.
	 */
	public static boolean isExcluded(long id) {
		return id >= FIRST_WINDOW_ID;
	}

	/**
	 * The immediate-or-cancel orders of the tool windows are shown highlighted.
	 */
	public static synchronized boolean isHighlighted(long id) {
		return s_iocIds.contains(Long.valueOf(id));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TradingToolId && ((TradingToolId) o).m_id == m_id;
	}

	@Override
	public int hashCode() {
		return (int) (m_id ^ (m_id >>> 32));
	}

	@Override
	public String toString() {
		return String.valueOf(m_id);
	}
}
