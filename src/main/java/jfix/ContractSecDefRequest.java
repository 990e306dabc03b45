package jfix;

import jclient.Instrument2;

/**
 * Asks for the definition of one known contract by its conid and exchange.
 */
public class ContractSecDefRequest extends BaseRequest {

	private final int conid;

	private final String exchange;

	public ContractSecDefRequest(Instrument2 instrument) {
		super(ParserBase.newRequestId("FixSecDefReqByConid"));
		this.conid = instrument.getConid();
		this.exchange = instrument.getExchange();
	}

	public ContractSecDefRequest(ContractSpec spec) {
		super(ParserBase.newRequestId("FixSecDefReqByConid"));
		this.conid = spec.getConid();
		this.exchange = spec.getExchange();
	}

	public String getRequestId() {
		return text;
	}

	/**
	 * Writes the header, then 6008 conid and 207 exchange.
	 */
	@Override
	public void encode(StringBuffer buf) {
		encodeHeader(buf);
		appendIntTag(buf, 6008, conid);
		appendTag(buf, 207, exchange);
	}
}
