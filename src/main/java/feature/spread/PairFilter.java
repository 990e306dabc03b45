/*
 * Accepts a contract only while the base data set reports itself enabled and the contract's symbol
 * is "ONE" with currency "USD". Both helper checks apply that same test.
 */
package feature.spread;

import elrelin.Contract;

import trader.common.data.DataSet;

public class PairFilter extends Message
{
    public PairFilter(DataSet dataset)
    {
        super(dataset);
    }
    
    @Override
    public boolean accepts(Contract contract)
    {
    	return base().isEnabled() && (isOneUsd(contract) || isOneUsdPair(contract));
    }
    
    private static boolean isOneUsd(Contract contract)
    {
        return "ONE".equals(contract.getSymbol())
            && "USD".equals(contract.getCurrency());
    }

    private static boolean isOneUsdPair(Contract contract)
    {
        return "ONE".equals(contract.getSymbol())
            && "USD".equals(contract.getCurrency());
    }
}
