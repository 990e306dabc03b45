/*
 * Default display type: any instrument qualifies, it builds a plain MarketDisplay, changes no
 * layout, has an empty abbreviation and resolves to NORMAL on deserialization.
 */
package belvalio;

import feature.market.Filter;
import feature.market.MarketDisplay;

import jclient.Instrument2;

import jcolumn.ArLayout;
import jcolumn.Layout;

public class DisplayType$NomalDisplay extends DisplayType {

    DisplayType$NomalDisplay() {
        super( "Normal");
    }

    @Override
    public Filter createDisplay( Instrument2 feed) {
        return new MarketDisplay( feed);
    }

    public Object readResolve() {
        return NORMAL;
    }

    @Override
    public boolean isApplicable( Instrument2 i) {
        return true;
    }

    @Override
    public void applyLayout( ArLayout layout) {
        // do nothing
    }
    
    /**
     * @see belvalio.DisplayType#getAbbreviation()
     */
    @Override
    public /* i18n_ok */ String getAbbreviation() {
    	return "";
    }
    
    @Override
    public int getFixValue() {
        // 0 is the first value DisplayType.fromFixValue checks, and it maps back to NORMAL.
        return 0;
    }
    
    @Override
    public void applyLayout( Layout layout) {
        // do nothing
    }
}
