/*
 * Annualized basis point display type: it reuses the parent's display creation, layout rules and
 * applicability test but reports its own FIX value, abbreviation and localized name, and resolves
 * to ANNUALIZED_RATE after deserialization.
 */
package belvalio;

import feature.market.Filter;
import feature.market.efp.BasisPointsComputation;

import jclient.Instrument2;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
* a display for an annualized basis points rate
*/
public class DisplayType$AnnualizedBasisPointsType extends DisplayType$BasisPointsType {
	
	DisplayType$AnnualizedBasisPointsType() {
	    super( /* i18n_ok */ "AnnualizedBasisPointsComputation", 
	        Language.getString( "Annualized_Prices"));
	}
	
	@Override
	public Object readResolve() {
        return ANNUALIZED_RATE;
    }

    @Override
    public boolean isApplicable( Instrument2 i) {
        return i.supportsBasisPoints();
    }

    @Override
    public int getFixValue() {
    	// Value 2 is what DisplayType.fromFixValue maps back to ANNUALIZED_RATE and what getKey
    	// turns into the string "2".
    	return 2;
    }
    
    /**
     * @see belvalio.DisplayType#getAbbreviation()
     */
    @Override
    public /* i18n_ok */ String getAbbreviation() {
    	return "A";
    }
    
    @Override
    public Filter createDisplay( Instrument2 feed) {
    	Filter display = super.createDisplay(feed);
    	if (display instanceof BasisPointsComputation) {
    		((BasisPointsComputation)display).setDisplayType(this);
    	} else {
    		AdjustmentSettings.warning("unexpected display [" + display + "]");
    	}
    	return display;
    }
}
