package jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.ExpandRequest;

import jclient.Instrument2;

/**
 * The risk feed of a portfolio: the positions it holds, by conid, and the contracts whose
 * definitions its risk depends on.
 */
public interface JalvaTra extends JalvaTraHandle
{
    /** A position of the portfolio, new to the feed. */
    void addPosition( ExpandRequest position);

    /** The quantity of the position in the contract has changed. */
    void setQuantity( int conid, double quantity);

    /** The position in the contract was adjusted; it replaces the one the feed holds. */
    void adjustPosition( int conid, ExpandRequest position);

    /** The risk of the portfolio now depends on this contract, whose definition is awaited. */
    void addContract( ContractID contract);

    /** The definition of a contract has arrived. */
    void updateContract( Instrument2 contract);
}
