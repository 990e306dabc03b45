package brabeto;

/**
 * Told of each market data update of the instrument it listens to; the update registry of the
 * session hands the updates on.
 */
public interface UpdateListener
{
    void update(Update update);
}
