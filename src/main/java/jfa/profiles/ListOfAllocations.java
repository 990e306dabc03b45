package jfa.profiles;

import java.util.Vector;

import jclient.AppContext;
import jclient.Instrument2;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;
import mivalia.ListOfXmlables;

/**
 * The allocations of a profile, in order.
 */
public class ListOfAllocations extends Vector<Allocation> implements ListOfXmlables {

	/**
	 * One allocation per account of the group, each with the percentage ("All" takes every known
	 * account). The side decides nothing here: the percentage carries its sign.
	 */
	public static ListOfAllocations create(Instrument2 inst, String groupName, char side, String percentage) {
		ListOfAllocations list = new ListOfAllocations();
		ListOfAccts accounts = AppContext.getInstance().getFAController().getGroupAccounts(groupName);
		if (accounts == null)
			return list;
		double amount = percentage == null || percentage.trim().length() == 0 ? Double.MAX_VALUE
				: Double.parseDouble(percentage.trim());
		for (int i = 0; i < accounts.size(); i++)
			list.add(new Allocation(accounts.getAccount(i), amount));
		return list;
	}

	/**
	 * Copies of the allocations for a table of the given style.
	 */
	public ListOfAllocations copyFor(Object owner, String profileName, Object request, int style) {
		ListOfAllocations list = new ListOfAllocations();
		for (int i = 0; i < size(); i++)
			list.add(get(i).copy(style));
		return list;
	}

	public ListOfAccts getAccounts() {
		ListOfAccts accounts = new ListOfAccts();
		for (int i = 0; i < size(); i++)
			accounts.add(get(i).getAccount());
		return accounts;
	}

	public double getTotal() {
		double total = 0;
		for (int i = 0; i < size(); i++)
			if (get(i).isAmountSet())
				total += get(i).getAmount();
		return total;
	}
}
