/*
 * Keeps a risk measure as a formatted value plus an ordered set of extended attributes, addressed
 * by descriptor or by index. The static create factory picks a descriptor set and default
 * attribute values for each asset type, building a FutureRiskMeasure for futures. scaleExposure
 * derives exposure from delta. scaleCopy and scaled build new measures whose value and most
 * numeric attributes are multiplied by a factor, and describe renders every attribute as text.
 */
package jalvatra;

import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;

import jmarketrules.MarketRules;
import jalvatra.api.AssetType;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskMeasure
	extends ExtAttrSeqMapImplBase
	implements RiskMeasureITF
{
    
	/**
	 * One shared descriptor set per asset family, used by create; every measure built there for
	 * the same family refers to the same set.
	 */
	public static final EADSeqSet stockEADs = new EADSeqSet( RiskMeasureDescriptors.DEFAULT_STK_EAD);
    public static final EADSeqSet futureEADs = new EADSeqSet( RiskMeasureDescriptors.DEFAULT_FUT_EAD);
    public static final EADSeqSet optionEADs = new EADSeqSet( RiskMeasureDescriptors.DEFAULT_OPT_EAD);
    public static final EADSeqSet equityIndexEADs = new EADSeqSet( 
            RiskMeasureDescriptors.DEFAULT_EQUITY_IND_EAD);
    
    /**
     * Until setValue is called, the value is NaN with an empty formatted string; getValue and
     * getFormattedValue return this same object.
     */
    private FormattedDouble value = new FormattedDouble( new Double( Double.NaN), "");

    /**
     * @param standardAttributes the extended attribute descriptors of this risk measure
     */
    public RiskMeasure( EADSeqSet standardAttributes)
	{
		super( standardAttributes);
	}

	/**
	 * Returns the formatted value.
	 * @return FormattedDouble
	 */
	public FormattedDouble getFormattedValue()
	{
		return value;
	}

	/**
	 * Sets the formatted value.
	 * @param value The formatted value to set
	 */
	public void setValue( FormattedDouble value)
	{
		this.value = value;
	}

	/**
	 * @see jalvatra.api.RiskMeasureITF#getValue()
	 */
	public FormattedDouble getValue()
	{
		return value;
	}
	
	public void scaleExposure( double factor)
	{
        // Returns without change unless both the EXPOSURE and DELTA descriptors are present by
        // name; then exposure becomes delta times factor, so delta 0.5 and factor 200 give 100. A
        // NaN delta gives a NaN exposure, and a delta that is not a Double throws
        // ClassCastException.
        Object delta = null;
	    if ( (delta = getEADByName( RiskMeasureDescriptors.EXPOSURE.getName())) == null)
	        return;
        else if ( (delta = getEADByName( RiskMeasureDescriptors.DELTA.getName())) == null)
            return;
        delta = getExtendedAttribute( RiskMeasureDescriptors.DELTA);
	    this.setExtAttrByEAD( RiskMeasureDescriptors.EXPOSURE, new Double( ((Double)delta).doubleValue() * factor));
	}
	
    public static RiskMeasure create( AssetType assetType, Expiry expiry, ClearingComparator clearingComparator)
    {
        // Stock, cash, basket and index measures get delta 1.0 and leverage return factor 1.0,
        // with exposure and historical volatility unknown; the two branches differ only in
        // descriptor set.
        RiskMeasure rm = null;
        if ( (AssetType.STOCK == assetType) || (AssetType.CASH == assetType)
            || (AssetType.BASKET == assetType))
        {
            rm = new RiskMeasure( stockEADs);
            rm.setExtAttrByEAD( RiskMeasureDescriptors.EXPOSURE, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.DELTA, new Double( 1.0d));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.HISTORICAL_VOLATILITY, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.LEVERAGE_RETURN_FACTOR, new Double( 1.0d));
        }
        else if ( AssetType.INDEX == assetType)
        {
            rm = new RiskMeasure( equityIndexEADs);
            rm.setExtAttrByEAD( RiskMeasureDescriptors.EXPOSURE, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.DELTA, new Double( 1.0d));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.HISTORICAL_VOLATILITY, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.LEVERAGE_RETURN_FACTOR, new Double( 1.0d));
        }
        else if ( AssetType.FUTURE == assetType)
        {
            // The clearing comparator serves as the contract parameters, and setExpiry computes
            // delta right away from the given expiry.
            FutureRiskMeasure frm = new FutureRiskMeasure( futureEADs, clearingComparator);
            rm = frm;
            frm.setExpiry( expiry);
        }
        else if ( AssetType.OPTION == assetType)
        {
            // Option greeks start as NaN, and the expiry is kept as the base date without any
            // computation.
            rm = new RiskMeasure( optionEADs);
            rm.setExtAttrByEAD( RiskMeasureDescriptors.EXPOSURE, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.DELTA, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.GAMMA, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.THETA, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.VEGA, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.RHO, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.FUGIT, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.IMPLIED_VOLATILITY, new Double( Double.NaN));
            rm.setExtAttrByEAD( RiskMeasureDescriptors.BASE_DATE, expiry);
        }
        else
            throw new IllegalArgumentException( assetType + " is not supported in risk feeder");
        
        return rm;
    }
    
    /**
     * Create a {@link RiskMeasureITF} whose value is the scaled
     * value of the subject object. Scale all numeric extended attributes
     * except fugit, volatility, interest rate and price, which are copied
     * unchanged along with all non-numeric attributes.
     * @param rm
     * @param scaleFactor
     * @param mr
     * @return the scaled risk measure
     */
    public static RiskMeasureITF scaleCopy( RiskMeasureITF rm, BigDecimal scaleFactor,
            MarketRules mr)
    {
        double factor = scaleFactor.doubleValue();

        // Descriptors are copied in index order, so index i in the copy names the same attribute
        // as index i in the source.
        ExtendedAttributeDescriptor[] eadArray =
                new ExtendedAttributeDescriptor[ rm.getNumEAD()];
        for ( int i = 0; i < rm.getNumEAD(); i++)
            eadArray[i] = rm.getEADByIndex( i);
        EADSeqSet extAttrSeqSet = new EADSeqSet( eadArray);
        RiskMeasure rmsp = new RiskMeasure( extAttrSeqSet);

        // The scaled value is formatted by the market rules; a NaN source value stays NaN.
        Double valD = new Double( rm.getValue().getValue().doubleValue() * scaleFactor.doubleValue());
        String formattedString = mr.formatValue( valD.doubleValue());
        rmsp.setValue( new FormattedDouble( valD, formattedString));
        for ( int i = 0; i < rm.getNumEAD(); i++)
        {
            ExtendedAttributeDescriptor ead = rmsp.getEADByIndex( i);
            // Excluded descriptors and non-numeric attributes are copied as they are, so with
            // factor 2 a delta of 0.4 becomes 0.8 while a volatility of 0.3 stays 0.3.
            boolean isMod = ead.equals( RiskMeasureDescriptors.FUGIT)
                    || ead.equals( RiskScenarioDescriptors.VOLATILITY)
                    || ead.equals( RiskScenarioDescriptors.INTEREST_RATE)
                    || ead.equals( RiskScenarioDescriptors.PRICE)
                    ;
            Object attr = rm.getExtendedAttribute( ead);
            if ( isMod || !( attr instanceof Double || attr instanceof BigDecimal))
                rmsp.setExtAttrByIndex( i, attr);
            else
            {
                Double dd = null;
                BigDecimal bd = null;
                if ( attr instanceof Double)
                {
                    dd = (Double)attr;
                    rmsp.setExtAttrByIndex( i, new Double( 
                            dd.doubleValue() * factor));
                }
                else if ( attr instanceof BigDecimal)
                {
                    bd = (BigDecimal)attr;
                    // BigDecimal attributes are multiplied in double arithmetic, so the result
                    // carries double rounding rather than exact decimal scaling.
                    rmsp.setExtAttrByIndex( i, new BigDecimal( 
                            bd.doubleValue() * factor));
                }
            }
        }
        return rmsp;
    }

    /**
     * Returns a copy whose value and numeric attributes, except fugit, volatility
     * and interest rate, are scaled by the factor; a zero factor yields zeros.
     */
    public RiskMeasure scaled( BigDecimal scaleFactor, MarketRules mr)
    {
        double factor = scaleFactor.doubleValue();
        // The copy shares this measure's descriptor set instead of building a new one as scaleCopy
        // does.
        RiskMeasure rmsp = new RiskMeasure( this.getEADSeqSet());
        // The zero check matters because 0 × NaN is NaN; with factor 0, a NaN value still becomes
        // 0.
        Double valD = new Double( factor == 0 ? 0 : 
                getFormattedValue().getValue().doubleValue() * factor);
        String formattedString = mr.formatValue( valD.doubleValue());
        rmsp.setValue( new FormattedDouble( valD, formattedString));
        for ( int i = 0; i < this.getNumEAD(); i++)
        {
            ExtendedAttributeDescriptor ead = this.getEADByIndex( i);
            // Unlike scaleCopy, PRICE is not excluded here, so a numeric price is scaled along
            // with the rest.
            boolean isMod = ead.equals( RiskMeasureDescriptors.FUGIT)
                    || ead.equals( RiskScenarioDescriptors.VOLATILITY)
                    || ead.equals( RiskScenarioDescriptors.INTEREST_RATE)
                    ;
            Object attr = this.getExtendedAttributeByIndex( i);
            if ( isMod || !( attr instanceof Double || attr instanceof BigDecimal))
                rmsp.setExtAttrByIndex( i, attr);
            else
            {
                Double dd = null;
                BigDecimal bd = null;
                if ( attr instanceof Double)
                {
                    dd = (Double)attr;
                    rmsp.setExtAttrByIndex( i, new Double( 
                            factor == 0 ? 0 : dd.doubleValue() * factor));
                }
                else if ( attr instanceof BigDecimal)
                {
                    bd = (BigDecimal)attr;
                    rmsp.setExtAttrByIndex( i, new BigDecimal( 
                            factor == 0 ? 0 : bd.doubleValue() * factor));
                }
            }
        }
        return rmsp;
    }
    
    public String describe()
    {
        // Lists each attribute as name=value followed by a space, in descriptor index order.
        String str = "RiskMeasure: value=" + this.getValue() + " ";
        for ( int i = 0; i < this.getNumEAD(); i++)
        {
            str += this.getEADByIndex( i).getName() + "=";
            Object obj = this.getExtendedAttributeByIndex( i);
            if ( obj == null)
                str += "null ";
            else
                str += obj.toString() + " ";
        }
        return str;
    }
    
    @Override
    public String toString()
    {
        // Delegates so that logs and debuggers show the full attribute listing.
        return describe();
    }
}
