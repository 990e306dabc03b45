package jclient.page;

/**
 * Registry entries of the pages that are opened by their type.
 */
public class PageTypes
{
    /**
     * The rebalance page; the same entry as ActionRegistry.SHOW_REBALANCE.
     */
    public static final ActionRegistry REBALANCE = ActionRegistry.SHOW_REBALANCE;
}
