/*
 * Instrument type for combinations, coded "BAG" with short name "Comb", group 3 and sort order 4.
 * It builds the text shown for a combo contract or execution, displays through one shared
 * basis-point factory and has no contract text (null).
 */
package jfix;

import feature.description.DescriptionSection;
import talrenex.Contract;
import talrenex.Execution;
import jutils.AdjustmentSettings;
import trader.common.tag.Tags;

class ComboType extends InstrumentType {
	
	ComboType() {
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
		return "BAG";
	}

	@Override
	public String getShortName() {
		return "Comb";
	}

	@Override
	public String getTagName() {
		return Tags.COMBO.getName();
	}

	/**
	 * A combo is shown in basis points, from the data of its legs.
	 */
	@Override
	public DisplayFactory getDisplayFactory() {
		return BASIS_POINTS_DISPLAY;
	}

	/**
	 * One instance serves every combo, and IntComboType inherits it as well.
	 */
	private static final DisplayFactory BASIS_POINTS_DISPLAY = new BasisPointsDisplayFactory();

	@Override
	public String describe(ContractInfo2 key, boolean full, boolean short2) {
	    // The symbol leads whenever full is set, even if empty; otherwise only when non-empty. For
	    // symbol "ABC", exchange "X" and short2 false this gives "ABC Combination X"; with short2
	    // true, "ABC Combination".
	    final StringBuffer buf = new StringBuffer();
	    if( !full) {
			if(AdjustmentSettings.isNotEmpty(key.getSymbol())) {
				buf.append(key.getSymbol() + " ");
			}
	    } else {
	    	buf.append( key.getSymbol() + " ");
	    }
	    buf.append( "Combination");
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

	@Override
	public String describeExecution(Execution execution, boolean full, boolean short2) {
	    // Leads with the series when not full and a series is present, else with the leg key
	    // unless short2. For full true, leg key "L", series "S" and short2 false the result is "L
	    // Comb. S".
	    final StringBuffer buf = new StringBuffer();
	    if( !full && !AdjustmentSettings.isEmpty(execution.getSeries())) {
	    	buf.append( execution.getSeries() + " ");
	    } else if(!short2) {
	    	buf.append(execution.getLegKey() + " ");
	    }
	    buf.append( "Comb.");
		if(!short2) {
		    if(!AdjustmentSettings.isEmpty(execution.getSeries())) {
				buf.append(" " + execution.getSeries());
		    }
		}
		return buf.toString();
	}
	
}
