package trader.common;

import jclient.Instrument2;

/**
 * A position of an account in one contract: the contract, the size and the average cost.
 */
public class PositionSummary
{
    private final Instrument2 contract;

    private final double position;

    private final double averageCost;

    public PositionSummary(Instrument2 contract, double position, double averageCost)
    {
        this.contract = contract;
        this.position = position;
        this.averageCost = averageCost;
    }

    public Instrument2 getContract()
    {
        return contract;
    }

    public double getPosition()
    {
        return position;
    }

    public double getAverageCost()
    {
        return averageCost;
    }
}
