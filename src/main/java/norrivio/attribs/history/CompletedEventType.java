package norrivio.attribs.history;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * How an order came to be completed. UNKNOWN stands for orders whose history does not say.
 */
public enum CompletedEventType {
	FILLED(Tags.FILLED),
	CANCELLED_BY_USER(Tags.CANCELLED_BY),
	CANCELLED(Tags.CANCELLED),
	EXPIRED(new MenuTag("Expired")),
	REJECTED(new MenuTag("Rejected")),
	UNKNOWN(new MenuTag("Unknown"));

	/**
	 * The types a user can filter completed orders by: every type but UNKNOWN.
	 */
	public static final CompletedEventType[] FILTER = { FILLED, CANCELLED_BY_USER, CANCELLED, EXPIRED, REJECTED };

	/**
	 * While set, a missing type is not taken as unknown.
	 */
	public static boolean toggled = false;

	private final MenuTag m_tag;

	private CompletedEventType(MenuTag tag) {
		m_tag = tag;
	}

	/**
	 * The tag of type; a null type gets UNKNOWN's.
	 */
	public static MenuTag tag(CompletedEventType type) {
		return (type == null ? UNKNOWN : type).m_tag;
	}

	@Override
	public String toString() {
		return m_tag.getLabel();
	}
}
