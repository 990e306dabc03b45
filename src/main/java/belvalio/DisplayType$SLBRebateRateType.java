/*
 * Display type for the SLB rebate rate: it builds an SlbRebateRateDisplay, applies only to SLB
 * candidate instruments while the app has SLB enabled, leaves layouts as they are and resolves to
 * SLB_REBATE_RATE on deserialization.
 */
package belvalio;

import feature.market.Filter;
import feature.slb.SlbRebateRateDisplay;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.ArLayout;
import jcolumn.Layout;

public class DisplayType$SLBRebateRateType extends DisplayType {

    DisplayType$SLBRebateRateType() {
        super( "SLB Rebate Rate Type");
    }

    @Override
    public Filter createDisplay( Instrument2 feed) {
        return new SlbRebateRateDisplay( feed);
    }
    
    /**
     * @see belvalio.DisplayType#getAbbreviation()
     */
    @Override
    public /* i18n_ok */ String getAbbreviation() {
    	return "";
    }

    public Object readResolve() {
        return SLB_REBATE_RATE;
    }

    @Override
    public boolean isApplicable( Instrument2 i) {
    	return     i.isSlbCandidate()
    			&& AppContext.getInstance().isSlbEnabled();
    }

    @Override
    public void applyLayout( ArLayout layout) {
        // do nothing
    }

    @Override
    public int getFixValue() {
        // Sits next to 5 for the fee type; fromFixValue has no branch for 4, so it converts back
        // to null with a warning.
        return 4;
    }

	/**
	 * @see belvalio.DisplayType#applyLayout(jcolumn.Layout)
	 */
	@Override
	public void applyLayout(Layout layout) {
		// do nothing
	}
}
