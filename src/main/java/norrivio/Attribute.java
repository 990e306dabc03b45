package norrivio;

import feature.selector.SelectorFeature;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import jfix.FieldDecoder;

import syvivio.Category;
import syvivio.OrderContext;

import trader.common.FilterException;
import trader.common.tag.MenuTag;

/**
 * One attribute of an order, such as its cross type or its scale increment. The attribute itself
 * holds no value: values are kept in an order's Attributes, under the attribute's class. The id is
 * the field the attribute has in order messages, -1 for none.
 */
public abstract class Attribute {
	private final int m_id;
	private final String m_category;
	private final SelectorFeature m_feature;
	private final int m_columnId;
	private final String m_helpTopic;
	private final MenuTag m_tag;

	protected Attribute(int id, String category, SelectorFeature feature, int columnId, String helpTopic, MenuTag tag) {
		m_id = id;
		m_category = category;
		m_feature = feature;
		m_columnId = columnId;
		m_helpTopic = helpTopic;
		m_tag = tag;
	}

	protected Attribute(int id, Category category, SelectorFeature feature, int columnId, String helpTopic, MenuTag tag) {
		this(id, category == null ? null : category.name(), feature, columnId, helpTopic, tag);
	}

	public int getId() {
		return m_id;
	}

	/**
	 * The id of the attribute's order column, -1 for an attribute without a column.
	 */
	public int getColumnId() {
		return m_columnId;
	}

	/**
	 * The group the attribute is listed under, or null for none.
	 */
	public String getCategory() {
		return m_category;
	}

	public SelectorFeature getFeature() {
		return m_feature;
	}

	public String getHelpTopic() {
		return m_helpTopic;
	}

	public MenuTag getTag() {
		return m_tag;
	}

	/**
	 * The tag used where room is short, such as a column header.
	 */
	public MenuTag getShortTag() {
		return m_tag;
	}

	public String getKey() {
		return m_tag != null ? m_tag.getKey() : getClass().getName();
	}

	public String getLabel() {
		return m_tag != null ? m_tag.getLabel() : getKey();
	}

	/**
	 * True when the user's features include the attribute's feature.
	 */
	public boolean isSupported() {
		return m_feature == null || AppContext.getInstance().isFeatureEnabled(m_feature);
	}

	public boolean isEnabled() {
		return isSupported();
	}

	public boolean isVisible() {
		return isSupported();
	}

	public boolean isReadOnly() {
		return false;
	}

	/**
	 * True when the attribute may be set on the order. Subclasses add their own conditions.
	 */
	public boolean isApplicable(Order order, Attributes attributes, OrderContext context) {
		return isEnabled();
	}

	public boolean isEnabled(Order order, Attributes attributes, OrderContext context) {
		return isApplicable(order, attributes, context);
	}

	public boolean isApplicable(Order order) {
		return isApplicable(order, order.getAttributes(), null);
	}

	public boolean appliesTo(Order order) {
		return isApplicable(order);
	}

	public boolean isEditable(Order order) {
		return order != null && !isReadOnly() && isApplicable(order);
	}

	/**
	 * True when the attribute may be edited for the order with the attributes an entry panel holds
	 * for it, as isEditable(Order) decides for the order's own attributes; contract is the one the
	 * panel shows.
	 */
	public boolean isEditable(Order order, Attributes attributes, Instrument2 contract) {
		return order != null && !isReadOnly() && isApplicable(order, attributes, null);
	}

	/**
	 * True when the attribute is shown for the order with the attributes an entry panel holds for
	 * it: the attribute is visible and applies to the order.
	 */
	public boolean isVisible(Order order, Attributes attributes, Instrument2 contract) {
		return order != null && isVisible() && isApplicable(order, attributes, null);
	}

	/**
	 * The values a user picks from, in list order; null for an attribute typed in freely.
	 */
	public Object[] getChoices() {
		return null;
	}

	/**
	 * The value the attribute is reset to; null leaves it unset.
	 */
	public Object getDefaultValue() {
		return null;
	}

	public Object getValue(Attributes attributes) {
		return attributes.get(getClass());
	}

	public boolean isEmptyValue(Object value) {
		return value == null;
	}

	public String getDisplayText(Object value) {
		return isEmptyValue(value) ? "" : String.valueOf(value);
	}

	/**
	 * The value typed by the user, checked for the order. Subclasses turn the text into their own
	 * kind of value.
	 */
	public Object parseText(String text, Order order) throws FilterException {
		return text;
	}

	/**
	 * Appends " key=value" for a set value, nothing otherwise.
	 */
	public void appendTo(Order order, StringBuffer buffer) {
		Object value = getValue(order.getAttributes());
		if (!isEmptyValue(value)) {
			buffer.append(' ').append(getKey()).append('=').append(getDisplayText(value));
		}
	}

	/**
	 * Reads the attribute's field from a message into attributes; a missing field leaves the value
	 * as it was.
	 */
	public void decode(FieldDecoder decoder, Attributes attributes) throws Filter {
		String text = decoder.get(m_id);
		if (text != null) {
			attributes.set(getClass(), decodeValue(text));
		}
	}

	protected Object decodeValue(String text) throws Filter {
		return text;
	}

	@Override
	public String toString() {
		return getKey();
	}
}
