package trader.common;

import jclient.UpdateContext;

/**
 * The book data feed of a book window: the update context (frame) the data goes to, the
 * subscription the window holds now (none before the first and after the last), and whether the
 * feed subscribes at all; an inactive one applies instruments without subscribing.
 */
public class BookFeed
{
    private final boolean active;

    private UpdateContext context;

    private Integer subscriptionId;

    public BookFeed()
    {
        this(true);
    }

    public BookFeed(boolean active)
    {
        this.active = active;
    }

    public boolean isActive()
    {
        return active;
    }

    public synchronized UpdateContext getContext()
    {
        return context;
    }

    /** The frame the data goes to; null lets go of it. */
    public synchronized void setContext(UpdateContext context)
    {
        this.context = context;
    }

    public synchronized Integer getSubscriptionId()
    {
        return subscriptionId;
    }

    public synchronized void setSubscriptionId(Integer subscriptionId)
    {
        this.subscriptionId = subscriptionId;
    }
}
