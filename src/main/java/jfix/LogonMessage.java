package jfix;

import java.util.StringTokenizer;

/**
 * The logon message. The client sends it after authentication (type 'A' with the session
 * fields), and the server's answer is read back into the same class: protocol and upload target,
 * the version check result and the default order sizes.
 */
public class LogonMessage extends FixMessage {

	public static final String VERSION = "10.19";
	public static final int SETTINGS_MAJOR_VERSION = 10;
	public static final int SETTINGS_MINOR_VERSION = 19;
	public static final int DEFAULT_VERSION = 865;
	public static int productId = 1;

	private boolean reset;
	private int reconnectIndex;
	private String sessionId;
	private boolean validEndpoint;
	private String sessionKey;
	private String context;

	private FieldDecoder fields;

	public LogonMessage(boolean reset, int reconnectIndex, String sessionId, boolean validEndpoint, String sessionKey, String context) {
		super('A');
		this.reset = reset;
		this.reconnectIndex = reconnectIndex;
		this.sessionId = sessionId;
		this.validEndpoint = validEndpoint;
		this.sessionKey = sessionKey;
		this.context = context;
		this.fields = new FieldDecoder();
	}

	/**
	 * Reads a logon answer.
	 */
	public LogonMessage(String message) {
		super('A');
		fields = FieldDecoder.parse(message);
		sessionId = fields.get(49);
		reset = fields.getBoolean(141);
	}

	@Override
	public void appendTo(StringBuffer sb) {
		appendBoolField(sb, 141, reset);
		appendIntTag(sb, 789, reconnectIndex);
		appendTag(sb, 49, sessionId);
		appendBoolField(sb, 6950, validEndpoint);
		appendTag(sb, 6951, sessionKey);
		appendTag(sb, 6952, context);
	}

	public String getProtocol() {
		return fields.get(6953);
	}

	public boolean isS3Capable() {
		return fields.getBoolean(6954);
	}

	public String getS3Url() {
		return fields.get(6955);
	}

	public String getS3Region() {
		return fields.get(6956);
	}

	/**
	 * The version check result, or null when the answer carries none.
	 */
	public PhoneParser getResult() {
		String result = fields.get(6957);
		return result == null ? null : PhoneParser.parse(result);
	}

	/**
	 * Field 6958 lists secType:code=size entries split by ';'. Returns 0 when the pair has no
	 * size.
	 */
	public int getDefaultSize(String secType, String code) {
		String list = fields.get(6958);
		if (list == null) {
			return 0;
		}
		String key = secType + ":" + code + "=";
		for (StringTokenizer st = new StringTokenizer(list, ";"); st.hasMoreTokens();) {
			String entry = st.nextToken().trim();
			if (entry.startsWith(key)) {
				try {
					return Integer.parseInt(entry.substring(key.length()).trim());
				} catch (NumberFormatException e) {
					return 0;
				}
			}
		}
		return 0;
	}
}
