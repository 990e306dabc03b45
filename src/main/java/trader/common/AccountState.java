package trader.common;

import jclient.PriceMath;

/**
 * The account side of a trading window: the contract (its price data) that the window's account
 * trades there now. A new state has none.
 */
public class AccountState
{
    private PriceMath contract;

    public synchronized PriceMath getContract()
    {
        return contract;
    }

    public synchronized void setContract(PriceMath contract)
    {
        this.contract = contract;
    }
}
