package feature.algotrader.movingaverages;

/**
 * Hears the moving average of a MovingAverageManager it subscribed to through
 * MovingAverageRegistry. Double.MAX_VALUE means that no average is known.
 */
public interface MovingAveragesAware {

    void onMovingAverage(double average);

    /** The average could not be computed; the message says why. */
    void onMovingAverageError(String message);

    /** The same as onMovingAverage; used to clear the shown value after unsubscribing. */
    default void onAverage(double average) {
        onMovingAverage(average);
    }
}
