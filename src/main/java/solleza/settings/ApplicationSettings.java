package solleza.settings;

import cybezo.settings.DoubleSetting;

/**
 * Settings that apply to all charts of the application.
 */
public class ApplicationSettings
{
    /**
     * Scroll range of a chart's time axis, in positions.
     */
    public static final DoubleSetting scrollRange = new Value(700.0);

    private ApplicationSettings()
    {
    }

    private static final class Value implements DoubleSetting
    {
        private double value;

        Value(double value)
        {
            this.value = value;
        }

        public synchronized double getValue()
        {
            return value;
        }

        public synchronized void setValue(double newValue)
        {
            value = newValue;
        }
    }
}
