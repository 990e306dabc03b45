/*
 * Catch-all instrument type written "*", with group and sort order -1, an empty short name, and
 * not tradable.
 */
package jfix;

import talrenex.Contract;
import talrenex.Execution;

public class Wildcard extends InstrumentType {

	@Override
	public String toString() {
		return "*";
	}
	
	@Override
	public int getGroup() {
		return -1;
	}
	
	@Override
	public int getSortOrder() {
		return -1;
	}
	
	@Override
	public String getShortName() {
		return "";
	}
	
	@Override
	public boolean isTradable() {
		return false;
	}

	/**
	 * describe returns an empty string, while getContractText and describeExecution return null,
	 * so callers meet both.
	 */
	@Override
	public String describe(ContractInfo2 info, boolean m1, boolean m2) {
		return "";
	}

	@Override
	public String getContractText(Contract k) {
		return null;
	}

	@Override
	public String describeExecution(Execution execution, boolean full, boolean short2) {
		return null;
	}
}
