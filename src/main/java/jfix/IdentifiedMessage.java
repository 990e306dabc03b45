/*
 * Message carrying a code, kind, label, limit and note, plus a sequence number from a shared
 * counter starting at 1; encode sends them after field 6040=87, the sequence as 6556.
 */
package jfix;

public class IdentifiedMessage extends CustomMessage{
	
	private static int nextSeq = 1;
	private final int kind;
	private final String label;
	private final int limit;
	private final String note;
	private final int seq;
	private final String code;
	
	public IdentifiedMessage( String code, int kind, String label, int limit, String note) {
		this.kind = kind;
	    this.limit = limit;
	    this.note = note;
	    this.code = code;
	    
	    // Takes the counter under a lock: the first instance gets 1, the next 2.
	    synchronized ( getClass()) {
			seq = nextSeq++;
		}
	    this.label = label;
	}

	@Override
	public void encode( StringBuffer buf) {
		appendIntTag( buf, 6040, 87);
		appendTag( buf, 1, code);
		appendIntTag( buf, 6008, kind);
		appendTag( buf, 6340, note);
		appendIntTag( buf, 6663, limit);
		appendIntTag( buf, 6556, seq);
		appendTag( buf, 55, label);
	}
}
