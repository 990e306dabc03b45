package belvalio;

import feature.market.Filter;

import java.io.Serializable;

import jclient.Instrument2;

import jcolumn.ArLayout;
import jcolumn.Layout;

import jutils.AdjustmentSettings;

import mivalia.ISetting;

public abstract class DisplayType implements ISetting, Serializable {

    public static final DisplayType NORMAL = new DisplayType$NomalDisplay();
    public static final DisplayType CBOE_DN_DISPLAY_TYPE = new DisplayType$CboeDnType();
    public static final DisplayType COMPOUND_RATE = new DisplayType$BasisPointsType();
    public static final DisplayType ANNUALIZED_RATE = new DisplayType$AnnualizedBasisPointsType();
    public static final DisplayType SLB_REBATE_RATE = new DisplayType$SLBRebateRateType();
    public static final DisplayType SLB_FEE_RATE = new DisplayType$SLBFeeRateType();
    /**
     * Evaluated during static initialization, so ANNUALIZED_RATE and COMPOUND_RATE must stay
     * declared above this array. Otherwise it throws NullPointerException.
     */
    public static final String[] ALL_ABBR = {
            ANNUALIZED_RATE.getAbbreviation(),
            COMPOUND_RATE.getAbbreviation()
    };
    
    /**
     * Transient, so a deserialized instance has a null name until a subclass's readResolve
     * replaces it with the singleton.
     */
    private final transient String m_name;
    
    /** create a new display for this instrument */
    public abstract Filter createDisplay( Instrument2 feed);
    
    /** Get whether this type is applicable for the instrument **/
    public abstract boolean isApplicable( Instrument2 i);
    
    /** apply layout rules to a fresh layout */
    public abstract void applyLayout( ArLayout layout);
    
    /** apply layout rules to a fresh layout */
    public abstract void applyLayout( Layout layout);
    
    public abstract int getFixValue();
    
    
    /** Get a displayable abbreviation for this type. */
    public abstract String getAbbreviation();

    
    DisplayType( String name) {
        m_name = name;
    }
    
    @Override
    public String toString() {
        return m_name;
    }
    
    public String getName() {
        return m_name;
    }

    /** A key that tells the types apart: the FIX value, which each type has its own of. */
    public String getKey() {
        return String.valueOf( getFixValue());
    }
    
    /**
     * Identity comparison, which relies on readResolve keeping the singletons unique.
     */
    public boolean isBasisPointsRate() {
        return 
            this == COMPOUND_RATE
            || this == ANNUALIZED_RATE;
    }

    public boolean isBasisPoints() {
        return isBasisPointsRate();
    }
    
    /**
     * static method returns a DisplayType based on the fix value 
     * provided
     * @param fix
     * @return the matching type or none
     */
    public static DisplayType fromFixValue( int fix) {
        // Only three values map back: 0 to NORMAL, 2 to ANNUALIZED_RATE and 1 to COMPOUND_RATE. 3,
        // 4 and 5 log a warning and return null.
        if (fix == NORMAL.getFixValue()) {
        	return NORMAL;
        } else if (fix == ANNUALIZED_RATE.getFixValue()) {
        	return ANNUALIZED_RATE;
        } else if (fix == COMPOUND_RATE.getFixValue()) {
        	return COMPOUND_RATE;
        } else if (fix == Integer.MAX_VALUE ) {
            return null;
        } else {
            AdjustmentSettings.warning("unknown basis points fix value:" + fix);
            return null;
        }
    }
    
    /**
     * Get the display type corresponding to a given abbreviation.
     */
    public static DisplayType fromAbbreviation( /* i18n_ok */ String abbr) {
        // Only "A" and "C" are recognized. A null or empty abbreviation logs a warning and returns
        // null.
        if (ANNUALIZED_RATE.getAbbreviation().equals(abbr)) {
            return ANNUALIZED_RATE;
        } else if (COMPOUND_RATE.getAbbreviation().equals(abbr)) {
            return COMPOUND_RATE;
        } else {
            AdjustmentSettings.warning(
            		"unknown basis points abbreviation:" + abbr);
            return null;
        }
    }
}
