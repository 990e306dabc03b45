package feature.customerpanel;

import ji18n.Language;

import jcolumn.ColumnOption;
import jfix.InstrumentType;

/**
 * An entry of the configuration dialog's option list that adds an item computed from the account's
 * positions, such as the long or short amount. It is listed under the column getColumn names; its
 * text is the translated tag key, its tooltip the translated tip key.
 */
public abstract class TagOption implements BaseMessage {
	private final String tagKey;
	private final String tipKey;
	private final InstrumentType type;

	protected TagOption(String tagKey, String tipKey, InstrumentType type) {
		this.tagKey = tagKey;
		this.tipKey = tipKey;
		this.type = type;
	}

	/**
	 * The key of the item's text, which the created item keeps as its own.
	 */
	public String getTagKey() {
		return tagKey;
	}

	public String getDescription() {
		return Language.get(tipKey);
	}

	/**
	 * The column of the option list the entry stands under.
	 */
	public abstract ColumnOption getColumn();

	/**
	 * The translated tag key, followed by the kind of contract the option is for.
	 */
	@Override
	public String toString() {
		return type == null ? Language.get(tagKey) : Language.get(tagKey) + " (" + type.getDisplayName() + ")";
	}
}
