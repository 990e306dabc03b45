package trader.order.allocation;

import ji18n.Language;

/**
 * The amount of an allocation of a profile that allocates by number of shares of the order.
 */
class SharesColumn extends AmountColumn
{
    static final SharesColumn INSTANCE = new SharesColumn();

    private SharesColumn()
    {
        super(Language.get("Shares"));
    }
}
