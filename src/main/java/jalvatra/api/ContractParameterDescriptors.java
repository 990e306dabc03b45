package jalvatra.api;

import java.util.GregorianCalendar;

/**
 * The descriptors of contract parameters.
 */
public interface ContractParameterDescriptors
{
    /**
     * How a contract settles; Undefined when the server names no known method.
     */
    enum SettlementMethod
    {
        Undefined,
        Cash,
        Physical
    }

    ExtendedAttributeDescriptor SETTLEMENT_CURRENCY = new ExtendedAttributeDescriptor( "SettlementCurrency", String.class);

    ExtendedAttributeDescriptor LAST_TRADING_DATE = new ExtendedAttributeDescriptor( "LastTradingDate", GregorianCalendar.class);

    ExtendedAttributeDescriptor SETTLEMENT_METHOD = new ExtendedAttributeDescriptor( "SettlementMethod", SettlementMethod.class);
}
