/*
 * Risk measure for a future whose delta is the carry factor exp(r·tau), where r is the settlement
 * currency's interest rate for tau years up to the last trading date. The constructor seeds
 * placeholder greeks. setExpiry stores a base date and recomputes delta. computeDelta reads the
 * contract parameters, the base date and the currency's option model.
 */
package jalvatra;

import com.ib.jolt.ref.time.Expiry;

import java.util.GregorianCalendar;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskMeasureDescriptors;
import optionmodel.ContractKey;
import optionmodel.OptionModel;
import optionmodel.OptionModelRegistry;

public class FutureRiskMeasure extends RiskMeasure
{
    
    private final ContractParameterITF contractParams; 

	public FutureRiskMeasure( EADSeqSet riskMeasureEADs, ContractParameterITF contractParams)
	{
		super( riskMeasureEADs);
		// Exposure, delta, rho and fugit start as NaN until computed, while gamma and theta start
		// at zero.
		this.setExtAttrByEAD( RiskMeasureDescriptors.EXPOSURE, new Double( Double.NaN));
		this.setExtAttrByEAD( RiskMeasureDescriptors.DELTA, new Double( Double.NaN));
        this.setExtAttrByEAD( RiskMeasureDescriptors.GAMMA, new Double( 0.0));
        this.setExtAttrByEAD( RiskMeasureDescriptors.THETA, new Double( 0.0));
        this.setExtAttrByEAD( RiskMeasureDescriptors.RHO, new Double( Double.NaN));
        this.setExtAttrByEAD( RiskMeasureDescriptors.FUGIT, new Double( Double.NaN));
        this.contractParams = contractParams;
	}

	public void setExpiry( Expiry expiry)
	{
	    // The base date must be stored before computeDelta runs, because computeDelta reads it to
	    // measure tau.
	    setExtAttrByEAD( RiskMeasureDescriptors.BASE_DATE, expiry);
		computeDelta();
	}
	
	/**
	 * Define future delta for jalvatra from the settlement currency's interest rate.
	 * Sets 1.0 if the value cannot be computed from the passed in parameters.
	 */
	public void computeDelta()
	{
        // P = S . exp( tau * r)
        // dP/dS = exp( tau * r)
	    double futureDelta = Double.NaN;
	    try
	    {
	        String currency = (String)this.contractParams.getExtendedAttribute(
	                ContractParameterDescriptors.SETTLEMENT_CURRENCY);
	        
    	    OptionModel om = OptionModelRegistry.getInstance().getModel( currency);
    		GregorianCalendar expiry = (GregorianCalendar)this.contractParams.getExtendedAttribute( 
    		        ContractParameterDescriptors.LAST_TRADING_DATE);
    		Expiry baseDate = (Expiry)this.getExtendedAttribute( RiskMeasureDescriptors.BASE_DATE);
    		// Without a base date, tau comes from ContractKey for the last trading date; with one,
    		// tau runs from the base date to that date.
    		double tau;
    		if ( baseDate == null)
    		    tau = ContractKey.getYearsTillExpiry( expiry);
    		else
    		    // use the base date expiry to compute tau
    		    tau = Expiry.getYearsTillExpiry( baseDate.cal(), new Expiry( expiry.getTime()));
    		double r = om.getInterestRate( tau);

    	    // Example: r = 0.05 and tau = 0.5 give exp(0.025), about 1.0253.
    	    futureDelta = Math.exp( r * tau);
	    }
	    catch ( Exception ex)
	    {
	        // Any exception, for example a wrongly typed contract attribute, leaves delta at 1.0,
	        // the value exp(0) for zero carry.
	        futureDelta = 1.0d;
	    }
		this.setExtAttrByEAD( RiskMeasureDescriptors.DELTA, new Double( futureDelta));
	}
}
