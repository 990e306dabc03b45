/*
 * Receives an asynchronous contract lookup. On success it sets the returned contract on the
 * instrument's quote model; on failure nothing happens, so the model keeps its previous contract.
 */
package jclient;

import feature.contract.nasdaq.NasdaqContractResult;
import jutils.async.AsyncCallback;

class ContractNasdaqListener implements AsyncCallback<NasdaqContractResult> {

	final InstrumentView instrument;

	ContractNasdaqListener(InstrumentView instrument) {
		this.instrument = instrument;
	}

	@Override
	public void onSuccess(NasdaqContractResult result) {
		instrument.getQuoteModel().setContract(result.getContract());
	}

	@Override
	public void onFailure(NasdaqContractResult result) {
	}

}
