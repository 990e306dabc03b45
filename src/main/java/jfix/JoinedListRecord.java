/*
 * Builds a custom message from fixed numbered fields. The two factory methods differ only in
 * writing 1 or 0 into field 6036; both write the id into 6160 and the joined symbol list into
 * 6374. The constructor then appends field 6040 with 55 and keeps the buffer for encode.
 */
package jfix;

public class JoinedListRecord extends CustomMessage {

    public static JoinedListRecord createEnabled(String id, String symbolList[]) {
        StringBuffer buf = new StringBuffer();
        appendField(buf, 6036, 1);
        appendField(buf, 6160, id);
        appendField(buf, 6374, jutils.AdjustmentSettings.join(symbolList));
        return new JoinedListRecord(buf);
    }

    public static JoinedListRecord createDisabled(String id, String symbolList[]) {
        StringBuffer buf = new StringBuffer();
        appendField(buf, 6036, 0);
        appendField(buf, 6160, id);
        appendField(buf, 6374, jutils.AdjustmentSettings.join(symbolList));
        return new JoinedListRecord(buf);
    }

    private JoinedListRecord(StringBuffer buffer) {
        appendField(buffer, 6040, 55);
        this.buffer = buffer;
    }

    @Override
    public void encode(StringBuffer otherBuf) {
        // The prebuilt fields are appended unchanged, so encoding the same record twice gives
        // identical output.
        otherBuf.append(buffer);
    }

    private final StringBuffer buffer;
}
