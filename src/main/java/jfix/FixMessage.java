package jfix;

/**
 * An outgoing FIX message. Fields are written as tag=value, each closed by the SOH separator. The
 * body is written by whichever of appendTo, write, writeTo, encode or writeFields a subclass
 * overrides; each of them hands on to the next, so a call to any one reaches the override.
 */
public abstract class FixMessage {

	public static final char SOH = '\u0001';

	private char msgType;

	public FixMessage(char msgType) {
		this.msgType = msgType;
	}

	public char getMsgType() {
		return msgType;
	}

	public void setMsgType(char msgType) {
		this.msgType = msgType;
	}

	/**
	 * Called before the message is encoded; the default has nothing to prepare.
	 */
	public void prepare() {
	}

	/**
	 * Logs the message as it is sent.
	 */
	public void logSend() {
		jutils.AdjustmentSettings.log("Sending " + this);
	}

	public void appendTo(StringBuffer sb) {
		write(sb);
	}

	public void write(StringBuffer sb) {
		writeTo(sb);
	}

	public void writeTo(StringBuffer sb) {
		encode(sb);
	}

	public void encode(StringBuffer sb) {
		writeFields(sb);
	}

	/**
	 * The last of the body writers: a message with no body fields writes nothing.
	 */
	public void writeFields(StringBuffer sb) {
	}

	/**
	 * Encodes with the outbound sequence number and no region or key.
	 */
	public String encode(int seq) {
		return encode(seq, '?', null);
	}

	/**
	 * Writes 35 (type) and 34 (sequence), the key under 6968 when given, then the body, and closes
	 * with the checksum 10. A type given here ('?' and 0 mean none) becomes the message's type
	 * first, so that the body follows it (an order writes a new order, a replace or a cancel).
	 */
	public String encode(int seq, char type, String key) {
		StringBuffer sb = new StringBuffer();
		if (type != '?' && type != 0) {
			setMsgType(type);
		}
		appendTag(sb, 35, String.valueOf(msgType));
		appendIntTag(sb, 34, seq);
		appendTag(sb, 6968, key);
		appendTo(sb);
		appendChecksum(sb, sb.toString());
		return sb.toString();
	}

	/**
	 * A null value writes nothing.
	 */
	public static void appendTag(StringBuffer sb, int tag, String value) {
		if (value == null) {
			return;
		}
		sb.append(tag).append('=').append(value).append(SOH);
	}

	public static void appendIntTag(StringBuffer sb, int tag, int value) {
		sb.append(tag).append('=').append(value).append(SOH);
	}

	public static void appendField(StringBuffer sb, int tag, String value) {
		appendTag(sb, tag, value);
	}

	public static void appendField(StringBuffer sb, int tag, int value) {
		appendIntTag(sb, tag, value);
	}

	public static void appendField(StringBuffer sb, int tag, boolean value) {
		appendBoolField(sb, tag, value);
	}

	public static void appendIntField(StringBuffer sb, int tag, int value) {
		appendIntTag(sb, tag, value);
	}

	/**
	 * Booleans go out as 1 or 0.
	 */
	public static void appendBoolField(StringBuffer sb, int tag, boolean value) {
		appendIntTag(sb, tag, value ? 1 : 0);
	}

	public static void appendTextField(StringBuffer sb, int tag, String value) {
		appendTag(sb, tag, value);
	}

	public static void writeField(StringBuffer sb, int tag, String value) {
		appendTag(sb, tag, value);
	}

	public static void writeField(StringBuffer sb, int tag, int value) {
		appendIntTag(sb, tag, value);
	}

	public static void addField(StringBuffer sb, int tag, String value) {
		appendTag(sb, tag, value);
	}

	public static void addField(StringBuffer sb, int tag, int value) {
		appendIntTag(sb, tag, value);
	}

	public static void addField(StringBuffer sb, int tag, double value) {
		appendTag(sb, tag, String.valueOf(value));
	}

	/**
	 * Writes the tag with an empty value.
	 */
	public static void appendEmptyField(StringBuffer sb, int tag) {
		sb.append(tag).append('=').append(SOH);
	}

	public static String formatTag(int tag, String value) {
		StringBuffer sb = new StringBuffer();
		appendTag(sb, tag, value);
		return sb.toString();
	}

	/**
	 * The checksum is the sum of the characters of text modulo 256, written as three digits.
	 */
	public static void appendChecksum(StringBuffer sb, String text) {
		int sum = 0;
		for (int i = 0; i < text.length(); i++) {
			sum += text.charAt(i);
		}
		String value = Integer.toString(sum % 256);
		while (value.length() < 3) {
			value = "0" + value;
		}
		appendTag(sb, 10, value);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		appendTo(sb);
		return getClass().getName() + " " + msgType + " " + sb.toString().replace(SOH, '|');
	}
}
