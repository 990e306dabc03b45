/*
 * Display type for the CBOE DN display: it builds a DeltaNeutralDisplay, applies to an instrument
 * only when it is a CBOE DN candidate and the app has the feature enabled, and leaves both layout
 * forms untouched.
 */
package belvalio;

import feature.combo.neutral.DeltaNeutralDisplay;
import feature.market.Filter;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.ArLayout;
import jcolumn.Layout;

public class DisplayType$CboeDnType extends DisplayType {

    DisplayType$CboeDnType() {
        super( "CBOE DN Type");
    }

    @Override
    public Filter createDisplay( Instrument2 feed) {
        return new DeltaNeutralDisplay( feed);
    }
    
    /**
     * @see belvalio.DisplayType#getAbbreviation()
     */
    @Override
    public /* i18n_ok */ String getAbbreviation() {
    	return "";
    }

    public Object readResolve() {
        return CBOE_DN_DISPLAY_TYPE;
    }

    @Override
    public boolean isApplicable( Instrument2 i) {
    	return    i.isCboeDnCandidate() 
    		&& AppContext.getInstance().isCboeDnEnabled();
    }

    @Override
    public void applyLayout( ArLayout layout) {
        // do nothing
    }

    @Override
    public int getFixValue() {
        // DisplayType.fromFixValue has no branch for 3, so this value converts back to null with a
        // warning.
        return 3;
    }

	/**
	 * @see belvalio.DisplayType#applyLayout(jcolumn.Layout)
	 */
	@Override
	public void applyLayout(Layout layout) {
		// do nothing
	}
}
