package feature.description;

import jclient.Instrument2;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * A block of text in a description: a line of text followed by indented lines. Keys ending in
 * "_note" are shown as small notes; its kind ("combo_order", "order_note", ...) lets filters
 * hide it.
 */
public class OrderItem implements DescriptionEntry {
	private final String kind;
	private final String key;
	private final String text;
	private final String[] lines;

	public OrderItem(String kind, String key, String text, String[] lines) {
		this.kind = kind;
		this.key = key;
		this.text = text == null ? "" : text;
		this.lines = lines == null ? new String[0] : lines;
	}

	public MenuTag getTag() {
		return Tags.NONE;
	}

	public void bindSource(Instrument2 source) {
	}

	public String getKind() {
		return kind;
	}

	public String getKey() {
		return key;
	}

	public String getText() {
		return text;
	}

	public String[] getLines() {
		return lines;
	}

	public boolean equals(final Object obj) {
		if (obj == this) {
			return (true);
		}
		if (!(obj instanceof OrderItem)) {
			return (false);
		}
		OrderItem other = (OrderItem) obj;
		return key.equals(other.key) && text.equals(other.text)
				&& java.util.Arrays.equals(lines, other.lines);
	}

	public int hashCode() {
		return key.hashCode();
	}
}
