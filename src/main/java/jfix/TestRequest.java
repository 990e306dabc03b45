/*
 * Test request of message type '1' whose only field is its id under tag 112, given directly or
 * read from a FieldSource, and which converts to ClientFlags.
 */
package jfix;

public class TestRequest extends BaseMessage {
	private final String testReqId;

	public TestRequest(String testReqId)
	{
		super('1');
		this.testReqId = testReqId;
	}

	public TestRequest(FieldSource from)
	{
		super('1');
		testReqId = from.getField(112);
	}

	@Override
	public String toString()
	{
		return "TestRequest " + testReqId;
	}

	@Override
	public void write(StringBuffer buff)
	{
		appendField(buff, 112, testReqId);
	}

	public ClientFlags toClientFlags()
	{
		return new ClientFlags(testReqId);
	}
}
