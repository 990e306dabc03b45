package jfix;

/**
 * Message type '4' that moves the peer's expected sequence number to the given one (field 36).
 */
public class SequenceReset extends BaseMessage {

	private final int newSeqNo;

	public SequenceReset(int newSeqNo) {
		super('4');
		this.newSeqNo = newSeqNo;
	}

	@Override
	public void write(StringBuffer buff) {
		appendField(buff, 36, newSeqNo);
	}
}
