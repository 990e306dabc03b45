package jfix;

/**
 * The advisor (FA) configuration messages: requests for and replacements of the groups (type 4),
 * profiles (8) and aliases (9) as XML, and the answers that carry them (6040 type, 6322 XML).
 */
public class DialogFeature extends Message {

	public static final int GROUPS = 4;
	public static final int PROFILES = 8;
	public static final int ALIASES = 9;

	private static final int REQUEST = 1;
	private static final int REPLACE = 2;

	private final int action;
	private final int type;
	private final String xml;

	private DialogFeature(int action, int type, String xml) {
		this.action = action;
		this.type = type;
		this.xml = xml;
	}

	/**
	 * Reads an answer.
	 */
	public DialogFeature(FieldDecoder decoder) {
		this(0, decoder.getInt(6321), decoder.get(6322));
	}

	public static DialogFeature requestGroups() { return new DialogFeature(REQUEST, GROUPS, null); }
	public static DialogFeature requestProfiles() { return new DialogFeature(REQUEST, PROFILES, null); }
	public static DialogFeature requestAliases() { return new DialogFeature(REQUEST, ALIASES, null); }
	public static DialogFeature replaceGroups(String xml) { return new DialogFeature(REPLACE, GROUPS, xml); }
	public static DialogFeature replaceProfiles(String xml) { return new DialogFeature(REPLACE, PROFILES, xml); }
	public static DialogFeature replaceAliases(String xml) { return new DialogFeature(REPLACE, ALIASES, xml); }

	public int getType() {
		return type;
	}

	public String getXml() {
		return xml;
	}

	/**
	 * Writes 6040=80 with the action (6320), the type (6321) and the XML (6322) of a replacement.
	 */
	@Override
	public void write(StringBuffer buff) {
		appendField(buff, 6040, 80);
		appendField(buff, 6320, action);
		appendField(buff, 6321, type);
		appendField(buff, 6322, xml);
	}
}
