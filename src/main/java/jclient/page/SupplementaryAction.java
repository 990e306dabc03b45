package jclient.page;

/**
 * System toolbar slot that runs the current page's primary action through the dispatcher. It
 * reports its own class, so a hotkey can be bound to this slot alone.
 */
class SupplementaryAction extends ForwardingAction
{
    @Override
    public Class getActionClass()
    {
        return SupplementaryAction.class;
    }
}
