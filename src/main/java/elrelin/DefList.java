package elrelin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jfix.InstrumentType;

import syvivio.SecTypes;

public class DefList
	extends ArrayList<Contract> {

	// sort with the given comparator
	public void sortBy(
		Comparator comparator) {
		// Collections.sort is stable, so rows comparing equal keep their current order.
		Collections.sort(
			this,
			comparator);
	}

	// get instr state
	public InstrumentType getStatus() {
		// An empty list reports INITIAL; otherwise the first contract's status stands for the
		// whole list.
		return this.size() == 0
			? InstrumentType.INITIAL
			: ((Contract) this.get(0)).getStatus();
	}

	// account of the first contract, null when empty
	public String getAccount() {
		return this.size() == 0
			? null
			: ((Contract) this.get(0)).getAccount();
	}

	// customer the contracts were defined for: the account of the first contract
	public String getCustomer() {
		return getAccount();
	}

	// empty cons
	public DefList() {}

	// copy cons
	public DefList(
		DefList src) {
		// Shallow copy: both lists share the same Contract objects.
		this.addAll(src);
	}

	// mark contracts of default sec types as default
	void markDefaults() {
		// Only sets the flag; contracts of other types keep their current default flag.
		for (int i = 0; i < this.size(); i++) {
			Contract contract = (Contract) this.get(i);
			if (SecTypes.isDefault(
				contract.getSecType()))
				contract.setDefault(true);
		}
	}

	// all contracts as array
	public Contract[] toModelArray() {
		
		// Throws ArrayStoreException if any element is not a Contract.
		Contract[] ret =
			(Contract[]) this.toArray(
				new Contract[this.size()]);
		return ret;
		
	}

	// filter the list based on the grouper implementation
	public DefList filter(
			Grouper grouper) {

		// return value
		DefList ret = new DefList();

		// for each item in list
		for (int i = 0; i < this.size(); i++) {

			// get
			Contract c = (Contract) this.get(i);

			// check
			if (grouper.matches(c))
				ret.add(c);

		}

		// ret
		return ret;

	}

	// any match
	public boolean anyMatch(
			Grouper grouper) {

		// check
		for (int i = 0; i < this.size(); i++) {

			// get
			Contract c = (Contract) this.get(i);

			// check
			if (grouper.matches(c))
				return true;

		}

		// ret
		return false;

	}

	// first name or null
	public String getFirstName() {
		return this.size() > 0
			? ((Contract) this
				.get(0))
					.getName()
			: null;
	}
	
	/**
	 * Applies the action to each contract in list order; every element must be a Contract.
	 */
	public void forEachItem(
		Action2 action) {
		for (int i = 0; i < this.size(); i++) {
			action.apply((Contract) this.get(i));
		}
	}

}
