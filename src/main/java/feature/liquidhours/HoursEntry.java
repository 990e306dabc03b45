package feature.liquidhours;

/**
 * Receives the trading hours of a contract once they are known (all legs merged).
 */
public interface HoursEntry
{
    public void onHoursReady(TradingHours hours);
}
