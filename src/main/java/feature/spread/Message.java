package feature.spread;

import elrelin.Contract;

import trader.common.data.DataSet;

/**
 * A contract filter of a spread that belongs to a data set: subclasses accept contracts only while
 * their set is enabled.
 */
public abstract class Message
{
    private final DataSet dataset;

    protected Message(DataSet dataset)
    {
        this.dataset = dataset;
    }

    /**
     * The data set this filter belongs to.
     */
    protected DataSet base()
    {
        return dataset;
    }

    public abstract boolean accepts(Contract contract);
}
