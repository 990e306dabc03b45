package belvalio.chart;

/**
 * Thrown when chart settings cannot be read or applied.
 */
public class ChartSettingsException extends Exception {

    private static final long serialVersionUID = 1L;

    public ChartSettingsException(String message) {
        super(message);
    }

    public ChartSettingsException(String message, Throwable cause) {
        super(message, cause);
    }
}
