package feature.liquidhours;

/**
 * A contract whose trading hours and halt state can be asked for.
 */
public interface HoursKey
{
    public boolean isTradingHalted();

    public void subscribe(HoursEntry listener);
}
