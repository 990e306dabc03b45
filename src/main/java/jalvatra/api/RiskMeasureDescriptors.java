/*
 * Declares the shared descriptors of risk measure attributes and one ordered array per asset kind;
 * an EADSeqSet built from an array gives each descriptor its position as its index.
 */
package jalvatra.api;

/**
 * The descriptors of risk measure attributes, and the attribute sets of each asset type.
 */
public interface RiskMeasureDescriptors
{
    ExtendedAttributeDescriptor EXPOSURE = new ExtendedAttributeDescriptor( "Exposure", Double.class);

    ExtendedAttributeDescriptor DELTA = new ExtendedAttributeDescriptor( "Delta", Double.class);

    ExtendedAttributeDescriptor GAMMA = new ExtendedAttributeDescriptor( "Gamma", Double.class);

    ExtendedAttributeDescriptor THETA = new ExtendedAttributeDescriptor( "Theta", Double.class);

    ExtendedAttributeDescriptor VEGA = new ExtendedAttributeDescriptor( "Vega", Double.class);

    ExtendedAttributeDescriptor RHO = new ExtendedAttributeDescriptor( "Rho", Double.class);

    ExtendedAttributeDescriptor FUGIT = new ExtendedAttributeDescriptor( "Fugit", Double.class);

    ExtendedAttributeDescriptor IMPLIED_VOLATILITY = new ExtendedAttributeDescriptor( "ImpliedVolatility", Double.class);

    ExtendedAttributeDescriptor HISTORICAL_VOLATILITY = new ExtendedAttributeDescriptor( "HistoricalVolatility", Double.class);

    ExtendedAttributeDescriptor LEVERAGE_RETURN_FACTOR = new ExtendedAttributeDescriptor( "LeverageReturnFactor", Double.class);

    /** The date the greeks are measured from: an expiry of any kind. */
    ExtendedAttributeDescriptor BASE_DATE = new ExtendedAttributeDescriptor( "BaseDate", null);

    /**
     * Stocks and equity indexes list the same four attributes in the same order, so Exposure has
     * index 0 and LeverageReturnFactor index 3 in both.
     */
    ExtendedAttributeDescriptor[] DEFAULT_STK_EAD = { EXPOSURE, DELTA, HISTORICAL_VOLATILITY, LEVERAGE_RETURN_FACTOR };

    ExtendedAttributeDescriptor[] DEFAULT_EQUITY_IND_EAD = { EXPOSURE, DELTA, HISTORICAL_VOLATILITY, LEVERAGE_RETURN_FACTOR };

    /**
     * BaseDate has no value class, so it accepts a value of any class; here it sits last, at index
     * 6.
     */
    ExtendedAttributeDescriptor[] DEFAULT_FUT_EAD = { EXPOSURE, DELTA, GAMMA, THETA, RHO, FUGIT, BASE_DATE };

    /**
     * Vega and ImpliedVolatility are added here, so Rho moves to index 5 and BaseDate to 8;
     * futures and options differ in their indexes.
     */
    ExtendedAttributeDescriptor[] DEFAULT_OPT_EAD = { EXPOSURE, DELTA, GAMMA, THETA, VEGA, RHO, FUGIT, IMPLIED_VOLATILITY, BASE_DATE };
}
