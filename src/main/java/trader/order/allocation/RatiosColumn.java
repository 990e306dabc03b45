package trader.order.allocation;

import ji18n.Language;

/**
 * The amount of an allocation of a profile that allocates by ratio: the account's share of the
 * order against the other accounts.
 */
class RatiosColumn extends AmountColumn
{
    static final RatiosColumn INSTANCE = new RatiosColumn();

    private RatiosColumn()
    {
        super(Language.get("Ratio"));
    }
}
