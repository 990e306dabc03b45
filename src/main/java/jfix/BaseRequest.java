/*
 * Base for requests whose id is kept in text; encodeHeader writes it as field 320, then priority
 * (default 2) as 321 and, only when flagged, 6320=1.
 */
package jfix;

public abstract class BaseRequest extends FixMessage {
	
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ALT = 1;
	private static final int PRIORITY_DEFAULT = 2;
	
	protected String text;
	protected int priority = PRIORITY_DEFAULT;
	private boolean flagged;
	
	public String getText() {
		return text;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public BaseRequest( String baseId) {
		super( 'c');
		text = baseId;
	}
	    
	/**
	 * RelatedContractsRequest calls this before appending its pairs, so the header fields always
	 * come first.
	 */
	void encodeHeader(StringBuffer buf) {
		appendTag( buf, 320, text);
		appendTag( buf, 321, Integer.toString(priority));
		if (flagged) {
			appendIntTag( buf, 6320, 1);
		}
	}
}
