package trader.order.allocation;

/**
 * Switch shared by the allocation panels; while it is set they skip their usual checks.
 */
class Config
{
    static boolean flag;
}
