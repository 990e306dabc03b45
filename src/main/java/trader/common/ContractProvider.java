package trader.common;

import jclient.Instrument2;

/**
 * Gives the contract a view shows.
 */
public interface ContractProvider
{
    Instrument2 getContract();
}
