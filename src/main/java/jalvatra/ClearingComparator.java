package jalvatra;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * The key of a contract in the risk feed together with the contract parameters the risk measures
 * read (settlement currency, last trading date, settlement method). Keys order by contract id.
 */
public class ClearingComparator
	extends ExtAttrSeqMapImplBase
	implements ContractParameterITF, Comparable
{
    public static final EADSeqSet contractParameterEADs = new EADSeqSet( new ExtendedAttributeDescriptor[] {
            ContractParameterDescriptors.SETTLEMENT_CURRENCY,
            ContractParameterDescriptors.LAST_TRADING_DATE,
            ContractParameterDescriptors.SETTLEMENT_METHOD });

    private final int conid;

    public ClearingComparator( int conid)
    {
        super( contractParameterEADs);
        this.conid = conid;
    }

    public int getConid()
    {
        return conid;
    }

    public int compareTo( Object o)
    {
        int other = ((ClearingComparator)o).conid;
        return conid < other ? -1 : conid > other ? 1 : 0;
    }

    @Override
    public boolean equals( Object o)
    {
        return o instanceof ClearingComparator && ((ClearingComparator)o).conid == conid;
    }

    @Override
    public int hashCode()
    {
        return conid;
    }

    @Override
    public String toString()
    {
        return "ClearingComparator[" + conid + "]";
    }
}
