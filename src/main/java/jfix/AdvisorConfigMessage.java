package jfix;

/**
 * The advisor (FA) configuration messages: requests for and replacements of the groups (type 4),
 * profiles (8) and aliases (9) as XML, and the answers that carry them (6040 type, 6322 XML).
 */
public class AdvisorConfigMessage extends Message {

	public static final int GROUPS = 4;
	public static final int PROFILES = 8;
	public static final int ALIASES = 9;

	private static final int REQUEST = 1;
	private static final int REPLACE = 2;

	private final int action;
	private final int type;
	private final String xml;

	private AdvisorConfigMessage(int action, int type, String xml) {
		this.action = action;
		this.type = type;
		this.xml = xml;
	}

	/**
	 * Reads an answer.
	 */
	public AdvisorConfigMessage(FieldDecoder decoder) {
		this(0, decoder.getInt(6321), decoder.get(6322));
	}

	public static AdvisorConfigMessage requestGroups() { return new AdvisorConfigMessage(REQUEST, GROUPS, null); }
	public static AdvisorConfigMessage requestProfiles() { return new AdvisorConfigMessage(REQUEST, PROFILES, null); }
	public static AdvisorConfigMessage requestAliases() { return new AdvisorConfigMessage(REQUEST, ALIASES, null); }
	public static AdvisorConfigMessage replaceGroups(String xml) { return new AdvisorConfigMessage(REPLACE, GROUPS, xml); }
	public static AdvisorConfigMessage replaceProfiles(String xml) { return new AdvisorConfigMessage(REPLACE, PROFILES, xml); }
	public static AdvisorConfigMessage replaceAliases(String xml) { return new AdvisorConfigMessage(REPLACE, ALIASES, xml); }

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
