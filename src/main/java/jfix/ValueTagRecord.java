/*
 * Builds a custom message that carries a text in field 1 and a kind in field 6544, after writing
 * field 6040 with 74.
 */
package jfix;

public class ValueTagRecord extends CustomMessage
{

    public ValueTagRecord(boolean normal, boolean risk, String value)
    {
        // With flowGuard zero: normal false gives kind 0, normal true with risk false gives 1, and
        // both true give 2, matching CODE_NONE, CODE_FIRST and CODE_SECOND. Risk counts only when
        // normal is true.
        int kind_ = normal ? 1 : 0;
        
	    if (ParserBase.flowGuard == 0) {
	        if (kind_ == 0) {
	            kind_ = 0;
	        } else {
	            kind_ = risk ? 2 : 1;
	        }
	    }
        this.kind = kind_;
        this.text = value;
    }

    @Override
    public void encode(StringBuffer buf)
    {
        appendField(buf, 6040, 74);
        appendTextField(buf, 1, text);
        appendField(buf, 6544, kind);
    }

    private static final int CODE_NONE = 0;

    private static final int CODE_FIRST = 1;

    private static final int CODE_SECOND = 2;

    private final int kind;

    private final String text;
}
