package feature.company;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;
import jutils.async.ResultCallback;

/**
 * Fetches the company details of instruments. Concurrent requests for one contract are merged,
 * so the query runs once and every caller is told when the details stand on the instrument.
 */
public class UnderlyingResolver {

	/**
	 * Starts the query unless one for the same contract is pending; the callback is told in
	 * either case.
	 */
	public void requestCompanyDetails(Instrument2 instrument, CompanyCallback callback) {
		RequestCoalescer collector = RequestCoalescer.join(instrument, callback);
		if (collector != null) {
			AdjustmentSettings.runLater(new CompanyQueryTask(this, instrument, collector));
		}
	}

	/**
	 * Resolves the contract first and hands its details to the callback.
	 */
	public void requestContractDetails(Instrument2 instrument, ResultCallback callback) {
		instrument.requestDetails(new CompanyDetailsCallback(this, callback));
	}

	/**
	 * Asks the fundamentals service for the details of conId; the reply is parsed for secType.
	 */
	static void queryCompanyDetails(int conId, InstrumentType secType, ResultCallback callback) {
		AppContext.getInstance().getFundamentalsService().requestDetails(conId,
				new CompanyDetailsParser(conId, secType, callback));
	}
}
