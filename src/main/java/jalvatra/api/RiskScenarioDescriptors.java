package jalvatra.api;

/**
 * The descriptors of the market values that a scenario moves.
 */
public interface RiskScenarioDescriptors
{
    ExtendedAttributeDescriptor PRICE = new ExtendedAttributeDescriptor( "Price", Double.class);

    ExtendedAttributeDescriptor VOLATILITY = new ExtendedAttributeDescriptor( "Volatility", Double.class);

    ExtendedAttributeDescriptor INTEREST_RATE = new ExtendedAttributeDescriptor( "InterestRate", Double.class);
}
