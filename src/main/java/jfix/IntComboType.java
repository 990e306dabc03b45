/*
 * Variant of ComboType that answers true to isIntCombo and uses the texts "Int BAG", "Int Comb"
 * and "Int Combination", keeping the same group and sort order; the display factory and
 * describeExecution are inherited.
 */
package jfix;

import feature.description.DescriptionSection;
import talrenex.Contract;
import jutils.AdjustmentSettings;

class IntComboType extends ComboType {

	IntComboType() {
	}

	@Override
	public int getGroup() {
		return 3;
	}

	@Override
	public int getSortOrder() {
		return 4;
	}

	@Override
	public String toString() {
		return "Int BAG";
	}

	@Override
	public String getShortName() {
		return "Int Comb";
	}

	@Override
	public boolean isIntCombo() {
		return true;
	}

	@Override
	public String describe(ContractInfo2 key, boolean full, boolean short2) {
	    // Same pattern as ComboType.describe: symbol "ABC", exchange "X" and short2 false give
	    // "ABC Int Combination X".
	    final StringBuffer buf = new StringBuffer();
	    if( !full) {
			if(AdjustmentSettings.isNotEmpty(key.getSymbol())) {
				buf.append(key.getSymbol() + " ");
			}
	    } else {
	    	buf.append( key.getSymbol() + " ");
	    }
	    buf.append( "Int Combination");
		if(!short2) {
		    if(AdjustmentSettings.isNotEmpty(key.getExchange())) {
				buf.append(" " + key.getExchange());
		    }
		}
		return buf.toString();
	}
	
	@Override
	public DescriptionSection getDescriptionSection(ContractInfo2 key) {
		return DescriptionSection.INSTANCE;
	}

	@Override
	public String getContractText(Contract key) {
		return null;
	}

	/**
	 * Not an override; prefers the local symbol unless full. For full true, symbol "ABC", local
	 * symbol "LS" and short2 false: "ABC Int. Comb. LS"; with short2 true: "Int. Comb.".
	 */
	public String describeContract(Contract contract, boolean full, boolean short2) {
	    final StringBuffer buf = new StringBuffer();
	    if( !full && !AdjustmentSettings.isEmpty( contract.getLocalSymbol())) {
	    	buf.append( contract.getLocalSymbol() + " ");
	    } else if(!short2) {
	    	buf.append( contract.getSymbol() + " ");
	    }
	    buf.append( "Int. Comb.");
		if(!short2) {
		    if(!AdjustmentSettings.isEmpty( contract.getLocalSymbol())) {
				buf.append(" " + contract.getLocalSymbol());
		    }
		}
		return buf.toString();
	}

}
