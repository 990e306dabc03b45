package jfa.profiles.clearing;

import java.util.Vector;

import jclient.Instrument2;
import jfa.FAController$FAData;
import jfa.profiles.AllocationProfile;
import mivalia.ListOfXmlables;

/**
 * The allocation profiles that orders clear by default, one per contract and exchange. Kept in
 * the settings.
 */
public class ClearingDefaultsList extends Vector implements ListOfXmlables {

	/**
	 * Makes the profile the default of the contract on the exchange, in place of any earlier one.
	 * A profile without a name is not kept.
	 */
	public void add(AllocationProfile profile, Instrument2 contract, String exchange) {
		if (profile == null || profile.getName() == null || contract == null)
			return;
		remove(contract.getConid(), exchange);
		add(new ClearingDefault(contract.getConid(), exchange, profile.getName()));
	}

	public ClearingDefault find(int conid, String exchange) {
		for (int i = 0; i < size(); i++) {
			ClearingDefault d = (ClearingDefault) get(i);
			if (d.isFor(conid, exchange))
				return d;
		}
		return null;
	}

	public boolean remove(int conid, String exchange) {
		ClearingDefault d = find(conid, exchange);
		return d != null && remove(d);
	}

	/**
	 * Drops the defaults whose profile the advisor no longer has.
	 */
	public void update(FAController$FAData data) {
		for (int i = size() - 1; i >= 0; i--) {
			ClearingDefault d = (ClearingDefault) get(i);
			if (data.getProfiles().lacks(d.getProfileName()))
				remove(i);
		}
	}
}
