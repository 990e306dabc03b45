/*
 * Turns a resolved contract into company details for a ResultCallback: description-only
 * instruments get a name-only record built from their description, and other instruments pass on
 * the company details already held in their contract details.
 */
package feature.company;

import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.async.ResultCallback;

import trader.common.data.ContractHandler;

class CompanyDetailsCallback implements ContractHandler {
	final UnderlyingResolver owner;
	final ResultCallback callback;

    CompanyDetailsCallback(UnderlyingResolver owner, ResultCallback callback) {
    	this.owner = owner;
    	this.callback = callback;
    }

	public void onContract(Instrument2 request) {
		CompanyDetails details = (request.getSecType() == InstrumentType.DESCRIPTION_ONLY) ?
				new CompanyDetails(request.getDescription(true), "", "", "") :
				request.getContractDetails().getCompanyDetails();
		callback.deliver(details);
	}
}
