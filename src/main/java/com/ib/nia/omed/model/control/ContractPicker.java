package com.ib.nia.omed.model.control;

/**
 * Lets the user pick a contract for the given text, shown at the given component; the listener
 * is told the picked contract, or that none was picked.
 */
public interface ContractPicker {

	void pickContract(Object component, String text, ContractPickListener listener);
}
