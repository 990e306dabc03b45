/*
 * Handles a resolved final underlying when the server lacks underlying details, so a second query
 * fetches them. Description-only instruments get a name-only record at once. Other instruments
 * query company details by the contract-details conId and the instrument type, with results going
 * to the same callback. Rejection logs the request's conId and completes the callback with
 * CompanyDetails.EMPTY.
 */
package feature.company;

import jclient.ContractDetails;
import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.Log;
import jutils.async.ResultCallback;

import trader.common.data.PositionCallback;

class ResolveUnderlyingCallback implements PositionCallback {
	private final Instrument2 request;
	private final ResultCallback callback;

	ResolveUnderlyingCallback(Instrument2 request, ResultCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void onContract(Instrument2 instrument) {
		ContractDetails odc = instrument.getContractDetails();
		InstrumentType secType = instrument.getSecType();
		// When the contract has no details, the callback completes with CompanyDetails.EMPTY.
		if (odc != null) {
			if (secType == InstrumentType.DESCRIPTION_ONLY) {
				callback.deliver(new CompanyDetails(instrument.getDescription(true), "", "", ""));
			} else {
				UnderlyingResolver.queryCompanyDetails(odc.getConId(), secType, callback);
			}
		} else {
			callback.forward(CompanyDetails.EMPTY);
		}
	}

	public void onRejected(String reason) {
	    Log.warn("Query for final underlying for conId=" + request.getConId()
				+ " has been rejected");
		callback.forward(CompanyDetails.EMPTY);
	}
}
