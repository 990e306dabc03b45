package trader.order.allocation;

import trader.common.tag.Tags;

/**
 * The amount of an allocation of a profile that allocates by percentage of the order.
 */
class PercentColumn extends AmountColumn
{
    static final PercentColumn INSTANCE = new PercentColumn();

    private PercentColumn()
    {
        super(Tags.PERCENTAGE.getText());
    }
}
