package feature.company.ratios;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The value of one ratio, with the tag of the period or basis it refers to (Tags.NONE when it has
 * none).
 */
public class RatioValue {

	private final String value;
	private final MenuTag tag;

	public RatioValue(String value, MenuTag tag) {
		this.value = value;
		this.tag = tag == null ? Tags.NONE : tag;
	}

	public String getValue() {
		return value;
	}

	public MenuTag getTag() {
		return tag;
	}

	@Override
	public String toString() {
		return value == null ? "" : value;
	}
}
