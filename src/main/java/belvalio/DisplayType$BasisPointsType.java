/*
 * Compound basis point display type, applicable only to instruments that support basis points.
 * createDisplay asks the instrument type's display factory for a display and binds it to this
 * type, warning when the result is not a BasisPointsComputation. applyLayout on a composite layout
 * picks the sub-layouts that show basis points, from open order pages and from market data layouts
 * holding column 57, and applies the default column rules to each.
 */
package belvalio;

import feature.market.Filter;
import feature.market.efp.BasisPointsComputation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.AppContext;
import jclient.OrderData;
import jclient.OrderDataList;
import jclient.Instrument2;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.ColumnCodec;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.common.layoutrule.LayoutRuleManager;
import trader.common.layoutrule.ColumnRules;

/**
* a display for a basis points rate
*/
public class DisplayType$BasisPointsType extends DisplayType {
	
	/**
	 * Localized name returned by getName; toString still gives the internal name passed to the
	 * parent.
	 */
	private String m_longName;
	
	protected DisplayType$BasisPointsType( String name, String longName) {
	    super( name);
	    m_longName = longName;
	}
	
	DisplayType$BasisPointsType() {
	    this( /* i18n_ok */ "ContinuousBasisPointsComputation", Language.getString( "BP_Prices"));
	}
	
	@Override
    public String getName() {
	    return m_longName;
	}

    @Override
    public Filter createDisplay( Instrument2 feed) {
    	// Whatever the factory returns is handed back; only the binding to this type is skipped
    	// for a result that is not a BasisPointsComputation.
    	Filter display = feed.getInstrumentType().getDisplayFactory().createDisplay( feed);
    	if (display instanceof BasisPointsComputation) {
    		((BasisPointsComputation)display).setDisplayType(this);
    	} else {
    		AdjustmentSettings.warning("unexpected display [" + display + "]");
    	}
    	return display;
    }
    
    public Object readResolve() {
        return COMPOUND_RATE;
    }

    @Override
    public boolean isApplicable( Instrument2 i) {
        return i.supportsBasisPoints();
    }
    
    @Override
    public void applyLayout( ArLayout layout) {
        for( Layout sub : (List<Layout>) selectBasisPointsLayout( layout))
            applyLayout( sub);
    }


    @Override
    public int getFixValue() {
    	return 1;
    }
    
    @Override
    public void applyLayout( Layout layout) {
        LayoutRuleManager.applyRuleList(
            ColumnRules.defaultsFor( true),
            layout);
    }
    
    /**
     * @see belvalio.DisplayType#getAbbreviation()
     */
    @Override
    public /* i18n_ok */ String getAbbreviation() {
    	return "C";
    }
    
    private ArLayout selectBasisPointsLayout( ArLayout layout) {
        // The initial size is only a capacity hint; order pages may add layouts that are not
        // sub-layouts of this composite.
        Set set = new HashSet( layout.size());
        collectBasisPointRows( set);
        collectMarkedLayouts( layout, set);
        // Order pages run first, so collectMarkedLayouts skips layouts they already added; only
        // sub-layouts of the given composite survive retainLayouts.
        return retainLayouts( layout, set);
    }
    
    // adds the layout of every order page that shows a basis point column
    // and holds at least one basis point instrument
    private void collectBasisPointRows( Set set) {
        OrderDataList orders = AppContext.getInstance().getOrderDataList();
        for( int i = 0; i < orders.size(); i++) {
            OrderData order = orders.get( i);
            // The set check skips scanning rows of a layout that another order already qualified.
            if ( ( order.getLayout().hasColumn( 57) 
                    || order.getLayout().includesColumn( 3270))
                    && !set.contains( order.getLayout()))
            {
                List feeds = new ArrayList( order.getRowCount());
                order.collectRows( feeds);
                for( int j = 0; j < feeds.size(); j++) {
                    Instrument2 feed = (Instrument2) feeds.get( j);
                    if ( feed != null && feed.supportsBasisPoints()) {
                        set.add( order.getLayout());
                        break;
                    }
                }
            }
        }
    }
    
    private void collectMarkedLayouts( ArLayout layout, Set set) {
        for( Layout sub : (List<Layout>) layout) {
            if ( set.contains( sub))
                continue;
            // Only market data layouts qualify in this pass, and only through column 57.
            if ( sub.getCodec() != ColumnCodec.MARKET_DATA)
                continue;
            if ( sub.hasColumn( 57))
                set.add( sub);
        }
    }
    
    private ArLayout retainLayouts( ArLayout layout, Set set) {
        ArLayout layout2 = new ArLayout();
        // Walks the composite rather than the set, so the result keeps the composite's order and
        // drops set entries that are not its sub-layouts.
        for( Layout sub : (List<Layout>) layout) {
            if ( set.contains( sub)) {
                layout2.add( sub);
            } 
        }
        return layout2;
    }
}
