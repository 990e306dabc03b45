package jfix;

import ji18n.Language;

/**
 * An entry of a contract menu: a kind of contract and the label shown for it.
 */
public class MenuEntry {

	private final InstrumentType type;
	private final String label;
	private final RenderFlags flags;

	public MenuEntry(InstrumentType type, String label, RenderFlags flags) {
		this.type = type;
		this.label = label;
		this.flags = flags;
	}

	public InstrumentType getType() { return type; }
	public String getLabel() { return label; }
	public RenderFlags getFlags() { return flags; }

	/**
	 * The translated name of the kind.
	 */
	public static String labelOf(InstrumentType type) {
		return Language.get(type.getName());
	}

	/**
	 * The label of the kind followed by the info text in parentheses; no info gives the label
	 * alone.
	 */
	public static String labelWithInfo(InstrumentType type, Object info) {
		String text = info == null ? null : info.toString();
		return text == null || text.length() == 0 ? labelOf(type) : labelOf(type) + " (" + text + ")";
	}

	@Override
	public String toString() {
		return label;
	}
}
