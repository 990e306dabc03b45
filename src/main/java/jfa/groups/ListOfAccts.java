package jfa.groups;

import java.util.Vector;

import mivalia.ListOfXmlables;

/**
 * Account names, in the order given.
 */
public class ListOfAccts extends Vector implements ListOfXmlables {

	public String getAccount(int i) {
		return (String) get(i);
	}

	/**
	 * Compared ignoring case, as account names are.
	 */
	public boolean containsAccount(String account) {
		for (int i = 0; i < size(); i++) {
			if (getAccount(i).equalsIgnoreCase(account))
				return true;
		}
		return false;
	}
}
