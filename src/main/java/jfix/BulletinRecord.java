/*
 * Copies one bulletin's fields out of a FieldDecoder when it is built and keeps them unchanged;
 * the getters only read them back.
 */
package jfix;

/**
 * A bulletin from the server: its severity (field 61), text (148), exchange (207) and time
 * (6143).
 */
public class BulletinRecord {

	private final int severity;
	private final String text;
	private final String exchange;
	private final String time;

	public BulletinRecord(FieldDecoder decoder) {
		// 0 when field 61 is absent or not a whole number, as FieldDecoder.getInt gives.
		severity = decoder.getInt(61);
		text = decoder.get(148);
		exchange = decoder.get(207);
		time = decoder.get(6143);
	}

	public int getSeverity() { return severity; }
	public String getText() { return text; }
	public String getExchange() { return exchange; }
	public String getTime() { return time; }

	@Override
	public String toString() {
		return "severity=" + severity + " exchange=" + exchange + " text=" + text;
	}
}
