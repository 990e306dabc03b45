package feature.liquidhours;

/**
 * Told when the trading hours asked for arrive, or that they could not be had.
 */
public interface Accumulator
{
    /**
     * Asks for the hours only to fill the cache; nothing waits for them.
     */
    public static final Accumulator DEFAULT = new Accumulator() {
        public void onSchedule(TradingHours hours)
        {
        }

        public void onFailure()
        {
        }
    };

    public void onSchedule(TradingHours hours);

    public void onFailure();
}
