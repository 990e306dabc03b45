package feature.dividends;

/**
 * Receives the dividend of a contract as the reference data service sends it.
 */
public interface DividendCallback {

    public void onDividend(Dividend dividend);

    public void onNotAvailable();
}
