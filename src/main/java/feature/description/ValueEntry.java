package feature.description;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * A labelled value of a description. A value given as null is taken from the bound source by
 * the entry's tag; while neither is known it shows as pending ("Unknown_yet").
 */
public class ValueEntry implements EntryRow {
	/** Marker that DescriptionHtmlBuilder shows as the PENDING_VALUE label. */
	public static final String PENDING = "Unknown_yet";

	private final MenuTag tag;
	private final Object value;
	private Object boundValue;

	public ValueEntry(MenuTag tag, Object value) {
		this.tag = tag;
		this.value = value;
	}

	public MenuTag getTag() {
		return tag;
	}

	/**
	 * The given value, or the one taken from the source when none was given.
	 */
	public Object getValue() {
		return value != null ? value : boundValue;
	}

	public Object[] getValues() {
		Object current = getValue();
		if (current instanceof Object[]) {
			return (Object[]) current;
		}
		return new Object[] { current == null ? PENDING : current };
	}

	/**
	 * Headers are kept whatever tags the builder excludes, so their groups keep a title.
	 */
	public boolean isExcluded() {
		return this instanceof HeaderEntry;
	}

	public void bindSource(Instrument2 source) {
		if (value == null && source != null) {
			boundValue = valueFrom(source);
		}
	}

	/**
	 * Reads the field of the source that this entry's tag names; null when the tag names none.
	 */
	protected Object valueFrom(Instrument2 source) {
		if (tag == Tags.SYMBOL) {
			return source.getSymbol();
		} else if (tag == Tags.LOCAL_SYMBOL) {
			return source.getLocalSymbol();
		} else if (tag == Tags.TRADING_CLASS) {
			return source.getTradingClass();
		} else if (tag == Tags.EXCHANGE) {
			return source.getExchange();
		} else if (tag == Tags.CURRENCY) {
			return source.getCurrency();
		} else if (tag == Tags.NAME) {
			return source.getName();
		} else if (tag == Tags.DESCRIPTION) {
			return source.getDescription();
		} else if (tag == Tags.TYPE) {
			return source.getSecTypeCode();
		} else if (tag == Tags.CONID) {
			return Integer.toString(source.getConid());
		}
		return null;
	}

	public boolean equals(final Object obj) {
		if (obj == this) {
			return (true);
		}
		if (obj == null || obj.getClass() != getClass()) {
			return (false);
		}
		ValueEntry other = (ValueEntry) obj;
		return tag == other.tag && AdjustmentSettings.isEqual(getValue(), other.getValue());
	}

	public int hashCode() {
		return tag == null ? 0 : tag.hashCode();
	}

	public String toString() {
		return tag + "=" + getValue();
	}
}
