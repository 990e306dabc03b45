/*
 * Request for contracts related to a list of conid/exchange pairs. The id is built once in the
 * constructor and sent as field 320 by encodeHeader, followed by the pairs. Every change to the
 * list resets the flag from containsValid, so the 6320 header field follows the current pairs.
 * encode refuses an empty list.
 */
package jfix;

import jutils.AdjustmentSettings;

public class RelatedContractsRequest extends BaseRequest {
	
	private static final String REQ_PREFIX = "ReqByConid";
	/**
	 * Shared by all instances and only ever incremented: reference "ord" with nextId 1 gives id
	 * "ordReqByConid1", and the next request ends in 2.
	 */
	private static int nextId = 1;
	private final ExchangePairList relatedRequests;
	
	public RelatedContractsRequest( String orderRef) {
		this(new ExchangePairList(), orderRef);
	}
	
	public RelatedContractsRequest( ExchangePairList conidExchangePairArray, String orderRef) {
		// The id is built before the empty check, since the super call must come first. It joins
		// the reference, the prefix and a static counter.
		super( orderRef
				+ REQ_PREFIX
				+ nextId++);
		
		if (AdjustmentSettings.isEmpty( orderRef)) {
			AdjustmentSettings.error("Please specify text for the request id");
		}
		
		relatedRequests = conidExchangePairArray;
		setFlagged( relatedRequests.containsValid() );
	}
	
	@Override
	public void logSend() {
		// Nothing is logged for an empty list; otherwise only the first pair is shown, with "
		// (more)" when there are others.
		if ( relatedRequests.size() <= 0) {
			return;
		}

		final ConidExchangePair pair = relatedRequests.getPair( 0);
		final StringBuffer sb = new StringBuffer();
		sb.append("SECDEF  Sending")
			.append("  reqId=").append( text)
			.append("  conid=").append( pair.getConid())
			.append("  exch=").append( pair.getExchange());
		if ( relatedRequests.size() > 1) {
			sb.append(" (more)");
		}
		AdjustmentSettings.log(sb.toString());		
	}
		
	public void addPair(ConidExchangePair cep) {
		relatedRequests.add(cep);
		setFlagged(relatedRequests.containsValid());
	}
	
	/**
	 * add and count are aliases for addPair and getPairCount.
	 */
	public void add(ConidExchangePair cep) {
		addPair(cep);
	}

	public int count() {
		return getPairCount();
	}

	public ExchangePairList getPairs() {
		return relatedRequests;
	}

	/**
	 * The request id, as sent in field 320.
	 */
	public String getId() {
		return text;
	}

	public String getRequestId() {
		return text;
	}

	public int getPairCount() {
		return ExchangePairList.sizeOf(relatedRequests);
	}

	public void removePairAt(int row) {
		relatedRequests.remove(row);
		setFlagged(relatedRequests.containsValid());
	}

	public ConidExchangePair getPair(int row) {
		return relatedRequests.getPair(row);
	}
	
	@Override
	public void encode( StringBuffer buf) {
		// With no pairs nothing is appended, not even the header; only the error is reported.
		if( getPairCount() == 0) {
			AdjustmentSettings.error("can't send empty relatedRequests_");
			return;
		}			
		encodeHeader( buf);
		ExchangePairList.appendPairs(buf, relatedRequests);
	}
}
