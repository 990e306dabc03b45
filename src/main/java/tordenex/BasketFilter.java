package tordenex;

import syvivio.ContractInfo;

/**
 * Decides whether a contract is accepted.
 */
public interface BasketFilter 
{
    /**
     * @return true if the contract is accepted
     */
    public abstract boolean accept(ContractInfo contract);
    
}
