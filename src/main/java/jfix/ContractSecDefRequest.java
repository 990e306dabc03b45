package jfix;

import jclient.Instrument2;

/**
 * Asks for the definition of one known contract by its conid and exchange, or for the contracts
 * that a spec without a conid describes.
 */
public class ContractSecDefRequest extends BaseRequest {

	private final int conid;

	private final String exchange;

	/** The spec asked for, null for a known contract */
	private final ContractSpec spec;

	public ContractSecDefRequest(Instrument2 instrument) {
		super(ParserBase.newRequestId("FixSecDefReqByConid"));
		this.conid = instrument.getConid();
		this.exchange = instrument.getExchange();
		this.spec = null;
	}

	public ContractSecDefRequest(ContractSpec spec) {
		super(ParserBase.newRequestId("FixSecDefReqByConid"));
		this.conid = spec.getConid();
		this.exchange = spec.getExchange();
		this.spec = spec;
	}

	public String getRequestId() {
		return text;
	}

	/**
	 * Writes the header, then 6008 conid and 207 exchange; a spec without a conid writes its own
	 * fields instead.
	 */
	@Override
	public void encode(StringBuffer buf) {
		encodeHeader(buf);
		if (spec != null && conid == 0) {
			spec.encode(buf);
			return;
		}
		appendIntTag(buf, 6008, conid);
		appendTag(buf, 207, exchange);
	}
}
