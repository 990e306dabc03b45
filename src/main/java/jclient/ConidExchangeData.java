/*
 * A data request that carries a conid and exchange pair and its owner; toString adds the pair to
 * the base description.
 */
package jclient;

import jfix.ConidExchangePair;
import trader.common.data.DataConsumer;
import trader.common.data.DataRequest;

class ConidExchangeData extends DataRequest {
	
	final ConidExchangePair pair;
	final ConidRequestOwner owner;
	
	ConidExchangeData(final ConidRequestOwner owner, final DataConsumer handler, final ConidExchangePair pair) {
		super(handler);
		this.owner = owner;
		this.pair = pair;
	}
	
	public String toString() {
		return super.toString() + " " + pair.toString();
	}
	
}
