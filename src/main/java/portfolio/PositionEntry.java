package portfolio;

import brabeto.ExpandRequest;

/**
 * One position as a portfolio reports it: its contract, its quantity and the number of
 * executions it is made of.
 */
public interface PositionEntry
{
    int getQuantity();

    int getCount();

    ExpandRequest getContract();
}
