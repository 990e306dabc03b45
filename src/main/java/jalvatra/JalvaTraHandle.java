package jalvatra;

/**
 * The risk feed that an account's analysis reads: the feed of its own portfolio, or for master,
 * model and group accounts the feeds of several portfolios taken together.
 */
public interface JalvaTraHandle
{
    /**
     * Asks for the risk of every position of the feed again, as after a change of the confidence
     * level.
     */
    void recalculate();
}
