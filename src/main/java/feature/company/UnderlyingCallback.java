/*
 * Handles a resolved final underlying when the server supplies underlying details, so the company
 * details are read straight from the contract details, or built name-only from the description for
 * description-only instruments. Rejection logs the request's conId and completes the callback with
 * CompanyDetails.EMPTY.
 */
package feature.company;

import jclient.ContractDetails;
import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.Log;
import jutils.async.ResultCallback;

import trader.common.data.PositionCallback;

class UnderlyingCallback implements PositionCallback {
	private final Instrument2 request;
	private final ResultCallback callback;

	UnderlyingCallback(Instrument2 instrument, ResultCallback callback) {
		this.request = instrument;
		this.callback = callback;
	}

	@Override
	public void onContract(Instrument2 instrument) {
		ContractDetails odc = instrument.getContractDetails();
		CompanyDetails details = (instrument.getSecType() == InstrumentType.DESCRIPTION_ONLY) ?
				new CompanyDetails(instrument.getDescription(true), "", "", "") :
				odc.getCompanyDetails();
		callback.deliver(details);
	}

	public void onRejected(String reason) {
		Log.warn("Query for final underlying for conId=" + request.getConId()
		            + " has been rejected");
		callback.forward(CompanyDetails.EMPTY);
	}
}
