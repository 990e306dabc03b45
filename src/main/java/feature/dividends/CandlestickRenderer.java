package feature.dividends;

/**
 * Receives the dividend schedule asked for a futures contract, or why it could not be had.
 */
public interface CandlestickRenderer {

    public void onDividends(ObservableDividendSchedule schedule);

    public void onFailure(String failureReason);
}
