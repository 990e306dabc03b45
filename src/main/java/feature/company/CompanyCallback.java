package feature.company;

import jclient.Instrument2;

/**
 * Told when the company details of an instrument have arrived; they stand on the instrument's
 * contract details.
 */
public interface CompanyCallback {

	void onUpdate(Instrument2 instrument);
}
